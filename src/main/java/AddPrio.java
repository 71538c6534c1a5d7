/*
 * Shows a form for adding and deleting priority names, listing the names returned by
 * PrioDataBase.readDataBase in an exclusive choice group. Every change rewrites the whole list
 * through PrioDataBase and then builds a fresh AddPrio, which rereads the list and takes over the
 * display. key and values1 are only passed on to that new screen. Add goes through call(), which
 * rejects a name already in the list. Delete asks for confirmation on a second form that shares
 * this listener.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddPrio implements CommandListener {
	private Display display;
	private SalesManger parent;
	private Form specForm, deleteForm;
	private TextField text;
	private ChoiceGroup special;
	private String[] values, values1;
	private String from;
	private Command add, delete, cancel, yes, no;
	/**
	 * Being static, the index chosen for deletion is shared by every AddPrio; it is set just
	 * before the confirmation form and read when Yes arrives.
	 */
	private static int index;
	private String prim;
	private Object object;
	private String[] data;
	public int key;

	public AddPrio(SalesManger parent) {
		this.parent = parent;
		create();
		display.setCurrent(specForm);
	}

	/**
	 * A non-zero key makes every refresh use this constructor again, carrying valu and key
	 * forward.
	 */
	public AddPrio(SalesManger parent, String[] valu, int key) {
		this.parent = parent;
		this.key = key;
		create();
		this.values1 = valu;
		display.setCurrent(specForm);

	}

	public void create() {
		display = Display.getDisplay(parent);
		text = new TextField("Add a New Priority :", "", 30, TextField.ANY);
		special = new ChoiceGroup("Priority", ChoiceGroup.EXCLUSIVE);
		specForm = new Form("Add Priority");
		add = new Command("Add", Command.SCREEN, 1);
		delete = new Command("Delete", Command.SCREEN, 1);
		cancel = new Command("Cancel", Command.EXIT, 1);
		specForm.addCommand(cancel);
		specForm.addCommand(add);
		specForm.addCommand(delete);
		specForm.append(text);
		specForm.append(special);
		specForm.setCommandListener(this);
		// If reading throws, values stays null and Delete is removed; call() then falls into its
		// NullPointerException branch.
		try {

			// get priority stored in database
			data = new PrioDataBase().readDataBase();
			values = data;
			for (int i = 0; i < data.length; i++) {
				special.append(data[i], null);
			}

		} catch (Exception e) {
			specForm.removeCommand(delete);
		}
	}

	public void deleteCommand() {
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

	public void call() {
		// Priority already present........
		Alert alert;
		try {
			String[] rec = new String[values.length + 1];
			for (int i = 0; i < values.length; i++)
				rec[i] = values[i];
			rec[values.length] = text.getString();

			// check for already present data....
			int flag = 0;
			for (int i = 0; i < rec.length - 1; i++) {
				for (int j = i + 1; j < rec.length; j++) {
					if (rec[i].equals(rec[j])) {
						flag = 1;
						break;
					}
				}
			}
			if (flag == 1) {
				alert = new Alert("Message", text.getString()
						+ " already exists in the list", null, null);
				alert.setTimeout(Alert.FOREVER);
				// The alert returns to the current form when dismissed, so the typed text is kept.
				display.setCurrent(alert);
			} else {

				PrioDataBase prio = new PrioDataBase();
				prio.update(rec);
				if (key == 0)
					new AddPrio(parent);
				else
					new AddPrio(parent, values1, key);
			}

		} catch (NullPointerException npe) {

			// Reached when values is null: the new name is saved as a one-element list without any
			// duplicate check.
			String[] rec = new String[1];

			rec[0] = text.getString();

			PrioDataBase prio = new PrioDataBase();
			prio.update(rec);
			if (key == 0)
				new AddPrio(parent);
			else
				new AddPrio(parent, values1, key);

		}

	}

	public void commandAction(Command comm, Displayable d) {
		if (comm == add) {
			try {
				AddPrioDataBase prio = new AddPrioDataBase();
				// AddPrioDataBase.openDataBase() only tests whether its store exists. If it does
				// not, the typed name is written as the first entry with writePrio; otherwise, and
				// on any exception, call() does the checked append.
				if (!prio.openDataBase()) {
					String[] rec = new String[1];

					rec[0] = text.getString();

					PrioDataBase priorities = new PrioDataBase();
					priorities.writePrio(rec);
					if (key == 0)
						new AddPrio(parent);
					else
						new AddPrio(parent, values1, key);

				} else {
					call();
				}
			} catch (Exception e) {
				call();
			}
		} else if (comm == delete) {
			Alert alert;
			// The entry High is protected from deletion; the name must match exactly.
			if (special.getString(special.getSelectedIndex()).equals("High")) {
				alert = new Alert("Message", "Can't delete the default data!",
						null, null);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			} else {
				index = special.getSelectedIndex();
				deleteCommand();
			}
		} else if (comm == yes) {
			// Copies every entry except the one at index, shrinking the list by one, and saves the
			// result as the new list.
			String[] temp = new String[values.length - 1];
			int i = -1;
			for (int j = 0; j < values.length; j++) {
				if (j != index) {
					i++;
					temp[i] = values[j];
				}
			}
			PrioDataBase prio = new PrioDataBase();
			prio.update(temp);
			if (key == 0)
				new AddPrio(parent);
			else
				new AddPrio(parent, values1, key);
		} else if (comm == no) {
			display.setCurrent(specForm);
		} else if (comm == cancel) {
			new Settings(parent).disp();
		}
	}

}
