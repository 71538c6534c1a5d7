/*
 * Shows one quote record as a read-only, scrollable canvas. The constructor converts thirteen raw
 * string fields into labelled StringItems: the opportunity, quote stage and assignee are looked up
 * by position in lists read from their databases, and the validity timestamp becomes a formatted
 * date. MyCanvas then becomes the current screen. On each paint it rereads the colour settings
 * record and maps its indexes through the owner's name tables to colours and a font. Up and down
 * keys shift the rows by a shared offset, and fire calls QuoteTab on the parent.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

public class ViewQuotes {
    private Display display;
    private StringItem datas[]=new StringItem[13];
    private SalesManger parent;
    private String value[]= new String[13];
    private MyCanvas canvas;
    private static int fval;
    private static int fsval;
    /**
     * Face, size and style codes last chosen by any ViewQuotes canvas; because they are static and
     * unknown names leave them unchanged, one view's choice can carry into another.
     */
    private static int fstval;
    private String colors[]={"Default","Black","Red","Blue","Gray","Green","Yellow","Brown","Pink"};
    /**
     * Name tables indexed by the settings record; entry 0 of each is Default, and faces must match
     * Proprotional exactly to select the proportional face.
     */
    private String faces[]={"Default","Monospace","Proprotional","System"};
    private String sizes[]={"Default","Large","Medium","Small"};
    private String styles[]={"Default","Bold","Italic","Plain","Underline"};
    /**
     * These lookup lists are read once per view, before the constructor body runs, so the
     * constructor's index lookups use them.
     */
    private String alist[]=new ContactsDataBase().readAssign();
    private String olist[]=new OpportunitiesDataBase().readOppName();
    private String qlist[]=new QuoteStageDataBase().readDataBase();
    
    /**
     * value needs at least 13 entries in field order. Entries 6, 7 and 11 are positions in olist,
     * qlist and alist, and entry 8 is a millisecond timestamp as decimal text. A bad number or
     * position throws from the constructor, and no screen is shown.
     */
    public ViewQuotes(SalesManger parent,String value[]) {
        this.parent=parent;
        this.value=value;
        display=Display.getDisplay(this.parent);
        datas[0]=new StringItem("Quote Subject:",this.value[0]);
        datas[1]=new StringItem("Product Name:",this.value[1]);
        datas[2]=new StringItem("Purchase Order:",this.value[2]);
        datas[3]=new StringItem("Sub Total:",this.value[3]);
        datas[4]=new StringItem("Shipping:",this.value[4]);
        datas[5]=new StringItem("Account:",this.value[5]);
        // The stored position selects the name: "1" shows olist[1].
        datas[6]=new StringItem("Opportunity Name:",olist[Integer.parseInt(this.value[6])]);
        datas[7]=new StringItem("Quote Stage:",qlist[Integer.parseInt(this.value[7])]);
        // Milliseconds since the epoch, parsed as a long and formatted by whichDatum.
        datas[8]=new StringItem("Valid Until:",new DateFormat().whichDatum(new Date(Long.parseLong(this.value[8]))));
        datas[9]=new StringItem("Tax:",this.value[9]);
        datas[10]=new StringItem("Total:",this.value[10]);
        datas[11]=new StringItem("Assigned To",alist[Integer.parseInt(this.value[11])]);
        datas[12]=new StringItem("Notes:",this.value[12]);
        canvas=new MyCanvas(this,this.parent,datas);
        // The canvas is set current only after every field has converted.
        display.setCurrent(canvas);
    }//constructor

    static class MyCanvas extends Canvas{
        StringItem datas1[];
        /**
         * x1 is the scroll offset added to each row's y position; negative values move the rows
         * up.
         */
        int y,x1;
        private final ViewQuotes owner;
        
        public MyCanvas(ViewQuotes outer,SalesManger parent,StringItem datas[]){
            owner=outer;
            y=10;
            x1=0;
            owner.parent=parent;
            this.datas1=datas;
            // The title is the first item's text, the quote subject, followed by " Details".
            setTitle(this.datas1[0].getText()+" Details");
        }//constructor
        
        /**
         * This shared triple is overwritten by each value call, so callers must read it before the
         * next call.
         */
        private int[] val=new int[3];
        /**
         * Tests the name against each colour; Default or an unknown name returns the triple left
         * by the previous call, which starts as 0,0,0.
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
         * Default is treated as the monospace face.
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
         * Default is treated as the medium size.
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
         * Default is treated as the plain style.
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
            // Any exception, such as a non-numeric setting or a position past a table, silently
            // stops painting partway.
            try{
                    // Settings entries: 0 background colour, 1 text colour, 2 face, 3 size, 4
                    // style, each a position in the owner's tables, reread on every paint.
                    String colorSetting[]=new ColorSettingRecord().readDataBase();
                   g.setColor(128,128,255);
                    // Default keeps the light blue set just above; any other name is converted by
                    // value.
                    if(owner.colors[Integer.parseInt(colorSetting[0])].equals("Default")){
                        g.setColor(128,128,255);//default
                    }else{
                        int val[]=value(owner.colors[Integer.parseInt(colorSetting[0])]);
                        g.setColor(val[0],val[1],val[2]);
                    }
                    // The full-canvas fill clears rows left from the previous offset.
                    g.fillRect(0,0,getWidth(),getHeight());
                    if(owner.colors[Integer.parseInt(colorSetting[1])].equals("Default")){
                        g.setColor(0,0,0);
                    }else{
                        int val[]=value(owner.colors[Integer.parseInt(colorSetting[1])]);
                        g.setColor(val[0],val[1],val[2]);
                    }
                    // Font.getFont expects face, style and size in that order, so settings 2, 4
                    // and 3 are passed in that sequence.
                    g.setFont(Font.getFont(valuef(owner.faces[Integer.parseInt(colorSetting[2])]),valuefst(owner.styles[Integer.parseInt(colorSetting[4])]),valuefs(owner.sizes[Integer.parseInt(colorSetting[3])])));
                
            
                // Row i lands at y = x1 + 10 + 20i; with x1 = 0 the thirteen rows span 10 to 250,
                // so on a short screen the lower ones need down presses to be seen.
                int y1=10;
                for(int i=0;i<datas1.length;i++){
                    g.drawString(datas1[i].getLabel()+datas1[i].getText(),0,x1+y1,Graphics.TOP|Graphics.LEFT);
                    y1+=20;
                }//for
            }catch(Exception e){}
        }//paint
        protected void keyPressed(int keyCode){
            // Each up step adds 1 only while x1 is at most 0, capping it at 1: from -20 a press
            // gives 0, and another gives 1.
            if(getGameAction(keyCode)==UP){
                for(int i=0;i<20;i++){
                    if(x1<=0){
                        x1++;
                    }//if
                }//for
                repaint();
            }else if(getGameAction(keyCode)==DOWN){
                // Each down press subtracts 20 with no lower bound.
                for(int i=0;i<20;i++){
                    x1--;
                }//for
                repaint();
            }else if(getGameAction(keyCode)==FIRE){
                // Fire hands control to the parent's QuoteTab.
                owner.parent.QuoteTab();
            }//else if
        }//keyPressed
        
    }//MyCanvas
}//ViewQuotes
