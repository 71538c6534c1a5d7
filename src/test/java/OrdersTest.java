/*
 * Drives the Orders entry, which needs only a contact, through adding, refusing an incomplete
 * form, editing, viewing, deleting, sorting by subject, mailing, long text and empty rows. It also
 * calls OrdersDataBase directly for an unknown id and for null fields. Orders made with order()
 * are listed with the product Widget.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class OrdersTest extends MailHarness {

  @Test
  void ordersNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Orders");
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();

    select("Orders");
    assertEquals("Orders", title());
    // Only the subject is filled, so Save finds a mandatory field empty.
    fill("Order Subject", "O1");
    command("Save");
    assertEquals("Please Enter Mandatory * Fields", alertText());
    command("OK");
    command("Cancel");
    select("Orders");
    assertEquals("Orders", title());
    home();

    order("O1", "Ann");
    add("Orders", "Add Order", "Order Subject", "O2", "Product", "Gadget");
    table("Orders");
    // rows() returns the title, then "subject | product" per order.
    List<String> both = List.of("Orders Details", "O1 | Widget", "O2 | Gadget");
    assertEquals(both, rows());

    row("O2");
    command("Edit Order");
    type("Notes", "Call back");
    command("Save");
    viewShows("O2", "View Order", "Notes:Call back");

    deleteNoThenYes("O2", "Delete Order", both);
    assertEquals(List.of("Orders Details", "O1 | Widget"), rows());
  }

  @Test
  void ordersSortBySubject() throws Exception {
    ann();
    // The orders are added out of order, so both sorts must rearrange them.
    for (String subject : new String[] {"Ob", "Oc", "Oa"}) {
      order(subject, "Ann");
    }
    table("Orders");
    command("Ascending");
    assertEquals(List.of("Orders Details", "Oa", "Widget", "Ob", "Widget", "Oc", "Widget"),
        drawn());
    command("Descending");
    assertEquals(List.of("Orders Details", "Oc", "Widget", "Ob", "Widget", "Oa", "Widget"),
        drawn());
  }

  @Test
  void anOrderIsMailedOnceSmtpIsSet() throws Exception {
    ann();
    add("Orders", "Add Order", "Order Subject", "O1", "Product", "Widget", "Quantity", "5",
        "Purchase Date", day(15), "Value Date", day(16), "Assigned To", "Ann", "Notes", "Soon");
    // The mail shows day(15) and day(16) as 15/3/2024 and 16/3/2024, day first with no leading
    // zero. The Quantity 5 is sent under the label Quality.
    assertEquals("OrderSubject:O1\nProduct:Widget\nQuality:5\nPurchaseDate:15/3/2024\nAcount:"
        + "\nUnitCost:\nValueDat:16/3/2024\nAssignedTo:Ann\nNotes:Soon",
        mailFirstRow("Orders", "Hi"));
  }

  @Test
  void anOrderOfMoreThan1000BytesIsListedAndEditedAndAMissingIdReadsEmpty() throws Exception {
    ann();
    // Each euro sign is 3 bytes in UTF-8: 300 of them make 900 bytes of notes, and the Account
    // text adds 90 more.
    String notes = "\u20ac".repeat(300);
    add("Orders", "Add Order", "Order Subject", "O1", "Product", "Widget", "Account",
        "\u20ac".repeat(30), "Notes", notes);
    table("Orders");
    assertEquals(List.of("Orders Details", "O1 | Widget"), rows());
    row("O1");
    command("Edit Order");
    assertEquals(notes, text("Notes"));
    // Reading id 999, with only one order stored, gives an empty ninth field.
    assertEquals("", new OrdersDataBase().readDataBase(999)[8]);
  }

  @Test
  void anOrderWithANullFieldIsWrittenAndUpdated() throws Exception {
    ann();
    String date = Long.toString(day(15).getTime());
    // Writes nine fields straight to the store with null as the third. Both dates are epoch
    // milliseconds written as text.
    new OrdersDataBase().writeDataBase(
        new String[] {"O1", "Widget", null, date, "", "", date, "0", ""});
    int id = Integer.parseInt(new OrdersDataBase().readTable()[0][0]);
    // Updates the same id with null in the last field instead; the table must then show the new
    // subject and product.
    new OrdersDataBase().updateDataBase(
        new String[] {"O2", "Gadget", "", date, "", "", date, "0", null}, id);
    table("Orders");
    assertEquals(List.of("Orders Details", "O2 | Gadget"), rows());
  }

  @Test
  void anOrderWhoseContactIsGoneOpensForEditAndEditKeepsSubjectAndProductMandatory()
      throws Exception {
    ann();
    contact("Bob", "Acme", "Web");
    home();
    select("Orders");
    // The entry may open the form directly or a Canvas table; Add Order is needed only on the
    // Canvas.
    if (current() instanceof Canvas) {
      command("Add Order");
    }
    List<String> names = options("Assigned To");
    // The order is assigned to the last name in Assigned To, and then the contact named first
    // there is deleted.
    fill("Order Subject", "O1", "Product", "Widget", "Assigned To", names.get(names.size() - 1));
    command("Save");
    table("Contacts");
    row(names.get(0));
    command("Delete Contact");
    command("Yes");

    table("Orders");
    command("Edit Order");
    assertEquals("Orders", title());
    type("Product", "");
    command("Save");
    assertEquals("Please Enter Mandatory * Fields", alertText());
    command("OK");
    command("Cancel");
    assertEquals(List.of("Orders Details", "O1 | Widget"), rows());
  }

  @Test
  void fireAndTheRowCommandsOpenNothingOnEmptyRows() throws Exception {
    ann();
    order("O1", "Ann");
    emptyRowsOpenNothing(OrderTable.class, new OrdersDataBase().readTable()[0], "O1 Details",
        "Edit Order", "View Order", "Send E-Mail", "Delete Order");
  }
}
