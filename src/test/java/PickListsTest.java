import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class PickListsTest extends RecordsHarness {

  @BeforeAll
  static void recordsTheFormsNeed() throws Exception {
    account("Acme");
    contact("Bob", "Acme", "Web");
    opportunity("Deal", "Acme", "Bob");
  }

  /** The options of a choice in the add form that a main-list entry opens. */
  static List<String> formOptions(String entry, String addCommand, String choice)
      throws InterruptedException {
    home();
    select(entry);
    if (current() instanceof Canvas) {
      command(addCommand);
    }
    List<String> out = options(choice);
    home();
    return out;
  }

  /** Backs out to the main list from wherever a failed case left it, then opens the setting. */
  static void open(String setting) throws InterruptedException {
    for (int i = 0; i < 5 && !"Sales Manager".equals(title()); i++) {
      command(current() instanceof Alert ? "OK"
          : labels(current()).contains("No") ? "No" : "Cancel");
    }
    select("Settings");
    select(setting);
  }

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
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    type("Add", "Zeta");
    command("Add");
    assertEquals("Zeta already exists in the list", alertText());
    command("OK");
    choose(list, seeded);
    command("Delete");
    assertTrue(alertText().startsWith("Can't delete the default"), alertText());
    command("OK");
    assertTrue(formOptions(entry, addCommand, list).contains("Zeta"));

    open(setting);
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    choose(list, "Zeta");
    command("Delete");
    command("No");
    assertEquals(Arrays.asList(seeded, "Zeta"), options(list));
    choose(list, "Zeta");
    command("Delete");
    command("Yes");
    assertEquals(Arrays.asList(seeded), options(list));
    assertFalse(formOptions(entry, addCommand, list).contains("Zeta"));
  }

  /** Puts back the lists the start writes, for the cases that write their own. */
  @AfterEach
  void seededLists() {
    new AccountTypeDataBase().writeAType(new String[] {"Prospect"});
    new IndustryDataBase().writeIndustry(new String[] {"HealthCare"});
    new OppTypeDataBase().writeOType(new String[] {"New Business"});
  }

  /** Names of 23 characters, stored in 25 bytes each. */
  static String[] names(int count) {
    String[] out = new String[count];
    for (int i = 0; i < count; i++) {
      out[i] = String.format("Pick list entry no. %03d", i);
    }
    return out;
  }

  @ParameterizedTest(name = "{0} names")
  @ValueSource(ints = {40, 41}) // 1000 bytes, the whole read buffer; 1025 bytes, more than it
  void listsFillingOrPassingTheReadBufferAreReadWhole(int count) {
    String[] names = names(count);
    assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
      new AccountTypeDataBase().writeAType(names);
      assertArrayEquals(names, new AccountTypeDataBase().reaDataBase());
      assertArrayEquals(names, new AccountTypeDataBase().getData());
      assertEquals(names[1], new AddAccountTypeDataBase().readDataBase()[0][2]);
      new IndustryDataBase().writeIndustry(names);
      assertArrayEquals(names, new IndustryDataBase().reaDataBase());
      assertArrayEquals(names, new IndustryDataBase().getData());
      assertEquals(names[1], new AddIndustryDataBase().readDataBase(1)[1]);
      new OppTypeDataBase().writeOType(names);
      assertArrayEquals(names, new OppTypeDataBase().reaDataBase());
      assertArrayEquals(names, new OppTypeDataBase().getData());
      assertEquals(names[1], new AddOppTypeDataBase().readDataBase()[0][2]);
    });
  }

  @Test
  void getDataReturnsEveryEntry() {
    String[] list = {"Prospect", "Customer", "Partner"};
    new AccountTypeDataBase().writeAType(list);
    assertArrayEquals(list, new AccountTypeDataBase().getData());
    new IndustryDataBase().writeIndustry(list);
    assertArrayEquals(list, new IndustryDataBase().getData());
    new OppTypeDataBase().writeOType(list);
    assertArrayEquals(list, new OppTypeDataBase().getData());
  }

  @Test
  void blankNamesDoNotCutTheListShort() {
    String[] read = {"Prospect", "Partner"};
    new AccountTypeDataBase().writeAType(new String[] {"Prospect", " ", "Partner"});
    assertArrayEquals(read, new AccountTypeDataBase().reaDataBase());
    new IndustryDataBase().update(new String[] {"Prospect", "", "Partner"});
    assertArrayEquals(read, new IndustryDataBase().reaDataBase());
    new OppTypeDataBase().writeOType(new String[] {"Prospect", "  ", "Partner"});
    assertArrayEquals(read, new OppTypeDataBase().reaDataBase());
  }

  @Test
  void missingOrEmptyListsReadAsOneEmptyEntry() throws Exception {
    String[] empty = {""};
    new AccountTypeDataBase().writeAType(new String[0]);
    assertArrayEquals(empty, new AccountTypeDataBase().reaDataBase());
    new OppTypeDataBase().writeOType(new String[0]);
    assertArrayEquals(empty, new OppTypeDataBase().reaDataBase());
    new AddAccountTypeDataBase().deleteDatabase("");
    assertArrayEquals(new String[] {"", "", ""}, new AddAccountTypeDataBase().readDataBase()[0]);
    new AddOppTypeDataBase().deleteDatabase("");
    assertArrayEquals(new String[] {"", "", ""}, new AddOppTypeDataBase().readDataBase()[0]);
    for (String store : new String[] {"SalesMgr_AType_DB", "SalesMgr_Industry_DB",
        "SalesMgr_OType_DB"}) {
      RecordStore.deleteRecordStore(store);
    }
    assertArrayEquals(empty, new AccountTypeDataBase().getData());
    assertArrayEquals(empty, new IndustryDataBase().reaDataBase());
    assertArrayEquals(empty, new IndustryDataBase().getData());
    assertEquals("", new AddIndustryDataBase().readDataBase()[0][0]);
    assertArrayEquals(empty, new OppTypeDataBase().getData());
  }

  @Test
  void nullEntriesAreWritten() {
    new IndustryDataBase().writeIndustry(new String[] {"HealthCare", null, "Retail"});
    assertEquals("Retail", new IndustryDataBase().reaDataBase()[2]);
    new IndustryDataBase().update(new String[] {"HealthCare", null, "IT"});
    assertEquals("IT", new IndustryDataBase().reaDataBase()[2]);
    AddOppTypeDataBase store = new AddOppTypeDataBase();
    store.writeDataBase(new String[] {"Won", null});
    String[] row = Arrays.stream(store.readDataBase()).filter(r -> r[1].equals("Won"))
        .findFirst().get();
    assertEquals("", row[2]);
    store.updateDataBase(new String[] {"Lost", null}, Integer.parseInt(row[0]));
    assertEquals(Arrays.asList("Lost", ""),
        Arrays.asList(store.readDataBase(Integer.parseInt(row[0]))).subList(0, 2));
  }

  @Test
  void listsAreRewrittenAfterCountingOrEmptyingTheirStore() {
    String[] list = {"Prospect", "Partner"};
    new AccountTypeDataBase().numRec("SalesMgr_AType_DB");
    new AccountTypeDataBase().writeAType(list);
    assertArrayEquals(list, new AccountTypeDataBase().reaDataBase());
    new IndustryDataBase().numRec("SalesMgr_Industry_DB");
    new IndustryDataBase().writeIndustry(list);
    assertArrayEquals(list, new IndustryDataBase().reaDataBase());
    new OppTypeDataBase().numRec("SalesMgr_OType_DB");
    new OppTypeDataBase().writeOType(list);
    assertArrayEquals(list, new OppTypeDataBase().reaDataBase());
    new AddAccountTypeDataBase().numRec("");
    new AddIndustryDataBase().deleteDatabase("");
    new AddOppTypeDataBase().delete(1);
    new AccountTypeDataBase().writeAType(list);
    new IndustryDataBase().writeIndustry(list);
    new OppTypeDataBase().writeOType(list);
    assertArrayEquals(list, new AccountTypeDataBase().reaDataBase());
    assertArrayEquals(list, new IndustryDataBase().reaDataBase());
    assertArrayEquals(list, new OppTypeDataBase().reaDataBase());
  }

  /** Puts back the type and team lists the start writes, which the other cases expect. */
  static void startLists() {
    new TypeDataBase().writeType(new String[] {"Business"});
    new TeamDataBase().writeTeam(new String[] {"Sales"});
  }

  /** "Visits" and the given number of 30-character names: 8 bytes, then 32 each, stored. */
  static String[] visits(int count) {
    String[] names = new String[count + 1];
    names[0] = "Visits";
    for (int i = 1; i <= count; i++) {
      names[i] = "Follow-up visit for client " + (100 + i);
    }
    return names;
  }

  @ParameterizedTest(name = "{0} names of 30 characters")
  @ValueSource(ints = {31, 32})
  void typeAndTeamListsThatFillOrPassTheThousandByteBufferReadBackWhole(int count) {
    String[] names = visits(count);
    List<String> all = Arrays.asList(names);
    List<String> row = Arrays.asList("1", names[0], names[1]);
    try {
      new TypeDataBase().writeType(names.clone());
      new TeamDataBase().writeTeam(names.clone());
      assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
        assertEquals(all, Arrays.asList(new TypeDataBase().reaDataBase()));
        assertEquals(all, Arrays.asList(new TeamDataBase().reaDataBase()));
        assertEquals(all, Arrays.asList(new TypeDataBase().getData()));
        assertEquals(all, Arrays.asList(new TeamDataBase().getData()));
        assertEquals(row, Arrays.asList(new AddTypeDataBase().readDataBase()[0]));
        assertEquals(row, Arrays.asList(new AddTeamDataBase().readDataBase()[0]));
        assertEquals(names[1], new AddTypeDataBase().readDataBase(1)[1]);
        assertEquals(names[1], new AddTeamDataBase().readDataBase(1)[1]);
      });
    } finally {
      startLists();
    }
  }

  @Test
  void getDataGivesEveryEntryOfTheList() {
    try {
      new TypeDataBase().writeType(new String[] {"Business", "Call", "Visit"});
      new TeamDataBase().writeTeam(new String[] {"Sales", "Support"});
      assertEquals(Arrays.asList("Business", "Call", "Visit"),
          Arrays.asList(new TypeDataBase().getData()));
      assertEquals(Arrays.asList("Sales", "Support"), Arrays.asList(new TeamDataBase().getData()));
    } finally {
      startLists();
    }
  }

  @Test
  void missingOrEmptyTypeAndTeamStoresReadAsOneEmptyEntry() throws Exception {
    String[] stores = {"SalesMgr_Type_DB", "SalesMgr_Team_DB"};
    try {
      for (String store : stores) {
        RecordStore.deleteRecordStore(store);
      }
      assertEquals(Arrays.asList(""), Arrays.asList(new TypeDataBase().reaDataBase()));
      assertEquals(Arrays.asList(""), Arrays.asList(new TeamDataBase().reaDataBase()));
      assertEquals(Arrays.asList(""), Arrays.asList(new TypeDataBase().getData()));
      assertEquals(Arrays.asList(""), Arrays.asList(new TeamDataBase().getData()));
      assertEquals("", new AddTypeDataBase().readDataBase()[0][0]);
      assertEquals("", new AddTeamDataBase().readDataBase()[0][0]);
      for (String store : stores) {
        RecordStore.openRecordStore(store, true).closeRecordStore();
      }
      List<String> emptyRow = Arrays.asList("", "", "");
      assertEquals(Arrays.asList(""), Arrays.asList(new TypeDataBase().reaDataBase()));
      assertEquals(Arrays.asList(""), Arrays.asList(new TeamDataBase().reaDataBase()));
      assertEquals(emptyRow, Arrays.asList(new AddTypeDataBase().readDataBase()[0]));
      assertEquals(emptyRow, Arrays.asList(new AddTeamDataBase().readDataBase()[0]));
    } finally {
      startLists();
    }
  }

  @Test
  void countingOrDeletingLeavesTheStoreClosedSoTheNextListIsRead() {
    List<Runnable> calls = Arrays.asList(
        () -> new TypeDataBase().numRec("SalesMgr_Type_DB"),
        () -> new TeamDataBase().numRec("SalesMgr_Team_DB"),
        () -> new AddTypeDataBase().numRec(""),
        () -> new AddTeamDataBase().numRec(""),
        () -> new AddTypeDataBase().delete(99),
        () -> new AddTeamDataBase().delete(99),
        () -> new AddTypeDataBase().deleteDatabase(""),
        () -> new AddTeamDataBase().deleteDatabase(""));
    try {
      for (int i = 0; i < calls.size(); i++) {
        calls.get(i).run();
        new TypeDataBase().writeType(new String[] {"Business", "Call"});
        new TeamDataBase().writeTeam(new String[] {"Sales", "Support"});
        assertEquals(Arrays.asList("Business", "Call"),
            Arrays.asList(new TypeDataBase().reaDataBase()), "after call " + i);
        assertEquals(Arrays.asList("Sales", "Support"),
            Arrays.asList(new TeamDataBase().reaDataBase()), "after call " + i);
        startLists();
      }
    } finally {
      startLists();
    }
  }

  @Test
  void aNullEntryIsWrittenAsThePlaceholderWithoutThrowing() {
    try {
      new TypeDataBase().writeType(new String[] {"Business", "Call", null});
      new TeamDataBase().writeTeam(new String[] {"Sales", "Support", null});
      new TypeDataBase().update(new String[] {"Business", "Visit", null});
      new TeamDataBase().update(new String[] {"Sales", "Service", null});
      assertEquals(Arrays.asList("Business", "Visit"),
          Arrays.asList(new TypeDataBase().reaDataBase()).subList(0, 2));
      assertEquals(Arrays.asList("Sales", "Service"),
          Arrays.asList(new TeamDataBase().reaDataBase()).subList(0, 2));
    } finally {
      startLists();
    }
  }
}
