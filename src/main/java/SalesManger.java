/*
 * Runs the sales application's main menu as a MIDlet. The constructor builds an implicit list of
 * labelled, iconed entries. startApp seeds default lookup stores through Check and then shows that
 * list, and commandAction maps the selected index to a screen. Most record entries first try to
 * open a table screen and, if that throws, fall back to constructing the matching entry form, then
 * to an alert naming the details that must be entered first. Every screen is given this MIDlet,
 * whose *Tab methods and disp switch the Display to a table or back to the menu.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * <p>Title:SalesManager </p>
 *
 * <p>Description:This class is to represent the SalesManager Main result window page</p>
 */

public class SalesManger extends MIDlet implements CommandListener
{
  /**
   * Shared Display for this MIDlet; every *Tab method and every alert below replaces its current
   * screen.
   */
  private Display display;
  /**
   * Implicit list, so selecting an entry fires commandAction directly, and the list's selected
   * index drives the switch there.
   */
  private List SalesList;
  private Command exit;
  /**
   * Menu order matters: commandAction switches on the selected index, so index 0 is Accounts and
   * 12 is About Us. Inserting or reordering an entry needs the same change in icon and in the case
   * numbers.
   */
  private String labels[] = {
      "Accounts", "Contacts", "Leads", "Opportunities",
      "Quotes", "Orders", "Tasks",
      "Appoinment", "Reminder", "Settings", "Delete All",
      "Help", "About Us"};
  /**
   * Filled by the constructor with one image per label, at the label's index.
   */
  private Image image[] = new Image[labels.length];
  /**
   * Resource paths paired with labels by index. Both arrays must stay the same length because the
   * constructor indexes icon with the label loop counter.
   */
  private String icon[] = {"/account.png", "/contact.png", "/lead.png",
      "/opportunitie.png", "/quote.png", "/order.png",
      "/task.png", "/appoinment.png", "/reminder.png",
      "/setting.png", "/deleteall.png", "/help.png",
      "/about.png",

  };
  /**
   * Five "0" values written to ColorSettingRecord by Check on first run.
   */
  private String Cdata[] = {"0", "0", "0", "0", "0"};

  /**
   * Each single-element default array below is passed whole to the matching store's write method
   * when Check finds that store cannot be opened.
   */
  private String DateValue[] = {"0"};
  private String type[] = {"Business"};
  private String team[] = {"Sales"};
  private String Atype[] = {"Prospect"};
  private String industry[] = {"HealthCare"};
  private String status[] = {"Completed"};
  private String Otype[] = {"New Business"};
  private String priority[] = {"High"};
  private String qstage[] = {"Draft"};
  public SalesManger()
  {
    // Display is fetched for this MIDlet instance before any screen is built, since every method
    // below uses it.
    display = Display.getDisplay(this);
    SalesList = new List("Sales Manager", List.IMPLICIT);
    exit = new Command("Exit", Command.EXIT, 1);
    SalesList.addCommand(exit);
    SalesList.setCommandListener(this);
    // All appends share one try, so if an icon fails to load, the loop stops and the entries after
    // it are left out of the menu; entries appended before it remain.
    try
    {
      for (int i = 0; i < labels.length; i++)
      {
        image[i] = Image.createImage(icon[i]);
        SalesList.append(labels[i], image[i]);
      } //end for loop
    }
    catch (Exception e)
    {}
  }

  protected void startApp() throws MIDletStateChangeException
  {
    // Check runs before the list is shown so defaults exist before any screen reads the lookup
    // stores. If startApp runs again after a pause, Check rewrites only stores whose open fails.
    Check();
    display.setCurrent(SalesList);
  }

  /**************************************************************************
   ***********this method is using to check all databases are existed or not*
   **************************************************************************/
  public void Check()
  {
    // A false openDataBase on the type store is taken as the first-run signal. The colour, date
    // and type defaults are written only in that case, so they are always seeded together.
    TypeDataBase tdb = new TypeDataBase();
    if (!tdb.openDataBase())
    {

      new ColorSettingRecord().writeDataBase(Cdata);
      new DateSettingRecord().writeDataBase(DateValue);
      new TypeDataBase().writeType(type);
    }

    // Each remaining store is checked on its own: a false openDataBase writes that store's single
    // default value and leaves the others untouched.
    TeamDataBase tedb = new TeamDataBase();

    if (!tedb.openDataBase())
    {
      new TeamDataBase().writeTeam(team);
    }

    AccountTypeDataBase atdb = new AccountTypeDataBase();

    if (!atdb.openDataBase())
    {
      new AccountTypeDataBase().writeAType(Atype);
    }

    IndustryDataBase idb = new IndustryDataBase();

    if (!idb.openDataBase())
    {
      new IndustryDataBase().writeIndustry(industry);
    }

    StatusDataBase sdb = new StatusDataBase();

    if (!sdb.openDataBase())
    {
      new StatusDataBase().writeStatus(status);
    }

    OppTypeDataBase opdb = new OppTypeDataBase();

    if (!opdb.openDataBase())
    {
      new OppTypeDataBase().writeOType(Otype);
    }

    PrioDataBase pdb = new PrioDataBase();

    if (!pdb.openDataBase())
    {
      new PrioDataBase().writePrio(priority);
    }

    QuoteStageDataBase qsdb = new QuoteStageDataBase();

    if (!qsdb.openDataBase())
    {
      new QuoteStageDataBase().writeQuoteStage(qstage);
    }
  }

  protected void pauseApp()
  {}

  /**
   * Re-shows the existing main menu list without rebuilding it, so its entries and selected index
   * are kept.
   */
  public void disp()
  {
    display.setCurrent(SalesList);
  }

  protected void destroyApp(boolean b) throws MIDletStateChangeException
  {}

  /******************************************************************************
   *************whenever we click the accounts button then this fuction is calling.
   ******************************************************************************/
  public void AccountTab()

  {
    // Exceptions from building the table propagate to the caller; commandAction catches them to
    // choose a fallback screen.
    display.setCurrent(new AccountTable(this, "", display));
  }
  /**************************************************************************
   ********Ascending order of accounts*****
   **************************************************************************/

  public void AccountAscTab()
  {
    // The four-argument form hands the table the value returned by AccountAscending's readStream.
    // The other Asc and Desc methods follow the same pattern and differ only in the table and
    // helper classes.
    display.setCurrent(new AccountTable(this, "", display,
                                        new AccountAscending().readStream()));
  }

  /**************************************************************************
   *************Descending order of accounts**
   **************************************************************************/
  public void AccountDesTab()
  {
    display.setCurrent(new AccountTable(this, "", display,
                                        new AccountDescending().readStream()));
  }

  /**************************************************************************
   *************whenever we click the Contacts button then this fuction is calling.
   **************************************************************************/
  public void ContactTab()
  {
    display.setCurrent(new ContactTable(this, "", display));
  }

  /**************************************************************************
   *************Ascending order contacts are selected using this method*****
   **************************************************************************/
  public void ContactAscTab()
  {
    display.setCurrent(new ContactTable(this, "", display,
                                        new ContactsAscending().readStream()));
  }

  /**************************************************************************
   *************Descending order contacts are selected using this method****
   **************************************************************************/
  public void ContactDesTab()
  {
    display.setCurrent(new ContactTable(this, "", display,
                                        new ContactsDescending().readStream()));
  }

  /**************************************************************************
   *************whenever we click the Leads button then this fuction is calling
   **************************************************************************/
  public void LeadTab()
  {
    display.setCurrent(new LeadTable(this, "", display));
  }

  /**************************************************************************
   **********************Ascending order method of leads*********************
   **************************************************************************/
  public void LeadAscTab()
  {
    display.setCurrent(new LeadTable(this, "", display,
                                     new LeadsAscending().readStream()));
  }

  /**************************************************************************
   ********************Descending order method od leads******************
   **************************************************************************/
  public void LeadDesTab()
  {
    display.setCurrent(new LeadTable(this, "", display,
                                     new LeadsDescending().readStream()));
  }

  /***************************************************************************
   *************whenever we click the Opportunities button then this fuction is calling
   **************************************************************************/
  public void OpportunitieTab()
  {
    display.setCurrent(new OppTable(this, "", display));
  }

  /**************************************************************************
   ***********************Title:accending order methods***********
   **************************************************************************/
  public void OpportunitieAscTab()
  {
    display.setCurrent(new OppTable(this, "", display, new OpportunitiesAscending().readStream()));
  }

  /**************************************************************************
   *********************decending order methods****************
   **************************************************************************/
  public void OpportunitieDesTab()
  {
    display.setCurrent(new OppTable(this, "", display, new OpportunitiesDescending().readStream()));
  }

  /**************************************************************************
   *************whenever we click the Quotes button then this fuction is calling
   **************************************************************************/
  public void QuoteTab()
  {
    display.setCurrent(new QuoteTable(this, "", display));
  }

  /**************************************************************************
   ***********************Ascending order of quotes********************
   **************************************************************************/
  public void QuoteAscTab()
  {
    display.setCurrent(new QuoteTable(this, "", display,
                                      new QuotesAscending().readStream()));
  }

  /**************************************************************************
   ****************decending order of quotes**************************
   **************************************************************************/
  public void QuoteDesTab()
  {
    display.setCurrent(new QuoteTable(this, "", display,
                                      new QuotesDescending().readStream()));
  }

  /**************************************************************************
   *************whenever we click the Orders button then this fuction is calling
   **************************************************************************/
  public void OrderTab()
  {
    display.setCurrent(new OrderTable(this, "", display));
  }

  /**************************************************************************
   *****************ascending order of orders***************
   **************************************************************************/
  public void OrderAscTab()
  {
    display.setCurrent(new OrderTable(this, "", display,
                                      new OrdersAscending().readStream()));
  }

  /**************************************************************************
   ***********************decending order of orders*************
   **************************************************************************/
  public void OrderDesTab()
  {
    display.setCurrent(new OrderTable(this, "", display,
                                      new OrdersDescending().readStream()));
  }

  /**************************************************************************
   *************whenever we click the task button then this fuction is calling
   **************************************************************************/
  public void TaskTab()
  {
    display.setCurrent(new TaskTable(this, "", display));
  }

  /**************************************************************************
   ************ascending order of tasks**************
   **************************************************************************/
  public void TaskAscTab()
  {
    display.setCurrent(new TaskTable(this, "", display,
                                     new TasksAscending().readStream()));
  }

  /**************************************************************************
   ************descending order of tasks***********
   **************************************************************************/
  public void TaskDesTab()
  {
    display.setCurrent(new TaskTable(this, "", display,
                                     new TasksDescending().readStream()));
  }

  /**************************************************************************
   ******whenever we click the appointment button then this fuction is calling
   **************************************************************************/
  public void AppoinmentTab()
  {
    display.setCurrent(new AppointmentTable(this, "", display));
  }

  /**************************************************************************
   *************ascending order of appointments*****
   **************************************************************************/
  public void AppoinmentAscTab()
  {
    display.setCurrent(new AppointmentTable(this, "", display,
                                            new AppoinmentAscending().
                                            readStream()));
  }

  /**************************************************************************
   *******************decending order of appointments**********
   **************************************************************************/
  public void AppoinmentDesTab()
  {
    display.setCurrent(new AppointmentTable(this, "", display,
                                            new AppoinmentDescending().readStream()));
  }

  /**************************************************************************
   **********Handles the exit command and the main menu selection************
   **************************************************************************/
  public void commandAction(Command c, Displayable d)
  {
    // Assigned only in the Delete All case.
    int recordCount;

    // Exit destroys the app and returns before the menu switch is reached.
    if (c == exit)
    {
      try
      {
        destroyApp(true);
        notifyDestroyed();
        return;
      }
      catch (Exception e)
      {}
    }

    // The selected index follows the labels array order.
    switch (SalesList.getSelectedIndex())
    {
      case 0:
        // A failing table constructor triggers the fallback: AccountManager is built with this
        // MIDlet as both arguments. Unlike the later cases, there is no alert if that also throws,
        // so the exception leaves commandAction.
        try{AccountTab();
        }
        catch(Exception e){
          new AccountManager(this,this);

          }
        break;
      case 1:
        // From here the record cases nest two tries: first the table screen, then the entry form,
        // then an alert. Because the alert uses FOREVER, it stays until the user dismisses it, and
        // it names the records that must exist first.
        try{ContactTab();
        }catch(Exception e){
          try{

          new Contacts(this,this);
          }
          catch(Exception e1){
            Alert alert=new Alert("Message","\n Please! Enter the Account Details!",null,null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
          }

        }
        break;
      case 2:
        try{LeadTab();
        }
        catch(Exception e){
          try{new Leads(this,this);
          }
          catch(Exception e1){
            Alert alert=new Alert("Message","\n Please! Enter the Contact Details!",null,null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
          }

        }
        break;
      case 3:try{OpportunitieTab();
      }
      catch(Exception e){
        try{new Opportunities(this,this);
        }
        catch(Exception e3){
          Alert alert=new Alert("Message","\n Please! Enter the Account & Contact Details!",null,null);
          alert.setTimeout(Alert.FOREVER);
          display.setCurrent(alert);
        }

      }
      break;
      case 4:
        try{QuoteTab();
        }
        catch(Exception e){
          try{new Quotes(this,this);
          }
          catch(Exception e1){
            Alert alert=new Alert("Message","\n Please! Enter the Contacts  & Opportunities Details!",null,null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
          }

        }
        break;
      case 5:
        try{OrderTab();
        }
        catch(Exception e){
          try{new Orders(this,this);
          }
          catch(Exception e1){
            Alert alert=new Alert("Message","\n Please! Enter the Contact Details!",null,null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
          }

        }
        break;
      case 6:
        try{TaskTab();
        }
        catch(Exception e){
          try{new Tasks(this,this);
          }
          catch(Exception e1){
            Alert alert=new Alert("Message","\n Please! Enter the Contact Details!",null,null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
          }

        }
        break;
      case 7:try{AppoinmentTab();
      }
      catch(Exception e){
        try{new Appoinment(this,this);
        }
        catch(Exception e1){
          Alert alert=new Alert("Message","\n Please! Enter the Contact Details!",null,null);
          alert.setTimeout(Alert.FOREVER);
          display.setCurrent(alert);
        }

      }
      break;
      case 8:
        try
        {
          // Reminder is constructed with this MIDlet alone; any exception from it is reported as
          // no reminder for today.
          new Reminder(this);
        }
        catch (Exception ex)
        {
          Alert alert=new Alert("Message","\nNo Reminder for Today!",null,null);
          alert.setTimeout(Alert.FOREVER);
          display.setCurrent(alert);
        }

        break;

      // Settings and both Help entries have no try, so an exception from their constructors leaves
      // commandAction.
      case 9:new Settings(this);
        break;
      // Reset to 0 so a failing count also leads to the empty-database alert. For example, if
      // numRecAt throws, the value stays 0 and DeleteAll is never built.
      case 10:recordCount = 0;
        try
        {
          recordCount = new AccountDataBase().numRecAt();
        }
        catch (Exception e)
        {
          System.out.println("Exception66" + e);
        }
        // Only the account store's count decides whether DeleteAll opens, whatever the other
        // stores hold.
        if (recordCount > 0)
        {
          new DeleteAll(this);
        }
        else
        {
          Alert alert = new Alert("Message", "\n Database is Empty !",
                                  null, null);
          alert.setTimeout(Alert.FOREVER);
          display.setCurrent(alert);
        }
        break;

      case 11:
        new Help(this);
        break;
      case 12:
        // Index 12 is About Us; the extra empty-string argument selects a different Help
        // constructor than index 11 uses.
        new Help(this,"");
        break;
    }
  }
}
