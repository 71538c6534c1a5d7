import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Message.RecipientType;
import jakarta.mail.internet.MimeMessage;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.RegisterExtension;

/** For the record kinds' tests: empty stores before each test, and an SMTP server on port 25. */
abstract class MailHarness extends RecordsHarness {

  @RegisterExtension
  static GreenMailExtension mail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"))
      .withConfiguration(GreenMailConfiguration.aConfig().withUser("sales", "secret"));

  @BeforeEach
  void empty() throws Exception {
    wipe();
  }

  /**
   * Sends the entry's table's first row by e-mail: first without SMTP settings (Send E-Mail asks
   * for them), then with them, to bob@example.com. Checks the one message the server took and
   * returns its body, lines joined by "\n" and trimmed.
   */
  static String mailFirstRow(String entry, String subject) throws Exception {
    table(entry);
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table(entry);
    command("Send E-Mail");
    type("To", "bob@example.com");
    type("Subject", subject);
    command("Send");
    waitForTitle("Success");
    command("Done");
    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("sales@localhost", got[0].getFrom()[0].toString());
    assertEquals("bob@example.com", got[0].getRecipients(RecipientType.TO)[0].toString());
    assertEquals(subject, got[0].getSubject());
    return ((String) got[0].getContent()).replace("\r\n", "\n").trim();
  }

  /**
   * With Require Authentication No and a wrong password in the SMTP settings, Send E-Mail still
   * mails the entry's first row: it does not log in.
   */
  static void mailWithoutLoggingIn(String entry) throws Exception {
    try {
      openSetting("SMTP Settings");
      fill("SMPT Host", "127.0.0.1", "Require", "No", "User Name", "sales", "Password", "wrong",
          "E-Mail Address", "sales@localhost");
      command("Ok");
      table(entry);
      command("Send E-Mail");
      type("To", "bob@example.com");
      command("Send");
      waitForTitle("Success");
      command("Done");
      assertEquals(1, mail.getReceivedMessages().length);
    } finally {
      new SMTPSettingRecord().deleteDatabase(null);
    }
  }

  /**
   * Opens the table row's details through the view command and through the FIRE key: each shows
   * "name Details" with the lines, and FIRE goes back to the table.
   */
  static void viewShows(String name, String viewCommand, String... lines) throws Exception {
    row(name);
    command(viewCommand);
    assertEquals(name + " Details", title());
    assertTrue(drawn().containsAll(Arrays.asList(lines)), drawn().toString());
    key(Canvas.FIRE);
    row(name);
    key(Canvas.FIRE);
    assertEquals(name + " Details", title());
    assertTrue(drawn().containsAll(Arrays.asList(lines)), drawn().toString());
    key(Canvas.FIRE);
  }

  /**
   * Deletes the table row through the delete command: the prompt names it, No keeps the table
   * showing the rows given (as rows() has them, title first), Yes deletes.
   */
  static void deleteNoThenYes(String name, String deleteCommand, List<String> shown)
      throws Exception {
    row(name);
    command(deleteCommand);
    assertEquals("Do you want to delete " + name + " data from the list?", prompt());
    command("No");
    assertEquals(shown, rows());
    assertEquals(2 * shown.size() - 1, drawn().size());
    row(name);
    command(deleteCommand);
    command("Yes");
  }
}
