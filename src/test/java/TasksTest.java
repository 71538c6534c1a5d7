import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.Message.RecipientType;
import jakarta.mail.internet.MimeMessage;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class TasksTest extends MailHarness {

  private static void ann() throws Exception {
    account("Acme");
    contact("Ann", "Acme", "Web");
  }

  @Test
  void tasksNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Tasks");
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();

    select("Tasks");
    assertEquals("Tasks", title());
    fill("Notes", "Soon");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    select("Tasks");
    assertEquals("Tasks", title());
    home();

    task("T1", day(15), day(14), "Ann");
    add("Tasks", "Add Task", "Subject", "T2", "Due Date", day(16));
    table("Tasks");
    assertEquals(List.of("Task Details", "3/15 | T1", "3/16 | T2"), rows());

    row("T2");
    command("Edit Task");
    type("Notes", "Call back");
    command("Save");
    row("T2");
    command("View Task");
    assertEquals("T2 Details", title());
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);
    row("T2");
    key(Canvas.FIRE);
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);

    row("T2");
    command("Delete Task");
    assertEquals("Do you want to delete T2 data from the list?", prompt());
    command("No");
    assertEquals(List.of("Task Details", "3/15 | T1", "3/16 | T2"), rows());
    row("T2");
    command("Delete Task");
    command("Yes");
    assertEquals(List.of("Task Details", "3/15 | T1"), rows());
  }

  @Test
  void tasksSortByDueDate() throws Exception {
    ann();
    task("Ta", day(17), day(1), "Ann");
    task("Tb", day(15), day(1), "Ann");
    task("Tc", day(16), day(1), "Ann");
    table("Tasks");
    command("Ascending");
    assertEquals(List.of("Task Details", "3/15", "Tb", "3/16", "Tc", "3/17", "Ta"), drawn());
    command("Descending");
    assertEquals(List.of("Task Details", "3/17", "Ta", "3/16", "Tc", "3/15", "Tb"), drawn());
  }

  @Test
  void aTaskIsMailedOnceSmtpIsSet() throws Exception {
    ann();
    add("Tasks", "Add Task", "Subject", "T1", "Due Date", day(15), "Start Date", day(14),
        "Assigned To", "Ann", "Notes", "Soon");
    table("Tasks");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Tasks");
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
    assertEquals("Subject:T1\nDue Date:15/3/2024\nStart Date:14/3/2024\nPriority:High"
        + "\nTeam:Sales\nAssigned To:Ann\nStatus:Completed\nNotes:Soon",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
  }
}
