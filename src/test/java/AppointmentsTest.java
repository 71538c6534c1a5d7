import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.Message.RecipientType;
import jakarta.mail.internet.MimeMessage;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class AppointmentsTest extends MailHarness {

  private static void ann() throws Exception {
    account("Acme");
    contact("Ann", "Acme", "Web");
  }

  @Test
  void appointmentsNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Appoinment");
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();
    select("Settings");
    select("Type");
    type("Add a New Type", "Meeting");
    command("Add");
    home();

    select("Appoinment");
    assertEquals("Add Appoinment", title());
    fill("Subject", "A1");
    command("Save");
    assertEquals("Please! Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    select("Appoinment");
    assertEquals("Add Appoinment", title());
    home();

    appointment("A1", day(15), "Ann");
    add("Appoinment", "Add Appointment", "Subject", "A2", "Type", "Meeting", "Contact Person",
        "Bob");
    table("Appoinment");
    assertEquals(List.of("Appointment Details", "A1 | Business", "A2 | Meeting"), rows());

    row("A2");
    command("Edit Appointment");
    type("Notes", "Call back");
    command("Save");
    row("A2");
    command("View Appointment");
    assertEquals("A2 Details", title());
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);
    row("A2");
    key(Canvas.FIRE);
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);

    row("A2");
    command("Delete Appointment");
    assertEquals("Do you want to delete A2 data from the list?", prompt());
    command("No");
    assertEquals(List.of("Appointment Details", "A1 | Business", "A2 | Meeting"), rows());
    row("A2");
    command("Delete Appointment");
    command("Yes");
    assertEquals(List.of("Appointment Details", "A1 | Business"), rows());
  }

  @Test
  void appointmentsSortBySubject() throws Exception {
    ann();
    for (String subject : new String[] {"Ab", "Ac", "Aa"}) {
      appointment(subject, day(15), "Ann");
    }
    table("Appoinment");
    command("Ascending");
    assertEquals(List.of("Appointment Details", "Aa", "Business", "Ab", "Business", "Ac",
        "Business"), drawn());
    command("Descending");
    assertEquals(List.of("Appointment Details", "Ac", "Business", "Ab", "Business", "Aa",
        "Business"), drawn());
  }

  @Test
  void anAppointmentIsMailedOnceSmtpIsSet() throws Exception {
    ann();
    add("Appoinment", "Add Appointment", "Subject", "A1", "Date", day(15), "From", "9:00",
        "Contact Person", "Bob", "Assigned To", "Ann", "Notes", "Soon");
    table("Appoinment");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Appoinment");
    command("Send E-Mail");
    type("To", "bob@example.com");
    type("Subject", "Hi");
    command("Send");
    waitForTitle("Success");
    command("Done");
    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("bob@example.com", got[0].getRecipients(RecipientType.TO)[0].toString());
    assertEquals("Hi", got[0].getSubject());
    assertEquals("Subject:A1\nType:Business\nDate:15/3/2024\nFrom:9:00\nTo:\nContactPerson:Bob"
        + "\nTeam:Sales\nAssignedTo:Ann\nNotes:Soon",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
  }
}
