/*
 * Shows stored orders as a scrollable table on a canvas and turns key presses and menu commands
 * into actions on the selected order. Rows come from OrdersDataBase.readTable or from a table the
 * caller passes in; column 0 holds the record id, which edit, view, e-mail and delete pass on to
 * other screens. paint reads colour and font settings from ColorSettingRecord on each call, maps
 * the stored indexes to names through the arrays here, and maps names to RGB or Font constants
 * with the value helpers. keyPressed moves the static menuIdx, shifts the table's y offset when
 * the selection passes row 5, and requests a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OrderTable extends Canvas implements CommandListener{
	static final Font 
    	lowFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM ),
    	highFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );
	static final int lowColor   = 0xff, highColor = 0xff0000, highBGColor = 0xcccccc;
		
	/**
	 * Static, so every OrderTable shares these values, and building one overwrites them for the
	 * others.
	 */
	static int width, height, startHeight;
	static final int spacing = highFont.getHeight() / 2 ;
	static final int MENU_ITEM_COUNT = 5;
	/**
	 * Only its length (5) is used, to compute startHeight.
	 */
	static String mainMenu[] = new String[5];
	/**
	 * Selected row, static and reset to 0 by each constructor.
	 */
	static int menuIdx;
	private Image image[] = new Image[1];
	private String icon[] = { "/order.png"};
	Thread menuThread;
	private Display display;
	private SalesManger par;
	/**
	 * Row layout {record id, name, second column}; rows past NN may be empty.
	 */
	String[][] data;
	private int x =0;
	/**
	 * Top of the table; keyPressed changes it to scroll, and the title is drawn 20 px above it.
	 */
	private int y =20;
	private int lineIndex;
	private String dataBase;
	/**
	 * Number of leading rows that hold a record id; limits selection and the commands that need a
	 * record.
	 */
	private int NN;
	private Command cancel;
	private static final Command CMD_ADD = new Command("Add Order ",Command.ITEM, 1);
	private static final Command CMD_EDIT = new Command("Edit Order",Command.ITEM, 1);
	private static final Command CMD_VIEW = new Command("View Order", Command.ITEM, 1); 
	private static final Command CMD_DELETE = new Command("Delete Order", Command.ITEM, 1);
	private static final Command CMD_EMAIL = new Command("Send E-Mail", Command.ITEM, 1);
	private static final Command CMD_ASC = new Command("Ascending", Command.ITEM, 1);
	private static final Command CMD_DES = new Command("Descending", Command.ITEM, 1);
	private static int fval;
	private static int fsval;
	private static int fstval;
	/**
	 * Settings stored in ColorSettingRecord are indexes into these four arrays, so their order
	 * must stay as it is.
	 */
	private String colors[]={"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
	private String faces[]={"Default", "Monospace", "Proprotional", "System"};
	private String sizes[]={"Default", "Large", "Medium", "Small"};
	private String styles[]={"Default", "Bold", "Italic", "Plain", "Underline"};
	private int val[] = new int[3];

	public OrderTable(SalesManger parent, String s, Display display)
	{
       	width = getWidth();
       	height = getHeight();
        
        data = new OrdersDataBase().readTable();
        
        // count the leading rows that hold a record id
        int n =0;
        	// Counts rows up to the first one without an id. NN sets the height of the vertical
        	// grid lines and how far the highlight goes.
        	for(int i=0;i<data.length && data[i][0] != null && data[i][0] != ""; i++)
        	{
        		n++;
        	}
        	
        	NN = n;
        
       	// Height of five menu items with half-font spacing between them, then centred by halving
       	// the free space.
       	startHeight = mainMenu.length *highFont.getHeight()+(mainMenu.length -1 ) * spacing;
        startHeight = (height -startHeight)/2;
        menuIdx = 0;

		this.display = display;
		par=parent;
		cancel  = new Command("Cancel", Command.EXIT, 1);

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
	
	public OrderTable(SalesManger parent, String s, Display display, String DATA[][])
	{
       	width = getWidth();
       	height = getHeight();
        
        data = DATA;
        
        int n =0;
        	// != "" compares references, so the loop stops only at an empty string that is the
        	// same object as the literal, not at one built at runtime.
        	for(int i=0;i<data.length && data[i][0] != null && data[i][0] != ""; i++)
        	{
        		n++;
        	}
        	
        	NN = n;
        
       	startHeight = mainMenu.length *highFont.getHeight()+(mainMenu.length -1 ) * spacing;
        startHeight = (height -startHeight)/2;
        menuIdx = 0;

		this.display = display;
		par=parent;
		cancel  = new Command("Cancel", Command.EXIT, 1);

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
	 * Fills and returns the same shared array each call; a name with no branch, such as "Default",
	 * leaves the previous colour in it.
	 */
	public int[] value(String color)
	{
		if(color.equals("Black"))
   		{
   			val[0] = 0x00;
   	 		val[1] = 0x00;
   	 		val[2] = 0x00;
   	}
   	if(color.equals("Green"))
   	{
   		val[0] = 0x00;
   	 	val[1] = 0xff;
   	 	val[2] = 0x00;
  	}
  	if(color.equals("Red"))
  	{
  		val[0] = 0xff;
 		val[1] = 0x00;	
 		val[2] = 0x00;
  	} 
  if(color.equals("Gray"))
  {
  	val[0] = 0xc0;
 	val[1] = 0xc0;
 	val[2] = 0xc0;
  }
		if(color.equals("Blue"))
		{
			val[0]= 0x00;
  	val[1] = 0x00;
  	val[2] = 0xff; 
		}
		if(color.equals("Brown"))
		{
			val[0] = 0x80;
  		val[1] = 0x40;
  		val[2] = 0x40;
		} 
		if(color.equals("Yellow"))
		{
			val[0] = 0xff;
		val[1] = 0xff;
		val[2] = 0; 
		}       
		if(color.equals("Pink"))
		{
			val[0] = 0xff;
  	val[1] = 0x00;
  	val[2] = 0xff;
		} 
		return val;
	}

		/**
		 * Stores the result in a static field, so an unknown name returns whatever the last call
		 * set.
		 */
		public int valuef(String face)
	{
		if(face.equals("Default"))
   		{
   			fval = Font.FACE_MONOSPACE;
   		}
   if(face.equals("Monospace"))
   		{
   			fval = Font.FACE_MONOSPACE;
   		}
   		// Must match the spelling in faces exactly, or this face is never chosen.
   		if(face.equals("Proprotional"))
   		{
   			fval = Font.FACE_PROPORTIONAL;
   		}
   		if(face.equals("System"))
   		{
   			fval = Font.FACE_SYSTEM;
   		}
   	return fval;
	}
	public int valuefs(String size)
	{
   if(size.equals("Default"))
   		{
   			fsval = Font.SIZE_MEDIUM;
   		}
   		
   		if(size.equals("Large"))
   		{
   			fsval = Font.SIZE_LARGE;
   		}
   		 
   		if(size.equals("Medium"))
   		{
   			fsval = Font.SIZE_MEDIUM;
   		}
   		 if(size.equals("Small"))
   		{
   		fsval = Font.SIZE_SMALL;
   		}
   		return fsval;
}
public int valuefst(String style)
	{
   				  
   	if(style.equals("Default"))
   		{
   			fstval = Font.STYLE_PLAIN;
   		}
   		  
   		if(style.equals("Bold"))
   		{
   			fstval = Font.STYLE_BOLD;
   		}
   		 
   		if(style.equals("Italic"))
   		{
   			fstval = Font.STYLE_ITALIC;
   		}   		
   		  
   		if(style.equals("Plain"))
   		{
   			fstval = Font.STYLE_PLAIN;
   		}   	
   		  
   		if(style.equals("Underline"))
   		{
   			fstval = Font.STYLE_UNDERLINED;
   		}   		
   		
   	return fstval;	
	}

	
	
	public void paint(Graphics g){
		try{
		String info[] = new ColorSettingRecord().readDataBase();
		g.setColor(0xffffff);
		g.fillRect(0,0,width,height);	
        for( lineIndex = 0; lineIndex<= (data.length); lineIndex++){
        	g.setColor(0,0,0);
        	// lineIndex is scaled to a pixel offset and back again, so the loop counter is
        	// unchanged after each line.
        	lineIndex = lineIndex*20;
        	g.drawLine(x,y+lineIndex+1,x+350,y+lineIndex+1);
        	lineIndex = lineIndex/20;
        }
        
        
        
        // Vertical lines reach only as far as the rows with ids, marking the icon, name and second
        // columns at x, x+18 and x+100.
        int lineHeight = NN * 20;
        g.setColor(0,0,0);
        g.drawLine(x,y+1,x,y+lineHeight);
        g.drawLine(x+18,y+1,x+18,y+lineHeight);
        g.drawLine(x+100,y+1,x+100,y+lineHeight);
        
		
		image[0] = Image.createImage(icon[0]);
		// info[0] is the highlight colour index; "Default" falls back to 0x8080ff.
		if(colors[Integer.parseInt(info[0])].equals("Default"))
   		{
   			g.setColor(0x8080ff);
		}
		else{
				int[] cel = value(colors[Integer.parseInt(info[0])]);
   				g.setColor(cel[0],cel[1],cel[2]);
		}
		
		g.setFont( highFont );
		// The title sits 20 px above the first row.
		g.drawString("Orders Details", x+ 5, y -20, Graphics.TOP|Graphics.LEFT);
		
		for ( int pt= 0; pt < data.length; pt++)
        {    	
        	if ( pt == menuIdx )
        	{
        		if(colors[Integer.parseInt(info[0])].equals("Default"))
   				{
   					g.setColor(0x8080ff);
				}
				else{
					int[] cel = value(colors[Integer.parseInt(info[0])]);
   					g.setColor(cel[0],cel[1],cel[2]);
				}
                int rowY = pt*20;
                // Fills the full width behind the selected row, starting 2 px under its top grid
                // line.
                g.fillRect( 0, y+rowY+2, width, highFont.getHeight() );
				
				// info[1] is the text colour index, info[2] the face, info[3] the size and info[4]
				// the style.
				if(colors[Integer.parseInt(info[1])].equals("Default"))
   				{
   					g.setColor(0,0,0);
				}
				else{
					int[] cel = value(colors[Integer.parseInt(info[1])]);
   					g.setColor(cel[0],cel[1],cel[2]);
				}
				
                 g.setFont(Font.getFont( valuef(faces[Integer.parseInt(info[2])]), valuefst(styles[Integer.parseInt(info[4])]), valuefs(sizes[Integer.parseInt(info[3])])));
				g.drawImage(image[0],x+1, y+rowY+4, Graphics.TOP|Graphics.LEFT);	
				
				String str = data[pt][1];
				// Names longer than 9 characters are cut and marked, so "Quarterly review" shows
				// as "Quarterly.".
				if(str.length() > 9)
				{
				 String str2 = str.substring(0,9);
                g.drawString(str2+".",x+21,y+rowY+5,Graphics.TOP|Graphics.LEFT);
				}
				else{
				g.drawString(data[pt][1],x+21,y+rowY+5,Graphics.TOP|Graphics.LEFT);
				}
				
				g.drawString(data[pt][2],x+103,y+rowY+5,Graphics.TOP|Graphics.LEFT);
            }
            else{
            		
				if(colors[Integer.parseInt(info[1])].equals("Default"))
   				{
   					g.setColor(0,0,0);
				}
				else{
					int[] cel = value(colors[Integer.parseInt(info[1])]);
   					g.setColor(cel[0],cel[1],cel[2]);
				}
				
                 g.setFont(Font.getFont( valuef(faces[Integer.parseInt(info[2])]), valuefst(styles[Integer.parseInt(info[4])]), valuefs(sizes[Integer.parseInt(info[3])])));
				int rowY = pt*20;
				g.drawImage(image[0],x+1, y+rowY+4, Graphics.TOP|Graphics.LEFT);
				String str = data[pt][1];
				if(str.length() > 9)
				{
				 String str2 = str.substring(0,9);
                g.drawString(str2+".",x+21,y+rowY+5,Graphics.TOP|Graphics.LEFT);
				}
				else{
				g.drawString(data[pt][1],x+21,y+rowY+5,Graphics.TOP|Graphics.LEFT);
				}
				g.drawString(data[pt][2],x+103,y+rowY+5,Graphics.TOP|Graphics.LEFT);
            }
            
        }
    }catch(Exception e){}
}

	protected void keyPressed(int keyCode)
	{
		// Upward moves stop at row 0.
		if ( getGameAction(keyCode)== Canvas.UP 
			&& menuIdx-1 >= 0)
		{
			menuIdx--;
			repaint();
			// Undoes the downward shift: moving up from 6 to 5 sets y back to 20 when it was 0.
			if (menuIdx > 4)
				{
					y += 20;
					repaint();
				}
		}
		else if ( getGameAction(keyCode)== Canvas.DOWN 
			&& menuIdx+1 < NN )
		{
			menuIdx++;
			repaint();
			// From row 6 on each step shifts the table up by one row: from 5 to 6 y goes from 20
			// to 0, from 6 to 7 to -20. repaint only queues a paint, so the y change still shows.
			if (menuIdx > 5)
				{
					repaint();
					y -= 20;
				}
			
		}
		else if (getGameAction(keyCode) == Canvas.FIRE && menuIdx < NN)
		{
				// Column 0 holds the record id that OrdersDataBase.readDataBase expects.
				String str[] = new OrdersDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
				new ViewOrders(par, str);
		}
	}

  
 
	
	/**
	 * Each command is tested on its own; those that need a record do nothing when the list has no
	 * id rows (NN is 0).
	 */
	public void commandAction( Command c, Displayable d)
	{
		if ( c == cancel)
		{ 			
			par.disp();
		}
		
		if(c == CMD_ADD)
		{
			new Orders(par,this);
		}
		
		if(c== CMD_EDIT && menuIdx < NN)
		{
			new Orders(par,this, Integer.parseInt(data[menuIdx][0]));
		}
		
		if(c==CMD_VIEW && menuIdx < NN)
		{
			String str[] = new OrdersDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new ViewOrders(par, str); 
		}
		
		if(c==CMD_EMAIL && menuIdx < NN)
		{
			String str[] = new OrdersDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new SendOrders(par, str);
		}
		
		if(c==CMD_DELETE && menuIdx < NN)
		{
			// Passes the displayed name along with the record id.
			new DeleteOrders(par, data[menuIdx][1], Integer.parseInt(data[menuIdx][0]));
		}
		if(c==CMD_ASC)
		{
			// Sorting is left to the parent, which is expected to build a new table.
			par.OrderAscTab();
		}
		
		if(c==CMD_DES)
		{
			par.OrderDesTab();
		}

	
	}
}
