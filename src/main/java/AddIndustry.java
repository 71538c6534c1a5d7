/*
 * Shows a form where the user adds an industry name to one stored list, or deletes one from it.
 * The list is read from IndustryDataBase and shown as an exclusive choice group under a text
 * field. Each add or delete writes the whole new list back and builds a fresh instance, which
 * rereads the list and becomes the current screen; Cancel hands control to Settings. The key field
 * picks the constructor of that fresh instance, and valu1 is only passed along to it.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddIndustry implements CommandListener
{

	private Display display;
	private SalesManger parent;
	private Form specForm;
	private Form deleteForm;
	private TextField text;
	private ChoiceGroup special;
	/**
	 * The list as read in create(); add and delete build their new lists from it, and it stays
	 * null if the read failed.
	 */
	private String valu[];
	private String valu1[];
	private String from;
	private Command add;
	private Command delete;
	private Command cancel;
	private Command yes;
	private Command no;
	/**
	 * Static, so it is shared by all instances; it is set just before the confirmation form is
	 * shown and used again when Yes is chosen.
	 */
	private static int index;
	private String prim;
	private Object object;
	private String data[];
	private String dat;
	public int key;

	public AddIndustry(SalesManger parent)
	{
		this.parent = parent;
		create();
		// display is assigned only inside create(), so create() must run before this call.
		display.setCurrent(specForm);
	}

	public AddIndustry(SalesManger parent, String valu[], int key)
	{
		this.parent = parent;
		this.key = key;
		create();
		this.valu1 = valu;
		display.setCurrent(specForm);
	}

	public void create()
	{
		display = Display.getDisplay(parent);
		this.text = new TextField("Add New Industry :", "", 30,
				TextField.ANY);
		special = new ChoiceGroup("Industry ", Choice.EXCLUSIVE);

		this.specForm = new Form("Add Industry ");

		add = new Command("Add", Command.SCREEN, 1);
		delete = new Command("Delete", Command.SCREEN, 1);
		cancel = new Command("Cancel", Command.EXIT, 1);

		specForm.addCommand(cancel);
		specForm.addCommand(add);
		specForm.addCommand(delete);
		specForm.append(text);
		specForm.append(special);

		specForm.setCommandListener(this);

		try
		{
			IndustryDataBase r = new IndustryDataBase();
			data = r.readDataBase();
			valu = data;
			
			for (int i = 0; i < data.length; i++)
			{
				special.append(data[i], null);
			}
		}
		catch (Exception e)
		{
			// If reading fails there is nothing to delete; a missing list reads as one empty entry.
			specForm.removeCommand(delete);
		}
	}

	public void deleteCommand()
	{
		deleteForm = new Form("Delete");
		yes = new Command("Yes", Command.SCREEN, 1);
		no = new Command("No", Command.EXIT, 1);
		deleteForm.addCommand(no);
		deleteForm.addCommand(yes);
		deleteForm.append("Are you sure? Do you want to delete "
				+ special.getString(index) + "?");
		deleteForm.setCommandListener(this);
		display.setCurrent(deleteForm);
	}
	
	public void call()
	{
		try
		{
			// A null valu, left by a failed read, throws NullPointerException here; the catch then
			// saves a one-element list holding only the typed text.
			String update[] = new String[valu.length + 1];
			for (int i = 0; i < valu.length; i++)
			{
				update[i] = valu[i];
			}
			update[valu.length] = text.getString();
			
			// Compares every pair, not just the new entry against the old ones, and the match is
			// case-sensitive. E.g. for list HealthCare, Retail with "Retail" typed, update has
			// three entries, i=1 and j=2 match, check becomes 1, and nothing is saved.
			int check = 0;
			for(int i=0;i<update.length-1;i++)
			{
				for(int j=i+1;j<update.length;j++)
				{
					if(update[i].equals(update[j]))
					{
						check = 1;
						break;
					}
				}
			}
			if(check == 1)
				{
				
				Alert al = new Alert("Message",text.getString()+" already exists in the list",null,null);
				al.setTimeout(Alert.FOREVER);
				// An Alert shown this way returns to the form once it is dismissed, so the typed
				// text is still there.
				display.setCurrent(al);
				}
			else
			{
				IndustryDataBase up = new IndustryDataBase();
				up.update(update);
				if (key == 0)
					new AddIndustry(parent);
				else
					new AddIndustry(parent, valu1, key);
			}
	
		}
		catch(NullPointerException nulle)
		{
			
			String update1[] = new String[1];
			update1[0] = text.getString();
			IndustryDataBase up1 = new IndustryDataBase();
			up1.update(update1);
			if (key == 0)
				new AddIndustry(parent);
			else
				new AddIndustry(parent, valu1, key);
		
		}
		
	
	}
	
	public void commandAction(Command c, Displayable s)
	{
		if (c == add)
		{
		
			try
			{
				AddIndustryDataBase r = new AddIndustryDataBase();
				// openDataBase() only tests whether the SalesMgr_Industry_DB store exists. When it
				// does not, the typed text is written as a one-entry list through writeIndustry,
				// with no duplicate check.
				if (!(r.openDataBase()))
				{
					String update[] = new String[1];
					update[0] = text.getString();
					IndustryDataBase w = new IndustryDataBase();
					w.writeIndustry(update);
					if (key == 0)
						new AddIndustry(parent);
					else
						new AddIndustry(parent, valu1, key);
				}
				else
				{
					call();
				}
			}
			catch(Exception e)
			{
				// Any exception from the existence test falls back to the normal add path.
				call();
			}
		}
		else if (c == delete)
		{

			// The entry "HealthCare" can't be removed; the check compares the selected text
			// exactly.
			if (special.getString(special.getSelectedIndex()).equals("HealthCare"))
			{
				
				Alert a = new Alert("Message",
						"Can't delete the default value", null, null);
				a.setTimeout(Alert.FOREVER);
				display.setCurrent(a);
			}
			else
			{
				index = special.getSelectedIndex();
				deleteCommand();
			}
		}
		else if (c == yes)
		{
			// Copies every entry except the one at index into a list one shorter; e.g. removing
			// index 1 from A, B, C leaves A, C.
			String[] update = new String[valu.length - 1];
			int m = -1;
			for (int i = 0; i < valu.length; i++)
			{
				if (i != index)
				{
					m++;
					update[m] = valu[i];
				}

			}
			IndustryDataBase up = new IndustryDataBase();
			up.update(update);
			if (key == 0)
				new AddIndustry(parent);
			else
				new AddIndustry(parent, valu1, key);
		}
		else if (c == no)
		{
			// No only returns to the original form and changes nothing.
			display.setCurrent(specForm);
		}
		else if (c == cancel)
		{
			new Settings(parent).disp();
		}
	}
}
