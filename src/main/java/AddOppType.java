/*
 * Lets the user add an opportunity type to, or delete one from, the list stored by
 * OppTypeDataBase, shown as single choices under a text field. Add rejects a name that is already
 * present; otherwise the whole extended list is written back. Delete asks for confirmation, then
 * writes the list without the chosen row. Both end by building a new instance, which rereads the
 * list and takes over the display, using the two-argument constructor when key is nonzero.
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

public class AddOppType implements CommandListener
{

	private Display display;
	private SalesManger parent;
	private Form specForm;
	private Form deleteForm;
	private TextField text;
	private ChoiceGroup special;
	private String valu[];
	private String valu1[];
	private String from;
	private Command add;
	private Command delete;
	private Command cancel;
	private Command yes;
	private Command no;
	private static int index;
	private String prim;
	private Object object;
	private String data[];
	private String dat;
	/**
	 * Zero selects the one-argument constructor for the next screen; any other value passes valu1
	 * and key on.
	 */
	public int key;

	public AddOppType(SalesManger parent)
	{
		this.parent = parent;
		create();
		display.setCurrent(specForm);
	}

	public AddOppType(SalesManger parent, String valu[], int key)
	{
		this.parent = parent;
		this.key = key;
		// valu1 is set after create(), which does not read it.
		create();
		this.valu1 = valu;
		display.setCurrent(specForm);
	}

	public void create()
	{
		display = Display.getDisplay(parent);
		this.text = new TextField("Add a New Opportunity Type :", "", 30,
				TextField.ANY);
		special = new ChoiceGroup("Opportunity Type", Choice.EXCLUSIVE);

		this.specForm = new Form("Add Opportunity Type");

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
			OppTypeDataBase r = new OppTypeDataBase();
			data = r.readDataBase();
			valu = data;
			
			for (int i = 0; i < data.length; i++)
			{
				// Rows appear in the order the list was read, so a choice index maps straight to a
				// position in valu; the Yes branch relies on this.
				special.append(data[i], null);
			}
		}
		catch (Exception e)
		{
			// With no list read, Delete is removed and valu stays null, so a later add takes the
			// NullPointerException path in call().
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
			// A null valu throws here; the catch then saves a one-entry list of the typed text.
			String update[] = new String[valu.length + 1];
			for (int i = 0; i < valu.length; i++)
			{
				update[i] = valu[i];
			}
			update[valu.length] = text.getString();
			
			int check = 0;
			// The break ends only the inner loop, and one match anywhere is enough; e.g. typing
			// New Business into a list that already holds it sets check to 1 and shows the alert.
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
				display.setCurrent(al);
				}
			else
			{
				OppTypeDataBase up = new OppTypeDataBase();
				up.update(update);
				if (key == 0)
					new AddOppType(parent);
				else
					new AddOppType(parent, valu1, key);
			}
	
		}
		catch(NullPointerException nulle)
		{
			
			String update1[] = new String[1];
			update1[0] = text.getString();
			OppTypeDataBase up1 = new OppTypeDataBase();
			up1.update(update1);
			if (key == 0)
				new AddOppType(parent);
			else
				new AddOppType(parent, valu1, key);
		
		}
	}
	
	public void commandAction(Command c, Displayable s)
	{
		if (c == add)
		{
			try
			{
				AddOppTypeDataBase r = new AddOppTypeDataBase();
				// When openDataBase() reports false, the typed text is written as a one-entry list
				// with writeOType instead of going through call().
				if (!(r.openDataBase()))
				{
					String update[] = new String[1];
					update[0] = text.getString();
					OppTypeDataBase w = new OppTypeDataBase();
					w.writeOType(update);
					if (key == 0)
						new AddOppType(parent);
					else
						new AddOppType(parent, valu1, key);
				}
				else
				{
					call();
				}
			}
			catch(Exception e)
			{
				call();
			}
		}
		else if (c == delete)
		{

			// "New Business" is kept; only an exact match of the selected text is blocked.
			if (special.getString(special.getSelectedIndex()).equals("New Business"))
			{
				
				Alert a = new Alert("Message",
						"Can't delete the default value", null, null);
				a.setTimeout(Alert.FOREVER);
				display.setCurrent(a);
			}
			else
			{
				// Kept in the static index so that the confirmation text and the Yes branch use
				// the same row.
				index = special.getSelectedIndex();
				deleteCommand();
			}
		}
		else if (c == yes)
		{
			// Builds a list one shorter without the row at index; e.g. three types minus index 0
			// leaves the second and third.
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
			OppTypeDataBase up = new OppTypeDataBase();
			up.update(update);
			if (key == 0)
				new AddOppType(parent);
			else
				new AddOppType(parent, valu1, key);
		}
		else if (c == no)
		{
			display.setCurrent(specForm);
		}
		else if (c == cancel)
		{
			// Cancel leaves without saving and shows the Settings screen.
			new Settings(parent).disp();
		}
	}
}
