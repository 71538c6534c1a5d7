/*
 * Draws a scrollable table of quotes on a Canvas and turns key presses and menu commands into
 * actions on the highlighted row. Rows come either from QuotesDataBase.readTable() or from an
 * array the caller passes in. In both cases column 0 holds the record key and columns 1 and 2 hold
 * the text shown. On every repaint, paint reads colours and fonts from ColorSettingRecord; menuIdx
 * and the vertical offset y, both changed by keyPressed, decide which row is highlighted and where
 * the grid sits. Row commands read the full quote by its key and open Quotes, ViewQuotes,
 * SendQuotes or DeleteQuotes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class QuoteTable extends Canvas implements CommandListener
{
	static final Font lowFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	static final Font highFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	static final int lowColor = 0x000000FF;
	static final int highColor = 0x00FF0000;
	static final int highBGColor = 0x00CCCCCC;
	/**
	 * width and height are static, so each new table overwrites them for every instance; both
	 * constructors refresh them from the canvas size.
	 */
	static int width;
	static int height;
	static int startHeight;
	static final int spacing = highFont.getHeight() / 2;
	static final int MENU_ITEM_COUNT = 5;
	static String[] mainMenu = new String[MENU_ITEM_COUNT];
	/**
	 * Static index of the highlighted row, reset to 0 by each constructor; keyPressed keeps it
	 * below NN when NN is above 0.
	 */
	static int menuIdx;
	private Image[] mimage = new Image[1];
	private String[] micon = {"/quote.png"};
	Thread menuThread;
	private Display display;
	private SalesManger par;
	String[][] data;
	/**
	 * x is the left edge of the grid and y the top of the first row; y starts at 20 so the heading
	 * fits above it and moves in 20-pixel steps when keyPressed scrolls. li and li1 are loop
	 * variables that paint reuses.
	 */
	private int x=0,y=20,li;
	private String rstr;
	private int li1;
	private int NN;
	private Command cancel;
	private static final Command CMD_ADD = new Command("Add Quote ",Command.ITEM, 1);
	private static final Command CMD_EDIT = new Command("Edit Quote",Command.ITEM, 1);
	private static final Command CMD_VIEW = new Command("View Quote",Command.ITEM, 1);
	private static final Command CMD_DELETE = new Command("Delete Quote",Command.ITEM, 1);
	private static final Command CMD_EMAIL = new Command("Send E-Mail",Command.ITEM,1);
	private static final Command CMD_ASC = new Command("Ascending",Command.ITEM,1);
	private static final Command CMD_DES = new Command("Descending",Command.ITEM,1);	
	private static int fval;
	private static int fsval;
	private static int fstval;
	/**
	 * ColorSettingRecord stores numbers that index these arrays; value, valuef, valuefs and
	 * valuefst turn the chosen name into RGB values or Font constants.
	 */
	private String[] colors = {"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
	private String[] faces = {"Default","Monospace","Proprotional","System"};
	private String[] sizes = {"Default","Large","Medium","Small"};
	private String[] styles = {"Default","Bold","Italic","Plain","Underline"};
	/**
	 * The result array of value; each call writes into and returns this same array.
	 */
	private int val[] = new int[3];
	
	public QuoteTable(SalesManger par,String name,Display d)
	{
        super();
        width = getWidth();
        height = getHeight();
        QuotesDataBase db = new QuotesDataBase();
        data = db.readTable();

		int i=0,j=0;
		for(j=0; j < data.length; j++)
		{
			if((data[j][0] == null)||(data[j][0] == ""))
			{
				break;
			}
			else
			i++;
		}
        // NN counts the leading rows with a non-null, non-empty key. It sets how far the vertical
        // grid lines and the highlight reach.
        NN=i;
        // Height of five highFont rows with half-height gaps, centred on the canvas: with a font
        // height of 20 and spacing of 10, 5*20+4*10=140, and on a 320-pixel canvas (320-140)/2
        // gives 90.
        startHeight = highFont.getHeight()*mainMenu.length + (mainMenu.length-1)*spacing;
        startHeight = (height - startHeight)/2;
        menuIdx = 0;
        display=d;
        this.par = par;
	    cancel = new Command("Cancel",Command.EXIT, 1);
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
	
	public QuoteTable(SalesManger par,String name,Display d,String[][] datas)
	{
        super();
        width = getWidth();
        height = getHeight();
        this.data = datas;
		int i=0,j=0;
		for(j=0; j < datas.length; j++)
		{
			if((datas[j][0] == null)||(datas[j][0] == ""))
			{
				break;
			}
			else
			i++;
		}
        NN=i;
        startHeight = highFont.getHeight()*mainMenu.length + (mainMenu.length-1)*spacing;
        startHeight = (height - startHeight)/2;
        menuIdx = 0;
        display=d;
        this.par = par;
	    cancel = new Command("Cancel",Command.EXIT, 1);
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
	 * Names not listed here, Default included, leave val as the previous call set it, which is why
	 * paint checks for Default before calling.
	 */
	public int[] value(String colr)
	{
		if(colr.equals("Black"))
		{
			val[0]=0;
			val[1]=0;
			val[2]=0;
		}
		if(colr.equals("Green"))
		{
			val[0]=0;
			val[1]=255;
			val[2]=0;
		}
		if(colr.equals("Red"))
		{
			val[0]=255;
			val[1]=0;
			val[2]=0;
		}
		if(colr.equals("Gray"))
		{
			val[0]=192;
			val[1]=192;
			val[2]=192;
		}
		if(colr.equals("Blue"))
		{
			val[0]=0;
			val[1]=0;
			val[2]=255;
		}
		if(colr.equals("Brown"))
		{
			val[0]=128;
			val[1]=64;
			val[2]=64;
		}
		if(colr.equals("Yellow"))
		{
			val[0]=255;
			val[1]=255;
			val[2]=0;
		}
		if(colr.equals("Pink"))
		{
			val[0]=255;
			val[1]=0;
			val[2]=255;
		}
		return val;
	}
	
	/**
	 * fval is static and kept between calls, so a name not listed returns the last face chosen;
	 * valuefs and valuefst work the same way for size and style.
	 */
	public int valuef(String colr)
	{
		if(colr.equals("Default"))
		{
			fval=Font.FACE_MONOSPACE;
		}
		if(colr.equals("Monospace"))
		{
			fval=Font.FACE_MONOSPACE;
		}
		if(colr.equals("Proprotional"))
		{
			fval=Font.FACE_PROPORTIONAL;
		}
		if(colr.equals("System"))
		{
			fval=Font.FACE_SYSTEM;
		}
		return fval;
	}
	
	public int valuefs(String colr)
	{
		if(colr.equals("Default"))
		{
			fsval=Font.SIZE_MEDIUM;
		}
		if(colr.equals("Large"))
		{
			fsval=Font.SIZE_LARGE;
		}
		if(colr.equals("Medium"))
		{
			fsval=Font.SIZE_MEDIUM;
		}
		if(colr.equals("Small"))
		{
			fsval=Font.SIZE_SMALL;
		}
		return fsval;
	}
	
	public int valuefst(String colr)
	{
		if(colr.equals("Default"))
		{
			fstval=Font.STYLE_PLAIN;
		}
		if(colr.equals("Bold"))
		{
			fstval=Font.STYLE_BOLD;
		}
		if(colr.equals("Italic"))
		{
			fstval=Font.STYLE_ITALIC;
		}
		if(colr.equals("Plain"))
		{
			fstval=Font.STYLE_PLAIN;
		}
		if(colr.equals("Underline"))
		{
			fstval=Font.STYLE_UNDERLINED;
		}
		return fstval;
	}
	
	public void paint(Graphics g)
	{
		try
		{
			ColorSettingRecord csr = new ColorSettingRecord();
			String[] us = csr.readDataBase();
			// Clears the whole canvas to white before the grid is drawn.
			g.setColor(0x00ffffff);
			g.fillRect(0, 0, width, height);
			// Draws data.length + 1 horizontal rules 20 pixels apart, starting at y+1; li1/20
			// gives back li, so li just advances by one. With y=20 and three rows, the rules fall
			// at 21, 41, 61 and 81.
			for(li=0;li<=data.length;)
			{
	  			li1 = (li * 20);	  			
				g.setColor(0,0,0);
				g.drawLine(x,y+li1+1,x+350,y+li1+1);		
				li = li1 / 20;
				li++;
			}		
			// Vertical rules stop at row NN and split the icon cell (x to x+18), column 1 (up to
			// x+100) and column 2.
			li1 = (NN * 20);
			g.setColor(0,0,0);
			g.drawLine(x,y+1,x,y+li1);
			g.drawLine(x+18,y+1,x+18,y+li1);
			g.drawLine(x+100,y+1,x+100,y+li1);
			// The icon is loaded from the resource on each repaint; if loading fails, the catch
			// ends drawing at this point.
			mimage[0] = Image.createImage(micon[0]);
  			// us[0] picks the heading and highlight colour, us[1] the text colour, and us[2],
  			// us[3] and us[4] the face, size and style, each as an index into the arrays above. A
  			// non-number or an out-of-range index ends painting in the catch.
  			if(colors[Integer.parseInt(us[0])].equals("Default"))
			{
				g.setColor(128,128,255);
			}
			else
			{
				int[] clas=value(colors[Integer.parseInt(us[0])]);
				g.setColor(clas[0],clas[1],clas[2]);
			}
			g.setFont(highFont);
  			// The heading is drawn 20 pixels above y, so it scrolls along with the rows.
  			g.drawString("Quote Details",x+5,y-20,Graphics.TOP|Graphics.LEFT);	
  			for(li=0;li<data.length;li++)
  			{
				if(li == menuIdx)
				{
					if(colors[Integer.parseInt(us[0])].equals("Default"))
					{
						g.setColor(128,128,255);
					}
					else
					{
						int[] clas=value(colors[Integer.parseInt(us[0])]);
						g.setColor(clas[0],clas[1],clas[2]);
					}
					li1 = (li * 20);
					// The highlight bar spans the full canvas width and one highFont height,
					// starting 2 pixels below the row's rule.
					g.fillRect(0,y+li1+2,width, highFont.getHeight());
		  			if(colors[Integer.parseInt(us[1])].equals("Default"))
					{
						g.setColor(0,0,0);
					}
					else
					{
						int[] clas=value(colors[Integer.parseInt(us[1])]);
						g.setColor(clas[0],clas[1],clas[2]);
					}
					g.setFont(Font.getFont(valuef(faces[Integer.parseInt(us[2])]),valuefst(styles[Integer.parseInt(us[4])]),valuefs(sizes[Integer.parseInt(us[3])])));
					g.drawImage(mimage[0],x+1,y+li1+4,Graphics.TOP|Graphics.LEFT);
					String str = data[li][1];
					// Column 1 keeps its first 9 characters and marks the cut with a dot, so
					// "Quotation1" becomes "Quotation." and stays left of the rule at x+100.
					if(str.length()>9)
					{
						str = str.substring(0,9);
							g.drawString(str+".",x+21,y+li1+5,Graphics.TOP|Graphics.LEFT);			
					}
					else
					{
					g.drawString(data[li][1],x+21,y+li1+5,Graphics.TOP|Graphics.LEFT);			
					}
					g.drawString(data[li][2],x+103,y+li1+5,Graphics.TOP|Graphics.LEFT);				
				}		
				else
				{
		  			if(colors[Integer.parseInt(us[1])].equals("Default"))
					{
						g.setColor(0,0,0);
					}
					else
					{
						int[] clas=value(colors[Integer.parseInt(us[1])]);
						g.setColor(clas[0],clas[1],clas[2]);
					}
					g.setFont(Font.getFont(valuef(faces[Integer.parseInt(us[2])]),valuefst(styles[Integer.parseInt(us[4])]),valuefs(sizes[Integer.parseInt(us[3])])));
					li1 = (li * 20);
					g.drawImage(mimage[0],x+1,y+li1+4,Graphics.TOP|Graphics.LEFT);
					String str = data[li][1];
					if(str.length()>9)
					{
						str = str.substring(0,9);
							g.drawString(str+".",x+21,y+li1+5,Graphics.TOP|Graphics.LEFT);			
					}
					else
					{
					g.drawString(data[li][1],x+21,y+li1+5,Graphics.TOP|Graphics.LEFT);			
					}
					g.drawString(data[li][2],x+103,y+li1+5,Graphics.TOP|Graphics.LEFT);
				}
  			} 
		}
  		catch(Exception e)
  		{	
  		}
	}

	// Called when a key is pressed.
	protected void keyPressed(int keyCode)
	{
		if(this.getGameAction(keyCode)==UP)
		{
			// Scrolling pairs with DOWN: a step down to an index above 5 moves y up by 20, and a
			// step up to an index above 4 moves it back. Going down from 5 to 6 takes y from 20 to
			// 0, and going back up to 5 returns it to 20.
			if(menuIdx-1 >= 0)
			{
				menuIdx--;
				repaint();
				if(menuIdx > 4)
				{
					y=y+20;
					repaint();
				}
			}
		}
		else if(this.getGameAction(keyCode)==DOWN)
		{
			// Stops at NN-1, so the highlight never reaches rows after the first empty key; with
			// NN of 0 it stays at 0.
			if(menuIdx+1 < NN)
			{
				menuIdx++;
				repaint();
				if(menuIdx > 5)
				{
					repaint();
					y=y-20;
				}
			}
		}
		else if(this.getGameAction(keyCode)==FIRE && menuIdx < NN)
		{
			// Column 0 of the selected row is the record key passed to QuotesDataBase.
			String[] ss = new QuotesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new ViewQuotes(par,ss);
		}
	}
	
	public void commandAction(Command c, Displayable d)
	{
		// Each command is tested on its own; row commands also need menuIdx < NN, so with no rows
		// only Add, Cancel and the two sort commands act.
		if(c==cancel)
		{
			 par.disp();
		}
		if(c==CMD_ADD)
		{
			// Passing this as the source makes Cancel in the Quotes form return to this table.
			new Quotes(par,this);
		}
		if(c==CMD_EDIT && menuIdx < NN)
		{
			new Quotes(par,this,Integer.parseInt(data[menuIdx][0]));
		}		
		if(c==CMD_VIEW && menuIdx < NN)
		{
			String[] ss = new QuotesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new ViewQuotes(par,ss);
		}
		if(c==CMD_EMAIL && menuIdx < NN)
		{
			String[] ss = new QuotesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
			new SendQuotes(par,ss);		
		}
		if(c==CMD_DELETE && menuIdx < NN)
		{
			// DeleteQuotes gets the name shown in column 1 along with the parsed key.
			new DeleteQuotes(par,data[menuIdx][1],Integer.parseInt(data[menuIdx][0]));
		}
		if(c==CMD_ASC)
		{
			// Sorting is handed to the parent in both directions.
			par.QuoteAscTab();
		}
		if(c==CMD_DES)
		{
			par.QuoteDesTab();
		}
	}

}
