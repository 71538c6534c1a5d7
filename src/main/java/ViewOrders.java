/*
 * Shows one order record as a read-only, scrollable canvas. The constructor turns the raw string
 * fields into nine labelled StringItems and hands them to MyCanvas, which it makes the current
 * screen. The two timestamps become formatted dates, and the assignee index becomes a name from
 * the contacts list. On every paint MyCanvas rereads the colour settings record and maps its
 * indexes through the owner's name tables to a background colour, a text colour and a font. Up and
 * down keys shift every row by a shared offset, and fire calls OrderTab on the parent.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

public class ViewOrders {
    private Display display;
    private StringItem[] datas = new StringItem[9];
    private SalesManger parent;
    private String value[] = new String[9];
    private MyCanvas canvas;
    /**
     * Last face, size and style codes chosen by the canvas. They are static, so every ViewOrders
     * shares them, and a name the mapping methods do not know leaves the previous code in place.
     */
    private static int fval;
    private static int fsval;
    private static int fstval;
    /**
     * Name tables indexed by the numbers in the colour settings record; entry 0 of each is
     * Default, which paint and the mapping methods handle separately. A face name must match the
     * spelling Proprotional exactly for valuef to pick the proportional face.
     */
    private String colors[]={"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
    private String faces[]={"Default","Monospace","Proprotional","System"};
    private String sizes[]={"Default","Large","Medium","Small"};
    private String styles[]={"Default","Bold","Italic","Plain","Underline"};
    /**
     * Assignee names are read once, when the view is built; value[7] is a position in this array,
     * not a name.
     */
    private String alist[]=new ContactsDataBase().readAssign();
    
    /**
     * value needs at least 9 entries in field order. Indexes 3 and 6 are millisecond timestamps as
     * decimal text, and index 7 is a position in alist. A bad number or position throws out of the
     * constructor, and no screen is shown.
     */
    public ViewOrders(SalesManger parent,String value[]) {
        this.parent=parent;
        this.value=value;
        display=Display.getDisplay(this.parent);
        datas[0]=new StringItem("Order Subject:",this.value[0]);
        datas[1]=new StringItem("Product:",this.value[1]);
        datas[2]=new StringItem("Quantity :",this.value[2]);
        // Index 3 holds milliseconds since the epoch as decimal text, so "0" gives the epoch
        // instant, formatted by whichDatum.
        datas[3]=new StringItem("Purchase Date:",new DateFormat().whichDatum(new Date(Long.parseLong(this.value[3]))));
        datas[4]=new StringItem("Account:",this.value[4]);
        datas[5]=new StringItem("Unit Cost:",this.value[5]);
        datas[6]=new StringItem("Value Date:",new DateFormat().whichDatum(new Date(Long.parseLong(this.value[6]))));
        // Turns the stored position into a display name: "2" shows alist[2].
        datas[7]=new StringItem("Assigned To:",alist[Integer.parseInt(this.value[7])]);
        datas[8]=new StringItem("Notes:",this.value[8]);
        canvas=new MyCanvas(this,this.parent,datas);
        // Making the canvas current is the last step, so the screen only appears once every field
        // has converted.
        display.setCurrent(canvas);
    }//constructor
    
    static class MyCanvas extends Canvas{
        StringItem datas1[];
        /**
         * x1 is the scroll offset added to every row's y position; 0 is the starting position and
         * negative values move the rows up.
         */
        int y,x1;
        private final ViewOrders owner;
        
        public MyCanvas(ViewOrders outer,SalesManger parent,StringItem datas[]){
            owner=outer;
            y=10;
            x1=0;
            owner.parent=parent;
            this.datas1=datas;
            // The title is the first item's text plus " Details", so the subject Restock gives
            // "Restock Details".
            setTitle(this.datas1[0].getText()+" Details");
        }//constructor
        
        /**
         * One array is reused by every value call, so the next call overwrites the returned
         * triple; paint reads it before calling again.
         */
        private int[] val=new int[3];
        /**
         * Checks each colour name in turn; Default and unknown names change nothing and return the
         * previous triple, which is 0,0,0 on first use.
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
         * Default and Monospace both give the monospace face.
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
         * Default means the medium size.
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
         * Default means the plain style.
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
            // Any exception, such as an unparsable setting or a position past a table, ends
            // painting silently and leaves whatever was drawn so far.
            try{
                    // The settings are reread on each paint, so a changed record shows on the next
                    // repaint. Entry 0 is the background colour, 1 the text colour, 2 the face, 3
                    // the size and 4 the style.
                    String colorSetting[]=new ColorSettingRecord().readDataBase();
                    g.setColor(128,128,255);
                    if(owner.colors[Integer.parseInt(colorSetting[0])].equals("Default")){
                    g.setColor(128,128,255);//default
                }else{
                    int val[]=value(owner.colors[Integer.parseInt(colorSetting[0])]);
                    g.setColor(val[0],val[1],val[2]);
                }
                // Filling the whole canvas first erases the rows drawn at the previous scroll
                // position.
                g.fillRect(0,0,getWidth(),getHeight());
                if(owner.colors[Integer.parseInt(colorSetting[1])].equals("Default")){
                    // The default text colour is black.
                    g.setColor(0,0,0);
                }else{
                    int val[]=value(owner.colors[Integer.parseInt(colorSetting[1])]);
                    g.setColor(val[0],val[1],val[2]);
                }
                // Font.getFont takes face, style and size in that order, so setting 4 (style) is
                // passed before setting 3 (size).
                g.setFont(Font.getFont(valuef(owner.faces[Integer.parseInt(colorSetting[2])]),valuefst(owner.styles[Integer.parseInt(colorSetting[4])]),valuefs(owner.sizes[Integer.parseInt(colorSetting[3])])));

                // Row i is drawn at y = x1 + 10 + 20i. With x1 = 0 the nine rows run from 10 to
                // 170; after two down presses (x1 = -40) the first row sits at -30, above the top.
                int y1=10;
                for(int i=0;i<datas1.length;i++){
                    g.drawString(datas1[i].getLabel()+datas1[i].getText(),0,x1+y1,Graphics.TOP|Graphics.LEFT);
                    y1+=20;
                }//for
            }catch(Exception e){}
        }//paint
        protected void keyPressed(int keyCode){
            // Up adds 1 per step only while x1 is at most 0, so a press raises it by at most 20
            // and stops at 1: from -40 it goes to -20, and from 0 it goes to 1.
            if(getGameAction(keyCode)==UP){
                for(int i=0;i<20;i++){
                    if(x1<=0){
                        x1++;
                    }//if
                }//for
                repaint();
            }else if(getGameAction(keyCode)==DOWN){
                // Down lowers x1 by 20 on every press, with no lower limit.
                for(int i=0;i<20;i++){
                    x1--;
                }//for
                repaint();
            }else if(getGameAction(keyCode)==FIRE){
                // Fire hands control to the parent's OrderTab.
                owner.parent.OrderTab();
            }//else if
        }//keyPressed
    }//MyCanvas
}//ViewOrders
