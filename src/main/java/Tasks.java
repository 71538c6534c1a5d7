/*
 * Shows the add or edit form for a task and saves it through TasksDataBase. Both constructors
 * build the same form with TaskForm. The add form then gets the save command, and the edit form
 * gets the edit command and is filled from the record stored under key. A task travels as an
 * eight-string array built by getData and read by setData: subject, due and start dates in
 * milliseconds, the selected indices of priority, team, assigned-to and status, and notes. The
 * choice lists are read when the object is created, so saved indices are positions in those lists.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Tasks implements CommandListener{
	
	private Form form;
	private TextField subject;
	private TextField notes;
	private ChoiceGroup priority;
	private ChoiceGroup team;
	private ChoiceGroup assign;
	private ChoiceGroup status;
	private DateField due;
	private DateField start;
    private Command save;
	private Command cancel;
	private Command edit;
	/**
	 * Field initializers run before either constructor body, so these lists exist when TaskForm
	 * builds the choice groups.
	 */
	private String plist[]=new PrioDataBase().readDataBase();
	private String tlist[]=new TeamDataBase().readDataBase();
	private String slist[]=new StatusDataBase().readDataBase();
	private String alist[]=new ContactsDataBase().readAssign();
	
	
	SalesManger parent;
	Display display;
	/**
	 * The screen that opened the form; Cancel returns to the task table only when it is a
	 * TaskTable.
	 */
	private Object from;
	/**
	 * Record key passed to updateDataBase; only the edit constructor sets it.
	 */
	int key;
	
	
	public Tasks(SalesManger par,Object frm)
	{
		parent=par;
		from=frm;
		display=Display.getDisplay(parent);
		 // TaskForm must run first, since it creates the commands added next.
		 TaskForm();
		 
		 form.addCommand(save);
		 form.setCommandListener(this);
		 display.setCurrent(form);
		
	}
	
	public Tasks(SalesManger par,Object frm,int key)
	{
		parent=par;
		from=frm;
		this.key=key;
		display=Display.getDisplay(parent);
		TaskForm();
		form.addCommand(edit);
		form.setCommandListener(this);
		display.setCurrent(form);
		// The form is shown before it is filled; the stored values then replace the default dates
		// of today.
		setData(new TasksDataBase().readDataBase(key));
	}
	
	
	public void TaskForm()
	{
	 form=new Form("Tasks");
	 subject=new TextField("Subject*","", 25,TextField.ANY);
	 due = new DateField("Due Date", DateField.DATE);
	 start = new DateField("Start Date", DateField.DATE);
	 priority = new ChoiceGroup("Priority", Choice.POPUP, plist, null);
	 team = new ChoiceGroup("Team", Choice.POPUP, tlist, null);
	 assign = new ChoiceGroup("Assigned To", Choice.POPUP, alist, null);
	 status = new ChoiceGroup("Status", Choice.POPUP, slist, null);
	 notes=new TextField("Notes","", 300,TextField.ANY);
	 save=new Command("Save",Command.SCREEN,1);
	 cancel = new Command("Cancel", Command.EXIT,1);
	 // edit has the same label as save but is a separate object, which is how commandAction tells
	 // an update from a new record.
	 edit=new Command("Save",Command.SCREEN,1);
	 
	 form.append(subject);
	 // Both dates default to now so getData has a date to read on a new task.
	 due.setDate(new Date());
	 start.setDate(new Date());
	 form.append(due);
	 form.append(start);
	 form.append(priority);
	 form.append(team);
	 form.append(assign);
	 form.append(status);
	 form.append(notes);
	 form.addCommand(cancel);
	
	 
	}
	
	public String[] getData()
	{
		
		String[]data=new String[8];
		data[0]=subject.getString();
		data[1]=Long.toString(due.getDate().getTime());
		data[2]=Long.toString(start.getDate().getTime());
		// getSelectedIndex gives -1 for an empty list, stored as "-1" and skipped by setData.
		data[3]=Integer.toString(priority.getSelectedIndex());
		data[4]=Integer.toString(team.getSelectedIndex());
		data[5]=Integer.toString(assign.getSelectedIndex());
		data[6]=Integer.toString(status.getSelectedIndex());
		data[7]=notes.getString();
		return(data);
	}
	
	
	public void setData(String data[])
	{
		subject.setString(data[0]);
		
		due.setDate(new Date(Long.parseLong(data[1])));
		start.setDate(new Date(Long.parseLong(data[2])));
		
		int pin=Integer.parseInt(data[3]);
		int tin=Integer.parseInt(data[4]);
		int ain=Integer.parseInt(data[5]);
		int sin=Integer.parseInt(data[6]);
		
		// A stored index outside its current list (-1, or the list shrank) is not set.
		if(pin >= 0 && pin < priority.size()) priority.setSelectedIndex(pin,true);
		if(tin >= 0 && tin < team.size()) team.setSelectedIndex(tin,true);
		if(ain >= 0 && ain < assign.size()) assign.setSelectedIndex(ain,true);
		if(sin >= 0 && sin < status.size()) status.setSelectedIndex(sin,true);
		
		notes.setString(data[7]);
		
		
	}
	
	public void commandAction(Command c,Displayable d)
	{
		 
		// getData runs for every command, Cancel included.
		String[] data=getData();
		if(c==save || c==edit)
		{
			
			// Subject is the only field checked before a task is written or updated.
			if(data[0].equals(""))
			{
				Alert alert = new Alert("Information", "Please Enter all the mandatory * fields",
                			null, AlertType.WARNING);
                		alert.setTimeout(Alert.FOREVER);
                		// An Alert shown with no next screen returns to the form once dismissed,
                		// so the typed values stay.
                		display.setCurrent(alert);
			}
			else{
				if(c==save)
					new TasksDataBase().writeDataBase(data);
				else
					new TasksDataBase().updateDataBase(data,key);
				parent.TaskTab();
			}
			
		}
		
		
		if(c==cancel)
		{
			if (from instanceof TaskTable) 
			{
				parent.TaskTab();
			}else
			{
				parent.disp();
			}
		}
		
	}

}
