/*
 * Shows a form of five popup lists for two colors and the font face, size and style, and saves the
 * chosen positions through ColorSettingRecord. The lists use the same name order as
 * AppointmentTable, which reads the saved positions back on each paint. On Ok it saves the
 * positions, copies the chosen names into the static fields and then, like Cancel, returns to
 * Settings.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ColorSetting implements CommandListener {

    private SalesManger parent;

    private Display display;

    private Command ok;

    private Command cancel;

    private Form f1;
    
    /**
     * Order must match AppointmentTable's arrays, since only positions are stored.
     */
    private String color[] = {"Default","Black","Red","Blue","Gray",
    		"Green","Yellow","Brown","Pink"};
    private String face[] = {"Default","Monospace","Proprotional","System"};
    private String size[] = {"Default","Large","Medium","Small"};
    private String style[] = {"Default","Bold","Italic","Plain","Underline"};
    private ChoiceGroup fore;
    private ChoiceGroup back;
    private ChoiceGroup fontFace;
    private ChoiceGroup fontSize;
    private ChoiceGroup fontStyle;
    private String data1[];
    /**
     * Names of the last saved choices; they stay empty strings until Ok is pressed in some
     * instance.
     */
    public static String forecolor = "";
    public static String backcolor = "";
    public static String fface = "";
    public static String fsize = "";
    public static String fstyle = "";
    /**
     * Preselects the lists from stored settings. Slots 0 to 4 of data1 must be numeric and in
     * range, or setData throws.
     */
    public ColorSetting(SalesManger p,String[] data1) {
	parent = p;
	display = Display.getDisplay(parent);
	this.data1 = data1;
	create();
	setData(this.data1);
	display.setCurrent(f1);
    }
    public void create() {
	f1 = new Form("Display Settings");
    // fore carries the BackGround label and is saved as slot 0, which AppointmentTable uses for
    // the title and highlight bar; back is the ForeGround text color in slot 1.
    fore = new ChoiceGroup("BackGround",Choice.POPUP, color, null);
    back = new ChoiceGroup("ForeGround",Choice.POPUP, color, null);
    fontFace = new ChoiceGroup("Font Face",Choice.POPUP, face, null);
    fontSize = new ChoiceGroup("Font Size",Choice.POPUP, size, null);
    fontStyle = new ChoiceGroup("Font Style",Choice.POPUP, style, null);
    cancel = new Command("Cancel", Command.STOP, 1);
    ok = new Command("Ok", Command.SCREEN, 1);

    f1.append(fore);
    f1.append(back);
    f1.append(fontFace);
    f1.append(fontSize);
    f1.append(fontStyle);

    f1.addCommand(cancel);
    f1.addCommand(ok);
    f1.setCommandListener(this);
    
}
    /**
     * Without stored data every list starts at its first entry, Default.
     */
    public ColorSetting(SalesManger p) {
	parent = p;
	display = Display.getDisplay(parent);
	create();
	display.setCurrent(f1);
    }
    private String[] getdata() {
		// Six slots to match the record layout; slot 5 is left for the record id.
		String data[] = new String[6];
		data[0] = Integer.toString(fore.getSelectedIndex());
		data[1] = Integer.toString(back.getSelectedIndex());
		data[2] = Integer.toString(fontFace.getSelectedIndex());
		data[3] = Integer.toString(fontSize.getSelectedIndex());
		data[4] = Integer.toString(fontStyle.getSelectedIndex());
		return data;
    }
	public void setData(String[] data){
		fore.setSelectedIndex(Integer.parseInt(data[0]), true);
		back.setSelectedIndex(Integer.parseInt(data[1]), true);
		fontFace.setSelectedIndex(Integer.parseInt(data[2]), true);
		fontSize.setSelectedIndex(Integer.parseInt(data[3]), true);
		fontStyle.setSelectedIndex(Integer.parseInt(data[4]), true);
	}
    public void commandAction(Command comm, Displayable disp) {
    String data[],stored[];
    ColorSettingRecord csr = new ColorSettingRecord();
	if (comm == this.cancel){
	    try {
		// Any exception from building or showing Settings is swallowed.
		new Settings(parent).disp();

	    } catch (Exception e) {
	    }

	}
	if(comm==ok){
		data = this.getdata();
		stored = csr.readDataBase();
		// Overwrites the record that readDataBase found. Without one, slot 5 is null and a new
		// record is written.
		data[5] = stored[5];
		if (stored[5] == null)
			csr.writeDataBase(data);
		else
			csr.updateDataBase(data,Integer.parseInt(stored[5]));
		forecolor = this.fore.getString(this.fore.getSelectedIndex());
		backcolor = this.back.getString(this.back.getSelectedIndex());
		fface = this.fontFace.getString(this.fontFace.getSelectedIndex());
		fsize = this.fontSize.getString(this.fontSize.getSelectedIndex());
		fstyle = this.fontStyle.getString(this.fontStyle.getSelectedIndex());
		
		try {
		    new Settings(parent).disp();
		} catch (Exception e) {
		}
			
	}

    }

}
