import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the MIDlet SalesManger the way the host does (MicroEmulator's Headless, record stores
 * in memory, one JVM per test class) and drives it only as a user does.
 */
public abstract class MidletHarness {

  @BeforeAll
  static void startMidlet() throws Exception {
    if (MIDletBridge.getCurrentMIDlet() == null
        || !MIDletBridge.getCurrentMIDlet().getClass().getName().equals("SalesManger")) {
      Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SalesManger"});
    }
    long end = System.currentTimeMillis() + 20000;
    while (current() == null && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }
    settle();
  }

  static DisplayAccess access() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  static Displayable current() {
    try {
      return access().getCurrent();
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Waits until the events queued so far, and those they queue, have run. */
  static void settle() throws InterruptedException {
    for (int i = 0; i < 3; i++) {
      CountDownLatch done = new CountDownLatch(1);
      access().getDisplay().callSerially(done::countDown);
      if (!done.await(10, TimeUnit.SECONDS)) {
        throw new AssertionError("event queue stuck");
      }
    }
  }

  /** Runs a user's action on the event thread, as the host does, and waits until it is done. */
  static void onEventThread(Runnable action) throws InterruptedException {
    RuntimeException[] thrown = new RuntimeException[1];
    access().getDisplay().callSerially(() -> {
      try {
        action.run();
      } catch (RuntimeException e) {
        thrown[0] = e;
      }
    });
    settle();
    if (thrown[0] != null) {
      throw thrown[0];
    }
  }

  static String title() {
    return current().getTitle();
  }

  @SuppressWarnings("unchecked")
  static Vector<Command> commands(Displayable d) {
    try {
      Method m = Displayable.class.getDeclaredMethod("getCommands");
      m.setAccessible(true);
      return (Vector<Command>) m.invoke(d);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Fires the command of the current screen whose label is the given one, as a soft key does. */
  static void command(String label) throws InterruptedException {
    Displayable d = current();
    for (Command c : commands(d)) {
      if (c.getLabel().trim().equals(label)) {
        onEventThread(() -> access().commandAction(c, d));
        return;
      }
    }
    throw new AssertionError("no command " + label + " on " + d.getTitle() + " " + labels(d));
  }

  static ArrayList<String> labels(Displayable d) {
    ArrayList<String> out = new ArrayList<>();
    for (Command c : commands(d)) {
      out.add(c.getLabel().trim());
    }
    return out;
  }

  /** Picks the entry of the current List and fires its select command. */
  static void select(String entry) throws InterruptedException {
    List list = (List) current();
    for (int i = 0; i < list.size(); i++) {
      if (list.getString(i).trim().equals(entry)) {
        int index = i;
        onEventThread(() -> {
          list.setSelectedIndex(index, true);
          access().commandAction(List.SELECT_COMMAND, list);
        });
        return;
      }
    }
    throw new AssertionError("no entry " + entry + " in " + list.getTitle());
  }

  static ArrayList<String> entries() {
    List list = (List) current();
    ArrayList<String> out = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      out.add(list.getString(i));
    }
    return out;
  }

  /** Presses and releases the key of a game action (Canvas.UP, DOWN, FIRE ...) on the Canvas. */
  static void key(int gameAction) throws InterruptedException {
    int code = ((Canvas) current()).getKeyCode(gameAction);
    access().keyPressed(code);
    access().keyReleased(code);
    settle();
  }

  static Item item(String label) {
    Form form = (Form) current();
    for (int i = 0; i < form.size(); i++) {
      String l = label(form.get(i));
      if (l != null && l.trim().startsWith(label)) {
        return form.get(i);
      }
    }
    throw new AssertionError("no field " + label + " in " + form.getTitle());
  }

  /** An item's label; MicroEmulator keeps a DateField's in a field of its own. */
  static String label(Item item) {
    if (!(item instanceof DateField)) {
      return item.getLabel();
    }
    try {
      Field f = DateField.class.getDeclaredField("label");
      f.setAccessible(true);
      return (String) f.get(item);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Types the text into the Form's field whose label starts with the given one. */
  static void type(String label, String text) {
    ((TextField) item(label)).setString(text);
  }

  static String text(String label) {
    return ((TextField) item(label)).getString();
  }

  /** Chooses the option of the Form's ChoiceGroup whose label starts with the given one. */
  static void choose(String label, String option) {
    ChoiceGroup group = (ChoiceGroup) item(label);
    for (int i = 0; i < group.size(); i++) {
      if (group.getString(i).trim().equals(option)) {
        group.setSelectedIndex(i, true);
        return;
      }
    }
    throw new AssertionError("no option " + option + " in " + label);
  }

  static ArrayList<String> options(String label) {
    ChoiceGroup group = (ChoiceGroup) item(label);
    ArrayList<String> out = new ArrayList<>();
    for (int i = 0; i < group.size(); i++) {
      out.add(group.getString(i));
    }
    return out;
  }

  static String alertText() {
    return ((Alert) current()).getString();
  }

  /** What the current Canvas draws with drawString, in order. */
  static ArrayList<String> drawn() throws InterruptedException {
    return paint().strings;
  }

  /** Paints the current Canvas, as the host does, on a Graphics that records drawString. */
  static RecordingGraphics paint() throws InterruptedException {
    RecordingGraphics g = new RecordingGraphics();
    onEventThread(() -> access().paint(g));
    return g;
  }

  /** Records each string drawn with the colour and font it is drawn in; draws nothing else. */
  static class RecordingGraphics extends Graphics {
    final ArrayList<String> strings = new ArrayList<>();
    final ArrayList<Integer> colours = new ArrayList<>();
    final ArrayList<Font> fonts = new ArrayList<>();
    private int colour;
    private Font font = Font.getDefaultFont();

    @Override
    public void drawString(String s, int x, int y, int anchor) {
      strings.add(s);
      colours.add(colour);
      fonts.add(font);
    }

    @Override
    public void setColor(int rgb) {
      colour = rgb & 0xFFFFFF;
    }

    @Override
    public void setColor(int r, int g, int b) {
      setColor((r << 16) | (g << 8) | b);
    }

    @Override
    public int getColor() {
      return colour;
    }

    @Override
    public void setFont(Font f) {
      font = f == null ? Font.getDefaultFont() : f;
    }

    @Override
    public Font getFont() {
      return font;
    }

    @Override
    public void clipRect(int x, int y, int w, int h) {}

    @Override
    public void setClip(int x, int y, int w, int h) {}

    @Override
    public int getClipX() {
      return 0;
    }

    @Override
    public int getClipY() {
      return 0;
    }

    @Override
    public int getClipWidth() {
      return access().getCurrent().getWidth();
    }

    @Override
    public int getClipHeight() {
      return access().getCurrent().getHeight();
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {}

    @Override
    public void drawRect(int x, int y, int w, int h) {}

    @Override
    public void fillRect(int x, int y, int w, int h) {}

    @Override
    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {}

    @Override
    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {}

    @Override
    public void drawArc(int x, int y, int w, int h, int start, int arc) {}

    @Override
    public void fillArc(int x, int y, int w, int h, int start, int arc) {}

    @Override
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {}

    @Override
    public void drawImage(Image img, int x, int y, int anchor) {}
  }

  /** Waits for a screen with the given title, for work the MIDlet does on a thread of its own. */
  static void waitForTitle(String expected) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      Displayable d = current();
      if (d != null && expected.equals(d.getTitle())) {
        return;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no screen " + expected + ", current " + title());
  }
}
