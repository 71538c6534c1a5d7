/*
 * Runs the Quotes entry through the screens: the entry alerts until both a contact and an
 * opportunity exist, and add and edit refuse to save without the mandatory subject and product.
 * Quotes are then listed, sorted by subject, edited, viewed, deleted and mailed, and records
 * beyond 1000 bytes still list and edit. deal() creates the account, contact Ann and opportunity
 * Deal that the quote forms select.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;

class QuotesTest extends MailHarness {

  private static void deal() throws Exception {
    ann();
    opportunity("Deal", "Acme", "Ann");
  }

  @Test
  void quotesNeedAContactAndAnOpportunityAndAreAddedEditedViewedAndDeleted() throws Exception {
    // The alert text is compared exactly, including its leading newline and double space.
    String needs = "\n Please! Enter the Contacts  & Opportunities Details!";
    select("Quotes");
    assertEquals(needs, alertText());
    command("OK");
    account("Acme");
    contact("Ann", "Acme", "Web");
    select("Quotes");
    // An account and contact alone still give the same alert; only the opportunity added next lets
    // the form open.
    assertEquals(needs, alertText());
    command("OK");
    opportunity("Deal", "Acme", "Ann");

    select("Quotes");
    assertEquals("Quotes", title());
    fill("Product Name", "Widget");
    command("Save");
    // Only the product is filled, so the empty subject makes the save fail.
    assertEquals("Please Enter Mandatory * Fields", alertText());
    command("OK");
    command("Cancel");
    select("Quotes");
    // The form opening straight away again shows that the refused save stored no quote.
    assertEquals("Quotes", title());
    home();

    quote("Q1", "Deal", "Ann");
    add("Quotes", "Add Quote", "Quote Subject", "Q2", "Product Name", "Gadget");
    table("Quotes");
    // rows() sorts the data rows, so this order does not depend on the order the store keeps.
    List<String> both = List.of("Quote Details", "Q1 | Widget", "Q2 | Gadget");
    assertEquals(both, rows());

    row("Q2");
    command("Edit Quote");
    type("Notes", "Call back");
    command("Save");
    viewShows("Q2", "View Quote", "Notes:Call back");

    deleteNoThenYes("Q2", "Delete Quote", both);
    assertEquals(List.of("Quote Details", "Q1 | Widget"), rows());
  }

  @Test
  void quotesSortBySubject() throws Exception {
    deal();
    for (String subject : new String[] {"Qb", "Qc", "Qa"}) {
      quote(subject, "Deal", "Ann");
    }
    table("Quotes");
    command("Ascending");
    // drawn() gives the title, then subject and product for each row, so the order of subjects
    // shows the sort.
    assertEquals(List.of("Quote Details", "Qa", "Widget", "Qb", "Widget", "Qc", "Widget"),
        drawn());
    command("Descending");
    assertEquals(List.of("Quote Details", "Qc", "Widget", "Qb", "Widget", "Qa", "Widget"),
        drawn());
  }

  @Test
  void aQuoteIsMailedOnceSmtpIsSet() throws Exception {
    deal();
    Date until = new GregorianCalendar(2024, Calendar.MARCH, 15, 12, 0).getTime();
    add("Quotes", "Add Quote", "Quote Subject", "Q1", "Product Name", "Widget", "Sub Total", "10",
        "Opportunity Name", "Deal", "Valid Until", until, "Assigned To", "Ann", "Notes", "Soon");
    // Fields left unset appear with empty values, Quote Stage shows the seeded default, and the
    // date comes back as day, month and year separated by slashes.
    assertEquals("Quote Subject:Q1\nProductName:Widget\nPurchase Order:\nSubtotal:10\nShipping:"
        + "\nAccount:\nOpportunities Name:Deal\nQuote Stage:Draft\nValid Until:15/3/2024\nTax:"
        + "\nTotal:\nAssigned ToAnn\nNotes:Soon",
        mailFirstRow("Quotes", "Hi"));
  }

  @Test
  void aQuoteOfMoreThan1000BytesIsListedAndEditedAndAMissingIdReadsEmpty() throws Exception {
    deal();
    // The repeated character takes more than one byte when encoded, so a few hundred of them push
    // the record past 1000 bytes.
    String notes = "\u20ac".repeat(300);
    add("Quotes", "Add Quote", "Quote Subject", "Q1", "Product Name", "Widget", "Purchase Order",
        "\u20ac".repeat(30), "Notes", notes);
    table("Quotes");
    assertEquals(List.of("Quote Details", "Q1 | Widget"), rows());
    row("Q1");
    command("Edit Quote");
    assertEquals(notes, text("Notes"));
    // Reading an id that does not exist gives an empty string at field 12 rather than throwing.
    assertEquals("", new QuotesDataBase().readDataBase(999)[12]);
  }

  @Test
  void editKeepsSubjectAndProductMandatoryAndNoAuthenticationSendsWithoutLoggingIn()
      throws Exception {
    deal();
    quote("Q1", "Deal", "Ann");
    table("Quotes");
    // No row is chosen first, so Edit Quote opens the highlighted first row.
    command("Edit Quote");
    type("Quote Subject", "");
    command("Save");
    assertEquals("Please Enter Mandatory * Fields", alertText());
    command("OK");
    command("Cancel");
    // Cancel after the refused save keeps the quote listed unchanged.
    assertEquals(List.of("Quote Details", "Q1 | Widget"), rows());

    mailWithoutLoggingIn("Quotes");
  }
}
