/*
 * Builds a form for entering a new quote or changing a stored one, then writes it through
 * QuotesDataBase. The three pick lists are filled from the contact, opportunity and quote-stage
 * stores when the object is created, before either constructor body runs. getData packs the form
 * into 13 strings, keeping pop-up choices as selected indexes and the date as milliseconds, and
 * setData unpacks the same layout, so the two must change together when a field is added. Which
 * Save command is attached decides whether commandAction adds a record or updates the one at key.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Quotes implements CommandListener
{
	private Form form;
	private TextField qsubj;
	private TextField pname;
	private TextField porder;
	private TextField subtotal;
	private TextField ship;
	private TextField acct;
	private TextField tax;
	private TextField total;
	private TextField notes;
	private ChoiceGroup opname;
	private ChoiceGroup quotestage;
	private ChoiceGroup assignto;
	private DateField until;
	private Command save,cancel,edit;
	/**
	 * Field initialisers run for each new Quotes, so the lists show the stores as they are now,
	 * which can differ from when a quote was saved.
	 */
	private String[] alist=new ContactsDataBase().readAssign();
	private String[] olist=new OpportunitiesDataBase().readOppName();
	private String[] qlist=new QuoteStageDataBase().readDataBase();
    SalesManger parent;
    Display display;
	private Object from;
	int key;
    
    public Quotes(SalesManger par,Object from)
    {
    	parent = par;
		this.from=from;
		display = Display.getDisplay(parent);
		QuotForm();
		form.addCommand(save);
		form.setCommandListener(this);
		display.setCurrent(form);
	}
	
    /**
     * The edit constructor keeps key for updateDataBase and attaches edit instead of save; both
     * are labelled "Save", so commandAction tells them apart by identity.
     */
    public Quotes(SalesManger par,Object from,int key)
    {
    	parent = par;
		this.from=from;
		this.key=key;
		display = Display.getDisplay(parent);
		QuotForm();
		form.addCommand(edit);
		form.setCommandListener(this);
		display.setCurrent(form);
		// Runs after the form is shown. A stored index beyond the current list length is not set.
		setData(new QuotesDataBase().readDataBase(key));
	}
    
    public void QuotForm()
    {
		form =  new Form("Quotes");	
		qsubj = new TextField("Quote Subject*","",30,TextField.ANY);
		pname = new TextField("Product Name*","",30,TextField.ANY);
		porder = new TextField("Purchase Order","",30,TextField.ANY);
		subtotal = new TextField("Sub Total","",20,TextField.DECIMAL);
		ship = new TextField("Shipping Charges","",30,TextField.DECIMAL);
		acct = new TextField("Account","",30,TextField.NUMERIC);
		opname = new ChoiceGroup("Opportunity Name",ChoiceGroup.POPUP,olist,null);
		quotestage = new ChoiceGroup("Quote Stage",ChoiceGroup.POPUP,qlist,null);
		until = new DateField("Valid Until",DateField.DATE);
		tax = new TextField("Tax","",10,TextField.DECIMAL);
		total = new TextField("Total","",40,TextField.DECIMAL);
		assignto = new ChoiceGroup("Assigned To",ChoiceGroup.POPUP,alist,null);
		notes = new TextField("Notes","",300,TextField.ANY);
		save = new Command("Save",Command.SCREEN,1);
		cancel = new Command("Cancel",Command.EXIT,1);
		edit = new Command("Save",Command.SCREEN,1);
		// Starting at today gives until a date, so the getTime call in getData has a value even if
		// the user never changes it.
		until.setDate(new Date());
		form.append(qsubj);
		form.append(pname);
		form.append(porder);
		form.append(subtotal);
		form.append(ship);
		form.append(acct);
		form.append(opname);
		form.append(quotestage);
		form.append(until);
		form.append(tax);
		form.append(total);
		form.append(assignto);
		form.append(notes);
		form.addCommand(cancel);
    }
    
	public String[] getData()
	{
		String[] str= new String[13];
		str[0]=qsubj.getString();
		str[1]=pname.getString();
		str[2]=porder.getString();
		str[3]=subtotal.getString();
		str[4]=ship.getString();
		str[5]=acct.getString();
		// Choice indexes are stored, not labels, so reordering a list changes what a saved quote
		// shows.
		str[6]=Integer.toString(opname.getSelectedIndex());
		str[7]=Integer.toString(quotestage.getSelectedIndex());
		// Stored as milliseconds since the epoch; setData rebuilds the Date with Long.parseLong.
		str[8]=Long.toString(until.getDate().getTime());
		str[9]=tax.getString();
		str[10]=total.getString();
		str[11]=Integer.toString(assignto.getSelectedIndex());
		str[12]=notes.getString();
		return str;
	}
	
	public void setData(String str[])
	{
		qsubj.setString(str[0]);
		pname.setString(str[1]);
		porder.setString(str[2]);
		subtotal.setString(str[3]);
		ship.setString(str[4]);
		acct.setString(str[5]);
		// A stored index outside its current list (-1, or the list shrank) is not set.
		int index=Integer.parseInt(str[6]);
		if(index>=0 && index<opname.size()) opname.setSelectedIndex(index,true);
		index=Integer.parseInt(str[7]);
		if(index>=0 && index<quotestage.size()) quotestage.setSelectedIndex(index,true);
		until.setDate(new Date(Long.parseLong(str[8])));
		tax.setString(str[9]);
		total.setString(str[10]);
		index=Integer.parseInt(str[11]);
		if(index>=0 && index<assignto.size()) assignto.setSelectedIndex(index,true);
		notes.setString(str[12]);
	}
	
	public void commandAction(Command c, Displayable d)
	{
		// The form is read on every command, Cancel included.
		String[] str=getData();
		if(c==save || c==edit)
		{		
			// Only subject and product name are required. The alert waits until dismissed, then
			// the display returns to the form with its entries kept.
			if(str[0].equals("")||str[1].equals(""))
			{
				Alert alert =new Alert("Information","Please Enter Mandatory * Fields",null,AlertType.WARNING);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			}
			else
			{
				QuotesDataBase db=new QuotesDataBase();
				if(c==save)
					db.writeDataBase(str);
				else
					db.updateDataBase(str,key);
				// After saving, control passes to the parent's QuoteTab.
				parent.QuoteTab();				
			}
		}
		 if(c==cancel)
		 {
			// Opened from the quote table, Cancel returns there; opened from anywhere else, it
			// calls parent.disp().
			if(from instanceof QuoteTable)
			{
				parent.QuoteTab();
			}
			else
			{
				parent.disp();
			}
		 }
	}
}
