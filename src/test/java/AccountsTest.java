import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.internet.MimeMessage;
import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class AccountsTest extends MailHarness {

  @Test
  void addEditViewAndDeleteAccounts() throws Exception {
    select("Accounts");
    assertEquals("Account Manager", title());
    type("Phone", "123");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Account Manager", title());
    command("Cancel");
    select("Accounts");
    assertEquals("Account Manager", title(), "nothing was stored");

    home();
    select("Settings");
    select("Account Type");
    type("Add New Account Type", "Customer");
    command("Add");
    account("Acme");
    add("Accounts", "Add Account", "Account Name", "Beta", "Account Type", "Customer");
    table("Accounts");
    assertEquals(Arrays.asList("Account Details", "Acme | Prospect", "Beta | Customer"), rows());

    row("Beta");
    command("Edit Account");
    assertEquals("Beta", text("Account Name"));
    type("Phone", "555");
    command("Save");
    assertEquals(5, drawn().size());
    row("Beta");
    key(Canvas.FIRE);
    assertEquals("Beta Details", title());
    assertTrue(drawn().contains("Phone:555"), drawn().toString());
    assertTrue(drawn().contains("Account Type:Customer"), drawn().toString());
    key(Canvas.FIRE);
    row("Beta");
    command("View Account");
    assertTrue(drawn().contains("Phone:555"), drawn().toString());
    key(Canvas.FIRE);

    row("Acme");
    command("Delete Account");
    assertEquals("Do you want to delete Acme data from the list?",
        prompt());
    command("No");
    assertEquals(5, drawn().size());
    row("Acme");
    command("Delete Account");
    command("Yes");
    assertEquals(Arrays.asList("Account Details", "Beta", "Customer"), drawn());
  }

  @Test
  void ascendingAndDescendingSortAccountsByName() throws Exception {
    account("Mango");
    account("Apple");
    account("Kiwi");
    table("Accounts");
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
    table("Accounts");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Accounts");
    command("Send E-Mail");
    type("To", "bob@example.com");
    type("Subject", "Acme account");
    command("Send");
    waitForTitle("Success");
    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("sales@localhost", got[0].getFrom()[0].toString());
    assertEquals("bob@example.com", got[0].getAllRecipients()[0].toString());
    assertEquals("Acme account", got[0].getSubject());
    assertEquals("Account Name:Acme\nAcountType:Prospect\nIndustry:HealthCare\nRevenue:\n"
        + "Ownership:\nEmployees:\nPhone:555\nFax:\nEmail:\nAddress:\nCity:Pune\nZipcode:\n"
        + "Country:\nTeam:Sales\nDescription:",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
    command("Done");
  }
}
