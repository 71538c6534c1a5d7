/*
 * On Yes, first clears the quotes tied to the opportunity and then deletes the opportunity record
 * itself before showing the opportunity tab. On No, only the tab is shown. The prompt is current
 * as soon as the object is built.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Confirmation form for deleting one opportunity. delData labels the prompt and names the
 * opportunity whose quotes go too; delId is the record passed to delete.
 */
public class DeleteOpportunities implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form delcheck;
    private Command yes,no;
    private String delData;
    private int delId;

    public DeleteOpportunities(SalesManger parent,String delData,int delId)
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
            try
            {
                // The quote cleanup has its own try, so when it throws the error is printed and
                // the opportunity is still deleted.
                try{new QuotesDataBase().DeleteOppDetail(delData);}catch(Exception v){System.out.println("QuotesDataBase"+v);}
                OpportunitiesDataBase db=new OpportunitiesDataBase();
                db.delete(delId);
                parent.OpportunitieTab();
            }catch(Exception e)
            {
                try
                {
                    new Opportunities(parent,this);
                }catch(Exception f)
                {
                    parent.disp();
                }
            }
        }
        if(c==no)
        {
            parent.OpportunitieTab();
        }
    }

}
