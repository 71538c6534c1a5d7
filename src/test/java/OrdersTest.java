import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.mail.Message.RecipientType;
import jakarta.mail.internet.MimeMessage;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

class OrdersTest extends MailHarness {

  private static void ann() throws Exception {
    account("Acme");
    contact("Ann", "Acme", "Web");
  }

  @Test
  void ordersNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Orders");
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();

    select("Orders");
    assertEquals("Orders", title());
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
    assertEquals(List.of("Orders Details", "O1 | Widget", "O2 | Gadget"), rows());

    row("O2");
    command("Edit Order");
    type("Notes", "Call back");
    command("Save");
    row("O2");
    command("View Order");
    assertEquals("O2 Details", title());
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);
    row("O2");
    key(Canvas.FIRE);
    assertTrue(drawn().contains("Notes:Call back"), drawn().toString());
    key(Canvas.FIRE);

    row("O2");
    command("Delete Order");
    assertEquals("Do you want to delete O2 data from the list?", prompt());
    command("No");
    assertEquals(List.of("Orders Details", "O1 | Widget", "O2 | Gadget"), rows());
    row("O2");
    command("Delete Order");
    command("Yes");
    assertEquals(List.of("Orders Details", "O1 | Widget"), rows());
  }

  @Test
  void ordersSortBySubject() throws Exception {
    ann();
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
    table("Orders");
    command("Send E-Mail");
    assertEquals("SMTP Settings", title());

    smtpSettings("127.0.0.1", "sales", "secret", "sales@localhost");
    table("Orders");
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
    assertEquals("OrderSubject:O1\nProduct:Widget\nQuality:5\nPurchaseDate:15/3/2024\nAcount:"
        + "\nUnitCost:\nValueDat:16/3/2024\nAssignedTo:Ann\nNotes:Soon",
        ((String) got[0].getContent()).replace("\r\n", "\n").trim());
  }
}
