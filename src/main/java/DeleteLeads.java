/*
 * Confirms and then removes a single lead record by id, returning to the lead tab afterwards;
 * nothing else is deleted with it. Choosing No returns to the lead tab without deleting.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class DeleteLeads implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form delcheck;
    private Command yes,no;
    private String delData;
    private int delId;

    /**
     * The form is created and made current as part of construction, so no separate show call is
     * needed.
     */
    public DeleteLeads(SalesManger parent,String delData,int delId)
    {
        this.parent=parent;
        this.delData=delData;
        this.delId=delId;
        display=Display.getDisplay(this.parent);
        create();
    }

    public void create()
    {
        delcheck=new Form("Delete");
        yes=new Command("Yes", Command.SCREEN, 1);
        no=new Command("No",Command.CANCEL,1);

        delcheck.append("Do you want to delete "+delData+" data from the list?");
        delcheck.addCommand(yes);
        delcheck.addCommand(no);
        delcheck.setCommandListener(this);
        display.setCurrent(delcheck);
    }

    public void commandAction(Command c,Displayable d)
    {
        if(c==yes)
        {
            // A failure in opening or deleting skips LeadTab; Leads is opened with this listener
            // instead, and parent.disp() is used if that also fails.
            try
            {
                LeadsDataBase db=new LeadsDataBase();
                db.delete(delId);
                parent.LeadTab();
            }catch(Exception e)
            {
                try
                {
                    new Leads(parent,this);
                }catch(Exception f)
                {
                    parent.disp();
                }
            }
        }
        if(c==no)
        {
            parent.LeadTab();
        }
    }

}
