/*
 * Deletes one appointment record by its id after the user confirms, then shows the appointment
 * tab; no dependent records are touched. A No answer only shows the tab.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class DeleteAppoinment implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form delcheck;
    private Command yes,no;
    private String delData;
    private int delId;

    /**
     * delData only labels the prompt; delId is the record id handed to delete.
     */
    public DeleteAppoinment(SalesManger parent,String delData,int delId)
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
            // If opening the store or deleting throws, the tab is skipped and Appoinment is opened
            // with this listener, with parent.disp() as the fallback if that throws too.
            try
            {
                AppoinmentDataBase db=new AppoinmentDataBase();
                db.delete(delId);
                parent.AppoinmentTab();
            }catch(Exception e)
            {
                try
                {
                    new Appoinment(parent,this);
                }catch(Exception f)
                {
                    parent.disp();
                }
            }
        }
        if(c==no)
        {
            parent.AppoinmentTab();
        }
    }

}
