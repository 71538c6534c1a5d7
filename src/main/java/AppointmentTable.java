/*
 * Draws a scrollable table of appointment rows on a canvas and turns keys and menu commands into
 * actions on the selected row. Each constructor counts the filled rows into NN, resets the shared
 * static menuIdx to 0 and registers the commands. On every paint the saved display settings are
 * read from ColorSettingRecord as index strings. Those indices are looked up in the colors, faces,
 * sizes and styles arrays, and the names are turned into RGB values and Font constants by value,
 * valuef, valuefs and valuefst. keyPressed and commandAction both parse the row id from column 0
 * to pass the record to other screens.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AppointmentTable extends Canvas implements CommandListener {
    static final Font lowFont = Font.getFont(Font.FACE_MONOSPACE,
	    Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    static final Font highFont = Font.getFont(Font.FACE_MONOSPACE,
	    Font.STYLE_BOLD, Font.SIZE_LARGE);
    static final int lowColor = 0x00ff;
    static final int highColor = 0xff0000;
    static final int highBGColor = 0xcccccc;
    static int width, height, startHeight;
    /**
     * Half the height of highFont; used as the gap between lines when startHeight is computed.
     */
    static final int spacing = highFont.getHeight() / 2;
    static final int MENU_ITEM_COUNT = 5;
    static String[] mainMenu = new String[MENU_ITEM_COUNT];
    /**
     * Index of the highlighted row. It is static and reset to 0 by both constructors, so a new
     * table always starts at the top.
     */
    static int menuIdx ;
    private Image[] image = new Image[1];
    private String[] icon = { "/appoinment.png" };
    Thread menuThread ;
    private Display display;
    private SalesManger par;
    String[][] data;
    /**
     * Top-left origin of the table. y starts at 20 so the title drawn at y - 20 sits at the top
     * edge; keyPressed changes y to scroll.
     */
    private int x= 0;
    private int y= 20;
    private int i;
    private String dataBase;
    private int NN;
    private Command cancel;
    /**
     * Type names read once per instance; paint uses column 2 of each row as an index into this
     * array.
     */
    private String tlist[] =new TypeDataBase().readDataBase();
    private static final Command CMD_ADD = new Command("Add Appointment ",
	    Command.ITEM, 1);
    private static final Command CMD_EDIT = new Command("Edit Appointment",
	    Command.ITEM, 1);
    private static final Command CMD_VIEW = new Command("View Appointment",
	    Command.ITEM, 1);
    private static final Command CMD_DELETE = new Command(
	    "Delete Appointment", Command.ITEM, 1);
    private static final Command CMD_EMAIL = new Command("Send E-Mail",
	    Command.ITEM, 1);
    private static final Command CMD_ASC = new Command("Ascending",
	    Command.ITEM, 1);
    private static final Command CMD_DES = new Command("Descending",
	    Command.ITEM, 1);
	/**
	 * Same order as the choice groups in ColorSetting, because the settings record stores
	 * selection positions into these lists.
	 */
	private String colors[] = {"Default","Black","Red","Blue","Gray",
    		"Green","Yellow","Brown","Pink"};
	private String faces[] = {"Default","Monospace","Proprotional","System"};
	private String sizes[] = {"Default","Large","Medium","Small"};
	private String styles[] = {"Default","Bold","Italic","Plain","Underline"};
	/**
	 * Shared buffer returned by value. Each call overwrites it, and a name that matches no case
	 * returns whatever the previous call left.
	 */
	private int val[] = new int[3];
	/**
	 * Static, so an unknown name makes valuef, valuefs or valuefst return the last value set by
	 * any instance.
	 */
	private static int fval;
	private static int fsval;
	private static int fstval;

    public AppointmentTable(SalesManger par, String dataBase, Display display) {
		width = this.getWidth();
		height = this.getHeight();
		AppoinmentDataBase db = new AppoinmentDataBase();
		data = db.readTable();
		// Counting stops at the first row whose id is null or empty, so rows after a gap are not
		// counted. NN sets how far down the vertical column lines reach and the highlight can go.
		int count = 0;
		for (int i = 0; i < data.length; i++) {
		    if (data[i][0] == null || data[i][0] == "") {
				break;
		    } else {
				count++;
		    }
		}
		NN = count;
	
		// Height of five bold lines plus four gaps, then the margin that would center them. With a
		// 20-pixel font and 10-pixel spacing this is 5*20 + 4*10 = 140, and a 300-pixel screen
		// gives (300 - 140) / 2 = 80.
		startHeight = MENU_ITEM_COUNT * highFont.getHeight()
			+ (MENU_ITEM_COUNT - 1) * spacing;
		startHeight = (height - startHeight) / 2;
		menuIdx = 0;	
		this.display = display;
		this.par = par;
	
		// commandAction compares commands by reference, so this field must be the instance that
		// gets added.
		cancel = new Command("Cancel", Command.STOP, 1);

		this.addCommand(CMD_ADD);
		this.addCommand(CMD_EDIT);
		this.addCommand(CMD_VIEW);
		this.addCommand(CMD_DELETE);
		this.addCommand(CMD_EMAIL);
		this.addCommand(CMD_ASC);
		this.addCommand(CMD_DES);
		this.addCommand(this.cancel);
		this.setCommandListener(this);	
    }

    /**
     * Uses the caller's table as given instead of reading AppoinmentDataBase; the rest of the
     * setup matches the first constructor.
     */
    public AppointmentTable(SalesManger par, String dataBase, Display display,
	    String[][] data) {
		width = this.getWidth();
		height = this.getHeight();

		this.data = data;
		int count = 0;
		for (int i = 0; i < this.data.length; i++) {
		    if (this.data[i][0] == null || this.data[i][0] == "") {
			break;
		    	} 
			else {
					count++;
		   	 	}
		}
	
		NN = count;
	
		startHeight = MENU_ITEM_COUNT * highFont.getHeight()
			+ (MENU_ITEM_COUNT - 1) * spacing;
		startHeight = (height - startHeight) / 2;
		menuIdx = 0;
	
		this.display = display;
		this.par = par;
	
		cancel = new Command("Cancel", Command.STOP, 1);
	
		this.addCommand(CMD_ADD);
		this.addCommand(CMD_EDIT);
		this.addCommand(CMD_VIEW);
		this.addCommand(CMD_DELETE);
		this.addCommand(CMD_EMAIL);
		this.addCommand(CMD_ASC);
		this.addCommand(CMD_DES);
		this.addCommand(this.cancel);
		this.setCommandListener(this);
    }
    /**
     * At most one branch sets val. For example Brown yields {0x80, 0x40, 0x40}, which is passed to
     * setColor as red, green and blue. Default matches none, which is why paint handles it before
     * calling here.
     */
    public int[] value(String s){
		if(s.equals("Black")){
		    val[0] = 0x00;
		    val[1] = 0x00;
		    val[2] = 0x00;
		}
		if(s.equals("Green")){
		    	val[0] = 0x00;
		    	val[1] = 0xff;
		    	val[2] = 0x00;
		}
		if(s.equals("Red")){
			 val[0] = 0xff;
			 val[1] = 0x00;
			 val[2] = 0x00;
		}
		if(s.equals("Gray")){
		    	val[0] = 0xC0;
		    	val[1] = 0xC0;
		    	val[2] = 0xC0;
		}
		if(s.equals("Blue")){
				val[0] = 0x00;
				val[1] = 0x00;
				val[2] = 0xff;
		}
		if(s.equals("Brown")){
				val[0] = 0x80;
				val[1] = 0x40;
				val[2] = 0x40;
		}
		if(s.equals("Yellow")){
				val[0] = 0xff;
				val[1] = 0xff;
				val[2] = 0x00;
		}
		if(s.equals("Pink")){
				val[0] = 0xff;
				val[1] = 0x00;
				val[2] = 0xff;
		}
		return val;
	}
	/**
	 * Default and Monospace both give FACE_MONOSPACE; likewise Default maps to medium size and
	 * plain style in the next two methods.
	 */
	public int valuef(String s){
		if(s.equals("Default"))
			fval = Font.FACE_MONOSPACE;
		if(s.equals("Monospace"))
			fval = Font.FACE_MONOSPACE;
		if(s.equals("Proprotional"))
			fval = Font.FACE_PROPORTIONAL;
		if(s.equals("System"))
			fval = Font.FACE_SYSTEM;
		return fval;
	}
	public int valuefs(String s){
		if(s.equals("Default"))
			fsval = Font.SIZE_MEDIUM;
		if(s.equals("Large"))
			fsval = Font.SIZE_LARGE;
		if(s.equals("Medium"))
			fsval = Font.SIZE_MEDIUM;
		if(s.equals("Small"))
			fsval = Font.SIZE_SMALL;
		return fsval;
	}
	public int valuefst(String s){
		if(s.equals("Default"))
			fstval = Font.STYLE_PLAIN;
		if(s.equals("Bold"))
			fstval = Font.STYLE_BOLD;
		if(s.equals("Italic"))
			fstval = Font.STYLE_ITALIC;
		if(s.equals("Plain"))
			fstval = Font.STYLE_PLAIN;
		if(s.equals("Underline"))
			fstval = Font.STYLE_UNDERLINED;
		return fstval;
	}
    /**
     * Everything runs inside one try that swallows any exception, so a failure stops drawing
     * part-way. With no settings record, settings[0] is the empty string and Integer.parseInt
     * throws at the first color lookup, so only the white background and grid lines appear.
     */
    public void paint(Graphics g) {
    	try
		{
    		ColorSettingRecord csr = new ColorSettingRecord();
			String settings[] = csr.readDataBase();
    		g.setColor(0xffffff);
    		g.fillRect(0, 0, width, height);
    		// i is scaled by 20 for the line position and divided back, so it still counts rows.
    		// With three rows the loop runs for i = 0 to 3 and draws lines at y+1, y+21, y+41 and
    		// y+61.
    		i = 0;
			while (i <= this.data.length) {
				i *= 20;
		    	g.setColor(0, 0, 0);
		    	g.drawLine(x, y +i+1, x+350, y +i+1);
		    	i = i/20;
		    	i++;
			}
			// Vertical dividers reach only NN rows down. They bound the icon column (x to x+18),
			// the name column (to x+100) and the type column.
			int h = NN * 20;
			g.setColor(0, 0, 0);
			g.drawLine(x, y + 1, x, y + h);
			g.drawLine(x+18, y + 1, x+18, y + h);
			g.drawLine(x+100, y + 1, x+100, y + h);
			// The icon is loaded again on each paint; if the resource is missing this throws and
			// ends painting before any text.
			image[0] = Image.createImage(icon[0]);
			// settings[0], picked under the BackGround label in ColorSetting, colors the title and
			// the highlight bar; Default gives 0x8080FF.
			if(this.colors[Integer.parseInt(settings[0])].equals("Default")){
				g.setColor(0x8080FF);
			}
			else{
				int[] val1 = this.value(this.colors[Integer.parseInt(settings[0])]);
				g.setColor(val1[0],val1[1],val1[2]);
			}
			g.setFont(highFont);
			g.drawString("Appointment Details", x + 5, y-20, Graphics.TOP
		    	| Graphics.LEFT);
			// Covers every row of data, including empty ones after NN. A row whose column 1 is
			// null throws on length() and ends painting.
			for (int i = 0; i < data.length; i++) {
				if (i == menuIdx) {
					if(this.colors[Integer.parseInt(settings[0])].equals("Default")){
						g.setColor(0x8080FF);
					}
					else{
						int[] val2 = this.value(this.colors[Integer.parseInt(settings[0])]);
						g.setColor(val2[0],val2[1],val2[2]);
					}
					// Highlight bar spans the full width, 2 pixels below the row line and as tall
					// as highFont.
					g.fillRect(0, y + (i * 20) + 2, width , highFont
					    	.getHeight());
					// settings[1] colors the row text; Default is black.
					if(this.colors[Integer.parseInt(settings[1])].equals("Default")){
						g.setColor(0x000000);
					}
					else{
						int[] val2 = this.value(this.colors[Integer.parseInt(settings[1])]);
						g.setColor(val2[0],val2[1],val2[2]);
					}
					// Font.getFont takes face, style, size, so the settings are read as slots 2, 4
					// and 3 in that order.
					g.setFont(Font.getFont(this.valuef(this.faces[Integer.parseInt(settings[2])]), this.valuefst(this.styles[Integer.parseInt(settings[4])]), this.valuefs(this.sizes[Integer.parseInt(settings[3])])));
					g.drawImage(image[0], x +1 , y +(i*20) +4, Graphics.TOP
			    	    	| Graphics.LEFT);
					// Names longer than nine characters are cut to nine plus a dot so they fit
					// before the x+100 divider: Quarterly review becomes Quarterly.
					if(data[i][1].length() > 9){
						String s = data[i][1];
						String s1 = s.substring(0,9);
						g.drawString(s1+".", x + 21, y +(i*20) +5, Graphics.TOP
				    		    | Graphics.LEFT);
					}
					else{
						g.drawString(data[i][1], x + 21, y + (i * 20)+5, Graphics.TOP
				    		    | Graphics.LEFT);
					}
					// Column 2 must be a numeric index into tlist; a bad value throws and stops
					// the remaining rows.
					g.drawString(tlist[Integer.parseInt(data[i][2])], x + 103, y + (i * 20)+5, Graphics.TOP
				    	| Graphics.LEFT);
				} 
				else {
					if(this.colors[Integer.parseInt(settings[1])].equals("Default")){
						g.setColor(0x000000);
					}
					else{
						int[] val3 = this.value(this.colors[Integer.parseInt(settings[1])]);
						g.setColor(val3[0],val3[1],val3[2]);
					}
					g.setFont(Font.getFont(this.valuef(this.faces[Integer.parseInt(settings[2])]), this.valuefst(this.styles[Integer.parseInt(settings[4])]), this.valuefs(this.sizes[Integer.parseInt(settings[3])])));
					g.drawImage(image[0], x +1 , y +(i*20) +4, Graphics.TOP
				    	| Graphics.LEFT);
					if(data[i][1].length() > 9){
						String s = data[i][1];
						String s1 = s.substring(0,9);
						g.drawString(s1+".", x + 21, y + (i * 20)+5, Graphics.TOP
			    		    | Graphics.LEFT);
					}
					else{
						g.drawString(data[i][1], x + 21, y + (i * 20)+5, Graphics.TOP
			    		    | Graphics.LEFT);
					}
					g.drawString(tlist[Integer.parseInt(data[i][2])], x + 103, y + (i * 20)+5, Graphics.TOP
				    	| Graphics.LEFT);
				}
		    }
		}catch (Exception e) {}
	}
    /**
     * UP and DOWN keep menuIdx within 0 to NN - 1, the rows that hold a record. Moving down onto
     * row 6 or later shifts the rows up by 20, and moving up onto row 5 or later shifts them back. The two steps pair
     * up, so y returns to 20. FIRE opens the selected record by its id.
     */
    protected void keyPressed(int keycode) {
	if (getGameAction(keycode) == Canvas.UP) {
	    if (menuIdx - 1 >= 0) {
		menuIdx--;
		repaint();
		if(menuIdx > 4){
			y +=20;
			repaint();
		}
	    }
	}
	else if (getGameAction(keycode) == Canvas.DOWN) {
	    if (menuIdx + 1 < NN ) {
		menuIdx++;
		repaint();
		if(menuIdx > 5){
			repaint();
			y -=20;
		}
	    }
	}
	else if (getGameAction(keycode) == Canvas.FIRE && menuIdx < NN) {
	    AppoinmentDataBase db = new AppoinmentDataBase();
	    // Column 0 holds the record id. parseInt throws NumberFormatException if it is not
	    // numeric, and nothing here catches it.
	    String[] data1 = db.readDataBase(Integer.parseInt(data[menuIdx][0]));
	    new ViewAppoinment(par, data1);
	}

    }
/**
 * Each command is tested with its own if. Edit, View, E-Mail and Delete need menuIdx < NN, so with
 * no rows (NN = 0) they do nothing, while Add, Cancel and both sort orders always act.
 */
public void commandAction(Command comm, Displayable disp){
	if(comm == this.cancel){
		this.par.disp();
	}
	if(comm==CMD_ADD){
		new Appoinment(par,this);
	}
	if(comm==CMD_EDIT && menuIdx < NN){
		new Appoinment(par,this,Integer.parseInt(data[menuIdx][0]));
	}
	if(comm==CMD_VIEW && menuIdx < NN){
		  AppoinmentDataBase db = new AppoinmentDataBase();
		String[] data1 = db.readDataBase(Integer.parseInt(data[menuIdx][0]));
		new ViewAppoinment(par,data1);
	}
	if(comm==CMD_EMAIL && menuIdx < NN){
			  AppoinmentDataBase db = new AppoinmentDataBase();
			String[] data1 = db.readDataBase(Integer.parseInt(data[menuIdx][0]));
	    	new SendAppoinment(par, data1);
	}
	if(comm==CMD_DELETE && menuIdx < NN){
		new DeleteAppoinment(par, data[menuIdx][1], Integer.parseInt(data[menuIdx][0]));
	}
	// Sorting is delegated to par; this canvas never reorders data itself.
	if(comm==CMD_ASC)
		par.AppoinmentAscTab();
	if(comm==CMD_DES)
		par.AppoinmentDesTab();
}
}
