import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.internet.MimeMessage;
import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class ContactsTest extends MailHarness {

  @Test
  void addEditViewAndDeleteContacts() throws Exception {
    select("Contacts");
    assertEquals("\n Please! Enter the Account Details!", alertText());
    command("OK");
    account("Acme");
    account("Beta");
    select("Contacts");
    assertEquals("Contacts", title());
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
    assertEquals(Arrays.asList("Contacts Details", "Cara | Beta", "Dan | Acme"), rows());

    row("Dan");
    command("Edit Contact");
    assertEquals("Dan", text("Name"));
    type("Title", "Boss");
    command("Save");
    assertEquals(5, drawn().size());
    row("Dan");
    key(Canvas.FIRE);
    assertEquals("Dan Details", title());
    assertTrue(drawn().containsAll(Arrays.asList("Account Name:Acme", "Lead Source:Fair",
        "Title:Boss")), drawn().toString());
    key(Canvas.FIRE);
    row("Dan");
    command("View Contact");
    assertTrue(drawn().contains("Title:Boss"), drawn().toString());
    key(Canvas.FIRE);

    row("Cara");
    command("Delete Contact");
    assertEquals("Do you want to delete Cara data from the list?",
        prompt());
    command("No");
    assertEquals(5, drawn().size());
    row("Cara");
    command("Delete Contact");
    command("Yes");
    assertEquals(Arrays.asList("Contacts Details", "Dan", "Acme"), drawn());
  }

  @Test
  void ascendingAndDescendingSortContactsByName() throws Exception {
    account("Acme");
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
    table("Contacts");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Contacts");
    command("Send E-Mail");
    type("To", "bob@example.com");
    type("Subject", "Cara contact");
    command("Send");
    waitForTitle("Success");
    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("sales@localhost", got[0].getFrom()[0].toString());
    assertEquals("bob@example.com", got[0].getAllRecipients()[0].toString());
    assertEquals("Cara contact", got[0].getSubject());
    assertEquals("Name:Cara\nAcountName:Acme\nLeadSource:Web\nTitle:\nAddress:\nCity:Pune\n"
        + "Zipcode:\nCountry:\nNotes:",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
    command("Done");
  }
}
