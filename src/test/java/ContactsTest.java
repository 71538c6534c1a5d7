import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class ContactsTest extends RecordsHarness {

  @RegisterExtension
  static GreenMailExtension mail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"))
      .withConfiguration(GreenMailConfiguration.aConfig().withUser("sales", "secret"));

  @BeforeEach
  void empty() throws Exception {
    wipe();
  }

  /** The table's rows as "cell1 / cell2", sorted, so the store's order does not matter. */
  private static List<String> rows(List<String> drawn) {
    List<String> out = new ArrayList<>();
    for (int i = 1; i + 1 < drawn.size(); i += 2) {
      out.add(drawn.get(i) + " / " + drawn.get(i + 1));
    }
    out.sort(null);
    return out;
  }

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
    assertEquals(Arrays.asList("Cara / Beta", "Dan / Acme"), rows(table("Contacts")));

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
        ((StringItem) ((Form) current()).get(0)).getText());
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
