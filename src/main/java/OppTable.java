/*
 * Draws the opportunities list as a scrollable table on a Canvas and sends commands on the
 * highlighted row to other screens. Rows come either from OpportunitiesDataBase.readTable() or
 * from a table passed in. Each row holds a record id, a name and an index into the type list
 * olist. paint reads colour and font choices from ColorSettingRecord and maps them through value,
 * valuef, valuefs and valuefst. keyPressed moves menuIdx and shifts y to scroll, and the record id
 * of the selected row is what view, edit, e-mail and delete pass on.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OppTable extends Canvas implements CommandListener
   {
    static final Font lowFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    static final Font highFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    static final int lowColor = 0xFF;
    static final int highColor = 0xFF0000;
    static final int highBGColor = 0xCCCCCC;
    /**
     * These are static, so all instances share them and the most recent constructor's screen size
     * wins.
     */
    static int width;
    static int height;
    static int startHeight;
    /**
     * spacing is half the large bold font's height; with a 20 px font it is 10.
     */
    static final int spacing = highFont.getHeight() / 2;
    static final int MENU_ITEM_COUNT = 5;
    static String[] mainMenu = new String[MENU_ITEM_COUNT];
    /**
     * menuIdx is static and each constructor resets it to 0, so a newly built table starts on its
     * first row.
     */
    static int menuIdx;
    private Image[] image = new Image[1];
    private String[] icon = {"/opportunitie.png"};
    Thread menuThread;
    private Display display;
    private SalesManger par;
    /**
     * Each row holds [0] the record id as a decimal string, [1] the name and [2] an index into
     * olist as a string. paint and the commands parse [0] and [2] with Integer.parseInt.
     */
    String[][]data;
    private int x = 0;
    /**
     * y is the top of the table and moves in 20 px steps as keyPressed scrolls; x stays 0.
     */
    private int y = 20;
    /**
     * This field doubles as the loop counter for the grid lines drawn in paint.
     */
    private int i;
    private String dataBase;
    private int NN;
    private Command cancel;
    /**
     * olist is loaded once here, and the third column shows its entries by index.
     */
    private String[] olist = new OppTypeDataBase().readDataBase();
    private static final Command CMD_ADD = new Command("Add Opportunity", Command.ITEM, 1);
    private static final Command CMD_EDIT = new Command("Edit Opportunity", Command.ITEM, 1);
    private static final Command CMD_VIEW = new Command("View Opportunity", Command.ITEM, 1);
    private static final Command CMD_DELETE = new Command("Delete Opportunity", Command.ITEM, 1);
    private static final Command CMD_EMAIL = new Command("Send E-Mail", Command.ITEM, 1);
    private static final Command CMD_ASC = new Command("Ascending", Command.ITEM, 1);
    private static final Command CMD_DES = new Command("Descending", Command.ITEM, 1);
    /**
     * These are static and keep the last value mapped. A name that no branch matches returns the
     * previous value, which is 0 before any match.
     */
    private static int  fval;
    private static int  fsval;
    private static int  fstval;

    private String[] colors = {"Default", "Black", "Red", "Blue", "Gray",
                               "Green", "Yellow", "Brown", "Pink"};
    private String[] faces = {"Default",  "Monospace", "Proprotional", "System"};
    private String[] sizes = {"Default", "Large", "Medium", "Small"};
    private String[] styles = {"Default", "Bold", "Italic", "Plain", "Underline"};

    /**
     * value returns this same array each time and overwrites it, so a caller must use the triple
     * before calling again.
     */
    private int[] val = new int[3];


     public OppTable(SalesManger par, String title, Display d)
        {
            width = getWidth();
            height = getHeight();
            data = new OpportunitiesDataBase().readTable();

            int S = 0;
          // count the leading rows that hold a record id
          for(int k = 0; k < data.length && data[k][0] != null && data[k][0] != ""; k++)
             {
                S++;
             }
          // NN counts the rows that carry a record id. paint draws the vertical grid lines NN * 20
          // px long, and the highlight stays within them.
          NN = S;
        // Five rows of highFont plus four gaps, centred vertically. With a 20 px font and 320 px
        // height this gives 5*20 + 4*10 = 140, then (320 - 140) / 2 = 90.
        startHeight = highFont.getHeight() * mainMenu.length + (mainMenu.length - 1) * spacing;
        startHeight = (height - startHeight) / 2;
        menuIdx = 0;
        display = d;
        this.par = par;
        cancel = new Command("Cancel", Command.EXIT, 1);
        this.addCommand(CMD_ADD);
        this.addCommand(CMD_EDIT);
        this.addCommand(CMD_VIEW);
        this.addCommand(CMD_DELETE);
        this.addCommand(CMD_EMAIL);
        this.addCommand(CMD_ASC);
        this.addCommand(CMD_DES);
        this.addCommand(cancel);
        setCommandListener(this);
   }

    /**
     * Same setup as the first constructor, but it shows the rows given as ld instead of reading
     * the database.
     */
    public OppTable(SalesManger par, String t,Display d,String[][] ld)
        {
            width = getWidth();
            height = getHeight();
            data = ld;
            int S = 0;
            // count the leading rows that hold a record id
            for(int k = 0; k < data.length && data[k][0] != null && data[k][0] != ""; k++)
                {
                   S++;
               }
               NN = S;


               startHeight = highFont.getHeight() * mainMenu.length + (mainMenu.length - 1) * spacing;
               startHeight = (height - startHeight) / 2;
               menuIdx = 0;
               display = d;
               this.par = par;
               cancel = new Command("Cancel", Command.EXIT, 1);
               this.addCommand(CMD_ADD);
               this.addCommand(CMD_EDIT);
               this.addCommand(CMD_VIEW);
               this.addCommand(CMD_DELETE);
               this.addCommand(CMD_EMAIL);
               this.addCommand(CMD_ASC);
               this.addCommand(CMD_DES);
               this.addCommand(cancel);
               setCommandListener(this);
                }

              /**
               * Each match sets all three RGB components. A name with no branch, such as
               * "Default", leaves val as the previous call left it. The tests are case-sensitive
               * and must match the strings in colors.
               */
              public int[] value(String  color)
                {
                    if(color.equals("Black"))
                       {
                           val[0] = 0;
                           val[1] = 0;
                           val[2] = 0;
                       }
                    if(color.equals("Green"))
                       {
                           val[0] = 0;
                           val[1] = 255;
                           val[2] = 0;
                       }

                    if(color.equals("Red"))
                       {
                           val[0] = 255;
                           val[1] = 0;
                           val[2] = 0;
                       }

                    if(color.equals("Gray"))
                       {
                           val[0] = 192;
                           val[1] = 192;
                           val[2] = 192;
                       }

                    if(color.equals("Blue"))
                       {
                           val[0] = 0;
                           val[1] = 0;
                           val[2] = 255;
                       }

                     if(color.equals("Brown"))
                       {
                           val[0] = 128;
                           val[1] = 64;
                           val[2] = 64;
                       }

                     if(color.equals("Yellow"))
                       {
                           val[0] = 255;
                           val[1] = 255;
                           val[2] = 0;
                       }

                     if(color.equals("Pink"))
                       {
                           val[0] = 255;
                           val[1] = 0;
                           val[2] = 255;
                       }

                  return val;
            }

             /**
              * "Default" and "Monospace" both give FACE_MONOSPACE. paint passes entries of faces
              * here, so the tested strings, including "Proprotional", must match that array
              * exactly.
              */
             public int valuef(String  face)
                {
                    if(face.equals("Default"))
                       {
                            fval = Font.FACE_MONOSPACE;
                       }

                    if(face.equals("Monospace"))
                      {
                          fval = Font.FACE_MONOSPACE;
                      }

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

            /**
             * "Default" gives SIZE_MEDIUM, the same as "Medium".
             */
            public int valuefs(String  size)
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

            /**
             * "Default" gives STYLE_PLAIN, the same as "Plain".
             */
            public int valuefst(String  style)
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


        public  void paint(Graphics g)
        {
        try
             {
          // color holds indices as strings: [0] into colors for the title and highlight bar, [1]
          // into colors for row text, [2] into faces, [3] into sizes and [4] into styles.
          String[]color = new ColorSettingRecord().readDataBase();

            g.setColor(255,255,255);
            g.fillRect(0,0,width, height);

              this.i = 0;
              // The loop runs data.length + 1 times, drawing a line above each row and one below
              // the last. this.i is scaled to a pixel offset and back so the count continues: 3
              // becomes 60, the line is drawn at y + 61, then it returns to 3.
              for(i = 0; i <= data.length; i++)
                 {
                   this.i = (this.i * 20);
                   g.setColor(0, 0, 0);
                   g.drawLine(x, y + this.i + 1, x + 350, y + this.i + 1);
                   this.i = this.i /20;
                 }

          // Vertical lines at 0, 18 and 100 split the icon, name and type columns. They are NN *
          // 20 px long, so 4 rows give 80 px.
          int w = NN * 20;
             g.setColor(0, 0, 0);
             g.drawLine(x, y + 1, x, y + w);
             g.drawLine(x + 18, y + 1, x + 18, y + w);
             g.drawLine(x + 100, y + 1, x + 100, y + w);

             // The icon is loaded from the resource again on every paint; if loading throws, the
             // catch ends painting before the title.
             image[0] = Image.createImage(icon[0]);

            // "Default" is drawn as (128, 128, 255) here, since value would leave val unchanged
            // for that name.
            if(colors[Integer.parseInt(color[0])].equals("Default"))
              {
                 g.setColor(128, 128, 255);
              }
            else
              {
                 int[]j1 = value(colors[Integer.parseInt(color[0])]);
                    g.setColor(j1[0], j1[1], j1[2]);
                }
            g.setFont(highFont);
            g.drawString("Opportunities Details", x + 5, y - 20, Graphics.TOP | Graphics.LEFT);
                // Row i sits at y + i * 20. Any exception, such as an index that cannot be parsed
                // or a setting out of range, jumps to the catch and ends painting of the remaining
                // rows.
                for( int i = 0; i < data.length; i++)
                  {
                   if( i == menuIdx)
                     {
                       //Draw the top box that indicates it is selected...
                        if(colors[Integer.parseInt(color[0])].equals("Default"))
                            {
                              g.setColor(128, 128, 255);
                            }
                        else
                            {
                              int[]j1 = value(colors[Integer.parseInt(color[0])]);
                        g.setColor(j1[0], j1[1], j1[2]);
                            }
                        int ht = i * 20;
                        // The bar spans the full width and one highFont height, and it is filled
                        // before the row's text so the text lands on top of it.
                        g.fillRect(0, y + ht + 2, width, highFont.getHeight());

                        if(colors[Integer.parseInt(color[1])].equals("Default"))
                           {
                              g.setColor(0, 0, 0);
                           }
                         else
                            {
                              int[]j1 = value(colors[Integer.parseInt(color[1])]);
                        g.setColor(j1[0], j1[1], j1[2]);
                             }
                        g.setFont(Font.getFont(valuef(faces[Integer.parseInt(color[2])]),
                                 valuefst(styles[Integer.parseInt(color[4])]),
                                 valuefs(sizes[Integer.parseInt(color[3])])));

                         g.drawImage(image[0], x + 1, y + ht + 4, Graphics.TOP | Graphics.LEFT);

                         String name = data[i][1];
                         // Names over nine characters are cut to nine plus a dot, so "Opportunity"
                         // (11) becomes "Opportuni.".
                         if(name.length() > 9)
                            {
                               String shortName = name.substring(0, 9);
                            g.drawString(shortName + ".", x + 21, y + ht + 5, Graphics.TOP | Graphics.LEFT);
                            }
                         else
                            {
                         g.drawString(data[i][1], x + 21, y + ht + 5, Graphics.TOP | Graphics.LEFT);
                           }

                           // The third column shows olist at the index stored in data[i][2].
                           g.drawString(olist[Integer.parseInt(data[i][2])], x + 103, y + ht + 5, Graphics.TOP | Graphics.LEFT);

                    }
                else
                   {
                      if(colors[Integer.parseInt(color[1])].equals("Default"))
                       {
                              g.setColor(0, 0, 0);
                       }
                       else
                           {
                              int[]j1 = value(colors[Integer.parseInt(color[1])]);
                        g.setColor(j1[0], j1[1], j1[2]);
                           }
                        g.setFont(Font.getFont(valuef(faces[Integer.parseInt(color[2])]),
                                 valuefst(styles[Integer.parseInt(color[4])]),
                                 valuefs(sizes[Integer.parseInt(color[3])])));

                       int ht = i * 20;
                        g.drawImage(image[0], x + 1, y+ ht + 4, Graphics.TOP | Graphics.LEFT);

                         String name = data[i][1];
                         if(name.length() > 9)
                            {
                               String shortName = name.substring(0, 9);
                            g.drawString(shortName + ".", x + 21, y + ht + 5, Graphics.TOP | Graphics.LEFT);
                            }
                         else
                            {
                         g.drawString(data[i][1], x + 21, y + ht + 5, Graphics.TOP | Graphics.LEFT);
                           }

                           g.drawString(olist[Integer.parseInt(data[i][2])], x + 103, y + ht + 5, Graphics.TOP | Graphics.LEFT);

                      }
                  }


          }
         catch(Exception ie)
           {
           }
    }


    protected void keyPressed(int keyCode)
      {
                // menuIdx stays between 0 and NN - 1, the rows that hold a record.
                if(getGameAction(keyCode) == UP && (menuIdx - 1) >= 0)
                      {
                            menuIdx--;
                            repaint();
                        // While menuIdx is still above 4 after moving up, the table shifts down 20
                        // px. Going from 6 to 5 takes y from 0 to 20, undoing the shift made when
                        // moving down from 5 to 6.
                        if(menuIdx > 4)
                           {
                              y = y + 20;
                              repaint();
                           }

                    }
                 else if(getGameAction(keyCode) == DOWN && (menuIdx + 1) < NN)
                    {
                        menuIdx++;
                        repaint();
                        // Past row 5, the table shifts up one row, so going from 5 to 6 takes y
                        // from 20 to 0. repaint only asks for a later paint, so changing y after
                        // it still shows.
                        if(menuIdx > 5)
                           {
                              repaint();
                              y = y - 20;

                           }
                    }
                    else if(getGameAction(keyCode) == FIRE && menuIdx < NN)
                            {
              // The record is looked up by its id in column 0. With no rows, NN is 0, so the
              // menuIdx < NN test fails and nothing opens.
              String[] vopp = new OpportunitiesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));

                   new ViewOpportunities(par,  vopp);

                           }
          }

     public void commandAction(Command c, Displayable d)
           {
                // Each command is checked by identity in turn. Commands that act on a row require
                // menuIdx < NN, so on an empty table only Add, Ascending, Descending and Cancel do
                // anything.
                if(c == cancel)
                   {
                       par.disp();
                   }
                 if(c == CMD_ADD)
                   {
                     new Opportunities(par, this);
                   }

                if(c == CMD_EDIT && menuIdx < NN)
                   {
                      new Opportunities(par, this, Integer.parseInt(data[menuIdx][0]));
                   }

                if(c == CMD_VIEW && menuIdx < NN)
                   {
                     String[] vopp = new OpportunitiesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
                     new ViewOpportunities(par,  vopp);
                   }

                 if(c == CMD_EMAIL && menuIdx < NN)
                   {
                     String[]vopp = new OpportunitiesDataBase().readDataBase(Integer.parseInt(data[menuIdx][0]));
                     new SendOpportunities(par, vopp);
                 }

                 if(c == CMD_DELETE && menuIdx < NN)
                   {
                      // Passes both the row's name and its record id.
                      new DeleteOpportunities(par, data[menuIdx][1], Integer.parseInt(data[menuIdx][0]));
                 }

                 if(c == CMD_ASC)
                   {
                       // Both sort commands hand over to par.
                       par.OpportunitieAscTab();
                   }

                 if(c == CMD_DES)
                   {
                       par.OpportunitieDesTab();
                 }

        }
   }
