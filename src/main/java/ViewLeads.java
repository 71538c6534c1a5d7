/*
 * Shows one lead record as labelled lines on a full-screen canvas. The constructor converts the
 * eight-string record into StringItems, swapping the lead-source and status indexes for names read
 * from their databases, then creates MyCanvas and sets it as the current screen. Each paint reads
 * the stored colour and font settings, turns their indexes into RGB values and Font constants, and
 * draws the rows offset by a scroll value. UP and DOWN change that value; FIRE calls the parent's
 * LeadTab().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

/**
 * View lead detail listing.
 *
 */
public class ViewLeads{
	
	private Display display;
    /**
     * Row order on the canvas follows this array, which MyCanvas uses directly.
     */
    private StringItem datas[] = new StringItem[8];
	private SalesManger parent;
	private String value[] = new String[8];
	private MyCanvas canvas;
	/**
	 * Static, so these values are shared by all ViewLeads canvases; an unmatched name returns the
	 * last stored constant, or 0 if none was stored yet.
	 */
	private static int fval;
	private static int fsval;
	private static int fstval;
	/**
	 * Stored colour settings are indexes into this array, so its order must stay aligned with the
	 * saved data.
	 */
	private String[] colors = {"Default", "Black", "Red", "Blue", "Gray", "Green",
			                   "Yellow", "Brown", "Pink"};
	private String[] faces = {"Default", "Monospace", "Proprotional", "System"};
	private String[] sizes = {"Default", "Large", "Medium", "Small"};
	private String[] styles = {"Default", "Bold", "Italic", "Plain", "Underline"};
	/**
	 * Both lists are loaded when the object is built; the record's second field indexes llist and
	 * its seventh indexes slist.
	 */
	private String[] slist = new StatusDataBase().readDataBase();
	private String[] llist = new ContactsDataBase().readLeadSource();
		
    /**
     * view Leads record.
     * @param par
     * @param leadsList
     */
	public ViewLeads(SalesManger par, String[] leadsList)
    {
        parent  = par;
        value = leadsList;
        display = Display.getDisplay(parent);
        datas[0] = new StringItem("Lead Name:", value[0]);
        // A non-numeric or out-of-range index here throws out of the constructor before the canvas
        // is created.
        datas[1] = new StringItem("Lead Source:", llist[Integer.parseInt(value[1])]);
        datas[2] = new StringItem("Lead Desc.:", value[2]);
        datas[3] = new StringItem("Referred By:", value[3]);
        datas[4] = new StringItem("Title:", value[4]);
        datas[5] = new StringItem("Rept:", value[5]);
        // Same rule as the lead source: value[6] must parse to a valid slist position.
        datas[6] = new StringItem("Status:", slist[Integer.parseInt(value[6])]);
        datas[7] = new StringItem("Notes:", value[7]);
        canvas = new MyCanvas(this, par, datas);
        display.setCurrent(canvas);
        
    }
	
	//View Lead details.
	static class MyCanvas extends Canvas {
		StringItem[] items;
		int y = 10;
		int x1 = 0;
		private final ViewLeads outer;
		
		public MyCanvas(ViewLeads outer, SalesManger par, StringItem[] items){
			this.outer = outer;
			outer.parent = par;
			this.items = items;
			setTitle(items[0].getText() + " Details");
	         
		}
		
		/**
		 * Shared result array: each value call overwrites and returns it, and an unknown colour
		 * name keeps the previous values.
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
			// "Default" maps to monospace, the same as "Monospace".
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
			// Any exception in the settings lookup or drawing is caught and ignored, leaving the
			// screen partly painted.
			try{
				// Read again on each repaint. Fields 0 and 1 index colors for background and text,
				// 2 faces, 3 sizes, 4 styles; for example "7" for the background gives Brown,
				// 128,64,64.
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
				// Arguments follow Font.getFont's face, style, size order, hence index 4 before
				// index 3.
				g.setFont(Font.getFont(valuef(outer.faces[Integer.parseInt(colorData[2])]),
						               valuefst(outer.styles[Integer.parseInt(colorData[4])]),
						               valuefs(outer.sizes[Integer.parseInt(colorData[3])])));
				int y = 10;
				for(int a = 0; a < items.length; a++){
					String head = items[a].getLabel();
					String vital = items[a].getText(); 
					String val = (head+vital);
					// Eight rows step by 20 from y 10, so the last one is
					// at 150+x1.
					g.drawString(val, 0, y+x1, Graphics.TOP|Graphics.LEFT);
					y += 20;
				}
			}catch(Exception ex){}
		}
		
		protected void keyPressed(int keyCode) {
			// UP increments only while x1 is at most 0, capping the offset at 1; for example -30
			// becomes -10 after one press.
			if(getGameAction(keyCode) == Canvas.UP){
				for(int i = 0; i < 20; i++){
					if(x1 <= 0){
						x1 ++;
					}
				}
				repaint();
			}else if(getGameAction(keyCode) == Canvas.DOWN){
				// DOWN subtracts 20 each press and is unbounded, so rows can scroll fully off the
				// top.
				for(int i = 0; i < 20; i++){
					x1 --;
				}
				repaint();
			}
			
			else if(getGameAction(keyCode) == Canvas.FIRE){
				outer.parent.LeadTab();
			}
		}
		
	}

}
