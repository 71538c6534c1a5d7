/*
 * Shows one account read-only on a canvas. The constructor loads the account type, industry and
 * team lists from their stores, pairs fifteen labels with the caller's values, turns value[1],
 * value[2] and value[13] from index strings into list entries, and makes the canvas current. On
 * each repaint the canvas reads the color settings, maps the stored indexes to colors and font
 * constants, and draws one line per item. UP and DOWN scroll, and FIRE returns to the parent's
 * account tab.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

public class ViewAccount
{
	private Display display;
	private StringItem[] datas = new StringItem[15];
	private SalesManger parent = null;
	private String[] value = new String[15];
	private MyCanvas canvas;
	/**
	 * Static, so the last face, size and style picked are shared by every instance, and they are
	 * kept when a later name matches none of the cases.
	 */
	private static int fval;
	private static int fsval;
	private static int fstval;

	/**
	 * Index tables for the stored settings: settings[0] and [1] pick from colors, [2] from faces,
	 * [3] from sizes and [4] from styles. The spellings must match the cases in MyCanvas.
	 */
	private String[] colors = {"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
	private String[] faces = {"Default","Monospace","Proprotional","System"};
	private String[] sizes = {"Default","Large","Medium","Small"};
	private String[] styles = {"Default","Bold","Italic","Plain","Underline"};

	private String[] alist;
	private String[] ilist;
	private String[] tlist;

	/**
	 * value needs at least 15 entries, and entries 1, 2 and 13 must be numeric indexes inside the
	 * loaded lists, or the constructor throws.
	 */
	public ViewAccount(SalesManger parent ,String[] value)
	{
		alist = new AccountTypeDataBase().readDataBase();
		ilist = new IndustryDataBase().readDataBase();
		tlist = new TeamDataBase().readDataBase();

		this.parent = parent;
		this.value = value;

		display = Display.getDisplay(this.parent);
		datas[0] = new StringItem("Account Name:",this.value[0]);//0
		datas[1] = new StringItem("Account Type:",alist[Integer.parseInt(this.value[1])]);//1
		datas[2] = new StringItem("Industry:",ilist[Integer.parseInt(this.value[2])]);//2
		datas[3] = new StringItem("Revenue:",this.value[3]);//3
		datas[4] = new StringItem("Ownership:",this.value[4]);//4
		datas[5] = new StringItem("Employees:",this.value[5]);//5
		datas[6] = new StringItem("Phone:",this.value[6]);//6
		datas[7] = new StringItem("Fax:",this.value[7]);//7
		datas[8] = new StringItem("Email:",this.value[8]);//8
		datas[9] = new StringItem("Address:",this.value[9]);//9
		datas[10] = new StringItem("City:",this.value[10]);//10
		datas[11] = new StringItem("Zipcode:",this.value[11]);//11
		datas[12] = new StringItem("Country:",this.value[12]);//12
		datas[13] = new StringItem("Team:",tlist[Integer.parseInt(this.value[13])]);//13
		datas[14] = new StringItem("Description:",this.value[14]);//14

		canvas = new MyCanvas(this,this.parent,this.datas);
		display.setCurrent(canvas);

	}

	static class MyCanvas extends Canvas
	{
		private final ViewAccount owner;
		StringItem[] datas1;
		int y=10;
		/**
		 * Vertical offset added to every drawn line: 0 is the top, and DOWN makes it negative.
		 */
		int x1 = 0;
		private int[] val = new int[3];


		public MyCanvas(ViewAccount owner,SalesManger p,StringItem[] data)
		{
			this.owner = owner;

			owner.parent = p;
			datas1 = data;

			this.setTitle(datas1[0].getText()+" Details");

		}

		/**
		 * Fills the one val array with the RGB of a known color name. Any other name, such as
		 * Default, leaves the previous values, so paint checks for Default first.
		 */
		public int[] value(String color)
		{
			if(color.equals("Black"))
			{
				val[0]=0;
				val[1]=0;
				val[2]=0;
			}

			if(color.equals("Green"))
			{
				val[0]=0;
				val[1]=255;
				val[2]=0;
			}

			if(color.equals("Red"))
			{
				val[0]=255;
				val[1]=0;
				val[2]=0;
			}
			if(color.equals("Gray"))
			{
				val[0]=192;
				val[1]=192;
				val[2]=192;
			}
			if(color.equals("Blue"))
			{
				val[0]=0;
				val[1]=0;
				val[2]=255;
			}
			if(color.equals("Brown"))
			{
				val[0]=128;
				val[1]=64;
				val[2]=64;
			}
			if(color.equals("Yellow"))
			{
				val[0]=255;
				val[1]=255;
				val[2]=0;
			}
			if(color.equals("Pink"))
			{
				val[0]=255;
				val[1]=0;
				val[2]=255;
			}
			return val;
		}

		public int valuef(String face)
		{
			// Default is drawn with the monospace face.
			if(face.equals("Default"))
			{
				fval=Font.FACE_MONOSPACE;
			}
			if(face.equals("Monospace"))
			{
				fval=Font.FACE_MONOSPACE;
			}
			if(face.equals("Proprotional"))
			{
				fval=Font.FACE_PROPORTIONAL;
			}
			if(face.equals("System"))
			{
				fval=Font.FACE_SYSTEM;
			}
			return fval;
		}

		public int valuefs(String face)
		{
			if(face.equals("Default"))
			{
				fsval=Font.SIZE_MEDIUM;
			}
			if(face.equals("Large"))
			{
				fsval=Font.SIZE_LARGE;
			}
			if(face.equals("Medium"))
			{
				fsval=Font.SIZE_MEDIUM;
			}
			if(face.equals("Small"))
			{
				fsval=Font.SIZE_SMALL;
			}
			return fsval;
		}

		public int valuefst(String face)
		{
			if(face.equals("Default"))
			{
				fstval=Font.STYLE_PLAIN;
			}
			if(face.equals("Bold"))
			{
				fstval=Font.STYLE_BOLD;
			}
			if(face.equals("Italic"))
			{
				fstval=Font.STYLE_ITALIC;
			}
			if(face.equals("Plain"))
			{
				fstval=Font.STYLE_PLAIN;
			}
			if(face.equals("Underline"))
			{
				fstval=Font.STYLE_UNDERLINED;
			}
			return fstval;
		}


		/**
		 * Settings are read from the store on every repaint. A missing or non-numeric entry
		 * throws, and the catch skips the rest, leaving the screen partly drawn. Lines start at y
		 * = 10 and step by 20, so with x1 = -40 the third item sits at -40 + 10 + 40 = 10.
		 */
		protected void paint(Graphics g)
		{
			try
			{
				String[] settings = new ColorSettingRecord().readDataBase();

				g.setColor(128,128,255);

				if(owner.colors[Integer.parseInt(settings[0])].equals("Default"))
				{
					g.setColor(128,128,255);
				}
				else
				{
					int[] rgb = value(owner.colors[Integer.parseInt(settings[0])]);
					g.setColor(rgb[0],rgb[1],rgb[2]);
				}

				g.fillRect(0,0,this.getWidth(),this.getHeight());

				if(owner.colors[Integer.parseInt(settings[1])].equals("Default"))
				{
					g.setColor(0,0,0);
				}
				else
				{
					int[] rgb = value(owner.colors[Integer.parseInt(settings[1])]);
					g.setColor(rgb[0],rgb[1],rgb[2]);

				}

				// Font.getFont takes face, style, size, so settings[4] (style) is passed before
				// settings[3] (size).
				g.setFont(Font.getFont(valuef(owner.faces[Integer.parseInt(settings[2])]),valuefst(owner.styles[Integer.parseInt(settings[4])]),valuefs(owner.sizes[Integer.parseInt(settings[3])])));

				int y=10;

				for(int i=0;i<datas1.length;i++)
				{
					g.drawString(datas1[i].getLabel()+datas1[i].getText(),0,x1+y,Graphics.TOP| Graphics.LEFT);
					y=y+20;
				}
			}
			catch(Exception e) {}
		}

		/**
		 * UP adds up to 20 but stops once x1 passes 0: from -10 it reaches 1 after 11 steps, and
		 * from -40 it reaches -20. DOWN subtracts 20 with no lower limit.
		 */
		protected void keyPressed(int keyCode)
		{
			if (getGameAction(keyCode) == Canvas.UP)
			{
				for(int i=0;i<20;i++)
				{
					if(x1<=0)
						x1 = x1+1;
				}
				repaint();
			}

			else if (getGameAction(keyCode) == Canvas.DOWN)
			{
				for(int i=0;i<20;i++)
				{
					x1 = x1-1;
				}
				repaint();
			}

			else if (getGameAction(keyCode) == Canvas.FIRE)
			{
				owner.parent.AccountTab();
			}
		}
  	}
}
