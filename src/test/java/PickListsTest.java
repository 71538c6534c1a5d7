/*
 * Drives the eight pick lists both through the Settings screens and directly through their store
 * classes. The screen test checks that entries are added, refused when duplicated, kept when they
 * are the default, deleted only after Yes, and offered by the add form that uses the list. The
 * store tests reach each "<kind>DataBase" and "Add<kind>DataBase" class by reflection, with a
 * fresh instance per call. Each store test ends by writing the list back to its single seeded
 * default, because the record stores outlive a test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PickListsTest extends RecordsHarness {

  @BeforeAll
  static void recordsTheFormsNeed() throws Exception {
    // An account, contact and opportunity exist before any case runs, so the add forms that need
    // them open instead of showing an alert.
    account("Acme");
    contact("Bob", "Acme", "Web");
    opportunity("Deal", "Acme", "Bob");
  }

  /** The options of a choice in the add form that a main-list entry opens. */
  static List<String> formOptions(String entry, String addCommand, String choice)
      throws InterruptedException {
    home();
    select(entry);
    // An empty store opens the add form at once; a store with records shows its table canvas
    // first, where the add command opens the form.
    if (current() instanceof Canvas) {
      command(addCommand);
    }
    List<String> out = options(choice);
    // Going home again leaves the next case starting from the main list.
    home();
    return out;
  }

  /** Backs out to the main list from wherever a failed case left it, then opens the setting. */
  static void open(String setting) throws InterruptedException {
    // At most five steps, so a screen that never leaves ends the loop instead of hanging it;
    // alerts take OK, confirmation prompts No, anything else Cancel.
    for (int i = 0; i < 5 && !"Sales Manager".equals(title()); i++) {
      command(current() instanceof Alert ? "OK"
          : labels(current()).contains("No") ? "No" : "Cancel");
    }
    select("Settings");
    select(setting);
  }

  /**
   * The setting label and the list label differ only for "Quotes Stage", which opens the list
   * "Quote Stage"; "Appoinment" is the main-list label as it is spelled there.
   */
  @ParameterizedTest(name = "{0}")
  @CsvSource({
      "Type, Type, Business, Appoinment, Add Appointment",
      "Team, Team, Sales, Accounts, Add Account",
      "Account Type, Account Type, Prospect, Accounts, Add Account",
      "Industry, Industry, HealthCare, Accounts, Add Account",
      "Status, Status, Completed, Leads, Add Lead",
      "Opportunity Type, Opportunity Type, New Business, Opportunities, Add Opportunity",
      "Priority, Priority, High, Tasks, Add Task",
      "Quotes Stage, Quote Stage, Draft, Quotes, Add Quote"})
  void addRefuseDuplicateKeepDefaultAndDelete(String setting, String list, String seeded,
      String entry, String addCommand) throws Exception {
    open(setting);
    type("Add", "Zeta");
    command("Add");
    // The new entry is listed after the seeded default.
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    type("Add", "Zeta");
    command("Add");
    assertEquals("Zeta already exists in the list", alertText());
    command("OK");
    choose(list, seeded);
    command("Delete");
    // The seeded default is refused with an alert whose text starts as checked, and the list keeps
    // it.
    assertTrue(alertText().startsWith("Can't delete the default"), alertText());
    command("OK");
    // The related add form offers the new entry, so the Settings screen and the form read the same
    // store.
    assertTrue(formOptions(entry, addCommand, list).contains("Zeta"));

    open(setting);
    // Reopening the setting shows both entries again, so the first add was stored and not just
    // shown.
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    choose(list, "Zeta");
    command("Delete");
    command("No");
    // Answering No leaves both entries in place.
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    choose(list, "Zeta");
    command("Delete");
    command("Yes");
    assertEquals(Arrays.asList(seeded), options(list));
    assertFalse(formOptions(entry, addCommand, list).contains("Zeta"));
  }

  /** Calls a pick list's store class, e.g. "Status" DataBase or "AddStatus" DataBase, by name. */
  static Object call(String kind, String method, Object... args) throws Exception {
    Class<?> store = Class.forName(kind + "DataBase");
    for (Method m : store.getMethods()) {
      // Methods are matched by name and parameter count only, so readDataBase() and
      // readDataBase(int) are both reachable; the first public match found is invoked.
      if (m.getName().equals(method) && m.getParameterCount() == args.length) {
        // Each call builds a new store object, so nothing held on an instance carries over between
        // calls.
        return m.invoke(store.getDeclaredConstructor().newInstance(), args);
      }
    }
    throw new NoSuchMethodException(kind + "DataBase." + method);
  }

  static List<String> read(String kind) throws Exception {
    return Arrays.asList((String[]) call(kind, "readDataBase"));
  }

  /** The eight pick lists' stores: list class, its writer, record store and the start's default. */
  static final String STORES = """
      AccountType, writeAType, SalesMgr_AType_DB, Prospect
      Industry, writeIndustry, SalesMgr_Industry_DB, HealthCare
      OppType, writeOType, SalesMgr_OType_DB, New Business
      Type, writeType, SalesMgr_Type_DB, Business
      Team, writeTeam, SalesMgr_Team_DB, Sales
      Status, writeStatus, SalesMgr_Status_DB, Completed
      QuoteStage, writeQuoteStage, SalesMgr_QuoteStage_DB, Draft
      Prio, writePrio, SalesMgr_Priority_DB, High
      """;

  /**
   * The text block feeds four tests, one case per store, each named by its list class.
   */
  @ParameterizedTest(name = "{0}")
  @CsvSource(textBlock = STORES)
  void listsThatFillOrPassTheReadBufferReadBackWhole(String kind, String write, String store,
      String seeded) throws Exception {
    // 40 entries of 23 characters take 1000 bytes, the read buffer's size; 48 take 1200.
    for (int n : new int[] {40, 48}) {
      String[] list = new String[n];
      for (int i = 0; i < n; i++) {
        // Adding 100 keeps the number three digits wide for every index used here, so all entries
        // are the same 23 characters.
        list[i] = "Item " + (100 + i) + " of a long list";
      }
      // The (Object) cast passes the array as one argument instead of spreading it over varargs;
      // the clone keeps the expected list apart from what the writer receives.
      call(kind, write, (Object) list.clone());
      // The preemptive timeout fails a read that never ends instead of hanging the run.
      assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
        assertEquals(Arrays.asList(list), read(kind), n + " entries");
        assertEquals(Arrays.asList(list), Arrays.asList((String[]) call(kind, "getData")));
        // The Add store's table view must give a first row of exactly three cells: record id 1,
        // then the first two entries.
        assertEquals(Arrays.asList("1", list[0], list[1]),
            Arrays.asList(((String[][]) call("Add" + kind, "readDataBase"))[0]));
        assertEquals(Arrays.asList(list[0], list[1]),
            Arrays.asList((String[]) call("Add" + kind, "readDataBase", 1)).subList(0, 2));
      });
    }
    call(kind, write, (Object) new String[] {seeded});
  }

  @ParameterizedTest(name = "{0}")
  @CsvSource(textBlock = STORES)
  void getDataGivesEveryEntryAndCountingOrDeletingLeavesTheListReplaceable(String kind,
      String write, String store, String seeded) throws Exception {
    call(kind, write, (Object) new String[] {seeded, "Alpha", "Beta"});
    assertEquals(Arrays.asList(seeded, "Alpha", "Beta"),
        Arrays.asList((String[]) call(kind, "getData")));
    // numRec is called with the record store name on the list class and with an empty string on
    // the Add class; delete and deleteDatabase target the same single record.
    Object[][] calls = {{kind, "numRec", store}, {"Add" + kind, "numRec", ""},
        {"Add" + kind, "delete", 1}, {"Add" + kind, "deleteDatabase", ""}};
    for (Object[] c : calls) {
      call((String) c[0], (String) c[1], c[2]);
      // After every one of these calls the writer must still replace the whole list, so the read
      // gives exactly the seeded default and "Alpha".
      call(kind, write, (Object) new String[] {seeded, "Alpha"});
      assertEquals(Arrays.asList(seeded, "Alpha"), read(kind), "after " + c[0] + "." + c[1]);
    }
    call(kind, write, (Object) new String[] {seeded});
  }

  @ParameterizedTest(name = "{0}")
  @CsvSource(textBlock = STORES)
  void missingBlankOrEmptyListsReadAsOneBlankEntry(String kind, String write, String store,
      String seeded) throws Exception {
    // Deleting the record store leaves nothing to read, which must still give one blank entry and
    // not fail.
    RecordStore.deleteRecordStore(store);
    assertEquals(Arrays.asList(""), read(kind));
    assertEquals(Arrays.asList(""), Arrays.asList((String[]) call(kind, "getData")));
    // The Add store's table view also starts with a blank cell when the store is missing.
    assertEquals("", ((String[][]) call("Add" + kind, "readDataBase"))[0][0]);
    call(kind, write, (Object) new String[] {""});
    assertEquals(Arrays.asList(""), read(kind));
    // Deleting record 1 of the Add store empties the list again; the following reads must still
    // give one blank entry, and the table view exactly one row of three blanks.
    call("Add" + kind, "delete", 1);
    assertEquals(Arrays.asList(""), read(kind));
    assertEquals(Arrays.asList(Arrays.asList("", "", "")),
        Arrays.stream((String[][]) call("Add" + kind, "readDataBase")).map(Arrays::asList)
            .toList());
    call(kind, write, (Object) new String[] {seeded});
  }

  @ParameterizedTest(name = "{0}")
  @CsvSource(textBlock = STORES)
  void nullAndBlankEntriesNeitherThrowNorCutTheListShort(String kind, String write,
      String store, String seeded) throws Exception {
    // The null entry comes back as the string asserted here, the blank entry is dropped, and "Low"
    // after them is still read.
    call(kind, write, (Object) new String[] {seeded, null, " ", "Low"});
    assertEquals(Arrays.asList(seeded, "ni\tl", "Low"), read(kind));
    // update treats an empty string like the blank one: dropped, while the null and the later
    // entry keep their places.
    call(kind, "update", (Object) new String[] {seeded, "", null, "Mid"});
    assertEquals(Arrays.asList(seeded, "ni\tl", "Mid"), read(kind));
    // Through the Add store a null is read back as an empty string at its position, read by record
    // id 2.
    call("Add" + kind, "writeDataBase", (Object) new String[] {"Low", null});
    assertEquals(Arrays.asList("Low", ""),
        Arrays.asList((String[]) call("Add" + kind, "readDataBase", 2)).subList(0, 2));
    call("Add" + kind, "updateDataBase", new String[] {null, "Mid"}, 2);
    assertEquals(Arrays.asList("", "Mid"),
        Arrays.asList((String[]) call("Add" + kind, "readDataBase", 2)).subList(0, 2));
    call(kind, write, (Object) new String[] {seeded});
  }
}
