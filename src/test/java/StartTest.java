/*
 * Checks the state right after start: the main list shows its thirteen entries in order, and each
 * of the eight pick lists holds only its seeded default.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class StartTest extends MidletHarness {

  @Test
  void startShowsTheMainListAndSeedsThePickLists() throws Exception {
    assertEquals("Sales Manager", title());
    assertEquals(Arrays.asList("Accounts", "Contacts", "Leads", "Opportunities", "Quotes",
        "Orders", "Tasks", "Appoinment", "Reminder", "Settings", "Delete All", "Help",
        "About Us"), entries());

    String[][] lists = {{"Type", "Business"}, {"Team", "Sales"}, {"Account Type", "Prospect"},
        {"Industry", "HealthCare"}, {"Status", "Completed"}, {"Opportunity Type", "New Business"},
        {"Priority", "High"}, {"Quote Stage", "Draft"}};
    select("Settings");
    // Settings entries match the list labels except "Quotes Stage", whose list is labelled "Quote
    // Stage".
    String[] entries = {"Type", "Team", "Account Type", "Industry", "Status",
        "Opportunity Type", "Priority", "Quotes Stage"};
    for (int i = 0; i < lists.length; i++) {
      select(entries[i]);
      assertEquals(Arrays.asList(lists[i][1]), options(lists[i][0]), lists[i][0]);
      // Cancel returns to the Settings list so the next entry can be selected.
      command("Cancel");
    }
  }
}
