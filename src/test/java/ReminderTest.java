/*
 * Checks the Reminder entry, which lists the records dated today, and the tasks table's delete
 * prompt. Every test first wipes all stores through Delete All, then adds an account and the
 * contact Bob. LAST_YEAR serves for every date that must not count as today.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The main list's Reminder, and the task delete prompt that shares its records. */
class ReminderTest extends RecordsHarness {

  /**
   * The long literal keeps the product out of int range: 365 × 24 × 3600 × 1000 is 31,536,000,000,
   * far above 2,147,483,647.
   */
  static final Date LAST_YEAR = new Date(System.currentTimeMillis() - 365L * 24 * 3600 * 1000);

  @BeforeEach
  void aContact() throws Exception {
    // Records persist between tests, so wiping makes the Reminder see only what each test adds.
    wipe();
    account("Acme");
    contact("Bob", "Acme", "Web");
  }

  /** The Reminder form's lines, each as label and text. */
  static ArrayList<String> reminder() throws Exception {
    home();
    select("Reminder");
    Form form = (Form) current();
    ArrayList<String> lines = new ArrayList<>();
    for (int i = 0; i < form.size(); i++) {
      StringItem line = (StringItem) form.get(i);
      // A line with no label adds an empty string; concatenating the null would put the text
      // "null" in front.
      lines.add((line.getLabel() == null ? "" : line.getLabel()) + line.getText());
    }
    return lines;
  }

  @Test
  void deleteTaskAsksForTheTasksSubject() throws Exception {
    task("Call back", new Date(), new Date(), "Bob");
    table("Tasks");
    command("Delete Task");
    assertEquals("Do you want to delete Call back data from the list?",
        prompt());
  }

  @Test
  void aTaskDueTodayIsLabelledDueAndOneStartingTodayStart() throws Exception {
    task("Due now", new Date(), LAST_YEAR, "Bob");
    task("Starts now", LAST_YEAR, new Date(), "Bob");
    ArrayList<String> lines = reminder();
    // The task lines come last, start before due; their suffixes differ in spacing and are matched
    // exactly.
    assertEquals("Starts now - Task Start", lines.get(lines.size() - 2));
    assertEquals("Due now- Task Due", lines.get(lines.size() - 1));
  }

  @Test
  void recordsWithNothingDueTodayShowTheNoReminderAlert() throws Exception {
    // The opportunity is needed before a quote can be added; all dates are last year, so nothing
    // is due today.
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Deal", "Close Date", LAST_YEAR);
    add("Quotes", "Add Quote", "Quote Subject", "Offer", "Product Name", "Widget", "Valid Until",
        LAST_YEAR);
    task("Old", LAST_YEAR, LAST_YEAR, "Bob");
    appointment("Met", LAST_YEAR, "Bob");
    home();
    select("Reminder");
    assertEquals("\n No Reminder for Today!", alertText());
  }

  @Test
  void emptyStoresHaveNothingForToday() throws Exception {
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Deal", "Close Date", LAST_YEAR);
    // The today readers give one blank entry when no record matches, not an empty array.
    String[] nothing = {""};
    assertArrayEquals(nothing, new AppoinmentDataBase().readToday());
    assertArrayEquals(nothing, new QuotesDataBase().readToday());
    assertArrayEquals(nothing, new TasksDataBase().readTodayStart());
    assertArrayEquals(nothing, new TasksDataBase().readTodayDue());
  }

  @Test
  void recordsOfMoreThan1000BytesDueTodayAreListed() throws Exception {
    // The repeated character takes more than one byte when encoded, so these fields make each
    // record longer than 1000 bytes.
    String notes = "\u20ac".repeat(300);
    String task = "\u20ac".repeat(25);
    String person = "\u20ac".repeat(30);
    add("Opportunities", "Add Opportunity", "Opportunity Name", "Deal", "Close Date", LAST_YEAR);
    add("Quotes", "Add Quote", "Quote Subject", "Offer", "Product Name", "Widget", "Purchase Order",
        person, "Valid Until", new Date(), "Notes", notes);
    add("Tasks", "Add Task", "Subject", task, "Due Date", new Date(), "Start Date", new Date(),
        "Notes", notes);
    add("Appoinment", "Add Appointment", "Subject", "Met", "Date", new Date(), "Contact Person",
        person, "Notes", notes);
    ArrayList<String> lines = reminder();
    // containsAll is used because the form may hold other lines and the stores keep no order.
    assertTrue(lines.containsAll(java.util.List.of(person + "- Appoinment", "Offer- Quotes",
        task + " - Task Start", task + "- Task Due")), lines.toString());
  }
}
