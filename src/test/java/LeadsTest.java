/*
 * Drives the Leads entry through adding, refusing an incomplete form, editing, viewing, deleting,
 * sorting, mailing, long text and empty rows. MailHarness empties the stores before each test.
 * Leads needs a contact: with only an account the entry shows an alert instead of the form. Two
 * tests call LeadsDataBase directly and take a lead's id from the first column of the first
 * readTable row.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class LeadsTest extends MailHarness {

  @Test
  void addEditViewAndDeleteLeads() throws Exception {
    account("Acme");
    select("Leads");
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    contact("Cara", "Acme", "Web");
    contact("Dan", "Acme", "Fair");
    select("Leads");
    assertEquals("Leads", title());
    // Only Title is filled, so the mandatory Lead Name is missing and Save shows an alert.
    type("Title", "Boss");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Leads", title());
    command("Cancel");
    select("Leads");
    // Reopening still shows the form, not a table, so the refused save stored no lead.
    assertEquals("Leads", title(), "nothing was stored");

    lead("Lina", "Web");
    lead("Mo", "Fair");
    table("Leads");
    // rows() returns the table title, then one "name | source" line per lead.
    List<String> both = Arrays.asList("Lead Details", "Lina | Web", "Mo | Fair");
    assertEquals(both, rows());

    row("Mo");
    command("Edit Lead");
    assertEquals("Mo", text("Lead Name"));
    type("Title", "Boss");
    command("Save");
    // After Save the table draws its title plus a name and a source for each of two leads: 1 + 2 ×
    // 2 = 5 strings.
    assertEquals(5, drawn().size());
    viewShows("Mo", "View Lead", "Lead Source:Fair", "Title:Boss");

    deleteNoThenYes("Lina", "Delete Lead", both);
    assertEquals(Arrays.asList("Lead Details", "Mo", "Fair"), drawn());
  }

  @Test
  void ascendingAndDescendingSortLeadsByName() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    lead("Mango", "Web");
    lead("Apple", "Web");
    lead("Kiwi", "Web");
    table("Leads");
    command("Ascending");
    assertEquals(Arrays.asList("Lead Details", "Apple", "Web", "Kiwi", "Web", "Mango", "Web"),
        drawn());
    command("Descending");
    assertEquals(Arrays.asList("Lead Details", "Mango", "Web", "Kiwi", "Web", "Apple", "Web"),
        drawn());
  }

  @Test
  void sendEMailDeliversTheLead() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    add("Leads", "Add Lead", "Lead Name", "Lina", "Lead Source", "Web", "Referred By", "Ann");
    assertEquals("LeadName:Lina\nLeadSource:Web\nLeadSourceDescription:\nReferredby:Ann\n"
        + "Title:\nRept:\nStatus:Completed\nNotes:",
        mailFirstRow("Leads", "Lina lead"));
  }

  @Test
  void aLeadOfMoreThan1000BytesIsListedAndEdited() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    // Each repeat of the ten-character Chinese text is 30 bytes in UTF-8, so Notes is 900 bytes
    // and the description 300, over 1000 in all.
    String notes = "客户希望下周再联系。".repeat(30);
    add("Leads", "Add Lead", "Lead Name", "Lina", "Lead Source", "Web", "Lead Description",
        "客户希望下周再联系。".repeat(10), "Notes", notes);
    table("Leads");
    assertEquals(Arrays.asList("Lead Details", "Lina | Web"), rows());
    row("Lina");
    command("Edit Lead");
    assertEquals(notes, text("Notes"));
  }

  @Test
  void aDeletedLeadReadsAsEmptyFields() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    lead("Lina", "Web");
    LeadsDataBase db = new LeadsDataBase();
    int id = Integer.parseInt(db.readTable()[0][0]);
    db.delete(id);
    // A deleted id reads back as eight empty strings, one per lead field, instead of failing.
    String[] empty = new String[8];
    Arrays.fill(empty, "");
    assertArrayEquals(empty, db.readDataBase(id));
  }

  @Test
  void editKeepsTheLeadNameMandatory() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    lead("Lina", "Web");
    table("Leads");
    command("Edit Lead");
    // Clearing the name while editing must bring the same mandatory-field alert as adding does.
    type("Lead Name", "");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    assertEquals(Arrays.asList("Lead Details", "Lina | Web"), rows());
  }

  @Test
  void fireAndTheRowCommandsOpenNothingOnEmptyRows() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    lead("Lina", "Web");
    emptyRowsOpenNothing(LeadTable.class, new LeadsDataBase().readTable()[0], "Lina Details",
        "Edit Lead", "View Lead", "Send E-Mail", "Delete Lead");
  }
}
