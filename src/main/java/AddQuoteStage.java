/*
 * Shows a form for adding and deleting quote stage names, listed from
 * QuoteStageDataBase.readDataBase in an exclusive choice group. Every add or delete writes the
 * whole list back through QuoteStageDataBase and opens a new AddQuoteStage, which rereads the
 * list. key and valu1 only choose and feed the constructor of that new screen. The Delete command
 * opens a confirmation form whose Yes and No also come back to commandAction.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddQuoteStage implements CommandListener {
	private Display display;
	private SalesManger parent;
	private Form specForm, deleteForm;
	private TextField text;
	private ChoiceGroup special;
	private String[] valu, valu1;
	private String from;
	private Command add, delete, cancel, yes, no;
	/**
	 * Being static, the index is shared by all instances; the Yes branch removes the entry at this
	 * index.
	 */
	private static int index;
	private String prim;
	private Object object;
	private String[] data;
	private String dat;
	public int key;

	public AddQuoteStage(SalesManger parent) {
		this.parent = parent;
		create();
		display.setCurrent(specForm);
	}

	/**
	 * When key is non-zero, every refresh reuses this constructor with the same valu and key.
	 */
	public AddQuoteStage(SalesManger parent, String[] valu, int key) {
		this.parent = parent;
		this.key = key;
		create();
		this.valu1 = valu;
		display.setCurrent(specForm);

	}

	public void create() {
		display = Display.getDisplay(parent);
		text = new TextField("Add a New Quote Stage :", "", 30, TextField.ANY);
		special = new ChoiceGroup("Quote Stage ", ChoiceGroup.EXCLUSIVE);
		specForm = new Form("Add Quote Stage ");
		add = new Command("Add", Command.SCREEN, 1);
		delete = new Command("Delete", Command.SCREEN, 1);
		cancel = new Command("Cancel", Command.EXIT, 1);
		specForm.addCommand(cancel);
		specForm.addCommand(add);
		specForm.addCommand(delete);
		specForm.append(text);
		specForm.append(special);
		specForm.setCommandListener(this);
		// A failed read removes Delete and leaves valu null, which sends later adds to the
		// NullPointerException branch of call().
		try {

			// get quote stages stored in database
			data = new QuoteStageDataBase().readDataBase();
			valu = data;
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
		// Quote stage already present........
		Alert alert;
		try {
			String[] rec = new String[valu.length + 1];
			for (int i = 0; i < valu.length; i++)
				rec[i] = valu[i];
			rec[valu.length] = text.getString();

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
				display.setCurrent(alert);
			} else {

				QuoteStageDataBase quotestage = new QuoteStageDataBase();
				quotestage.update(rec);
				if (key == 0)
					new AddQuoteStage(parent);
				else
					new AddQuoteStage(parent, valu1, key);
			}

		} catch (NullPointerException npe) {

			// Taken when valu is null: the whole list becomes just the typed name, with no
			// duplicate check.
			String[] rec = new String[1];

			rec[0] = text.getString();

			QuoteStageDataBase quotestage = new QuoteStageDataBase();
			quotestage.update(rec);
			if (key == 0)
				new AddQuoteStage(parent);
			else
				new AddQuoteStage(parent, valu1, key);

		}

	}

	public void commandAction(Command comm, Displayable d) {
		if (comm == add) {
			try {
				AddQuoteStageDataBase quotestage = new AddQuoteStageDataBase();
				// If the store opened by AddQuoteStageDataBase does not exist, the typed name is
				// written as the first entry with writeQuoteStage. Otherwise, and on any
				// exception, call() does the checked append.
				if (!quotestage.openDataBase()) {
					String[] rec = new String[1];

					rec[0] = text.getString();

					QuoteStageDataBase quote = new QuoteStageDataBase();
					quote.writeQuoteStage(rec);
					if (key == 0)
						new AddQuoteStage(parent);
					else
						new AddQuoteStage(parent, valu1, key);

				} else {
					call();
				}
			} catch (Exception e) {
				call();
			}
		} else if (comm == delete) {
			Alert alert;
			// Draft is kept as a default and cannot be deleted; any other entry goes on to
			// confirmation.
			if (special.getString(special.getSelectedIndex()).equals("Draft")) {
				alert = new Alert("Message", "Can't delete the default value",
						null, null);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			} else {
				index = special.getSelectedIndex();
				deleteCommand();
			}
		} else if (comm == yes) {
			// Builds a list one shorter that skips the entry at index, then saves it as the new
			// list.
			String[] temp = new String[valu.length - 1];
			int i = -1;
			for (int j = 0; j < valu.length; j++) {
				if (j != index) {
					i++;
					temp[i] = valu[j];
				}
			}
			QuoteStageDataBase quote = new QuoteStageDataBase();
			quote.update(temp);
			if (key == 0)
				new AddQuoteStage(parent);
			else
				new AddQuoteStage(parent, valu1, key);
		} else if (comm == no) {
			// No returns to the unchanged form without touching the store.
			display.setCurrent(specForm);
		} else if (comm == cancel) {
			new Settings(parent).disp();
		}
	}

}
