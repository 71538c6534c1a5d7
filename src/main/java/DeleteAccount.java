import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Confirmation form for deleting one account. Constructing it makes the form current at once.
 * delData labels the prompt and names the account whose contacts and opportunities go too; delId
 * is the record that gets deleted.
 */
public class DeleteAccount implements CommandListener
{
    private SalesManger parent;
    private Display display;
    private Form delcheck;
    private Command yes,no;
    private String delData;
    private int delId;

    public DeleteAccount(SalesManger parent,String delData,int delId)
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
                AccountDataBase db=new AccountDataBase();
                // removing the last account wipes every dependent database
                if(db.numRecAt()==1)
                {
                    new DeleteAll(parent).deldatabase();
                }
                else
                {
                    // the opportunities first: they read the contact list that the next call shortens
                    try{new OpportunitiesDataBase().DeleteAccDetail(delData);}catch(Exception v){System.out.println("OpportunitiesDataBase"+v);}
                    try{new ContactsDataBase().DeleteAccDetail(delData);}catch(Exception v){System.out.println("ContactsDataBase"+v);}
                }
                // A new AccountDataBase is opened for the delete, so the account record is removed
                // whether or not the full wipe above ran.
                db=new AccountDataBase();
                db.delete(delId);
                parent.AccountTab();
            }catch(Exception e)
            {
                try
                {
                    // If deleting fails, AccountManager is opened with this listener. If that also
                    // throws, parent.disp() is the last fallback.
                    new AccountManager(parent,this);
                }catch(Exception f)
                {
                    parent.disp();
                }
            }
        }
        // "No" returns to the account tab and leaves storage untouched.
        if(c==no)
        {
            parent.AccountTab();
        }
    }

}
