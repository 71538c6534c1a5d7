/*
 * Shows one of two read-only text forms, help or about, chosen by which constructor is used, and
 * returns through startApp when Ok is pressed. Each constructor makes its form current at once,
 * and both forms use the single ok command field, so one commandAction serves either.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Help implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Command ok;
    private Form f1,f2;
    public Help(SalesManger parent)
    {
        this.parent=parent;
        display=Display.getDisplay(parent);
        create();
    }

    /**
     * This overload builds the about form instead of the help form.
     */
    public Help(SalesManger parent,String title)
    {
        this.parent=parent;
        display=Display.getDisplay(parent);
        createAbout();
    }

    public void create()
    {
             f1=new Form("Help");
             ok=new Command("Ok", Command.SCREEN, 1);
             f1.append("\n Sales Manager \n Version 1.0\n\n An advanced organizer for Sales CRM. Keep track all the sales management using this smart tool.\n\n At first, input the data in the account module. all the modules are based on account section. Reminder for all important date. Customize the account type, industry, status, Quotes, stages and date using settings menu.\n\n User can export the stored informations through the email ( requires GPRS connection).");
             f1.addCommand(ok);
             f1.setCommandListener(this);
             display.setCurrent(f1);
    }

    public void createAbout()
    {
             f2=new Form("About Us");
             // ok is assigned here as well, so it always refers to the command on whichever form
             // this instance shows.
             ok=new Command("Ok", Command.SCREEN, 1);
             f2.append("\n Sales Manager \n Version 1.0\n\n  For technical support email at: support@vendor.example\n\n Sample Vendor Ltd.\n www.vendor.example \n All Rights Reserved. ");
             f2.addCommand(ok);
             f2.setCommandListener(this);
             display.setCurrent(f2);
    }

       public void commandAction(Command c,Displayable d)
       {
            // Exceptions from startApp are swallowed, leaving this form current.
            if(c==ok)
            {
                try
                {
                    parent.startApp();
                }catch(Exception e){}
            }
                
       }
}
