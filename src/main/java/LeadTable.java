/*
 * Draws the lead list as a scrollable table on a canvas and sends key presses and menu commands
 * for the selected row to the other lead screens. Each row holds an id, a name and a lead-source
 * index. A constructor takes the rows, either read from the lead store or passed in already
 * sorted, and counts the leading filled rows into NN. paint reads the saved color and font
 * settings on every call and draws the grid, an icon, the name and the source for each row.
 * keyPressed moves menuIdx and scrolls y, and commandAction and FIRE use menuIdx to pick the row's
 * id.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LeadTable extends Canvas implements CommandListener
	{
		static final Font lowFont =
	    Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	  static final Font highFont =
	    Font.getFont(Font.FACE_MONOSPACE,
	                 Font.STYLE_BOLD,Font.SIZE_LARGE);
		static final int lowColor = 0xFF;
	  static final int highColor = 0xFF << 16;
	  static final int highBGColor = 0xCC<< 16 | 0xCC << 8 | 0xCC;
	  static int width;
	  static int height;
	  static int startHeight;
	/**
	 * Gap between menu entries, half the large font height; used only when centring startHeight.
	 */
	static final int spacing = highFont.getHeight()/2;
	  static final int MENU_ITEM_COUNT = 5;
	  /**
	   * Only the length of this array is used, to size the block that startHeight centres.
	   */
	  static String mainMenu[] = new String [MENU_ITEM_COUNT];
	  /**
	   * Index of the selected row. It is static, so every instance shares it, and each constructor
	   * resets it to 0.
	   */
	  static int menuIdx;
	  private Image image[] = new Image[1];
	private String icon [] = {"/lead.png"};
	Thread menuThread;
	private Display display;
	private SalesManger par;
	String[][] data;
	/**
	 * Table origin. y starts at 20 to leave room for the title drawn at y-20, and scrolling moves
	 * it in steps of 20.
	 */
	private int x = 0;
		private int y = 20;
	private int lineIdx;
	private String dataBase;
	
		/**
		 * Number of leading rows with a non-empty id; it bounds selection and the vertical grid
		 * lines.
		 */
		private int NN;
	private Command cancel;

		/**
		 * Lead source names, indexed by the number stored in column 2 of each row.
		 */
		private String[] llist =
			new ContactsDataBase().readLeadSource();

	// Commands
	private static final Command CMD_ADD = new Command("Add Lead ",Command.ITEM,1);
	private static final Command CMD_EDIT = new Command("Edit Lead",Command.ITEM,1);
	private static final Command CMD_VIEW = new Command("View Lead",Command.ITEM,1);
	private static final Command CMD_DELETE = new Command("Delete Lead",Command.ITEM,1);
	private static final Command CMD_EMAIL = new Command("Send E-Mail",Command.ITEM,1);
	private static final Command CMD_ASC = new Command("Ascending",Command.ITEM,1);
	private static final Command CMD_DES = new Command("Descending",Command.ITEM,1);
	/**
	 * These hold the last mapped font values, so a name with no match returns the previous result.
	 */
	static private int fval;
	static private int fsval;
	static private int fstval;
	/**
	 * Positions in these arrays match the indices saved in the settings: colors for a[0] and a[1],
	 * faces for a[2], sizes for a[3], styles for a[4].
	 */
	private String[] colors =
	    {"Default","Black","Red","Blue","Gray","Green","Yellow",
	     "Brown","Pink"}; 	
	    private String[] faces =
	    {"Default","Monospace","Proprotional","System"};
	    private String[] sizes =
	    {"Default","Large","Medium","Small"};
	    private String[] styles =
	    {"Default","Bold","Italic","Plain","Underline"};
		/**
		 * One array shared by every call to value, so each call overwrites the previous result.
		 */
		private int[] val = new int[3];

	public LeadTable(SalesManger par,String title,Display display)
      {
    width = getWidth();
        height = getHeight();
     data =  new LeadsDataBase().readTable();
	 int i = 0;
			// Counts rows until the first null or empty id. NN sets the length of the vertical
			// grid lines and how far the highlight goes, so rows after a gap are not counted.
			for(int r =0;r<data.length && data[r][0] != null &&
				!data[r][0].equals("");r++)
			{
				i++;
			}
			NN = i;
      
       startHeight =
      mainMenu.length*highFont.getHeight()+
        (mainMenu.length-1)*spacing;
    // Centres the menu block vertically. With 5 items, a 20px font and spacing 10, the block is
    // 5*20+4*10=140, so a 320px screen gives (320-140)/2=90.
    startHeight = (height-startHeight)/2;
    menuIdx = 0;
	this.display = display;
	this.par = par;
		cancel = new Command("Cancel",Command.EXIT,1);
		addCommand(CMD_ADD);
		addCommand(CMD_EDIT);
		addCommand(CMD_VIEW);
		addCommand(CMD_DELETE);
		addCommand(CMD_EMAIL);
		addCommand(CMD_ASC);
		addCommand(CMD_DES);
		addCommand(cancel);
		setCommandListener(this);
      }

		/**
		 * Uses rows supplied by the caller, such as a sorted copy, instead of reading the store
		 * again.
		 */
		public LeadTable(SalesManger par,String title,Display display,String[][] data)
      {
    width = getWidth();
        height = getHeight();
     this.data =  data;
	 int i = 0;
			for(int r =0;r<this.data.length && this.data[r][0] != null &&
				!this.data[r][0].equals("");r++)
			{
				i++;
			}
			NN = i;
      
       startHeight =
      mainMenu.length*highFont.getHeight()+
        (mainMenu.length-1)*spacing;
    startHeight = (height-startHeight)/2;
    menuIdx = 0;
	this.display = display;
	this.par = par;
		cancel = new Command("Cancel",Command.EXIT,1);
		addCommand(CMD_ADD);
		addCommand(CMD_EDIT);
		addCommand(CMD_VIEW);
		addCommand(CMD_DELETE);
		addCommand(CMD_EMAIL);
		addCommand(CMD_ASC);
		addCommand(CMD_DES);
		addCommand(cancel);
		setCommandListener(this);
      }
	
	/*************************************************
	 * Color Values
	 *
	 ************************************************/

    		public int[] value(String colorName) {
				// Sets 0-255 red, green and blue parts. A name not listed, such as Default,
				// returns whatever the array last held, so callers test for Default first.
				if (colorName.equals("Black")) {
					val[0] = 0x00;
					val[1] = 0x00;
					val[2] = 0x00;
				}

				if (colorName.equals("Green")) {
					val[0] = 0x00;
					val[1] = 0xFF;
					val[2] = 0x00;
				}

				if (colorName.equals("Red")) {
					val[0] = 0xFF;
					val[1] = 0x00;
					val[2] = 0x00;
				}

				if (colorName.equals("Gray")) {
					val[0] = 0xC0;
					val[1] = 0xC0;
					val[2] = 0xC0;

				}

				if (colorName.equals("Blue")) {
					val[0] = 0x00;
					val[1] = 0x00;
					val[2] = 0xFF;

				}

				if (colorName.equals("Brown")) {
					val[0] = 0x80;
					val[1] = 0x40;
					val[2] = 0x40;
				}

				if (colorName.equals("Yellow")) {
					val[0] = 0xFF;
					val[1] = 0xFF;
					val[2] = 0x00;
				}

				if (colorName.equals("Pink")) {
					val[0] = 0xFF;
					val[1] = 0x00;
					val[2] = 0xFF;
				}
				return val;

	}
	/***********************************************
	* 
	* *Font face value
	*
	* *************************************************/

		public int valuef(String name)
	{
	// Default and Monospace both map to the monospace face.
	if(name.equals("Default"))
		{fval = Font.FACE_MONOSPACE;}
			if(name.equals("Monospace"))
		{fval = Font.FACE_MONOSPACE;}
			if(name.equals("Proprotional"))
		{fval = Font.FACE_PROPORTIONAL;}
			if(name.equals("System"))
		{fval = Font.FACE_SYSTEM;}
			return fval;
	}

	/*****************************************************
	 * Font Size Value
	 *************************************************************/

		public int valuefs(String name)
	{
		// Default maps to medium, the same as Medium.
		if(name.equals("Default"))
		{fsval = Font.SIZE_MEDIUM;}
			if(name.equals("Large"))
		{fsval = Font.SIZE_LARGE;}
			if(name.equals("Medium"))
		{fsval = Font.SIZE_MEDIUM;}
			if(name.equals("Small"))
		{fsval = Font.SIZE_SMALL;}		
			return fsval;
	}
	/*************************************************************
	 * Font Style Value
	 *
	 * *************************************************************/

		public int valuefst(String name)
	{
		// Default maps to plain, the same as Plain.
		if(name.equals("Default"))
		{fstval = Font.STYLE_PLAIN;}
			if(name.equals("Bold"))
		{fstval = Font.STYLE_BOLD;}
			if(name.equals("Italic"))
		{fstval = Font.STYLE_ITALIC;}
			if(name.equals("Plain"))
		{fstval = Font.STYLE_PLAIN;}	
			if(name.equals("Underline"))
		{fstval = Font.STYLE_UNDERLINED;}
	
			return fstval;
	}


	 
public void paint(Graphics g) 
	{
			// Any exception, such as a bad settings index, a missing image or a null row, ends
			// drawing silently and leaves what was already drawn.
			try
			{
					// a[0] is the highlight color index, a[1] the text color index, a[2] the face,
					// a[3] the size and a[4] the style.
					String a[] = new ColorSettingRecord().readDataBase();
	g.setColor(255,255,255);
	g.fillRect(0, 0, width, height);
	
	lineIdx = 0; 
	while (lineIdx <= data.length) 
				{
					// The index is scaled to a pixel offset and divided back afterwards, so the
					// loop still counts rows.
					lineIdx *=20;
					
					g.setColor(0,0,0);
		g.drawLine(x, y + lineIdx + 1, x + 350, y + lineIdx + 1);

					lineIdx /=20;

					lineIdx++;
				}
			// Vertical lines span only the NN filled rows; NN=3 draws them down to y+60.
			int k = NN * 20;
			g.setColor(0,0,0);

			// Column borders: an 18px icon column, the name up to x+100, then the source.
			g.drawLine(x, y + 1, x , y + k);
			g.drawLine(x + 18, y + 1, x + 18, y + k);
			g.drawLine(x + 100, y + 1, x +100, y + k);


			image[0] = Image.createImage(icon[0]);

	 // The title uses the highlight color, or light blue when the setting is Default.
	 if(colors[Integer.parseInt(a[0])].equals("Default"))
		{g.setColor(128,128,255);}
			else
				{ int values[] = value(colors[Integer.parseInt(a[0])]);
		g.setColor(values[0],values[1],values[2]);}

    g.setFont(highFont);
	g.drawString("Lead Details",x + 5, y-20, Graphics.TOP | Graphics.LEFT);
	// Loops over every row of data, not just NN, so an empty row after the filled ones raises an
	// exception that ends the paint.
	for(int v = 0; v < data.length;v++) {

        if(v == menuIdx) {
	  // emulate the highlight background
	  	    if(colors[Integer.parseInt(a[0])].equals("Default"))
		{g.setColor(128,128,255);}
			else
				{ int values[] = value(colors[Integer.parseInt(a[0])]);
		g.setColor(values[0],values[1],values[2]);}	
		// Row v starts 20*v below y. For v=2 the highlight band is filled from y+42 across the
		// full width.
		int m = v * 20;
    
      
		g.fillRect(0, y + m + 2, width, highFont.getHeight());
    
		if(colors[Integer.parseInt(a[1])].equals("Default"))
		{g.setColor(0,0,0);}
			else
				{ int values[] = value(colors[Integer.parseInt(a[1])]);
		g.setColor(values[0],values[1],values[2]);}
	   // The font is rebuilt from the face, style and size settings for each row.
	   g.setFont(Font.getFont(valuef(faces[Integer.parseInt(a[2])]),valuefst(styles[Integer.parseInt(a[4])]),valuefs(sizes[Integer.parseInt(a[3])])));
	 
			
			String l =data[v][1];
			
			
			 
	g.drawImage(image[0],x + 1, y + m + 4, Graphics.TOP | Graphics.LEFT);

	// Names longer than 9 characters are cut and marked with a dot, so "Johnson Smith" becomes
	// "Johnson S.".
	if(l.length() > 9 )
								{
									String ll=data[v][1];
									ll=ll.substring(0,9);
							g.drawString(ll+".",x + 21, y + m + 5, Graphics.TOP | Graphics.LEFT);
								}
								else
								{
							
			g.drawString(data[v][1],x + 21, y + m + 5, Graphics.TOP | Graphics.LEFT);}
	
			
			// Column 2 holds an index into llist; a non-numeric value throws and ends the paint.
			g.drawString(llist[Integer.parseInt(data[v][2])],x + 103, y + m + 5, Graphics.TOP | Graphics.LEFT);

        } else {
		if(colors[Integer.parseInt(a[1])].equals("Default"))
		{g.setColor(0,0,0);}
			else
				{ int values[] = value(colors[Integer.parseInt(a[1])]);
		g.setColor(values[0],values[1],values[2]);}
		g.setFont(Font.getFont(valuef(faces[Integer.parseInt(a[2])]),valuefst(styles[Integer.parseInt(a[4])]),valuefs(sizes[Integer.parseInt(a[3])])));
		
		int m = v * 20;
	g.drawImage(image[0],x + 1, y + m + 4, Graphics.TOP | Graphics.LEFT);
	
	if(data[v][1].length() > 9 )
								{
									String ll=data[v][1];
									ll=ll.substring(0,9);
								
							g.drawString(ll+".",x + 21,y + m + 5, Graphics.TOP | Graphics.LEFT);
								}
								else
								{
									g.drawString(data[v][1],x + 21,y + m + 5, Graphics.TOP | Graphics.LEFT);
						}
			g.drawString(llist[Integer.parseInt(data[v][2])],x + 103,y + m + 5, Graphics.TOP | Graphics.LEFT);
			
        }

      } 
			}
	catch(Exception e){}		
      }
	protected void keyPressed(int keyCode){

			// Moves up only while a row exists above the selection.
			if((getGameAction(keyCode) == Canvas.UP) && (menuIdx-1)>=0)
	    {
      			menuIdx--;
					repaint();
					// When the selection is still at index 5 or below, the table shifts down 20px
					// so the selected row stays on screen.
					if (menuIdx >4)
					{
						y += 20;
						repaint();
					} 
		}
		else if((getGameAction(keyCode) == Canvas.DOWN) && (menuIdx+1)<NN)
	{
		menuIdx++;
		repaint();

		// Past index 5 the table shifts up 20px. Moving from row 5 to row 6 takes y from 20 to 0.
		if(menuIdx  > 5)
				{
							repaint();

							y -= 20; 
				}
	}
	else if((getGameAction(keyCode) == Canvas.FIRE) && menuIdx<NN) 
	{
		// Loads the full lead record by the id in column 0 and opens it for viewing.
		String[] a =  new LeadsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
		 new ViewLeads(par,a);
	}
	}
public void commandAction(Command c, Displayable d)
	   {
		   	if (c == cancel)
		   	{
				// Each test below is a separate if, so only the branch whose command matches runs.
				par.disp();
			}

						if (c == CMD_ADD)
			{
														// Passing this lets the form's Cancel command return
														// to the lead table.
														new Leads(par,this);
			}
			// The menuIdx < NN check limits row commands to filled rows, whose id column parses as
			// a number.
			if (c == CMD_EDIT && menuIdx < NN)
			{
				new Leads(par,this,Integer.parseInt(data[menuIdx][0]));
			}
		if (c == CMD_VIEW && menuIdx < NN)
			{
				String[] a =  new LeadsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
				new ViewLeads(par,a);
			}
			if (c == CMD_EMAIL && menuIdx < NN)
			{
				String[] a =  new LeadsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
				new SendLeads(par,a);
			}

				if(c == CMD_DELETE && menuIdx < NN)
			{
				// Passes the lead name together with its id.
				new DeleteLeads(par,data[menuIdx][1],
				Integer.parseInt(data[menuIdx][0]));
			}


			if(c == CMD_ASC)
			{
				// Sorting is handed to the parent, which builds the ordered table.
				par.LeadAscTab();
			}

			if(c == CMD_DES)
			{
				par.LeadDesTab();
			}
	   }
}
