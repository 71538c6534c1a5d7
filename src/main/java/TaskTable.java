/*
 * Draws the task list as a scrollable table on a Canvas and sends the selected row to the other
 * task screens. Each constructor loads or receives a table and counts its filled rows into NN. In
 * each table row, column 0 holds a key, column 1 a date in milliseconds and column 2 a subject. On
 * every repaint, paint reads the colour and font choices from ColorSettingRecord and the date
 * layout from DateSettingRecord. It then draws grid lines, a title, and for each row an icon, the
 * formatted date and the subject, filling the menuIdx row with the highlight colour. keyPressed
 * moves menuIdx and the y scroll offset, and commandAction and FIRE use data[menuIdx][0] as the
 * record key.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TaskTable extends Canvas implements CommandListener{

	    static final Font lowFont = Font.getFont(
	        Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	    /**
	     * Title font; its height also sets the highlight bar height and the spacing below.
	     */
	    static final Font highFont = Font.getFont(
	        Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

	    static final int lowColor = 0x00FF;
	    
	    static final int highColor = 0xFF0000;
	    
	     static final int highBGColor = 0xCCCCCC;
	     
	     /**
	      * Set from the canvas size by each constructor; these are static, so every TaskTable
	      * shares the values of the last one built.
	      */
	     static int width;
	     static int height;
	     
	     
	     /**
	      * Top offset that centres MENU_ITEM_COUNT lines of highFont with spacing between them;
	      * e.g. a 320 px canvas with a 20 px font and 10 px spacing gives 5*20+4*10 = 140, then
	      * (320-140)/2 = 90.
	      */
	     static int startHeight;
	     static final int spacing = highFont.getHeight() / 2;
	    		 
	     static final int MENU_ITEM_COUNT = 5;
	     static String[] mainMenu = new String[MENU_ITEM_COUNT];
	     /**
	      * Index of the highlighted row in data; static, and reset to 0 by each constructor.
	      */
	     static int menuIdx;
	     /**
	      * Single icon drawn at the left of every row, loaded from the path in icon each time
	      * paint runs.
	      */
	     private Image image[]=new Image[1];
	     private String icon[]={"/task.png"};
	     
	     Thread menuThread;
	     private Display display;
	     private SalesManger par;
	     /**
	      * Rows shown, indexed [row][column].
	      */
	     String[][] data;
	     /**
	      * Left edge and top of the table; y starts at 20 to leave room for the title drawn above
	      * it, and moves by 20 as the list scrolls.
	      */
	     private int x = 0;
	     private int y = 20;
	     /**
	      * Loop counter for paint's row-line loop, held as a field.
	      */
	     private int i;
	     private String dataBase;
	     private int NN;
	     
	private Command cancel;
	private static final Command CMD_ADD     = new Command("Add Task ", Command.ITEM, 1);
    private static final Command CMD_EDIT      = new Command("Edit Task", Command.ITEM, 1);
	private static final Command CMD_VIEW      = new Command("View Task", Command.ITEM, 1);
    private static final Command CMD_DELETE      = new Command("Delete Task", Command.ITEM, 1);
    private static final Command CMD_EMAIL      = new Command("Send E-Mail", Command.ITEM, 1);
    private static final Command CMD_ASC      = new Command("Ascending", Command.ITEM, 1);
    private static final Command CMD_DES      = new Command("Descending", Command.ITEM, 1);
    /**
     * Last results of valuef, valuefs and valuefst; they are static, so a name none of them knows
     * returns the value left by an earlier call from any instance.
     */
    private static int fval;
	private static int fsval;
	private static int fstval;
	/**
	 * Shared result of value: each call overwrites and returns this same array, so a name with no
	 * case returns the previous colour.
	 */
	private int val[]=new int[3];
	/**
	 * Indexed by the numbers stored in the colour settings; index 0, "Default", is handled in
	 * paint itself because value has no case for it.
	 */
	private String[] colors=new String[]{"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
	/**
	 * faces, sizes and styles are indexed by settings 2, 3 and 4 of the colour settings record,
	 * and each entry must match the string its value method compares, spelling included.
	 */
	private String faces[]=new String[]{"Default","Monospace","Proprotional","System"};
	private String sizes[]=new String[]{"Default","Large","Medium","Small"};
	private String styles[]=new String[]{"Default","Bold","Italic","Plain","Underline"};
	    	    

	    public TaskTable(SalesManger par,String data_base,Display d){
	    	
	    	 width = getWidth();
		     height = getHeight();
	    	
		     // Reads the whole task table from TasksDataBase each time a table is built this way.
		     data = new TasksDataBase().readTable();
			

			 int k = 0;
	         int n = 0;
	         // Counts rows up to the first one whose column 0 (the record key) is null or empty.
	         // NN sets how far the column lines and the highlight reach.
	         for(; k < data.length && data[k][0] != null && data[k][0] != "";k++)
	         {
	             n++;   
	         }
	         NN = n;

		     startHeight = mainMenu.length * highFont.getHeight() +
		                   (mainMenu.length - 1) * spacing;
		     startHeight = (height - startHeight) / 2;
		     
		        // Selection always starts on the first row, even when NN is 0.
		        menuIdx = 0;
		        display=d;
			    this.par=par;
			    // cancel is created per instance while the other commands are shared statics;
			    // commandAction compares by reference, so exactly these objects must be the ones
			    // added.
			    cancel = new Command("Cancel", Command.EXIT,1);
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
	    
	    //Builds the table from already loaded data
	    public TaskTable(SalesManger par,String data_base,Display d,String data[][]){
	    	
	    	 width = getWidth();
		     height = getHeight();
		     
		     // Only the reference is stored, so later changes to the caller's array show on the
		     // next repaint.
		     this.data = data;
			    
			
			 int k = 0;
	         int n = 0;
	         for(; k < data.length && data[k][0] != null && data[k][0] != "";k++)
	         {
	             n++;   
	         }
	         NN = n;
		    

		     startHeight = mainMenu.length * highFont.getHeight() +
		                   (mainMenu.length - 1) * spacing;
		     startHeight = (height - startHeight) / 2;
		     
		        menuIdx = 0;
		        display=d;
			    this.par=par;
			    cancel = new Command("Cancel", Command.EXIT,1);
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
	    
	    
	    //returns array of integers with rgb values
        public int[] value(String color)
     	{
     		// Channels are 0 to 255 and go straight to Graphics.setColor(r, g, b).
     		if(color.equals("Black"))
     		{val[0]=0;val[1]=0;val[2]=0;}
     		if(color.equals("Green"))
     		{val[0]=0;val[1]=255;val[2]=0;}
     		if(color.equals("Red"))
     		{val[0]=255;val[1]=0;val[2]=0;}
     		if(color.equals("Gray"))
     		{val[0]=192;val[1]=192;val[2]=192;}
     		if(color.equals("Blue"))
     		{val[0]=0;val[1]=0;val[2]=255;}
     		if(color.equals("Brown"))
     		{val[0]=128;val[1]=64;val[2]=64;}
     		if(color.equals("Yellow"))
     		{val[0]=255;val[1]=255;val[2]=0;}
     		if(color.equals("Pink"))
     		{val[0]=255;val[1]=0;val[2]=255;}
     		return(val);
     	}

     	//returns integer with corresponding font face
     	public int valuef(String color)
     	{
     		// The values set are the Font.FACE_* constants: SYSTEM 0, MONOSPACE 32, PROPORTIONAL
     		// 64. "Default" means monospace. An unknown name returns the last value kept in static
     		// fval.
     		if(color.equals("Default"))
     		{fval=Font.FACE_MONOSPACE;}
     		if(color.equals("Monospace"))
     		{fval=Font.FACE_MONOSPACE;}
     		if(color.equals("Proprotional"))
     		{fval=Font.FACE_PROPORTIONAL;}
     		if(color.equals("System"))
     		{fval=Font.FACE_SYSTEM;}
     		return(fval);
     	}

     	//returns integer with corresponding fontsize
     	public int valuefs(String color)
     	{
     		// The values set are the Font.SIZE_* constants: MEDIUM 0, SMALL 8, LARGE 16. "Default"
     		// means medium.
     		if(color.equals("Default"))
     		{fsval=Font.SIZE_MEDIUM;}
     		if(color.equals("Large"))
     		{fsval=Font.SIZE_LARGE;}
     		if(color.equals("Medium"))
     		{fsval=Font.SIZE_MEDIUM;}
     		if(color.equals("Small"))
     		{fsval=Font.SIZE_SMALL;}
     		return(fsval);
     	}

     	//returns integer with corresponding fontstyle
     	public int valuefst(String color)
     	{
     		// The values set are the Font.STYLE_* constants: PLAIN 0, BOLD 1, ITALIC 2, UNDERLINED
     		// 4. They are bit flags, so only one style is applied at a time here.
     		if(color.equals("Default"))
     		{fstval=Font.STYLE_PLAIN;}
     		if(color.equals("Bold"))
     		{fstval=Font.STYLE_BOLD;}
     		if(color.equals("Italic"))
     		{fstval=Font.STYLE_ITALIC;}
     		if(color.equals("Plain"))
     		{fstval=Font.STYLE_PLAIN;}
     		if(color.equals("Underline"))
     		{fstval=Font.STYLE_UNDERLINED;}
     		return(fstval);
     	}
	    
	    public void paint(Graphics g){
	    	try{
	    		
	    		/*
	    		 * color value is taken from Color Settings
	    		 * from array
	    		 */
	    	ColorSettingRecord ColorRecord=new ColorSettingRecord();    					    		
    		// readSetData holds index strings: [0] title and highlight colour, [1] text colour,
    		// [2] face, [3] size, [4] style.
    		String readSetData[]=ColorRecord.readDataBase();
    		
    		
	    	   //Filling the canvas background
	    	g.setColor(0xffffff);
	       	// Clears to white with the static width and height; the local height declared below
	       	// shadows the field only from that point on.
	       	g.fillRect(0,0,width,height);
	       	
	       //Draw row parts(lines) in the canvas
	    	

         	for( i = 0;i <= data.length;)
         	{
         		// i is scaled to pixels and back, so line n lands at y+20n+1; e.g. with 3 rows,
         		// lines at y+1, y+21, y+41 and y+61 frame them, one more line than rows.
         		i = i * 20;
         		g.setColor(0, 0, 0); 
               	g.drawLine(x,y + i + 1,x+350,y + i + 1);
         		i = i /20;
         		i++;
         	}

          	// Column lines reach only NN*20 px, the filled rows, while the row lines above cover
          	// all data.length rows.
          	int height = NN * 20;

          	//Draw column parts(lines) in cavnas
          	g.setColor(0, 0, 0); 
          	g.drawLine(x, y + 1, x, y + height);
          	g.drawLine(x + 18, y + 1, x + 18, y + height);
          	// date[0] picks one of four date layouts: "0" and "1" put the date and subject divider
          	// at x+63, "2" and "3" at x+87. Any other value draws no divider, and in the row loop
          	// no date or subject.
          	String[] date=new DateSettingRecord().readDataBase();
    		
          	if(date[0].equals("0"))
          	{
    		g.drawLine(x + 63, y + 1, x + 63, y + height);
          	
    		}
          	else if(date[0].equals("1"))
          	{
    		g.drawLine(x + 63, y + 1, x + 63, y + height);
          	
    		}
          	else if(date[0].equals("2"))
          	{
          	g.drawLine(x + 87, y + 1, x + 87, y + height);
          	
    		}
          	else if(date[0].equals("3"))
          	{
          	g.drawLine(x + 87, y + 1, x + 87, y + height);
       			}
          	
         	
         	
         	// The icon is loaded from the resource on every repaint.
         	image[0]=Image.createImage(icon[0]);

	    	// A Default colour setting gives a light blue title and highlight; any other name goes
	    	// through value.
	    	if(colors[Integer.parseInt(readSetData[0])].equals("Default"))
	    	{
	    		g.setColor(128,128,255);
     		}
	    	else
	    	{
	    		 int[] rgb=value(colors[Integer.parseInt(readSetData[0])]);
	    		g.setColor(rgb[0], rgb[1], rgb[2]);
	    	}
         	
         	g.setFont(highFont);
         	// The title sits 20 px above y, so it scrolls along with the rows.
         	g.drawString("Task Details",x+5,y-20,Graphics.TOP|Graphics.LEFT);

         	
         	// Rows are drawn for every entry in data, not just the first NN; each is 20 px tall
         	// from y, so row kk's top is y+20kk.
         	for(int kk = 0;kk < data.length;kk++)
	        	{
	                // Only the selected row gets a filled bar before its text; other rows are
	                // drawn on the white background.
	                if(kk == menuIdx)
	              {
	            	  	if(colors[Integer.parseInt(readSetData[0])].equals("Default"))
				    	{
				    		g.setColor(128,128,255);
			     		}
				    	else
				    	{
				    		 int[] rgb=value(colors[Integer.parseInt(readSetData[0])]);
				    		g.setColor(rgb[0], rgb[1], rgb[2]);
				    	}
	            	
	            	int kk2 = kk * 20;
	                // The bar starts 2 px below the row's top line and is as tall as highFont;
	                // e.g. row 2 with y=20 fills from 62.
	                g.fillRect(0,y + kk2 + 2,width,highFont.getHeight());
	                
	                // Text colour is black for Default, else the named colour, the same as for
	                // unselected rows.
	                if(colors[Integer.parseInt(readSetData[1])].equals("Default"))
	            	{
	            		g.setColor(0,0,0);
	         		}
	            	else
	            	{
	            		 int[] rgb=value(colors[Integer.parseInt(readSetData[1])]);
	            		g.setColor(rgb[0], rgb[1], rgb[2]);
	            	}
	                
	                // Font.getFont takes face, style, size in that order, so settings 2, 4 and 3
	                // are read in that order.
	                g.setFont(Font.getFont(valuef(faces[Integer.parseInt(readSetData[2])]),
	    	    			valuefst(styles[Integer.parseInt(readSetData[4])]),
	    	    			valuefs(sizes[Integer.parseInt(readSetData[3])])));
	                
	                // The icon sits in the first column, between the lines at x and x+18.
	                g.drawImage(image[0],x+1,y + kk2 + 4 ,Graphics.TOP|Graphics.LEFT);
	            	if(date[0].equals("0"))
	              	{
	           	// Date starts at x+20, right of the icon column; subject starts at x+65, 2 px past
	           	// the divider.
	           	g.drawString(new DateFormat().whichDatum1(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk2 + 4,Graphics.TOP|Graphics.LEFT);
	           	g.drawString(data[kk][2],x+65, y + kk2 + 5,Graphics.TOP|Graphics.LEFT);
	              	}  
	            	if(date[0].equals("1"))
	              	{
	               	g.drawString(new DateFormat().whichDatum2(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk2 + 4,Graphics.TOP|Graphics.LEFT);                	                
	               	g.drawString(data[kk][2],x+65, y + kk2 + 5,Graphics.TOP|Graphics.LEFT);
	              	} 
	            	
	               	// Formats 2 and 3 use the wider divider at x+87, so the subject moves to x+89.
	               	if(date[0].equals("2"))
	              	{ 
	             	g.drawString(new DateFormat().whichDatum3(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk2 + 4,Graphics.TOP|Graphics.LEFT);            	                
	             	g.drawString(data[kk][2],x+89, y + kk2 + 5,Graphics.TOP|Graphics.LEFT);
	              	} 
	               	if(date[0].equals("3"))
	              	{
	            	g.drawString(new DateFormat().whichDatum4(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk2 + 4,Graphics.TOP|Graphics.LEFT);            	                
	            	g.drawString(data[kk][2],x+89, y + kk2 + 5,Graphics.TOP|Graphics.LEFT);
	              	}
	            }
	            else
	            {

	            	if(colors[Integer.parseInt(readSetData[1])].equals("Default"))
	            	{
	            		g.setColor(0,0,0);
	         		}
	            	else
	            	{
	            		int[] rgb=value(colors[Integer.parseInt(readSetData[1])]);
	            		g.setColor(rgb[0], rgb[1], rgb[2]);
	            	}
	            	
	            	
	            	g.setFont(Font.getFont(valuef(faces[Integer.parseInt(readSetData[2])]),
	    					valuefst(styles[Integer.parseInt(readSetData[4])]),
	    					valuefs(sizes[Integer.parseInt(readSetData[3])])));
	            	
	            	int kk1 = kk * 20;
	            	g.drawImage(image[0],x+1,y + kk1 + 4,Graphics.TOP|Graphics.LEFT);
	            	if(date[0].equals("0"))
	              	{
	           	g.drawString(new DateFormat().whichDatum1(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk1 + 4,Graphics.TOP|Graphics.LEFT);                	
	           	g.drawString(data[kk][2],x+65, y + kk1 + 5,Graphics.TOP|Graphics.LEFT);
	              	} 
	               	if(date[0].equals("1"))
	              	{                	
	             	g.drawString(new DateFormat().whichDatum2(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk1 + 4,Graphics.TOP|Graphics.LEFT);            	                
	            	g.drawString(data[kk][2],x+65, y + kk1 + 5,Graphics.TOP|Graphics.LEFT);
	              	} 
	            	if(date[0].equals("2"))
	              	{               	 
	             	g.drawString(new DateFormat().whichDatum3(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk1 + 4,Graphics.TOP|Graphics.LEFT);            	                
	             	g.drawString(data[kk][2],x+89, y + kk1 + 5,Graphics.TOP|Graphics.LEFT);
	              	} 
	           	 	if(date[0].equals("3"))
	              	{
	        		g.drawString(new DateFormat().whichDatum4(new Date(Long.parseLong(data[kk][1]))),x+20,y + kk1 + 4,Graphics.TOP|Graphics.LEFT);               	                
	        		g.drawString(data[kk][2],x+89, y + kk1 + 5,Graphics.TOP|Graphics.LEFT);
	              	}
	           }
            }
	    		
	    }
	    	catch(Exception e)
	    	{
	    		
	    	}
		}
	    
	
	    	    
	    /**
	     * UP and DOWN keep menuIdx within 0 to NN-1, the rows that hold a record. Moving down to
	     * index 6 or beyond shifts y up by 20, and moving up from there shifts it back. For example, 5→6 takes y
	     * from 20 to 0, and 6→5 returns it to 20.
	     */
	    protected void keyPressed(int keyCode)
	    {
	        if(getGameAction(keyCode) == UP &&menuIdx - 1 >= 0)
	        {
	            menuIdx--;
	   			// repaint only requests a paint, so the y change just after it is still seen when
	   			// paint runs.
	   			repaint();
	   		
	   			if(menuIdx > 4)
				{
		   			y+=20;
		   			repaint();
				}
	        }
	        
	        else if(getGameAction(keyCode) == DOWN &&menuIdx + 1 < NN)
	        {
	            menuIdx++;
	   			repaint();
	   		
	   			if(menuIdx > 5)
				{
	   				repaint();
	   				y-=20;
				}
	        }else if(getGameAction(keyCode) == FIRE && menuIdx < NN)
	        {
	        	// FIRE opens the selected record by its key, like the View command; menuIdx < NN
	        	// keeps an empty table from parsing a blank key.
	        	String[] da=new TasksDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
	        	new ViewTasks(par,da);
	        }
	    }
	 
	   

	    /**
	     * Each branch compares the command by reference; the menuIdx < NN guards mean an empty
	     * table (NN 0) ignores Edit, View, E-Mail and Delete.
	     */
	    public void commandAction( Command command, Displayable s ){
			
			if(command==cancel)
			{
				par.disp();
			}
			
			if(command==CMD_ADD)
			{
					// this is passed so the form's Cancel goes back through the task-table path
					// rather than par.disp.
					new Tasks(par,this);
			}
			
			if(command==CMD_EDIT && menuIdx < NN){
				// Opens the form in edit mode for the record key in column 0.
				new Tasks(par,this,Integer.parseInt(data[menuIdx][0]));	
			}
			
			if(command==CMD_VIEW && menuIdx < NN)
			{
				
					String[] dat=new TasksDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
		        	new ViewTasks(par,dat);	
			}
			
			if(command==CMD_EMAIL && menuIdx < NN)
			{
				
					String[] dat=new TasksDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
		        	new SendTasks(par,dat);	
			}
			if(command==CMD_DELETE && menuIdx < NN)
			{
				// Delete is passed the row's subject column as well as its key.
				new DeleteTasks(par,data[menuIdx][2],Integer.parseInt(data[menuIdx][0]));
			}
			
			if(command==CMD_ASC)
			{
				// Sorting is done by the parent's methods, not by this canvas.
				par.TaskAscTab();
			}
			if(command==CMD_DES)
			{
				par.TaskDesTab();
			}
		
		}
	    
	    
}
