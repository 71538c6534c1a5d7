import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.util.Date;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Item;
import org.microemu.MIDletBridge;

/** Enters records from the main list through the add forms, as a user does. */
abstract class RecordsHarness extends MidletHarness {

  /** Back to the main list from a table, form, prompt or alert: Cancel, No, Ok or OK. */
  static void home() throws InterruptedException {
    for (int i = 0; i < 3 && !"Sales Manager".equals(title()); i++) {
      java.util.ArrayList<String> labels = labels(current());
      command(labels.contains("Cancel") ? "Cancel" : labels.contains("No") ? "No"
          : labels.contains("Ok") ? "Ok" : "OK");
    }
  }

  /**
   * Opens the main-list entry, then its add form (straight away when the store is empty), fills
   * the fields given as label, value pairs (a Date for a date field), saves and goes home.
   */
  static void add(String entry, String addCommand, Object... fields) throws InterruptedException {
    home();
    select(entry);
    if (current() instanceof Canvas) {
      command(addCommand);
    }
    fill(fields);
    command("Save");
    home();
  }

  static void fill(Object... fields) {
    for (int i = 0; i < fields.length; i += 2) {
      Item item = item((String) fields[i]);
      if (item instanceof ChoiceGroup) {
        choose((String) fields[i], (String) fields[i + 1]);
      } else if (item instanceof DateField) {
        ((DateField) item).setDate((Date) fields[i + 1]);
      } else {
        type((String) fields[i], (String) fields[i + 1]);
      }
    }
  }

  static void account(String name) throws InterruptedException {
    add("Accounts", "Add Account", "Account Name", name);
  }

  static void contact(String name, String account, String leadSource) throws InterruptedException {
    add("Contacts", "Add Contact", "Name", name, "Account Name", account, "Lead Source", leadSource);
  }

  /** Account Acme and its contact Ann, which most kinds need first. */
  static void ann() throws InterruptedException {
    account("Acme");
    contact("Ann", "Acme", "Web");
  }

  static void lead(String name, String leadSource) throws InterruptedException {
    add("Leads", "Add Lead", "Lead Name", name, "Lead Source", leadSource);
  }

  static void opportunity(String name, String account, String contact) throws InterruptedException {
    add("Opportunities", "Add Opportunity", "Opportunity Name", name, "Account Name", account,
        "Assigned to", contact);
  }

  static void quote(String subject, String opportunity, String contact)
      throws InterruptedException {
    add("Quotes", "Add Quote", "Quote Subject", subject, "Product Name", "Widget",
        "Opportunity Name", opportunity, "Assigned To", contact);
  }

  static void order(String subject, String contact) throws InterruptedException {
    add("Orders", "Add Order", "Order Subject", subject, "Product", "Widget", "Assigned To",
        contact);
  }

  static void task(String subject, Date due, Date start, String contact)
      throws InterruptedException {
    add("Tasks", "Add Task", "Subject", subject, "Due Date", due, "Start Date", start,
        "Assigned To", contact);
  }

  static void appointment(String subject, Date date, String contact) throws InterruptedException {
    add("Appoinment", "Add Appointment", "Subject", subject, "Date", date, "Contact Person",
        "Someone", "Assigned To", contact);
  }

  /** Empties the eight record stores through Delete All, when there is anything to delete. */
  static void wipe() throws InterruptedException {
    home();
    select("Delete All");
    command("DeleteAll".equals(title()) ? "Yes" : "OK");
    home();
  }

  /** Saves the SMTP settings through Settings > SMTP Settings and goes home. */
  static void smtpSettings(String host, String user, String password, String address)
      throws InterruptedException {
    home();
    select("Settings");
    select("SMTP Settings");
    fill("SMPT Host", host, "User Name", user, "Password", password, "E-Mail Address", address);
    command("Ok");
    home();
  }

  /**
   * Moves the current table's highlight down to the row that draws the text: the tables draw
   * their title, then two cells a row.
   */
  static void row(String text) throws InterruptedException {
    int index = drawn().indexOf(text);
    if (index < 1) {
      throw new AssertionError("no row " + text + " in " + drawn());
    }
    for (int i = 0; i < (index - 1) / 2; i++) {
      key(Canvas.DOWN);
    }
  }

  /** The current table's title, then its rows as "cell | cell", sorted: stores keep no order. */
  static java.util.List<String> rows() throws InterruptedException {
    java.util.List<String> cells = drawn();
    java.util.List<String> out = new java.util.ArrayList<>();
    for (int i = 1; i + 1 < cells.size(); i += 2) {
      out.add(cells.get(i) + " | " + cells.get(i + 1));
    }
    java.util.Collections.sort(out);
    out.add(0, cells.get(0));
    return out;
  }

  /** The text of the current form's first item, such as a delete prompt. */
  static String prompt() {
    return ((javax.microedition.lcdui.StringItem) ((javax.microedition.lcdui.Form) current())
        .get(0)).getText();
  }

  /** A day of March 2024, at noon. */
  static Date day(int day) {
    return new java.util.GregorianCalendar(2024, java.util.Calendar.MARCH, day, 12, 0).getTime();
  }

  /** The option checked in the Form's ChoiceGroup whose label starts with the given one. */
  static String checked(String label) {
    ChoiceGroup group = (ChoiceGroup) item(label);
    return group.getString(group.getSelectedIndex());
  }

  /** Opens the Settings entry from the main list. */
  static void openSetting(String setting) throws InterruptedException {
    home();
    select("Settings");
    select(setting);
  }

  /** Opens the main-list entry's table and returns what it draws. */
  static java.util.ArrayList<String> table(String entry) throws InterruptedException {
    home();
    select(entry);
    return drawn();
  }

  /**
   * Shows the table over a row from its store and an empty row, as the sorted views give them:
   * FIRE on the filled row opens its details, and FIRE and the row commands do nothing on an
   * empty row or in a table without rows.
   */
  static void emptyRowsOpenNothing(Class<? extends Canvas> table, String[] filled, String details,
      String... rowCommands) throws Exception {
    String[] empty = new String[filled.length];
    java.util.Arrays.fill(empty, "");
    show(table, new String[][] {filled, empty});
    key(Canvas.DOWN);
    key(Canvas.FIRE);
    assertEquals(details, title());
    for (String[][] rows : new String[][][] {{empty}, new String[0][filled.length]}) {
      show(table, rows);
      for (String c : rowCommands) {
        command(c);
        assertTrue(table.isInstance(current()), c);
      }
      key(Canvas.FIRE);
      assertTrue(table.isInstance(current()));
    }
  }

  /** Shows the table over the given rows, built as the sorted views build it. */
  static void show(Class<? extends Canvas> table, String[][] rows) throws Exception {
    SalesManger midlet = (SalesManger) MIDletBridge.getCurrentMIDlet();
    Display display = Display.getDisplay(midlet);
    Constructor<? extends Canvas> make = table.getDeclaredConstructor(SalesManger.class,
        String.class, Display.class, String[][].class);
    Canvas[] shown = new Canvas[1];
    onEventThread(() -> {
      try {
        shown[0] = make.newInstance(midlet, "", display, rows);
        display.setCurrent(shown[0]);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
  }
}
