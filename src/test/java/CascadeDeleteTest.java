/*
 * Builds two matching chains of records, one hanging off Acme, Bob and DealA and the other off
 * Beta, Carl and DealB. Each test deletes one link of the A chain and reads the tables back to
 * check that everything depending on it went while the B chain is untouched. The @BeforeEach
 * method wipes first, so the tables hold only these records.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Date;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Deleting an account, contact or opportunity removes the records that point at it. */
class CascadeDeleteTest extends RecordsHarness {

  /** Two accounts, each with a contact, and each contact with one record of every other kind. */
  @BeforeEach
  void twoChains() throws Exception {
    // Clearing first keeps rows left by earlier tests out of the name lists.
    wipe();
    account("Acme");
    account("Beta");
    // Bob belongs to Acme and Carl to Beta, so deleting Acme must take Bob too.
    contact("Bob", "Acme", "Web");
    contact("Carl", "Beta", "Fair");
    lead("LeadA", "Web");
    lead("LeadB", "Fair");
    add("Opportunities", "Add Opportunity", "Opportunity Name", "DealA", "Account Name", "Acme",
        "Lead Source", "Web", "Assigned to", "Bob");
    add("Opportunities", "Add Opportunity", "Opportunity Name", "DealB", "Account Name", "Beta",
        "Lead Source", "Fair", "Assigned to", "Carl");
    quote("QuoteA", "DealA", "Bob");
    quote("QuoteB", "DealB", "Carl");
    // Orders, tasks and appointments are tied only to a contact.
    order("OrderA", "Bob");
    order("OrderB", "Carl");
    task("TaskA", new Date(), new Date(), "Bob");
    task("TaskB", new Date(), new Date(), "Carl");
    appointment("MeetA", new Date(), "Bob");
    appointment("MeetB", new Date(), "Carl");
  }

  static void deleteRow(String entry, String name, String deleteCommand) throws Exception {
    table(entry);
    row(name);
    command(deleteCommand);
    // Confirms the prompt the delete command raises.
    command("Yes");
  }

  /** The names a table shows in its first column. */
  static java.util.List<String> names(String entry) throws Exception {
    // The cells start with a header and then give two cells per row.
    java.util.ArrayList<String> cells = table(entry);
    java.util.ArrayList<String> names = new java.util.ArrayList<>();
    // Non-task tables take the first cell of each pair, Tasks the second: for cells [h, a, b, c,
    // d] this yields a, c, or b, d for Tasks.
    for (int i = 1; i < cells.size(); i += 2) {
      names.add(cells.get(i + ("Tasks".equals(entry) ? 1 : 0)));
    }
    return names;
  }

  @Test
  void deletingAnAccountRemovesItsContactsAndOpportunities() throws Exception {
    deleteRow("Accounts", "Acme", "Delete Account");
    assertEquals(Arrays.asList("Beta"), names("Accounts"));
    // The whole Contacts table is compared, so Carl must also still show Beta as his account.
    assertEquals(Arrays.asList("Contacts Details", "Carl", "Beta"), table("Contacts"));
    assertEquals(Arrays.asList("DealB"), names("Opportunities"));
  }

  @Test
  void deletingAContactRemovesItsLeadsOpportunitiesQuotesOrdersTasksAndAppointments()
      throws Exception {
    deleteRow("Contacts", "Bob", "Delete Contact");
    assertEquals(Arrays.asList("Carl"), names("Contacts"));
    // After Bob goes, only the B record remains in each of these tables.
    assertEquals(Arrays.asList("LeadB"), names("Leads"));
    assertEquals(Arrays.asList("DealB"), names("Opportunities"));
    assertEquals(Arrays.asList("QuoteB"), names("Quotes"));
    assertEquals(Arrays.asList("OrderB"), names("Orders"));
    assertEquals(Arrays.asList("TaskB"), names("Tasks"));
    assertEquals(Arrays.asList("MeetB"), names("Appoinment"));
  }

  @Test
  void deletingAnOpportunityRemovesItsQuotes() throws Exception {
    deleteRow("Opportunities", "DealA", "Delete Opportunity");
    assertEquals(Arrays.asList("DealB"), names("Opportunities"));
    // QuoteA points at DealA, so it goes with it.
    assertEquals(Arrays.asList("QuoteB"), names("Quotes"));
  }
}
