/*
 * Asks for confirmation before wiping every SalesMgr record store, and also offers the wipe
 * directly through deldatabase, which DeleteAccount calls when its last account is removed.
 * Constructing the object builds the form and makes it current at once. Yes runs the wipe, and
 * either answer then returns through startApp.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class DeleteAll implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form del;
    private Command yes,no;
    /**
     * The form becomes current here even when the caller only wants deldatabase, so such a caller
     * leaves this form showing until it displays another screen.
     */
    public DeleteAll(SalesManger parent)
    {
        this.parent=parent;
        display=Display.getDisplay(parent);
        del=new Form("DeleteAll");
        yes=new Command("Yes", Command.SCREEN, 1);
        no=new Command("No",Command.CANCEL,1);

        del.append("Do you want to delete all the database ?");
        del.addCommand(yes);
        del.addCommand(no);
        del.setCommandListener(this);
        display.setCurrent(del);
    }
    
    /**
     * Each store is deleted inside its own try, so a failure is printed and the remaining stores
     * are still attempted; the account store goes last, after the stores of its dependents.
     */
    public void deldatabase()
    {
        try
        {
            AppoinmentDataBase adb=new AppoinmentDataBase();
            adb.deleteDatabase("SalesMgr_Appoinment_DB");
            adb=null;
        }catch(Exception v){System.out.println("AppoinmentDataBase"+v);}
            
        try
        {
            TasksDataBase tdb=new TasksDataBase();
            tdb.deleteDatabase("SalesMgr_Tasks_DB");
            tdb=null;
        }catch(Exception v){System.out.println("TasksDataBase"+v);}
            
        try
        {
            OrdersDataBase odb=new OrdersDataBase();
            odb.deleteDatabase("SalesMgr_Orders_DB");
            odb=null;
        }catch(Exception v){System.out.println("OrdersDataBase"+v);}

        try
        {
            QuotesDataBase qdb=new QuotesDataBase();
            qdb.deleteDatabase("SalesMgr_Quotes_DB");
            qdb=null;
        }catch(Exception v){System.out.println("QuotesDataBase"+v);}
            
        try
        {
            OpportunitiesDataBase odb=new OpportunitiesDataBase();
            odb.deleteDatabase("SalesMgr_Opportunities_DB");
            odb=null;
        }catch(Exception v){System.out.println("OpportunitiesDataBase"+v);}
            
        try
        {
            LeadsDataBase ldb=new LeadsDataBase();
            ldb.deleteDatabase("SalesMgr_Leads_DB");
            ldb=null;
        }catch(Exception v){System.out.println("LeadsDataBase"+v);}

        try
        {
            ContactsDataBase cdb=new ContactsDataBase();
            cdb.deleteDatabase("SalesMgr_Contacts_DB");
            cdb=null;
        }catch(Exception v){System.out.println("ContactsDataBase"+v);}
            
        try
        {
            AccountDataBase adb=new AccountDataBase();
            adb.deleteDatabase("SalesMgr_Account_DB");
            adb=null;
        }catch(Exception v){System.out.println(" AccountDataBase"+v);}
    }

    public void commandAction(Command c,Displayable d)
    {
         // Commands are compared by reference, which works because yes and no are the only
         // commands added to this form.
         if(c==yes)
         {
             deldatabase();
             // An exception from startApp is dropped, so this form stays current after a failed
             // restart.
             try
             {
                 parent.startApp();
             }catch(Exception f){}
         }
         if(c==no)
         {
             try
             {
                 parent.startApp();
             }catch(Exception f){}
         }
    }

}
