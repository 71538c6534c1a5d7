/*
 * Shows one task record as a read-only, scrollable canvas. The constructor turns eight raw string
 * fields into labelled StringItems: the two timestamps become formatted dates, and priority, team,
 * assignee and status are looked up by position in lists read from their databases. MyCanvas then
 * becomes the current screen. Each paint rereads the colour settings record to choose colours and
 * a font, then draws one row per item at a scroll offset. Up and down keys change that offset, and
 * fire calls TaskTab on the parent.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

public class ViewTasks {
    private Display display;
    private StringItem datas[]=new StringItem[8];
    private SalesManger parent;
    private String value[]=new String[8];
    private MyCanvas canvas;
    private static int fval;
    private static int fsval;
    /**
     * Shared by all ViewTasks canvases through static storage; a face, size or style name the
     * mapping methods do not recognise returns whatever code was stored last.
     */
    private static int fstval;
    private String colors[]={"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
    /**
     * Positions in these tables come from the settings record; Default at entry 0 is handled
     * separately, and the face name Proprotional must match exactly.
     */
    private String faces[]={"Default","Monospace","Proprotional","System"};
    private String sizes[]={"Default","Large","Medium","Small"};
    private String styles[]={"Default","Bold","Italic","Plain","Underline"};
    /**
     * The four lookup lists are filled when the object is created, before the constructor body
     * indexes into them.
     */
    private String plist[]=new PrioDataBase().readDataBase();
    private String tlist[]=new TeamDataBase().readDataBase();
    private String slist[]=new StatusDataBase().readDataBase();
    private String alist[]=new ContactsDataBase().readAssign();
    
    
    /**
     * value needs at least 8 entries. Entries 1 and 2 are millisecond timestamps as decimal text,
     * and entries 3 to 6 are positions in plist, tlist, alist and slist. A bad number or position
     * throws from here, and no screen is shown.
     */
    public ViewTasks(SalesManger parent,String value[]) {
        this.parent=parent;
        this.value=value;
        display=Display.getDisplay(this.parent);
        datas[0]=new StringItem("Subject:",this.value[0]);
        // The due date and start date are parsed as longs and formatted by whichDatum.
        datas[1]=new StringItem("Due Date:",new DateFormat().whichDatum(new Date(Long.parseLong(this.value[1]))));
        datas[2]=new StringItem("Start Date:",new DateFormat().whichDatum(new Date(Long.parseLong(this.value[2]))));
        // Each coded field shows the list entry at its stored position: priority "0" shows
        // plist[0].
        datas[3]=new StringItem("Priority:",plist[Integer.parseInt(this.value[3])]);
        datas[4]=new StringItem("Team:",tlist[Integer.parseInt(this.value[4])]);
        datas[5]=new StringItem("Assigned To:",alist[Integer.parseInt(this.value[5])]);
        datas[6]=new StringItem("Status:",slist[Integer.parseInt(this.value[6])]);
        datas[7]=new StringItem("Notes:",this.value[7]);
        canvas=new MyCanvas(this,this.parent,datas);
        // The screen changes only after all eight items have been built.
        display.setCurrent(canvas);
    }//constructor
    
    static class MyCanvas extends Canvas{
        StringItem datas1[];
        /**
         * x1 is the vertical scroll offset added to every row; y is only set here.
         */
        int y,x1;
        private final ViewTasks owner;
        
        public MyCanvas(ViewTasks outer,SalesManger parent,StringItem datas[]){
            owner=outer;
            y=10;
            x1=0;
            owner.parent=parent;
            this.datas1=datas;
            // The title is the task subject followed by " Details".
            setTitle(this.datas1[0].getText()+" Details");
        }//constructor
        
        /**
         * A single triple, reused and overwritten by each value call.
         */
        private int[] val=new int[3];
        /**
         * Returns the RGB for a known colour name; for Default or an unknown name it returns the
         * triple left by the previous call, initially 0,0,0.
         */
        public int[] value(String color){
            if(color.equals("Black")){
               val[0]=0;
               val[1]=0;
               val[2]=0;
            }//if
            if(color.equals("Green")){
               val[0]=0;
               val[1]=255;
               val[2]=0;
            }//if
            if(color.equals("Red")){
                val[0]=255;
                val[1]=0;
                val[2]=0;
            }//if
            if(color.equals("Gray")){
                val[0]=192;
                val[1]=192;
                val[2]=192;
            }//if
            if(color.equals("Blue")){
                val[0]=0;
                val[1]=0;
                val[2]=255;
            }//if
            if(color.equals("Brown")){
                val[0]=128;
                val[1]=64;
                val[2]=64;
            }//if
            if(color.equals("Yellow")){
                val[0]=255;
                val[1]=255;
                val[2]=0;
            }//if
            if(color.equals("Pink")){
                val[0]=255;
                val[1]=0;
                val[2]=255;
            }//if
            return val;
        }//value
        
        /**
         * Default maps to the monospace face.
         */
        public int valuef(String face){
            if(face.equals("Default")){
                fval=Font.FACE_MONOSPACE;
            }//if
            if(face.equals("Monospace")){
                fval=Font.FACE_MONOSPACE;
            }//if
            if(face.equals("Proprotional")){
                fval=Font.FACE_PROPORTIONAL;
            }//if
            if(face.equals("System")){
                fval=Font.FACE_SYSTEM;
            }//if
            return fval;
        }//valuef
        /**
         * Default maps to the medium size.
         */
        public int valuefs(String size){
            if(size.equals("Default")){
                fsval=Font.SIZE_MEDIUM;
            }//if
            if(size.equals("Large")){
                fsval=Font.SIZE_LARGE;
            }//if
            if(size.equals("Medium")){
                fsval=Font.SIZE_MEDIUM;
            }//if
            if(size.equals("Small")){
                fsval=Font.SIZE_SMALL;
            }//if
            return fsval;
        }//valuefs
        /**
         * Default maps to the plain style; Underline selects the underlined style.
         */
        public int valuefst(String style){
            if(style.equals("Default")){
                fstval=Font.STYLE_PLAIN;
            }//if
            if(style.equals("Bold")){
                fstval=Font.STYLE_BOLD;
            }//if
            if(style.equals("Italic")){
                fstval=Font.STYLE_ITALIC;
            }//if
            if(style.equals("Plain")){
                fstval=Font.STYLE_PLAIN;
            }//if
            if(style.equals("Underline")){
                fstval=Font.STYLE_UNDERLINED;
            }//if
            return fstval;
        }//valuefst
        
        protected void paint(Graphics g){
            // Any exception thrown while painting, such as a bad setting, is swallowed and leaves
            // the canvas partly drawn.
            try{
                // Read on every paint: entries 0 and 1 are the background and text colours, and 2,
                // 3 and 4 are the face, size and style positions.
                String colorSetting[]=new ColorSettingRecord().readDataBase();
                    g.setColor(128,128,255);
                    if(owner.colors[Integer.parseInt(colorSetting[0])].equals("Default")){
                    g.setColor(128,128,255);//default
                }else{
                    int val[]=value(owner.colors[Integer.parseInt(colorSetting[0])]);
                    g.setColor(val[0],val[1],val[2]);
                }
                // Painting the whole background first removes rows drawn at the old offset.
                g.fillRect(0,0,getWidth(),getHeight());
                if(owner.colors[Integer.parseInt(colorSetting[1])].equals("Default")){
                    g.setColor(0,0,0);
                }else{
                    int val[]=value(owner.colors[Integer.parseInt(colorSetting[1])]);
                    g.setColor(val[0],val[1],val[2]);
                }
            
                // The argument order is face, style, size, matching Font.getFont.
                g.setFont(Font.getFont(valuef(owner.faces[Integer.parseInt(colorSetting[2])]),valuefst(owner.styles[Integer.parseInt(colorSetting[4])]),valuefs(owner.sizes[Integer.parseInt(colorSetting[3])])));

                // Row i is drawn at x1 + 10 + 20i, so with x1 = 0 the eight rows run from 10 to
                // 150, and at x1 = -20 the first row is at -10.
                int y1=10;
                for(int i=0;i<datas1.length;i++){
                    g.drawString(datas1[i].getLabel()+datas1[i].getText(),0,x1+y1,Graphics.TOP|Graphics.LEFT);
                    y1+=20;
                }//for
            }catch(Exception e){}
        }//paint
        protected void keyPressed(int keyCode){
            // Up raises x1 one step at a time, but only while it is at most 0, so it never goes
            // above 1.
            if(getGameAction(keyCode)==UP){
                for(int i=0;i<20;i++){
                    if(x1<=0){
                        x1++;
                    }//if
                }//for
                repaint();
            }else if(getGameAction(keyCode)==DOWN){
                // Down moves every row up 20 pixels per press, without a lower limit.
                for(int i=0;i<20;i++){
                    x1--;
                }//for
                repaint();
            }else if(getGameAction(keyCode)==FIRE){
                // Fire hands control to the parent's TaskTab.
                owner.parent.TaskTab();
            }//else if
        }//keyPressed
        
    }//MyCanvas
}//ViewTasks
