/*
 * Checks the contact screens. An alert appears until an account exists, and the mandatory-field
 * alert blocks a bad save. Rows show as "name | account" through add, edit, view and delete. The
 * checks then cover sorting by name, the mailed text, records past 1000 bytes, a deleted contact
 * reading as nine empty fields, a contact whose chosen account was later deleted still opening for
 * edit, and row commands on empty rows.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class ContactsTest extends MailHarness {

  @Test
  void addEditViewAndDeleteContacts() throws Exception {
    select("Contacts");
    // With no account stored, the entry shows an alert instead of a form.
    assertEquals("\n Please! Enter the Account Details!", alertText());
    command("OK");
    account("Acme");
    account("Beta");
    select("Contacts");
    assertEquals("Contacts", title());
    // Only Name is typed, so the save is refused.
    type("Name", "Cara");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Contacts", title());
    command("Cancel");
    select("Contacts");
    assertEquals("Contacts", title(), "nothing was stored");

    contact("Cara", "Beta", "Web");
    contact("Dan", "Acme", "Fair");
    table("Contacts");
    // Each row pairs the contact name with its account.
    List<String> both = Arrays.asList("Contacts Details", "Cara | Beta", "Dan | Acme");
    assertEquals(both, rows());

    row("Dan");
    command("Edit Contact");
    assertEquals("Dan", text("Name"));
    type("Title", "Boss");
    command("Save");
    // Five cells (the header plus two per contact) show that the save returns to the table.
    assertEquals(5, drawn().size());
    viewShows("Dan", "View Contact", "Account Name:Acme", "Lead Source:Fair", "Title:Boss");

    deleteNoThenYes("Cara", "Delete Contact", both);
    assertEquals(Arrays.asList("Contacts Details", "Dan", "Acme"), drawn());
  }

  @Test
  void ascendingAndDescendingSortContactsByName() throws Exception {
    account("Acme");
    // Added as Mango, Apple, Kiwi, so insertion order matches neither sort.
    contact("Mango", "Acme", "Web");
    contact("Apple", "Acme", "Web");
    contact("Kiwi", "Acme", "Web");
    table("Contacts");
    command("Ascending");
    assertEquals(Arrays.asList("Contacts Details", "Apple", "Acme", "Kiwi", "Acme", "Mango",
        "Acme"), drawn());
    command("Descending");
    assertEquals(Arrays.asList("Contacts Details", "Mango", "Acme", "Kiwi", "Acme", "Apple",
        "Acme"), drawn());
  }

  @Test
  void sendEMailDeliversTheContact() throws Exception {
    account("Acme");
    add("Contacts", "Add Contact", "Name", "Cara", "Account Name", "Acme", "Lead Source", "Web",
        "City", "Pune");
    // Fields not typed come back empty in the mailed text.
    assertEquals("Name:Cara\nAcountName:Acme\nLeadSource:Web\nTitle:\nAddress:\nCity:Pune\n"
        + "Zipcode:\nCountry:\nNotes:",
        mailFirstRow("Contacts", "Cara contact"));
  }

  @Test
  void aContactOfMoreThan1000BytesIsListedAndEdited() throws Exception {
    account("Acme");
    // Ten 3-byte characters repeated 30 times give 900 bytes, and the 300-byte address takes the
    // record past 1000.
    String notes = "客户希望下周再联系。".repeat(30);
    add("Contacts", "Add Contact", "Name", "Cara", "Account Name", "Acme", "Lead Source", "Web",
        "Address", "客户希望下周再联系。".repeat(10), "Notes", notes);
    table("Contacts");
    assertEquals(Arrays.asList("Contacts Details", "Cara | Acme"), rows());
    row("Cara");
    command("Edit Contact");
    assertEquals(notes, text("Notes"));
  }

  @Test
  void aDeletedContactReadsAsEmptyFields() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    ContactsDataBase db = new ContactsDataBase();
    int id = Integer.parseInt(db.readTable()[0][0]);
    db.delete(id);
    // A contact record has nine fields, one for each line of the mailed text.
    String[] empty = new String[9];
    Arrays.fill(empty, "");
    assertArrayEquals(empty, db.readDataBase(id));
  }

  @Test
  void aContactWhoseAccountIndexIsGoneOpensForEdit() throws Exception {
    account("Acme");
    account("Beta");
    home();
    select("Contacts");
    // The entry may open a table canvas, and Add Contact is then needed to reach the form.
    if (current() instanceof Canvas) {
      command("Add Contact");
    }
    List<String> names = options("Account Name");
    // The last of two accounts is at index 1; after the first is deleted only index 0 remains, so
    // an index kept from this choice would point past the end.
    fill("Name", "Cara", "Account Name", names.get(names.size() - 1), "Lead Source", "Web");
    command("Save");
    table("Accounts");
    row(names.get(0));
    command("Delete Account");
    command("Yes");

    table("Contacts");
    command("Edit Contact");
    assertEquals("Contacts", title());
    // The edit form must still open with the contact's own name.
    assertEquals("Cara", text("Name"));
  }

  @Test
  void fireAndTheRowCommandsOpenNothingOnEmptyRows() throws Exception {
    account("Acme");
    contact("Cara", "Acme", "Web");
    // The first stored row is passed with the labels that must open nothing.
    emptyRowsOpenNothing(ContactTable.class, new ContactsDataBase().readTable()[0],
        "Cara Details", "Edit Contact", "View Contact", "Send E-Mail", "Delete Contact");
  }
}
