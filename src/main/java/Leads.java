import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form for adding a new lead or editing an existing one,
 * with Save and Cancel commands.
 */

public class Leads implements CommandListener 
{	
	
	
    private Form form;
       
	private TextField lname;
	private TextField lsdes; 
	private TextField refby;
	private TextField title;
	private TextField rept;
	private TextField notes; 
	
	private ChoiceGroup leadsource;
	private ChoiceGroup status;
	private Command save;
	private Command cancel;
	private Command edit;

	private String[] slist =
	new StatusDataBase().readDataBase();

		private String[] llist =
	new ContactsDataBase().readLeadSource();
	
	private Object from;
	
	int key;
  
    /**
     * Invoked to initialize the Form with leads
	 * @param parent
	 * @param from the screen that opened this form
	 */
  
	public Leads(SalesManger parent, Object from)
	{	
		this.parent = parent; 
    
       this.from = from;

		display = Display.getDisplay(this.parent);
 
		LeadForm();

		form.addCommand(save);

		form.setCommandListener(this);
        
		display.setCurrent(form);	
	}

   /**
    * Edit mode: fills the fields from the stored record with this key and saves with the edit
    * command.
    */
   public Leads(SalesManger parent, Object from,int key)
	{	
		this.parent = parent; 

		this.key = key;
    
       this.from = from;

		display = Display.getDisplay(this.parent);
 
		LeadForm();

		form.addCommand(edit);

		form.setCommandListener(this);
        
		display.setCurrent(form);	

		setData(new LeadsDataBase().readDataBase(key));
	}
   
   /**
    Lead form and its setup in the form group
	*/

	public void LeadForm()
	{
		form = new Form("Leads");
    
		lname = new TextField("Lead Name*","",30,TextField.ANY);
				
		leadsource = new ChoiceGroup("Lead Source",ChoiceGroup.POPUP,llist,null);

		lsdes = new TextField("Lead Description","",100,TextField.ANY);
		
		refby = new TextField("Referred By","",30,TextField.ANY);
				
		title = new TextField("Title","",30,TextField.ANY);
				
		rept = new TextField("Rept","",30,TextField.ANY);
     
		status = new ChoiceGroup("Status",ChoiceGroup.POPUP,slist,null);

		notes = new TextField("Notes","",300,TextField.ANY);
                
		save =
		    new Command("Save",Command.SCREEN,1);

		cancel = 
			new Command("Cancel",Command.EXIT,1);
		
		// Labelled "Save" like the save command, but a separate object, so commandAction can tell
		// an update from an insert.
		edit = 
			new Command("Save",Command.SCREEN,1);
 
		form.append(lname);
		form.append(leadsource);
		form.append(lsdes);
		form.append(refby);
		form.append(title);
		form.append(rept);
		form.append(status);
		form.append(notes);

        form.addCommand(cancel);
	}
   /**
    @return a string array of field values
   */
    public  String[] getData()
       {
		   // The field order here must match setData and the stored record layout. Choice groups
		   // are stored as their selected index.
		   String[] data = new String[8];
		   data[0] = lname.getString();
				data[1] = Integer.toString(leadsource.getSelectedIndex());
				data[2] = lsdes.getString();
				data[3] = refby.getString();
				data[4] = title.getString();
				data[5] = rept.getString();
				data[6] = Integer.toString(status.getSelectedIndex());
				data[7] = notes.getString();
				return data;
	   }
	/**
    set the string array to fields
    */
	
	public void setData(String[] data)
	{
		lname.setString(data[0]);
		
		// Stored indices outside the current lead source and status lists (-1, or the list
		// shrank) are not set.
		int index = Integer.parseInt(data[1]);
		if(index >= 0 && index < leadsource.size()) leadsource.setSelectedIndex(index,true);
		
		lsdes.setString(data[2]);
		
		refby.setString(data[3]);
		
	    title.setString(data[4]);
	   
		rept.setString(data[5]);
		
		index = Integer.parseInt(data[6]);
		if(index >= 0 && index < status.size()) status.setSelectedIndex(index,true);
		
		notes.setString(data[7]);

	}
	
    /**
     * CommandAction for the Save and Cancel commands.
     *
     * @param command a Command object identifying the command.
     * @param displayable a Displayable object on which the command was performed.
     */
    public void commandAction(Command command,Displayable displayable)  
	{
	   // Fields are read for every command, including cancel.
	   String[] data  = getData();
		if (command == save || command == edit)
		{
			

            // Only the lead name is checked, when adding and when editing.
            if(data[0].equals("") )
				
				
			{	Alert alert = new Alert("Information",
				"Please Enter all the mandatory * fields",
				null,AlertType.WARNING);
		alert.setTimeout(Alert.FOREVER) ;
        display.setCurrent(alert);
			}
			else
			{
				if (command == save)
				new LeadsDataBase().writeDataBase(data);
				else
				new LeadsDataBase().updateDataBase(data,key);
			parent.LeadTab();
			}

			
		}

			if (command == cancel)
		{
			// Returns to the lead table only when this form was opened from it. Otherwise it goes
			// to the main screen.
			if (from instanceof LeadTable)
			{
				parent.LeadTab();
				}
				else
				{ parent.disp();}
		}
	}
		
	    SalesManger parent;
		Display display;
}
