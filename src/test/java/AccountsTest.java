/*
 * Drives the account screens through inherited helpers and checks what the user sees. A save with
 * mandatory fields missing raises an alert and stores nothing; added accounts list as "name |
 * type" rows; an edit persists; a delete is asked for before it happens; Ascending and Descending
 * order rows by name; the mailed text lists the fields as label:value lines; a record past 1000
 * bytes still lists and edits; and a deleted record reads back as empty strings.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class AccountsTest extends MailHarness {

  @Test
  void addEditViewAndDeleteAccounts() throws Exception {
    select("Accounts");
    assertEquals("Account Manager", title());
    type("Phone", "123");
    command("Save");
    // Only Phone is filled, so the save is rejected and the form stays open.
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Account Manager", title());
    command("Cancel");
    select("Accounts");
    // Landing on the add form again, not a table, shows the rejected save left no account behind.
    assertEquals("Account Manager", title(), "nothing was stored");

    home();
    select("Settings");
    select("Account Type");
    // Adding the Customer type in Settings first is what lets Beta pick it below.
    type("Add New Account Type", "Customer");
    command("Add");
    // No type is given here, and the row shows Prospect.
    account("Acme");
    add("Accounts", "Add Account", "Account Name", "Beta", "Account Type", "Customer");
    table("Accounts");
    List<String> both = Arrays.asList("Account Details", "Acme | Prospect", "Beta | Customer");
    assertEquals(both, rows());

    row("Beta");
    command("Edit Account");
    assertEquals("Beta", text("Account Name"));
    type("Phone", "555");
    command("Save");
    // Five cells (the header plus two cells for each of the two accounts) show that the save
    // returns to the table.
    assertEquals(5, drawn().size());
    viewShows("Beta", "View Account", "Phone:555", "Account Type:Customer");

    // The both list is what the table must still show once the first answer declines the delete.
    deleteNoThenYes("Acme", "Delete Account", both);
    assertEquals(Arrays.asList("Account Details", "Beta", "Customer"), drawn());
  }

  @Test
  void ascendingAndDescendingSortAccountsByName() throws Exception {
    account("Mango");
    account("Apple");
    account("Kiwi");
    table("Accounts");
    // The accounts were added as Mango, Apple, Kiwi, so insertion order alone cannot pass these
    // checks.
    command("Ascending");
    assertEquals(Arrays.asList("Account Details", "Apple", "Prospect", "Kiwi", "Prospect",
        "Mango", "Prospect"), drawn());
    command("Descending");
    assertEquals(Arrays.asList("Account Details", "Mango", "Prospect", "Kiwi", "Prospect",
        "Apple", "Prospect"), drawn());
  }

  @Test
  void sendEMailDeliversTheAccount() throws Exception {
    add("Accounts", "Add Account", "Account Name", "Acme", "Phone", "555", "City", "Pune");
    // Fields never typed come back as defaults (Prospect, HealthCare, Sales) or as empty values.
    assertEquals("Account Name:Acme\nAcountType:Prospect\nIndustry:HealthCare\nRevenue:\n"
        + "Ownership:\nEmployees:\nPhone:555\nFax:\nEmail:\nAddress:\nCity:Pune\nZipcode:\n"
        + "Country:\nTeam:Sales\nDescription:",
        mailFirstRow("Accounts", "Acme account"));
  }

  @Test
  void anAccountOfMoreThan1000BytesIsListedAndEdited() throws Exception {
    // Each of these ten characters takes 3 bytes in UTF-8, so 30 repeats give 900 bytes, and the
    // 300-byte address pushes the record past 1000.
    String description = "客户希望下周再联系。".repeat(30);
    add("Accounts", "Add Account", "Account Name", "Acme", "Address",
        "客户希望下周再联系。".repeat(10), "Description", description);
    table("Accounts");
    assertEquals(Arrays.asList("Account Details", "Acme | Prospect"), rows());
    row("Acme");
    command("Edit Account");
    assertEquals(description, text("Description"));
  }

  @Test
  void aDeletedAccountReadsAsEmptyFields() throws Exception {
    account("Acme");
    AccountDataBase db = new AccountDataBase();
    // Column 0 of a table row holds the record id as text.
    int id = Integer.parseInt(db.readTable()[0][0]);
    db.delete(id);
    // All 15 fields of the deleted id must read as empty strings.
    String[] empty = new String[15];
    Arrays.fill(empty, "");
    assertArrayEquals(empty, db.readDataBase(id));
  }
}
