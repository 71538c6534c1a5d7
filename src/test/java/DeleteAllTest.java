/*
 * Tests the main list's Delete All entry. On an empty database it only raises an alert. After one
 * record of each kind and several settings changes, No keeps every record, and Yes empties the
 * record stores while every Settings screen reads the same as before. @Order runs the
 * empty-database test before the one that adds records, because no wipe happens between them.
 * records() counts a store directly, and settingsScreens() takes a snapshot of all Settings
 * screens so two snapshots can be compared.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class DeleteAllTest extends RecordsHarness {

  /**
   * Each pair is a table entry and the record the second test adds to it; after No, each name must
   * still appear in its table.
   */
  static final String[][] RECORDS = {{"Accounts", "Acme"}, {"Contacts", "Bob"},
      {"Leads", "Lee"}, {"Opportunities", "Deal"}, {"Quotes", "Q1"}, {"Orders", "O1"},
      {"Tasks", "T1"}, {"Appoinment", "A1"}};

  /**
   * These names go between SalesMgr_ and _DB. The first is Account, not Accounts as in RECORDS.
   */
  static final String[] STORES = {"Account", "Contacts", "Leads", "Opportunities", "Quotes",
      "Orders", "Tasks", "Appoinment"};

  /**
   * A store that was never created counts as zero records instead of failing the test.
   */
  static int records(String store) throws Exception {
    try {
      // false opens only an existing store, so counting never creates one.
      RecordStore rs = RecordStore.openRecordStore(store, false);
      int n = rs.getNumRecords();
      rs.closeRecordStore();
      return n;
    } catch (RecordStoreNotFoundException e) {
      return 0;
    }
  }

  /** What every Settings screen shows: each field's label and value, each choice's options. */
  static List<String> settingsScreens() throws InterruptedException {
    home();
    select("Settings");
    List<String> out = new ArrayList<>();
    for (String setting : entries()) {
      select(setting.trim());
      Form form = (Form) current();
      for (int i = 0; i < form.size(); i++) {
        Item item = form.get(i);
        if (item instanceof ChoiceGroup) {
          // A ChoiceGroup adds its label, all its options and the checked one, so a changed option
          // list or a changed selection alters the snapshot.
          out.add(item.getLabel() + options(item.getLabel().trim())
              + checked(item.getLabel().trim()));
        } else if (item instanceof TextField) {
          out.add(item.getLabel() + ((TextField) item).getString());
        }
      }
      command("Cancel");
    }
    return out;
  }

  @Test
  @Order(1)
  void withNoAccountTheMainListSaysTheDatabaseIsEmpty() throws Exception {
    select("Delete All");
    assertEquals("Database is Empty !", alertText().trim());
    command("OK");
    assertEquals("Sales Manager", title());
  }

  @Test
  @Order(2)
  void noKeepsEverythingAndYesEmptiesTheRecordsButKeepsTheSettings() throws Exception {
    Date day = new Date();
    account("Acme");
    contact("Bob", "Acme", "Web");
    lead("Lee", "Web");
    opportunity("Deal", "Acme", "Bob");
    quote("Q1", "Deal", "Bob");
    order("O1", "Bob");
    task("T1", day, day, "Bob");
    appointment("A1", day, "Bob");
    smtpSettings("mail.example.com", "sales", "secret", "sales@example.com");
    openSetting("Date Settings");
    choose("Date Format", "DD/MM/YY");
    command("Ok");
    select("Priority");
    type("Add", "Urgent");
    command("Add");
    command("Cancel");
    select("Display Settings");
    choose("ForeGround", "Red");
    command("Ok");
    // This snapshot is taken after all the settings changes and is compared after No and again
    // after Yes.
    List<String> settings = settingsScreens();

    home();
    select("Delete All");
    assertEquals("DeleteAll", title());
    command("No");
    assertEquals("Sales Manager", title());
    for (String[] r : RECORDS) {
      assertTrue(table(r[0]).contains(r[1]), r[0]);
    }
    assertEquals(settings, settingsScreens());

    home();
    select("Delete All");
    command("Yes");
    assertEquals("Sales Manager", title());
    select("Delete All");
    assertEquals("Database is Empty !", alertText().trim());
    command("OK");
    // Without an account no other table can open, so the stores themselves tell the rest.
    for (String store : STORES) {
      // For example, Tasks is checked as SalesMgr_Tasks_DB.
      assertEquals(0, records("SalesMgr_" + store + "_DB"), store);
    }
    assertEquals(settings, settingsScreens());
  }
}
