/*
 * Shows the saved accounts as a scrollable table on a Canvas. Each row has an icon, the account
 * name and the account type name. The rows come from AccountDataBase, and the type names come from
 * AccountTypeDataBase through the alist instance initializer. paint draws grid lines first, then
 * each row, taking highlight colour, text colour, font face, size and style from the
 * ColorSettingRecord entries on every repaint. keyPressed moves menuIdx and the vertical offset y,
 * and commandAction opens other screens through par for the record whose id sits in column 0 of
 * the selected row.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public  class AccountTable extends Canvas implements CommandListener{

	static final Font lowFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	static final Font highFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_LARGE);
	static final int lowColor = 0x00ff;
	static final int highColor = 0xff0000;
	static final int highBGColor = 0xcccccc;
	static int width;
    static int height;
    
	static int startHeight;
	/**
	 * Gap between menu rows used in the startHeight arithmetic: half the height of the bold large
	 * font.
	 */
	static final int spacing = highFont.getHeight() / 2;
    
    static final int MENU_ITEM_COUNT = 5;
    /**
     * Only the length of this array is read here, as the row count in the startHeight formula.
     */
    static String[] mainMenu = new String[MENU_ITEM_COUNT];
    static int menuIdx ;
    private Image[] image = new Image[1];
    private String[] icon = {"/account.png"};

    Thread menuThread;
    private Display display;
    private SalesManger par;
    
    String[][] data;
    /**
     * Table origin; y starts at 20 so the title row above it is on screen, and keyPressed moves y
     * in steps of 20 to scroll.
     */
    private int x =0;
    private int y =20;
    private int i;
    private String dataBase;
    private int NN;
    private Command cancel;
	private String[] alist;
	{
		alist = new AccountTypeDataBase().readDataBase();
	}
	
    private static final Command CMD_ADD    = new Command("Add Account ", Command.ITEM, 1);
    private static final Command CMD_EDIT    = new Command("Edit Account", Command.ITEM, 1);
    private static final Command CMD_VIEW    = new Command("View Account", Command.ITEM, 1);
    private static final Command CMD_DELETE    = new Command("Delete Account", Command.ITEM, 1);
    private static final Command CMD_EMAIL    = new Command("Send E-Mail", Command.ITEM, 1);
    private static final Command CMD_ASC    = new Command("Ascending", Command.ITEM, 1);
    private static final Command CMD_DES    = new Command("Descending", Command.ITEM, 1);
    
    /**
     * These three are static, so an unrecognised name makes valuef, valuefs or valuefst return
     * whatever the last recognised call stored.
     */
    private static int fval;
    private static int fsval;
    private static int fstval;
     
	/**
	 * paint indexes these arrays with numbers from the stored settings, so the order of entries
	 * must match the indexes the settings hold.
	 */
	private String[] colors = {"Default", "Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
	private String[] faces = {"Default", "Monospace","Proprotional","System"};
	private String[] sizes = {"Default","Large","Medium","Small"};
	private String[] styles = {"Default","Bold","Italic","Plain","Underline"};     

	/**
	 * value fills and returns this one shared array, so every caller gets the same array and a
	 * later call overwrites it.
	 */
	private  int[] val = new int[3];
	
	
	public AccountTable(SalesManger par, String title, Display display){  
		width = getWidth();
		height = getHeight();
		// load data
		data = new AccountDataBase().readTable();
		// NN counts the leading rows that carry an id and stops at the first row without one. Only
		// those rows get vertical grid lines and can be highlighted.
		int i = 0;
		for (int j = 0; j < data.length; j++)
		{
			if (data[j][0]==null || data[j][0] ==""){
				break;
			}
			else{
				
			i++;
			}
		}
		 NN = i;
		// Height of MENU_ITEM_COUNT rows plus the gaps between them, centred on the screen; with a
		// font height of 20 and spacing 10 that is 5*20+4*10 = 140, and on a 320-pixel screen
		// startHeight becomes (320-140)/2 = 90.
		startHeight = highFont.getHeight() * mainMenu.length + (mainMenu.length - 1) * spacing;
		startHeight = (height - startHeight) / 2;
		menuIdx = 0;
		this.display = display;
		this.par = par;
		  
		  cancel = new Command("Cancel",Command.EXIT,1);
		  this.addCommand(CMD_ADD);
          this.addCommand(CMD_EDIT);
          this.addCommand(CMD_VIEW);
          this.addCommand(CMD_DELETE);
          this.addCommand(CMD_EMAIL);
          this.addCommand(CMD_ASC);
          this.addCommand(CMD_DES);
		  this.addCommand(cancel);
		  this.setCommandListener(this);
	}
	
	/**
	 * Same setup as the first constructor, but it uses the rows given by the caller and does not
	 * read the account store.
	 */
	public AccountTable(SalesManger par, String title, Display display, String[][] data){  
		width = getWidth();
		height = getHeight();
		// load data
		this.data = data;
		int i = 0;
		for (int j = 0; j < this.data.length; j++)
		{
			if (this.data[j][0]==null || this.data[j][0] ==""){
				break;
			}
			else{
				
			i++;
			}
		}
		 NN = i;
		startHeight = highFont.getHeight() * mainMenu.length + (mainMenu.length - 1) * spacing;
		startHeight = (height - startHeight) / 2;
		menuIdx = 0;
		this.display = display;
		this.par = par;
		  cancel = new Command("Cancel",Command.EXIT,1);
		  this.addCommand(CMD_ADD);
          this.addCommand(CMD_EDIT);
          this.addCommand(CMD_VIEW);
          this.addCommand(CMD_DELETE);
          this.addCommand(CMD_EMAIL);
          this.addCommand(CMD_ASC);
          this.addCommand(CMD_DES);
		  this.addCommand(cancel);
		  this.setCommandListener(this);
	}
	
	
	
	
	/**
	 * Maps a colour name to its red, green and blue components in val; a name with no match,
	 * "Default" included, leaves val as the last call set it.
	 */
	public int[] value(String s){
		if(s.equals("Black")){
			val[0]=0;
			val[1]=0;
			val[2]=0;
		}
		if(s.equals("Green")){
			val[0]=0;
			val[1]=255;
			val[2]=0;
		}
		if(s.equals("Red")){
			val[0]=255;
			val[1]=0;
			val[2]=0;
		}
		if(s.equals("Gray")){
			val[0]=192;
			val[1]=192;
			val[2]=192;
		}
		if(s.equals("Blue")){
			val[0]=0;
			val[1]=0;
			val[2]=255;
		}
		if(s.equals("Brown")){
			val[0]=128;
			val[1]=64;
			val[2]=64;
		}
		if(s.equals("Yellow")){
			val[0]=255;
			val[1]=255;
			val[2]=0;
		}
		if(s.equals("Pink")){
			val[0]=255;
			val[1]=0;
			val[2]=255;
		}
	
		return val;
	}
	
	
	
	
	
	
	
	
	
/**
 * "Default" gives the same face as "Monospace".
 */
public int valuef(String s){
		
	if(s.equals("Default"))
	{
		fval=Font.FACE_MONOSPACE;
	}
	if(s.equals("Monospace"))
	{
		fval=Font.FACE_MONOSPACE;
	}
	if(s.equals("Proprotional"))
	{
		fval=Font.FACE_PROPORTIONAL;
	}
	if(s.equals("System"))
	{
		fval=Font.FACE_SYSTEM;
	}
	
	return fval;
}


/**
 * "Default" gives the same size as "Medium".
 */
public  int valuefs(String s){
	
	if(s.equals("Default"))
	{
		fsval=Font.SIZE_MEDIUM;
	}
	if(s.equals("Large"))
	{
		fsval=Font.SIZE_LARGE;
	}
	if(s.equals("Medium"))
	{
		fsval=Font.SIZE_MEDIUM;
	}
	if(s.equals("Small"))
	{
		fsval=Font.SIZE_SMALL;
	}
	
	return fsval;
}


/**
 * "Default" gives the same style as "Plain".
 */
public int valuefst(String s){
	
	if(s.equals("Default"))
	{
		fstval=Font.STYLE_PLAIN;
	}
	if(s.equals("Bold"))
	{
		fstval=Font.STYLE_BOLD;
	}
	if(s.equals("Italic"))
	{
		fstval=Font.STYLE_ITALIC;
	}
	if(s.equals("Plain"))
	{
		fstval=Font.STYLE_PLAIN;
	}
	
	if(s.equals("Underline"))
	{
		fstval=Font.STYLE_UNDERLINED;
	}
	
	return fstval;
}     

    public void paint(Graphics g ){
		try {
			 // Entry 0 is the highlight and title colour, 1 the text colour, 2 the face, 3 the
			 // size and 4 the style, each stored as an index into the arrays above.
			 String[] str = new ColorSettingRecord().readDataBase();
			
			 
					g.setColor(0xffffff);
					g.fillRect(0, 0, width,height);

			    // i is scaled to a pixel offset and back each pass, so lines fall at y+1, y+21,
			    // ...; with 3 rows the loop runs for i = 0..3 and draws 4 lines, one below each
			    // row plus the top border.
			    i=0;
				while(i<=data.length){
					i=i*20;
					g.setColor(0,0,0);
					g.drawLine(x,y+i+1,x+350,y+i+1);
					
					i=i/20;
					i++;
				}
				// Vertical lines run only down the NN rows that hold a record; they split the icon
				// column (x to x+18), the name column (to x+100) and the type column.
				int bottom = NN*20;
				g.setColor(0,0,0);
				g.drawLine(x, y+1, x,y+bottom);
				g.drawLine(x+18, y+1, x+18,y+bottom);
				g.drawLine(x+100, y+1, x+100,y+bottom);
				

				// The icon resource is loaded again on every paint.
				image[0] = Image.createImage(icon[0]);
				
				// A "Default" highlight colour means a light blue of (128,128,255).
				if(colors[Integer.parseInt(str[0])].equals("Default"))
				{g.setColor(128,128,255);}
				else
				{
					int[] array = value(colors[Integer.parseInt(str[0])]);
					g.setColor(array[0],array[1],array[2]);
				}
				g.setFont(highFont);
				// The title sits one row above y, so it scrolls with the table.
				g.drawString("Account Details",x + 5, y  - 20, Graphics.TOP|Graphics.LEFT);
				for (int j = 0; j < data.length; j++) {
					if (j == menuIdx) {
						if(colors[Integer.parseInt(str[0])].equals("Default"))
						{g.setColor(128,128,255);}
						else
						{
							int[] array = value(colors[Integer.parseInt(str[0])]);
							g.setColor(array[0],array[1],array[2]);
						}
						// The highlight bar spans the full width and is as tall as the bold font;
						// it starts 2 pixels below the row line so the line stays visible.
						g.fillRect(0,y+j*20+2,width, highFont.getHeight());
						
						if(colors[Integer.parseInt(str[1])].equals("Default"))
						{g.setColor(0,0,0); }
						else
						{
							int[] array = value(colors[Integer.parseInt(str[1])]);
							g.setColor(array[0],array[1],array[2]);
						}
					// Font.getFont takes face, style, size in that order, which is why style
					// (entry 4) comes before size (entry 3).
					g.setFont(Font.getFont(valuef(faces[Integer.parseInt(str[2])]), valuefst(styles[Integer.parseInt(str[4])]), valuefs(sizes[Integer.parseInt(str[3])])));
						g.drawImage(image[0], x + 1,y+j*20+4,Graphics.TOP|Graphics.LEFT);
						String s = data[j][1];
						// Names longer than 9 characters are cut and marked with a dot, so
						// "ABCDEFGHIJK" is drawn as "ABCDEFGHI." and stays inside the name column.
						if(s.length()>9){
							String ss = s.substring(0, 9);
							g.drawString(ss+".", x + 21,y+j*20+5, Graphics.TOP|Graphics.LEFT);
						}
						else
							g.drawString(data[j][1], x + 21,y+j*20+5, Graphics.TOP|Graphics.LEFT);
						// Column 2 holds the type as a number; it is parsed and used as an index
						// into alist.
						g.drawString(alist[Integer.parseInt(data[j][2])], x + 103,y+j*20+5, Graphics.TOP|Graphics.LEFT);
					} else {
						if(colors[Integer.parseInt(str[1])].equals("Default"))
						{g.setColor(0,0,0);}
						else
						{
							int[] array = value(colors[Integer.parseInt(str[1])]);
							g.setColor(array[0],array[1],array[2]);
						}
						
						g.setFont(Font.getFont(valuef(faces[Integer.parseInt(str[2])]), valuefst(styles[Integer.parseInt(str[4])]), valuefs(sizes[Integer.parseInt(str[3])])));
						
						g.drawImage(image[0], x +1, y+j*20+4, Graphics.TOP|Graphics.LEFT);
						String s = data[j][1];
						if(s.length()>9){
							String ss = s.substring(0, 9);
							g.drawString(ss+".", x +21, y+j*20+5, Graphics.TOP|Graphics.LEFT);
						}
						else
							g.drawString(data[j][1], x +21, y+j*20+5, Graphics.TOP|Graphics.LEFT);
						g.drawString(alist[Integer.parseInt(data[j][2])], x + 103, y+j*20+5, Graphics.TOP|Graphics.LEFT);
							
					}

				}
        }
			catch (Exception ex) {
		}
    }
    
    /**
     * menuIdx stays within 0..NN-1, the rows that hold a record. Past row 4 going up or row 5
     * going down, y shifts by one row so the highlight stays visible.
     */
    protected void keyPressed(int keyCode) {
		
		if (getGameAction(keyCode) == UP && menuIdx - 1 >= 0) {
				menuIdx--;
				repaint();
				if (menuIdx > 4) {
					y+= 20;
					repaint();
				}
						
			
		} else if (getGameAction(keyCode) == DOWN && menuIdx + 1 < NN) {
				menuIdx++;
				repaint();
				if (menuIdx > 5) {
					// repaint only requests a paint, so the new y is in place by the time paint
					// runs.
					repaint();
					y-= 20;
				}
				
			
			
		} else if (getGameAction(keyCode) == FIRE && menuIdx < NN) {
			// Column 0 holds the record id; the full record is read by that id and handed to
			// ViewAccount.
			String[] s = new AccountDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new ViewAccount(par, s);
		} 
		
	}
    
    /**
     * Each command is tested with its own if. The ones that act on a row require menuIdx < NN and
     * use the id in column 0 of the selected row; Delete also passes the name. Ascending and
     * Descending leave the re-sorting to par.
     */
    public void commandAction(Command cmd, Displayable disp) {
    	if (cmd == cancel)
    		par.disp();
    	if (cmd == CMD_ADD) {
    		new AccountManager(par, this);
    	}
        if (cmd == CMD_EDIT && menuIdx < NN)
        {
			new AccountManager(par, this, Integer.parseInt(data[menuIdx][0]));
		}
        if (cmd == CMD_VIEW && menuIdx < NN) {	
        	String[] s = new AccountDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
        	new ViewAccount(par, s);
        }
        if (cmd == CMD_EMAIL && menuIdx < NN)
        {
			String[] array = new AccountDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new SendAccount(par, array );
		}
        if (cmd == CMD_DELETE && menuIdx < NN) {
        	new DeleteAccount(par, data[menuIdx][1], Integer.parseInt(data[menuIdx][0]));
        }
        if (cmd == CMD_ASC) {
        	par.AccountAscTab();
        }
        if (cmd == CMD_DES) {
        	par.AccountDesTab();
        }
        
    }
}
