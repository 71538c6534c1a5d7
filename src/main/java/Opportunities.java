/*
 * Shows the opportunity form, either empty for a new entry or filled from a stored one, and saves
 * it through OpportunitiesDataBase. The choice lists are loaded from the account, contact and type
 * stores when the object is built, before either constructor body runs. getData and setData map
 * the form to and from a 12-string row in a fixed order, with choice positions kept as decimal
 * indices and the close date kept as milliseconds. commandAction reads the form on every command
 * and then writes, updates or returns to the parent screen.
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

public class Opportunities implements CommandListener
{
	private Form form;
	private TextField opname,amt,nextstep,probablity,salesstage,team,notes;
	private ChoiceGroup optype,acctname,leadsrc,assto;
	private Command save,cancel,edit;
	private DateField close;
	/**
	 * These initializers run each time a form object is built, so the lists reflect the stores at
	 * the moment the form opens.
	 */
	private String[] alist = new AccountDataBase().readAccName();
	private String[] aslist = new ContactsDataBase().readAssign();
	private String[] llist = new ContactsDataBase().readLeadSource();
	private String[] olist = new OppTypeDataBase().readDataBase();
	SalesManger parent ;
	Display display;
	/**
	 * Record key of the opportunity being edited; only the editing constructor sets it.
	 */
	int key;
	private Object from;
	
	public Opportunities(SalesManger parent,Object lastCall)
	{
	 	this.parent = parent;
	 	this.from = lastCall;
		display=Display.getDisplay(this.parent);
		form = new Form("Opportunity");
		
		opname = new TextField("Opportunity Name*","",30,TextField.ANY);
		form.append(opname);		
		
		// Must run after opname is appended, since it appends every other item in order and
		// creates the commands that the next line adds.
		OpportunitieForm();
		form.addCommand(save);
		form.setCommandListener(this);
		display.setCurrent(form);
	}
	
	public Opportunities(SalesManger parent,Object from, int key)
	{
	 	this.parent = parent;
	 	this.from = from;
	 	this.key = key;
		
	 	display=Display.getDisplay(this.parent);
		form = new Form("Opportunity");
		
		// In edit mode the name is read-only, so the edit command needs no mandatory-field check.
		opname = new TextField("Opportunity Name*","",30,TextField.UNEDITABLE);
		form.append(opname);
		
		OpportunitieForm();
		form.addCommand(edit);
		form.setCommandListener(this);
		display.setCurrent(form);
		// Runs after the form is shown and replaces the default close date of today with the
		// stored one.
		setData( new OpportunitiesDataBase().readDataBase(key) );
	}
	
	public void OpportunitieForm()
	{
		close = new DateField("Close Date",DateField.DATE);
		optype = new ChoiceGroup("Opportunity Type",Choice.POPUP, olist, null);
		acctname = new ChoiceGroup("Account Name",Choice.POPUP, alist, null);
		leadsrc = new ChoiceGroup("Lead Source",Choice.POPUP, llist, null);
		amt = new TextField("Amount","", 20, TextField.NUMERIC);
		nextstep = new TextField("Next Step","", 30, TextField.ANY);
		probablity =new TextField("Probablity","", 30, TextField.ANY);
		salesstage = new TextField("Sales Stage","", 30, TextField.ANY);
		team = new TextField("Team","", 30, TextField.ANY);
		assto = new ChoiceGroup("Assigned to",Choice.POPUP, aslist, null);
		notes = new TextField("Notes","", 300, TextField.ANY);
		save = new Command("Save",Command.SCREEN,1);
		cancel = new Command("Cancel",Command.EXIT,1);
		// Same label as save but a separate object; commandAction tells create from update by
		// object identity, and each constructor adds only one of the two.
		edit = new Command("Save",Command.SCREEN,1);
	
		close.setDate( new  Date() );

		form.append(optype);
		form.append(acctname);
		form.append(leadsrc);
		form.append(amt);
		form.append(close);
		form.append(nextstep);
		form.append(probablity);
		form.append(salesstage);
		form.append(team);
		form.append(assto);
		form.append(notes);
		
		form.addCommand(cancel);
	}
	
	public String[] getData()
	{
		// Positions must match setData and the row layout of OpportunitiesDataBase. Example: with
		// the second type selected and no account entries, rdata[1] is "1" and rdata[2] is "-1".
		String[] rdata = new String[12];
		rdata[0] = opname.getString();
		rdata[1] = Integer.toString(optype.getSelectedIndex());
		rdata[2] = Integer.toString(acctname.getSelectedIndex());
		rdata[3] = Integer.toString(leadsrc.getSelectedIndex());
		rdata[4] = amt.getString();
		rdata[5] = Long.toString(close.getDate().getTime());
		rdata[6] = nextstep.getString();
		rdata[7] = probablity.getString();
		rdata[8] = salesstage.getString();
		rdata[9] = team.getString();
		rdata[10] = Integer.toString(assto.getSelectedIndex());
		rdata[11] = notes.getString();		
		return rdata;
	}
	
	public void setData(String[] ldata)
	{
		opname.setString(ldata[0]);
		// An index saved against an older list, or -1 saved from an empty one, may now be out of
		// range; it is then not set, and the list keeps its first entry selected.
		int index = Integer.parseInt(ldata[1]);
		if (index >= 0 && index < optype.size()) optype.setSelectedIndex(index, true);
		index = Integer.parseInt(ldata[2]);
		if (index >= 0 && index < acctname.size()) acctname.setSelectedIndex(index, true);
		index = Integer.parseInt(ldata[3]);
		if (index >= 0 && index < leadsrc.size()) leadsrc.setSelectedIndex(index, true);
		amt.setString(ldata[4]);
		// getData stored getTime milliseconds, so parseLong restores the same instant.
		close.setDate(new Date(Long.parseLong(ldata[5])));
		nextstep.setString(ldata[6]);
		probablity.setString(ldata[7]);
		salesstage.setString(ldata[8]);
		team.setString(ldata[9]);
		index = Integer.parseInt(ldata[10]);
		if (index >= 0 && index < assto.size()) assto.setSelectedIndex(index, true);
		notes.setString(ldata[11]);
	}
	
	public void commandAction(Command c, Displayable d) 
	{		
		// Read for every command, including cancel, where the values go unused.
		String[] data = getData();		

		if(c == save)
		{
			// Only the name is checked; the amount and the other fields may be left blank.
			if(data[0].equals(""))
			{
				Alert alert = new Alert("Information","Please Enter all the mandatory * fields",null, AlertType.WARNING);
				alert.setTimeout(Alert.FOREVER);
				// An alert with a FOREVER timeout stays until the user dismisses it, and then the
				// form returns with its entries intact.
				display.setCurrent(alert);
			}
			else
			{
				new OpportunitiesDataBase().writeDataBase(data);
				parent.OpportunitieTab();
			}
		}
		
		if(c == edit)
		{
			new OpportunitiesDataBase().updateDataBase(data,key);
			parent.OpportunitieTab();
		}
		
		if(c == cancel)
		{
			// The way back depends on the screen that opened the form: from the opportunity table
			// it goes through OpportunitieTab, and from any other caller through disp.
			if(from instanceof OppTable){
				parent.OpportunitieTab();
				}
			else{
				parent.disp();
			}
		}
	}
}
