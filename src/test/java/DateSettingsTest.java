/*
 * Checks that each of four date formats picked under Date Settings is saved, shows as checked when
 * the screen reopens, and decides how the Tasks table draws the task's due date.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class DateSettingsTest extends RecordsHarness {

  @Test
  void eachFormatSavedComesBackCheckedAndDrawsTheTaskDueDate() throws Exception {
    account("Acme");
    contact("Bob", "Acme", "Web");
    task("T1", new GregorianCalendar(2019, 11, 17, 10, 0).getTime(),
        new GregorianCalendar(2019, 11, 1, 10, 0).getTime(), "Bob");
    // Calendar months count from zero, so the due date is 17 December 2019: it reads 17/12 under
    // DD/MM and 12/17/19 under MM/DD/YY.
    String[][] formats = {{"DD/MM", "17/12"}, {"MM/DD/YY", "12/17/19"}, {"DD/MM/YY", "17/12/19"},
        {"MM/DD", "12/17"}};
    for (String[] f : formats) {
      openSetting("Date Settings");
      choose("Date Format", f[0]);
      command("Ok");
      assertEquals("Settings", title());
      select("Date Settings");
      assertEquals(f[0], checked("Date Format"));
      command("Cancel");
      assertEquals(Arrays.asList("Task Details", f[1], "T1"), table("Tasks"), f[0]);
    }
  }
}
