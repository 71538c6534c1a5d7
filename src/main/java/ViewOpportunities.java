/*
 * Shows one opportunity record as labelled lines on a full-screen canvas. The constructor maps the
 * twelve-string record to StringItems, replacing four index fields with names from the type,
 * account, lead-source and assignee databases and formatting the close date from a millisecond
 * count. It then creates MyCanvas and makes it current. Each paint reads the colour and font
 * settings, converts their indexes to RGB and Font constants, and draws every row at a vertical
 * offset. UP and DOWN adjust that offset; FIRE calls the parent's OpportunitieTab().
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

public class ViewOpportunities{
	
	private Display display;
    /**
     * Row order on the canvas follows this array; MyCanvas draws from it directly.
     */
    private StringItem datas[] = new StringItem[12];
	private SalesManger parent;
	private String value[] = new String[12];
	private MyCanvas canvas;
	/**
	 * Static, so every ViewOpportunities canvas shares these; a name no branch matches returns the
	 * value left by the last call, or 0 initially.
	 */
	private static int fval;
	private static int fsval;
	private static int fstval;
	/**
	 * The saved colour settings are positions in this array, so its order must match the stored
	 * data.
	 */
	private String[] colors = {"Default", "Black", "Red", "Blue", "Gray", "Green",
			                   "Yellow", "Brown", "Pink"};
	private String[] faces = {"Default", "Monospace", "Proprotional", "System"};
	private String[] sizes = {"Default", "Large", "Medium", "Small"};
	private String[] styles = {"Default", "Bold", "Italic", "Plain", "Underline"};
	/**
	 * All four lists are read when the object is built; record fields 1, 2, 3 and 10 are indexes
	 * into olist, alist, llist and aslist.
	 */
	private String[] alist = new AccountDataBase().readAccName();
	private String[] aslist = new ContactsDataBase().readAssign();
	private String[] olist = new OppTypeDataBase().readDataBase();
	private String[] llist = new ContactsDataBase().readLeadSource();
		
    /**
     * view Opportunities record.
     * @param par
     * @param opportunitiesList
     */
	public ViewOpportunities(SalesManger par, String[] opportunitiesList)
    {
        parent  = par;
        value = opportunitiesList;
        display = Display.getDisplay(parent);
        datas[0] = new StringItem("Opp. Name:", value[0]);
        // Each parsed index must be a valid int within its list, or the exception leaves the
        // constructor and no canvas appears.
        datas[1] = new StringItem("Opp. Type:", olist[Integer.parseInt(value[1])]);
        datas[2] = new StringItem("Account Name:", alist[Integer.parseInt(value[2])]);
        datas[3] = new StringItem("Lead Source:", llist[Integer.parseInt(value[3])]);
        datas[4] = new StringItem("Amount:", value[4]);
        // value[5] must parse as a long, used as milliseconds for the Date passed to
        // DateFormat.whichDatum.
        datas[5] = new StringItem("Close Date:", new DateFormat().whichDatum(new Date(Long.parseLong(value[5]))));
        datas[6] = new StringItem("Next Step:", value[6]);
        datas[7] = new StringItem("Probablity:", value[7]);
        datas[8] = new StringItem("Sales Stage:", value[8]);
        datas[9] = new StringItem("Team:", value[9]);
        datas[10] = new StringItem("Assigned to:", aslist[Integer.parseInt(value[10])]);
        datas[11] = new StringItem("Notes:", value[11]);
        canvas = new MyCanvas(this, par, datas);
        display.setCurrent(canvas);
        
    }
	
	//View Opportunity details.
	static class MyCanvas extends Canvas {
		StringItem[] items;
		int y = 10;
		int x1 = 0;
		private final ViewOpportunities outer;
		
		public MyCanvas(ViewOpportunities outer, SalesManger par, StringItem[] items){
			this.outer = outer;
			outer.parent = par;
			this.items = items;
			setTitle(items[0].getText() + " Details");
	         
		}
		
		/**
		 * One array reused by every value call; callers get the same object back, and an unknown
		 * name leaves the previous colour in it.
		 */
		private int[] val = new int[3];
		
		public int[] value(String color){
			if(color.equals("Black")){val[0] = 0; val[1] = 0; val[2] = 0;}
			if(color.equals("Green")){val[0] = 0; val[1] = 255; val[2] = 0;}
			if(color.equals("Red")){val[0] = 255; val[1] = 0; val[2] = 0;}
			if(color.equals("Gray")){val[0] = 192; val[1] = 192; val[2] = 192;}
			if(color.equals("Blue")){val[0] = 0; val[1] = 0; val[2] = 255;}	
			if(color.equals("Brown")){val[0] = 128; val[1] = 64; val[2] = 64;}
			if(color.equals("Yellow")){val[0] = 255; val[1] = 255; val[2] = 0;}
			if(color.equals("Pink")){val[0] = 255; val[1] = 0; val[2] = 255;}
			return val;
		}
		
		public int valuef(String face){
			// "Default" selects monospace, like "Monospace".
			if(face.equals("Default")){fval = Font.FACE_MONOSPACE;}
			if(face.equals("Monospace")){fval = Font.FACE_MONOSPACE;}
			if(face.equals("Proprotional")){fval = Font.FACE_PROPORTIONAL;}
			if(face.equals("System")){fval = Font.FACE_SYSTEM;}
			return fval;
		}
		
		public int valuefs(String size){
			if(size.equals("Default")){fsval = Font.SIZE_MEDIUM;}
			if(size.equals("Large")){fsval = Font.SIZE_LARGE;}
			if(size.equals("Medium")){fsval = Font.SIZE_MEDIUM;}
			if(size.equals("Small")){fsval = Font.SIZE_SMALL;}
			return fsval;
		}
		
		public int valuefst(String style){
			if(style.equals("Default")){fstval = Font.STYLE_PLAIN;}
			if(style.equals("Bold")){fstval = Font.STYLE_BOLD;}
			if(style.equals("Italic")){fstval = Font.STYLE_ITALIC;}
			if(style.equals("Plain")){fstval = Font.STYLE_PLAIN;}
			if(style.equals("Underline")){fstval = Font.STYLE_UNDERLINED;}
			return fstval;
		}
		
		protected void paint(Graphics g) {
			// Any exception, such as a bad or out-of-range setting, is silently caught and
			// painting ends at that point.
			try{
				// Re-read on every repaint: index 0 is the background colour, 1 the text colour, 2
				// the face, 3 the size, 4 the style; a background of "4" selects Gray,
				// 192,192,192.
				String[] colorData = new ColorSettingRecord().readDataBase();
				g.setColor(128, 128, 255);
				if(outer.colors[Integer.parseInt(colorData[0])].equals("Default")){
					g.setColor(128, 128, 255);
				}else{
					int[] val = value(outer.colors[Integer.parseInt(colorData[0])]);
					g.setColor(val[0], val[1], val[2]);
				}
				g.fillRect(0, 0, getWidth(), getHeight());
				if(outer.colors[Integer.parseInt(colorData[1])].equals("Default")){
					g.setColor(0, 0, 0);
				}else{
					int[] val = value(outer.colors[Integer.parseInt(colorData[1])]);
					g.setColor(val[0], val[1], val[2]);
				}
				// Font.getFont expects face, style, size, so index 4 is passed before index 3.
				g.setFont(Font.getFont(valuef(outer.faces[Integer.parseInt(colorData[2])]),
						               valuefst(outer.styles[Integer.parseInt(colorData[4])]),
						               valuefs(outer.sizes[Integer.parseInt(colorData[3])])));
				// Restarts at 10 on each paint; scrolling lives only in x1.
				int y = 10;
				for(int a = 0; a < items.length; a++){
					String head = items[a].getLabel();
					String vital = items[a].getText(); 
					String val = (head+vital);
					// Twelve rows step by 20 from y 10, so the last one is
					// at 230+x1, often below a small screen until scrolled.
					g.drawString(val, 0, y+x1, Graphics.TOP|Graphics.LEFT);
					y += 20;
				}
			}catch(Exception ex){}
		}
		
		protected void keyPressed(int keyCode) {
			if(getGameAction(keyCode) == Canvas.UP){
				// Increments only while x1 is at most 0, so the offset stops at 1; from -40 one
				// press gives -20, and from -10 it gives 1.
				for(int i = 0; i < 20; i++){
					if(x1 <= 0){
						x1 ++;
					}
				}
				repaint();
			}else if(getGameAction(keyCode) == Canvas.DOWN){
				// Each DOWN press lowers the offset by one row height, 20, without a lower limit.
				for(int i = 0; i < 20; i++){
					x1 --;
				}
				repaint();
			}
			
			else if(getGameAction(keyCode) == Canvas.FIRE){
				outer.parent.OpportunitieTab();
			}
		}
		
	}

}
