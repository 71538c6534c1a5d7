/*
 * Drives the Opportunities entry, which needs both an account and a contact, through adding,
 * refusing a form with a mandatory field empty, editing, viewing, deleting, sorting, mailing and
 * long text. It also calls OpportunitiesDataBase directly for deleted ids and today's reminder. A
 * custom Opportunity Type added under Settings becomes an option in the form. One test deletes
 * that type again and checks that the opportunity still opens, with New Business checked.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;

class OpportunitiesTest extends MailHarness {

  @Test
  void addEditViewAndDeleteOpportunities() throws Exception {
    account("Acme");
    select("Opportunities");
    assertEquals("\n Please! Enter the Account & Contact Details!", alertText());
    command("OK");
    contact("Cara", "Acme", "Web");
    select("Opportunities");
    assertEquals("Opportunity", title());
    // Only Amount is filled, so Save finds a mandatory field empty.
    type("Amount", "100");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Opportunity", title());
    command("Cancel");
    select("Opportunities");
    assertEquals("Opportunity", title(), "nothing was stored");

    home();
    select("Settings");
    select("Opportunity Type");
    // Small picks the Renewal type added here, while Big, made with opportunity(), shows New
    // Business.
    type("Add a New Opportunity Type", "Renewal");
    command("Add");
    opportunity("Big", "Acme", "Cara");
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Small", "Opportunity Type",
        "Renewal", "Account Name", "Acme", "Assigned to", "Cara");
    table("Opportunities");
    // rows() returns the title, then "name | type" per opportunity.
    List<String> both = Arrays.asList("Opportunities Details", "Big | New Business",
        "Small | Renewal");
    assertEquals(both, rows());

    row("Small");
    command("Edit Opportunity");
    assertEquals("Small", text("Opportunity Name"));
    type("Next Step", "Call");
    command("Save");
    // The table draws 1 title + 2 opportunities × (name, type) = 5 strings.
    assertEquals(5, drawn().size());
    viewShows("Small", "View Opportunity", "Opp. Type:Renewal", "Account Name:Acme",
        "Next Step:Call", "Assigned to:Cara");

    // Deleting Big leaves only Small, drawn with its type Renewal.
    deleteNoThenYes("Big", "Delete Opportunity", both);
    assertEquals(Arrays.asList("Opportunities Details", "Small", "Renewal"), drawn());
  }

  @Test
  void ascendingAndDescendingSortOpportunitiesByName() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    opportunity("Mango", "Acme", "Cara");
    opportunity("Apple", "Acme", "Cara");
    opportunity("Kiwi", "Acme", "Cara");
    table("Opportunities");
    command("Ascending");
    assertEquals(Arrays.asList("Opportunities Details", "Apple", "New Business", "Kiwi",
        "New Business", "Mango", "New Business"), drawn());
    command("Descending");
    assertEquals(Arrays.asList("Opportunities Details", "Mango", "New Business", "Kiwi",
        "New Business", "Apple", "New Business"), drawn());
  }

  @Test
  void sendEMailDeliversTheOpportunity() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    // Calendar months count from zero, so the close date is 17 December 2024, and the mail shows
    // it as 17/12/2024. Lead Source reads Web although it is not typed here.
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Big", "Account Name", "Acme",
        "Amount", "500", "Close Date", new GregorianCalendar(2024, 11, 17, 12, 0).getTime(),
        "Assigned to", "Cara");
    assertEquals("Opp. Name:Big\nOpp. Type:New Business\nAccount Name:Acme\nLead Source:Web\n"
        + "Amount:500\nClose Date:17/12/2024\nNext Step:\nProbablity:\nSales Stage:\nTeam:\n"
        + "Assigned to:Cara\nNotes:",
        mailFirstRow("Opportunities", "Big deal"));
  }

  @Test
  void anOpportunityOfMoreThan1000BytesIsListedAndEdited() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    String notes = "客户希望下周再联系。".repeat(30);
    // Next Step and Sales Stage each get 3 × 30 = 90 bytes in UTF-8, and Notes gets 900, over 1000
    // in all.
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Big", "Account Name", "Acme",
        "Next Step", "客户希望下周再联系。".repeat(3), "Sales Stage", "客户希望下周再联系。".repeat(3),
        "Assigned to", "Cara", "Notes", notes);
    table("Opportunities");
    assertEquals(Arrays.asList("Opportunities Details", "Big | New Business"), rows());
    row("Big");
    command("Edit Opportunity");
    assertEquals(notes, text("Notes"));
  }

  @Test
  void aDeletedOpportunityReadsAsEmptyFields() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    opportunity("Big", "Acme", "Cara");
    OpportunitiesDataBase db = new OpportunitiesDataBase();
    int id = Integer.parseInt(db.readTable()[0][0]);
    db.delete(id);
    // There are twelve empty strings, one per opportunity field.
    String[] empty = new String[12];
    Arrays.fill(empty, "");
    assertArrayEquals(empty, db.readDataBase(id));
  }

  @Test
  void anEmptyStoreHasNoOpportunityForTodaysReminder() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    // With no opportunity stored, readToday returns a one-element array holding the empty string.
    assertArrayEquals(new String[] {""}, new OpportunitiesDataBase().readToday());
  }

  @Test
  void anOpportunityWhoseTypeWasDeletedOpensForEdit() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    openSetting("Opportunity Type");
    type("Add", "Renewal");
    command("Add");
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Deal", "Opportunity Type",
        "Renewal");
    openSetting("Opportunity Type");
    choose("Opportunity Type", "Renewal");
    command("Delete");
    command("Yes");

    table("Opportunities");
    command("Edit Opportunity");
    assertEquals("Opportunity", title());
    assertEquals("Deal", text("Opportunity Name"));
    // The stored type is no longer among the options, so the form shows New Business checked
    // instead.
    assertEquals("New Business", checked("Opportunity Type"));
  }
}
