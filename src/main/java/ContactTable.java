/*
 * Draws a scrollable grid of contact rows on a canvas and sends key presses and menu commands for
 * the highlighted row to other screens. Each constructor fills data (read from ContactsDataBase or
 * passed in), counts the leading filled rows into NN and registers the commands with this object
 * as listener. paint reads color and font choices from ColorSettingRecord and draws each row 20
 * pixels below the one before, starting at y. keyPressed moves menuIdx and y, then repaints. The
 * static fields width, height, startHeight and menuIdx are shared by all instances and reset by
 * each constructor.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ContactTable extends Canvas implements CommandListener {

    static final Font lowFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    static final Font highFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    static final int lowColor = 0x0000FF;
    static final int highColor = 0xFF0000;
    static final int highBGColor = 0xCCCCCC;
    static int width;
    static int height;
    static int startHeight;
    /**
     * Half the bold font's height; it is used only in the startHeight calculation.
     */
    static final int spacing = highFont.getHeight()/2;
    static final int MENU_ITEM_COUNT = 5; // One for each item
    /**
     * Holds five null entries; only its length is read, as the item count in startHeight.
     */
    static String[] mainMenu = new String [MENU_ITEM_COUNT];
    /**
     * Index into data of the highlighted row, which paint, keyPressed and commandAction all use;
     * it is static, so a new table resets it to 0.
     */
    static int menuIdx;
    private Image[] image = new Image[1];
    private String icon[] = {"/contact.png"};
    Thread menuThread;
    private Display display;
    private SalesManger par;
    String[][] data;
    //base position for the image and text.
    private int x=0;
    /**
     * Top of the grid. keyPressed changes it by 20 to scroll, and the heading and every row are
     * drawn relative to it.
     */
    private int y=20;
    /**
     * Field used as the loop counter in paint's horizontal-line loop.
     */
    private int i;
    private String dataBase;
    private int NN;
    private Command cancel;
    /**
     * Account names indexed by the number stored in column 2 of each data row.
     */
    private String[] alist = new AccountDataBase().readAccName();
    private static final Command  CMD_ADD = new Command("Add Contact ", Command.ITEM, 1);
    private static final Command  CMD_EDIT = new Command("Edit Contact", Command.ITEM, 1);
    private static final Command  CMD_VIEW = new Command("View Contact",Command.ITEM, 1);
    private static final Command  CMD_DELETE = new Command("Delete Contact",Command.ITEM, 1);
    private static final Command  CMD_EMAIL = new Command("Send E-Mail",Command.ITEM, 1);
    private static final Command  CMD_ASC = new Command("Ascending",Command.ITEM, 1);
    private static final Command  CMD_DES = new Command("Descending",Command.ITEM, 1);
    /**
     * Static results of valuef, valuefs and valuefst; a name that matches no case returns whatever
     * value was set last.
     */
    private static int fval,fsval,fstval;

    /**
     * These four arrays are indexed by the numbers stored in the ColorSettingRecord entries,
     * turning each number into a name for value or the valuef methods.
     */
    private String colors[] = {"Default", "Black", "Red", "Blue", "Gray", "Green", "Yellow", "Brown", "Pink" };
    private String faces[] ={"Default","Monospace","Proprotional","System"};
    private String sizes[] = {"Default", "Large", "Medium", "Small"};
    private String styles[] = {"Default", "Bold", "Italic","Plain", "Underline"};
    /**
     * Reused result of value(); a color name with no case leaves the previous components in place.
     */
    private int[] val=new int[3];

    public ContactTable ( SalesManger par,String dataBase,Display display ) {
        width = getWidth();
        height = getHeight();
        // Column 0 of each row is the record id that later calls pass to ContactsDataBase.
        data = new ContactsDataBase().readTable();
        int Num=0;
        // NN counts the leading rows whose first column is filled, stopping at the first null or
        // empty one. It sets how far down the vertical grid lines and the highlight reach.
        for(int i=0;i<data.length;i++ ) {
            if(data[i][0]==null || data[i][0]== ""){
                break;
            }
           Num++;
        }
        NN=Num;
        // Total height of five bold-font lines with a half-line gap between each; e.g. a font
        // height of 20 gives 5*20 + 4*10 = 140.
        startHeight = (highFont.getHeight() * mainMenu.length + (mainMenu.length -1) * spacing);
        // Centres that block vertically: with a screen height of 320 and a block of 140,
        // startHeight becomes (320-140)/2 = 90.
        startHeight = (height - startHeight) / 2;
        menuIdx = 0;
        this.display=display;
        this.par=par;
        cancel = new Command("Cancel", Command.EXIT, 1);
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
     * Same setup as the first constructor, but it shows the table given by the caller instead of
     * reading ContactsDataBase.
     */
    public ContactTable ( SalesManger par,String dataBase,Display display,String[][] datas) {
        width = getWidth();
        height = getHeight();
        data =datas;
        int Num=0;
        for(int i=0;i<data.length;i++ ) {
            if(data[i][0]==null || data[i][0]== ""){
                break;
            }
           Num++;
        }
        NN=Num;
        startHeight = (highFont.getHeight() * mainMenu.length + (mainMenu.length -1) * spacing);
        startHeight = (height - startHeight) / 2;
        menuIdx = 0;
        this.display=display;
        this.par=par;
        cancel = new Command("Cancel", Command.EXIT, 1);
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
  * Maps a color name to RGB components in val, e.g. "Brown" gives 128, 64, 64. "Default" has no
  * case here, so paint handles it before calling.
  */
 public int[] value(String op)
 {

	if(op.equals("Black"))   { val[0]=0;    val[1]=0;    val[2]=0;    }
	if(op.equals("Green"))   { val[0]=0;    val[1]=255;  val[2]=0;    }
	if(op.equals("Red"))     { val[0]=255;  val[1]=0;    val[2]=0;    }
	if(op.equals("Gray"))    { val[0]=192;  val[1]=192;  val[2]=192;  }
	if(op.equals("Blue"))    { val[0]=0;    val[1]=0;    val[2]=255;  }
	if(op.equals("Brown"))   { val[0]=128;  val[1]=64;   val[2]=64;   }
	if(op.equals("Yellow"))  { val[0]=255;  val[1]=255;  val[2]=0;    }
	if(op.equals("Pink"))    { val[0]=255;  val[1]=0;    val[2]=255;  }


	return val;
  }
   /**
    * "Default" and "Monospace" both give FACE_MONOSPACE.
    */
   public int valuef(String op)
 {

	if(op.equals("Default"))      fval =Font.FACE_MONOSPACE;
	if(op.equals("Monospace"))      fval =Font.FACE_MONOSPACE;
        if(op.equals("Proprotional"))      fval =Font.FACE_PROPORTIONAL;
	if(op.equals("System"))       fval =Font.FACE_SYSTEM;


	return fval;
  }
      /**
       * "Default" and "Medium" both give SIZE_MEDIUM.
       */
      public int valuefs(String op)
 {

	if(op.equals("Default"))      fsval=Font.SIZE_MEDIUM;
	if(op.equals("Large"))      fsval =Font.SIZE_LARGE;
        if(op.equals("Medium"))      fsval =Font.SIZE_MEDIUM;
	if(op.equals("Small"))       fsval =Font.SIZE_SMALL;


	return fsval;
  }
      /**
       * "Default" and "Plain" both give STYLE_PLAIN.
       */
      public int valuefst(String op)
 {

	if(op.equals("Default"))      fstval=Font.STYLE_PLAIN;
	if(op.equals("Bold"))      fstval =Font.STYLE_BOLD;
        if(op.equals("Italic"))      fstval =Font.STYLE_ITALIC;
	if(op.equals("Plain"))       fstval =Font.STYLE_PLAIN;
        if(op.equals("Underline"))   fstval =Font.STYLE_UNDERLINED;


	return fstval;
  }
   //paint the list as per the selected and not selected items.
    public void paint ( Graphics g ) {

      String[] na=null;
    try {


        // na holds indexes as strings: na[0] is the heading and highlight color, na[1] the text
        // color, and na[2], na[3] and na[4] the face, size and style. A parse or lookup exception
        // jumps to the empty catch at the end, which stops drawing for that paint call.
        na= new ColorSettingRecord().readDataBase();
       
                   g.setColor(0xFFFFFF);
    // Clears the whole canvas to white before the grid is drawn over it.
    g.fillRect(0,0,width,height);


         //draw the horizontal lines
         for( i=0;i<=data.length; ) {
         // Scales i to a pixel offset and then restores it, so lines fall at y+1, y+21, ... with
         // one more line than there are rows; e.g. 3 rows give 4 lines, from y+1 down to y+61.
         i=i*20;
         g.setColor(0,0,0);
         g.drawLine(x,y+i+1,x+350,y+i+1);
         i=i/20;
         i++;
         }
        
        // The vertical lines run only beside the NN filled rows. They sit at x, x+18 (after the
        // icon) and x+100 (before the account column).
        int dia=NN*20;
        //  draw the vertical lines
          g.setColor(0,0,0);
         
         g.drawLine(x,y+1,x,y+dia);
         g.drawLine(x+18,y+1,x+18,y+dia);
         g.drawLine(x+100,y+1,x+100,y+dia);


        //get the images
        image[0] = Image.createImage( icon[0] );

        //draw icon and the details
                     if(colors[Integer.parseInt(na[0])].equals("Default") )     {  g.setColor(0x8080ff);      }
                  else{
                      int[] v=value(colors[Integer.parseInt(na[0])]);
                      g.setColor(v[0],v[1],v[2]);
                      }
             g.setFont(highFont);
            // The heading is drawn 20 pixels above y, so it scrolls with the rows.
            g.drawString( "Contacts Details", x+5, y-20, Graphics.LEFT|Graphics.TOP );

         // Every row of data is visited, not only the first NN.
         for( int row=0; row<data.length; row++ ) {
            if( row == menuIdx ) {
                 //draw rectangular area in the highlight color.
                            if(colors[Integer.parseInt(na[0])].equals("Default") )     {  g.setColor(0x8080ff);      }
                  else{
                      int[] v=value(colors[Integer.parseInt(na[0])]);
                      g.setColor(v[0],v[1],v[2]);
                      }
                int dy=row*20;
                // The highlight bar spans the full canvas width and one bold-font height, starting
                // 2 pixels below the row's grid line.
                g.fillRect(0,y+dy+2,width ,highFont.getHeight());              
                          //draw the images and the data for the selected item
                            if(colors[Integer.parseInt(na[1])].equals("Default") )     {  g.setColor(0x000000);      }
                  else{
                      int[] v=value(colors[Integer.parseInt(na[1])]);
                      g.setColor(v[0],v[1],v[2]);
                      }
                 // Font.getFont takes face, style and size in that order, so na[4] (style) is
                 // passed before na[3] (size).
                 g.setFont(Font.getFont( valuef(faces[Integer.parseInt(na[2])]), valuefst(styles[Integer.parseInt(na[4])]) , valuefs(sizes[Integer.parseInt(na[3])]) ) );
                g.drawImage(image[0],x+1,y+dy+4,Graphics.TOP|Graphics.LEFT);

                String s1= data[row][1];
                int ss=s1.length();
                // Names longer than 9 characters are cut to 9 and end with a dot; e.g. a
                // 12-character name shows its first 9 characters followed by ".".
                if(ss>9) {
                s1=s1.substring(0,9);
                g.drawString(s1+".", x+21, y+dy+5, Graphics.TOP|Graphics.LEFT);
                }
                else {
                g.drawString(data[row][1], x+21, y+dy+5, Graphics.TOP|Graphics.LEFT);
                }
                // Column 2 is parsed as an index into alist to show the account name.
                g.drawString(alist[Integer.parseInt(data[row][2])], x+103, y+dy+5, Graphics.TOP|Graphics.LEFT);

            } else {
                //draw the images and the datas
                  if(colors[Integer.parseInt(na[1])].equals("Default") )     {  g.setColor(0x000000);      }
                  else{
                      int[] v=value(colors[Integer.parseInt(na[1])]);
                      g.setColor(v[0],v[1],v[2]);
                      }
                // Non-highlighted rows use the same text color and font as the highlighted one;
                // only the bar behind them differs.
                g.setFont(Font.getFont( valuef(faces[Integer.parseInt(na[2])]), valuefst(styles[Integer.parseInt(na[4])]) , valuefs(sizes[Integer.parseInt(na[3])]) ) );
                int dy=row*20;
                g.drawImage(image[0],x+1,y+dy+4,Graphics.TOP|Graphics.LEFT);
                String s1= data[row][1];
                int ss=s1.length();
                if(ss>9) {
                s1=s1.substring(0,9);
                g.drawString(s1+".", x+21, y+dy+5, Graphics.TOP|Graphics.LEFT);
                }
                else {
                g.drawString(data[row][1], x+21, y+dy+5, Graphics.TOP|Graphics.LEFT);
                }
                g.drawString(alist[Integer.parseInt(data[row][2])], x+103, y+dy+5, Graphics.TOP|Graphics.LEFT);
            }
        }
       }catch(Exception e){}
    }

  
    /**
     * Up and down keep menuIdx within 0 to NN-1, the rows that hold a record. Moving down from
     * row 5 to row 6 shifts the table up by 20, and moving back from 6 to 5 shifts it down by 20, so y returns to where
     * it was.
     */
    protected void keyPressed ( int keyCode ) {
        //up button clicked.dicrease the menu index.
        if( getGameAction(keyCode) ==Canvas.UP && menuIdx-1 >= 0 ) {
            menuIdx--;
            repaint();
            // to scroll upside of the high light bar
            if(menuIdx>4) { y=y+20; repaint(); }
        } else
        if( getGameAction(keyCode) ==Canvas.DOWN && menuIdx+1 < NN ) {
            //down key pressed.increase the menu index.
            menuIdx++;
            repaint();
            //to scroll downside of the high light bar
            if(menuIdx>5) {repaint(); y=y-20;}
        } else if( getGameAction(keyCode) ==Canvas.FIRE && menuIdx < NN ) {
            //fire the selected option
            String[] data1 = new ContactsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
            new ViewContacts ( par,data1 );
           
        }

    }

    /**
     * Each command is tested on its own. The menuIdx < NN guards mean the row commands do nothing
     * when no row is filled (NN is 0).
     */
    public void commandAction(Command c,Displayable d) {

        if(c==cancel){     par.disp();  }
        // Passing this as the origin makes Cancel in Contacts return to ContactTab instead of
        // par.disp().
        if(c==CMD_ADD)  {   new Contacts(par,this);    }
        if(c==CMD_EDIT && menuIdx < NN) {   new Contacts(par,this,Integer.parseInt(data[menuIdx][0]));   }
        if(c==CMD_VIEW && menuIdx < NN) {

            String[] data1 = new ContactsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
            new ViewContacts ( par,data1 );
        }
        if(c==CMD_EMAIL && menuIdx < NN) {

            String[] data1 = new ContactsDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
            new SendContacts ( par,data1 );
        }
        // DeleteContacts gets the name (column 1), column 3 and the record id of the highlighted
        // row.
        if(c==CMD_DELETE && menuIdx < NN)  { new DeleteContacts(par,data[menuIdx][1],data[menuIdx][3],Integer.parseInt(data[menuIdx][0]));  }
        if(c==CMD_ASC) {
            par.ContactAscTab();
        }
        if(c==CMD_DES) {

            par.ContactDesTab();
        }

    }
}
