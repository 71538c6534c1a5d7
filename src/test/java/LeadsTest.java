import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.internet.MimeMessage;
import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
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
    type("Title", "Boss");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    assertEquals("Leads", title());
    command("Cancel");
    select("Leads");
    assertEquals("Leads", title(), "nothing was stored");

    lead("Lina", "Web");
    lead("Mo", "Fair");
    table("Leads");
    assertEquals(Arrays.asList("Lead Details", "Lina | Web", "Mo | Fair"), rows());

    row("Mo");
    command("Edit Lead");
    assertEquals("Mo", text("Lead Name"));
    type("Title", "Boss");
    command("Save");
    assertEquals(5, drawn().size());
    row("Mo");
    key(Canvas.FIRE);
    assertEquals("Mo Details", title());
    assertTrue(drawn().containsAll(Arrays.asList("Lead Source:Fair", "Title:Boss")),
        drawn().toString());
    key(Canvas.FIRE);
    row("Mo");
    command("View Lead");
    assertTrue(drawn().contains("Title:Boss"), drawn().toString());
    key(Canvas.FIRE);

    row("Lina");
    command("Delete Lead");
    assertEquals("Do you want to delete Lina data from the list?",
        prompt());
    command("No");
    assertEquals(5, drawn().size());
    row("Lina");
    command("Delete Lead");
    command("Yes");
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
    table("Leads");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Leads");
    command("Send E-Mail");
    type("To", "bob@example.com");
    type("Subject", "Lina lead");
    command("Send");
    waitForTitle("Success");
    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("sales@localhost", got[0].getFrom()[0].toString());
    assertEquals("bob@example.com", got[0].getAllRecipients()[0].toString());
    assertEquals("Lina lead", got[0].getSubject());
    assertEquals("LeadName:Lina\nLeadSource:Web\nLeadSourceDescription:\nReferredby:Ann\n"
        + "Title:\nRept:\nStatus:Completed\nNotes:",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
    command("Done");
  }
}
