/*
 * Saves the SMTP and display settings through their forms and reopens the forms to see the values
 * come back. It also checks that a table paints its text in the chosen colour and font, and that
 * display settings save when their record store is missing. smtpForm reads the five fields in the
 * same order as each saved array.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

class SmtpDisplaySettingsTest extends RecordsHarness {

  static List<String> smtpForm() throws InterruptedException {
    openSetting("SMTP Settings");
    List<String> out = Arrays.asList(text("SMPT Host"), checked("Require"),
        text("User Name"), text("Password"), text("E-Mail Address"));
    command("Cancel");
    return out;
  }

  @Test
  void smtpValuesSavedComeBackWhenTheFormReopens() throws Exception {
    // The second save uses different values, including the Require choice, so the check covers
    // overwriting a saved record, not only the first write.
    String[][] saves = {{"mail.example.com", "No", "sales", "secret", "sales@example.com"},
        {"smtp.example.org", "Yes", "boss", "hidden", "boss@example.org"}};
    for (String[] v : saves) {
      openSetting("SMTP Settings");
      fill("SMPT Host", v[0], "Require", v[1], "User Name", v[2], "Password", v[3],
          "E-Mail Address", v[4]);
      command("Ok");
      // Ok returns to the Settings list, where the next entry can be selected at once.
      assertEquals("Settings", title());
      assertEquals(Arrays.asList(v), smtpForm());
    }
  }

  @Test
  void displaySettingsSavedComeBackAndTablesDrawTextInThem() throws Exception {
    String[] labels = {"BackGround", "ForeGround", "Font Face", "Font Size", "Font Style"};
    // "Proprotional" is the option label as the form spells it.
    String[] chosen = {"Blue", "Red", "Proprotional", "Large", "Bold"};
    openSetting("Display Settings");
    for (int i = 0; i < labels.length; i++) {
      choose(labels[i], chosen[i]);
    }
    command("Ok");
    assertEquals("Settings", title());
    select("Display Settings");
    List<String> shown = new ArrayList<>();
    for (String label : labels) {
      shown.add(checked(label));
    }
    assertEquals(Arrays.asList(chosen), shown);

    account("Acme");
    home();
    select("Accounts");
    RecordingGraphics g = paint();
    int cell = g.strings.indexOf("Acme");
    // The cell with "Acme" must be painted in 0xFF0000, the RGB value of pure red chosen as
    // foreground.
    assertEquals(0xFF0000, g.colours.get(cell));
    Font font = g.fonts.get(cell);
    assertEquals(Arrays.asList(Font.FACE_PROPORTIONAL, Font.SIZE_LARGE, Font.STYLE_BOLD),
        Arrays.asList(font.getFace(), font.getSize(), font.getStyle()));
  }

  @Test
  void displaySettingsAreSavedWhenNoSettingsRecordExistsYet() throws Exception {
    // Deleting the store forces the save path that has no settings record to update.
    RecordStore.deleteRecordStore("SalesMgr_COLORSETTING_DB");
    openSetting("Display Settings");
    choose("BackGround", "Green");
    command("Ok");
    assertEquals("Settings", title());
    select("Display Settings");
    assertEquals("Green", checked("BackGround"));
    // Setting the background back to Default keeps later tests drawing with the default colour.
    choose("BackGround", "Default");
    command("Ok");
  }
}
