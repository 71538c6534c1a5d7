/*
 * Opens Help and About Us from the main list, checks each title and a phrase of its text, and
 * checks that Ok returns to Sales Manager. It then fires Exit and waits for MicroEmulator's
 * Launcher screen.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it comes last. */
@TestMethodOrder(OrderAnnotation.class)
class HelpAboutExitTest extends RecordsHarness {

  @Test
  @Order(1)
  void helpAndAboutUsShowTheirTextAndOkReturnsToTheMainList() throws Exception {
    String[][] screens = {{"Help", "An advanced organizer for Sales CRM"},
        {"About Us", "For technical support email at"}};
    for (String[] s : screens) {
      select(s[0]);
      assertEquals(s[0], title());
      // contains checks only the phrase, so the rest of the text may differ. The message names the
      // screen that failed.
      assertTrue(prompt().contains(s[1]), s[0]);
      command("Ok");
      assertEquals("Sales Manager", title(), s[0]);
    }
  }

  @Test
  @Order(2)
  void exitEndsTheMidletAndMicroEmulatorShowsItsLauncher() throws Exception {
    Displayable main = current();
    // Exit is found by label among the main list's commands; orElseThrow fails the test if there
    // is none.
    Command exit = commands(main).stream().filter(c -> c.getLabel().equals("Exit")).findFirst()
        .orElseThrow();
    // command() waits on the MIDlet's display, which is gone once it has ended.
    DisplayAccess display = access();
    display.getDisplay().callSerially(() -> display.commandAction(exit, main));
    waitForTitle("Launcher");
    // Once the MIDlet has ended, the current MIDlet must no longer be SalesManger.
    assertNotEquals("SalesManger", MIDletBridge.getCurrentMIDlet().getClass().getName());
  }
}
