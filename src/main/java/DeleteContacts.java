import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Confirmation form for deleting one contact. delData labels the prompt and, with delLeadSource,
 * names the contact whose dependent records go too; delId is the record passed to delete.
 */
public class DeleteContacts implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form delcheck;
    private Command yes,no;
    private String delData,delLeadSource;
    private int delId;

    public DeleteContacts(SalesManger parent,String delData,String delLeadSource,int delId)
    {
        this.parent=parent;
        this.delData=delData;
        this.delLeadSource=delLeadSource;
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
                // After a delete, the contact tab is shown. On any exception, Contacts is opened
                // with this listener, and parent.disp() is used if that also throws.
                // The dependents go first, quotes before the opportunities they read.
                try{new LeadsDataBase().DeleteContactDetail(delLeadSource);}catch(Exception v){System.out.println("LeadsDataBase"+v);}
                try{new QuotesDataBase().DeleteContactDetail(delData);}catch(Exception v){System.out.println("QuotesDataBase"+v);}
                try{new OrdersDataBase().DeleteContactDetail(delData);}catch(Exception v){System.out.println("OrdersDataBase"+v);}
                try{new TasksDataBase().DeleteContactDetail(delData);}catch(Exception v){System.out.println("TasksDataBase"+v);}
                try{new AppoinmentDataBase().DeleteContactDetail(delData);}catch(Exception v){System.out.println("AppoinmentDataBase"+v);}
                try{new OpportunitiesDataBase().DeleteContactDetail(delData,delLeadSource);}catch(Exception v){System.out.println("OpportunitiesDataBase"+v);}
                ContactsDataBase db=new ContactsDataBase();
                db.delete(delId);
                parent.ContactTab();
            }catch(Exception e)
            {
                try
                {
                    new Contacts(parent,this);
                }catch(Exception f)
                {
                    parent.disp();
                }
            }
        }
        // "No" returns to the contact tab without touching storage.
        if(c==no)
        {
            parent.ContactTab();
        }
    }

}
