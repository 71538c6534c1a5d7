/*
 * Checks the appointment screens. An alert appears until a contact exists, and the mandatory-field
 * alert blocks a bad save. Rows show as "subject | type" through add, edit, view and delete. The
 * checks then cover sorting by subject, the mailed text, records past 1000 bytes, an id with no
 * record, editing after its team setting is deleted, and row commands on empty rows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class AppointmentsTest extends MailHarness {

  @Test
  void appointmentsNeedAContactAndAreAddedEditedViewedAndDeleted() throws Exception {
    select("Appoinment");
    // With no contact stored, the entry shows an alert instead of a form.
    assertEquals("\n Please! Enter the Contact Details!", alertText());
    command("OK");
    ann();
    select("Settings");
    select("Type");
    type("Add a New Type", "Meeting");
    command("Add");
    home();

    // Once ann() has run, the same entry opens the add form.
    select("Appoinment");
    assertEquals("Add Appoinment", title());
    // Filling only Subject leaves the mandatory fields empty, so the save is refused.
    fill("Subject", "A1");
    command("Save");
    assertEquals("Please! Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    select("Appoinment");
    assertEquals("Add Appoinment", title());
    home();

    // No type is chosen here, and the row later shows Business.
    appointment("A1", day(15), "Ann");
    // Meeting can be chosen only because it was added under Settings above.
    add("Appoinment", "Add Appointment", "Subject", "A2", "Type", "Meeting", "Contact Person",
        "Bob");
    table("Appoinment");
    List<String> both = List.of("Appointment Details", "A1 | Business", "A2 | Meeting");
    assertEquals(both, rows());

    row("A2");
    command("Edit Appointment");
    type("Notes", "Call back");
    command("Save");
    viewShows("A2", "View Appointment", "Notes:Call back");

    deleteNoThenYes("A2", "Delete Appointment", both);
    assertEquals(List.of("Appointment Details", "A1 | Business"), rows());
  }

  @Test
  void appointmentsSortBySubject() throws Exception {
    ann();
    // Entered as Ab, Ac, Aa, so insertion order differs from both sorted orders.
    for (String subject : new String[] {"Ab", "Ac", "Aa"}) {
      appointment(subject, day(15), "Ann");
    }
    table("Appoinment");
    command("Ascending");
    assertEquals(List.of("Appointment Details", "Aa", "Business", "Ab", "Business", "Ac",
        "Business"), drawn());
    command("Descending");
    assertEquals(List.of("Appointment Details", "Ac", "Business", "Ab", "Business", "Aa",
        "Business"), drawn());
  }

  @Test
  void anAppointmentIsMailedOnceSmtpIsSet() throws Exception {
    ann();
    add("Appoinment", "Add Appointment", "Subject", "A1", "Date", day(15), "From", "9:00",
        "Contact Person", "Bob", "Assigned To", "Ann", "Notes", "Soon");
    // The month comes out without a leading zero, and untyped fields are defaults (Business,
    // Sales) or empty.
    assertEquals("Subject:A1\nType:Business\nDate:15/3/2024\nFrom:9:00\nTo:\nContactPerson:Bob"
        + "\nTeam:Sales\nAssignedTo:Ann\nNotes:Soon",
        mailFirstRow("Appoinment", "Hi"));
  }

  @Test
  void anAppointmentOfMoreThan1000BytesIsListedAndEditedAndAMissingIdReadsEmpty()
      throws Exception {
    ann();
    // The euro sign is 3 bytes in UTF-8, so 300 of them make 900 bytes, and 30 more in Contact
    // Person add 90, taking the record past 1000.
    String notes = "\u20ac".repeat(300);
    add("Appoinment", "Add Appointment", "Subject", "A1", "Contact Person", "\u20ac".repeat(30),
        "Notes", notes);
    table("Appoinment");
    assertEquals(List.of("Appointment Details", "A1 | Business"), rows());
    row("A1");
    command("Edit Appointment");
    assertEquals(notes, text("Notes"));
    // Reading an id no record has gives empty strings instead of failing.
    assertEquals("", new AppoinmentDataBase().readDataBase(999)[8]);
  }

  @Test
  void anAppointmentWhoseTeamWasDeletedOpensForEditAndEditKeepsContactPersonMandatory()
      throws Exception {
    ann();
    openSetting("Team");
    type("Add", "Support");
    command("Add");
    add("Appoinment", "Add Appointment", "Subject", "A1", "Contact Person", "Bob", "Team",
        "Support");
    openSetting("Team");
    choose("Team", "Support");
    // Deleting Support leaves the appointment naming a team the options no longer list.
    command("Delete");
    command("Yes");

    table("Appoinment");
    command("Edit Appointment");
    assertEquals("Add Appoinment", title());
    // The form falls back to Sales when the stored team is gone.
    assertEquals("Sales", checked("Team"));
    // Contact Person must stay mandatory on edit, so clearing it has to raise the alert.
    type("Contact Person", "");
    command("Save");
    assertEquals("Please! Enter all the mandatory * fields", alertText());
    command("OK");
    command("Cancel");
    // Cancel leaves the row as it was.
    assertEquals(List.of("Appointment Details", "A1 | Business"), rows());
  }

  @Test
  void fireAndTheRowCommandsOpenNothingOnEmptyRows() throws Exception {
    ann();
    appointment("A1", day(15), "Ann");
    // The stored row is passed in together with the labels that must open nothing.
    emptyRowsOpenNothing(AppointmentTable.class, new AppoinmentDataBase().readTable()[0],
        "A1 Details", "Edit Appointment", "View Appointment", "Send E-Mail", "Delete Appointment");
  }
}
