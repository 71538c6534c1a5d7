/*
 * Runs the Tasks entry through the screens: it alerts until a contact exists, and add and edit
 * refuse to save without the mandatory subject. Tasks are then listed by due date, sorted, edited,
 * viewed, deleted and mailed, and long records, null fields and a deleted team are handled. Dates
 * come from day(), at noon of a fixed month, so the table shows them as month/day.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class TasksTest extends MailHarness {

  @Test
  void tasksNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Tasks");
    // Unlike Quotes, Tasks needs only a contact.
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();

    select("Tasks");
    assertEquals("Tasks", title());
    fill("Notes", "Soon");
    command("Save");
    // Only Notes is filled, so the missing subject refuses the save; the message differs in
    // wording from the Quotes one and is matched exactly.
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    select("Tasks");
    assertEquals("Tasks", title());
    home();

    task("T1", day(15), day(14), "Ann");
    // A task with only subject and due date is still saved and listed.
    add("Tasks", "Add Task", "Subject", "T2", "Due Date", day(16));
    table("Tasks");
    List<String> both = List.of("Task Details", "3/15 | T1", "3/16 | T2");
    assertEquals(both, rows());

    row("T2");
    command("Edit Task");
    type("Notes", "Call back");
    command("Save");
    viewShows("T2", "View Task", "Notes:Call back");

    deleteNoThenYes("T2", "Delete Task", both);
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
    // Entered in the order Ta, Tb, Tc with due days 17, 15, 16, ascending gives Tb, Tc, Ta, so the
    // sort follows due date, not subject or entry order.
    assertEquals(List.of("Task Details", "3/15", "Tb", "3/16", "Tc", "3/17", "Ta"), drawn());
    command("Descending");
    assertEquals(List.of("Task Details", "3/17", "Ta", "3/16", "Tc", "3/15", "Tb"), drawn());
  }

  @Test
  void aTaskIsMailedOnceSmtpIsSet() throws Exception {
    ann();
    add("Tasks", "Add Task", "Subject", "T1", "Due Date", day(15), "Start Date", day(14),
        "Assigned To", "Ann", "Notes", "Soon");
    // Priority, Team and Status were never chosen, so the mail shows the seeded defaults High,
    // Sales and Completed.
    assertEquals("Subject:T1\nDue Date:15/3/2024\nStart Date:14/3/2024\nPriority:High"
        + "\nTeam:Sales\nAssigned To:Ann\nStatus:Completed\nNotes:Soon",
        mailFirstRow("Tasks", "Hi"));
  }

  @Test
  void aTaskOfMoreThan1000BytesIsListedAndEditedAndAMissingIdReadsEmpty() throws Exception {
    ann();
    String subject = "\u20ac".repeat(25);
    String notes = "\u20ac".repeat(300);
    add("Tasks", "Add Task", "Subject", subject, "Due Date", day(15), "Notes", notes);
    table("Tasks");
    assertEquals(List.of("Task Details", "3/15 | " + subject), rows());
    row(subject);
    command("Edit Task");
    assertEquals(notes, text("Notes"));
    // A missing id gives an empty string at field 7 rather than throwing.
    assertEquals("", new TasksDataBase().readDataBase(999)[7]);
  }

  @Test
  void aTaskWithANullFieldIsWrittenAndUpdated() throws Exception {
    ann();
    // Writing to the store directly needs the date as milliseconds in a string.
    String date = Long.toString(day(15).getTime());
    new TasksDataBase().writeDataBase(new String[] {"T1", date, date, "0", "0", "0", "0", null});
    // The new record's id is the first cell of the table's first row, the only task in the store.
    int id = Integer.parseInt(new TasksDataBase().readTable()[0][0]);
    new TasksDataBase().updateDataBase(
        new String[] {"T2", date, date, "0", "0", "0", "0", null}, id);
    table("Tasks");
    assertEquals(List.of("Task Details", "3/15 | T2"), rows());
  }

  @Test
  void aTaskWhoseTeamWasDeletedOpensForEditAndEditKeepsTheSubjectMandatory() throws Exception {
    ann();
    openSetting("Team");
    type("Add", "Support");
    command("Add");
    home();
    add("Tasks", "Add Task", "Subject", "T1", "Team", "Support");
    // Deleting Support after the task uses it leaves the task pointing at a team that no longer
    // exists.
    openSetting("Team");
    choose("Team", "Support");
    command("Delete");
    command("Yes");

    table("Tasks");
    command("Edit Task");
    assertEquals("Tasks", title());
    // The edit form opens and falls back to the seeded team Sales.
    assertEquals("Sales", checked("Team"));
    type("Subject", "");
    command("Save");
    assertEquals("Please Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    assertTrue(drawn().contains("T1"), drawn().toString());
  }

  @Test
  void fireAndTheRowCommandsOpenNothingOnEmptyRows() throws Exception {
    ann();
    task("T1", day(15), day(14), "Ann");
    // The first stored row is passed so the empty-row check builds the table the way the sorted
    // views build it.
    emptyRowsOpenNothing(TaskTable.class, new TasksDataBase().readTable()[0], "T1 Details",
        "Edit Task", "View Task", "Send E-Mail", "Delete Task");
  }

  @Test
  void withNoAuthenticationChosenATaskIsMailedWithoutLoggingIn() throws Exception {
    ann();
    task("T1", day(15), day(14), "Ann");
    mailWithoutLoggingIn("Tasks");
  }
}
