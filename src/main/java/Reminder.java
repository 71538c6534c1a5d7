/*
 * Builds the "Today's Reminder" screen by asking five sources (appointments, opportunities,
 * quotes, task starts and task dues) for today's entries and appending one labelled StringItem per
 * entry to a single form. Each source is read inside its own try block, so a failing source adds a
 * fallback text line and the remaining sources are still read. The outer catch adds a general
 * message if anything escapes those blocks. After that, the form is shown, or an alert if nothing
 * was appended. The Ok command returns control to the parent midlet.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class Reminder implements CommandListener {

	private Display display;
	private Form form;
	private Command ok;
	private SalesManger parent;
	/**
	 * Each array is sized to the length of its source's result, but only the leading non-empty
	 * entries are filled.
	 */
	private StringItem[] appointments;
	private StringItem[] opportunities;
	private StringItem[] quotes;
	private StringItem[] taskStarts;
	private StringItem[] tasksDue;

	public Reminder(final SalesManger midlet) {
		parent = midlet;
		display = Display.getDisplay(parent);
		form = new Form("Today's Reminder");
		ok = new Command("Ok", Command.SCREEN, 1);

		try {

			try {
				AppoinmentDataBase adb = new AppoinmentDataBase();
				String today[] = adb.readToday();
				appointments = new StringItem[today.length];

				// Reading stops at the first null, which marks the end of the matches when a
				// source fills from index 0 as QuotesDataBase.readToday does, or at the "" left in
				// slot 0 when nothing matched.
				for (int i = 0; i < today.length; i++) {
					if (today[i] != null && !today[i].equals("")) {
						appointments[i] = new StringItem(today[i], "- Appoinment");
						form.append(appointments[i]);

					} else
						break;
				}

			} catch (Exception e) {
				// This line is appended only when reading throws. An empty result appends nothing
				// here.
				form.append("\nToday, No Reminder for Appoinment");
			}

			try {
				OpportunitiesDataBase odb = new OpportunitiesDataBase();
				String today[] = odb.readToday();
				opportunities = new StringItem[today.length];

				for (int i = 0; i < today.length; i++) {
					if (today[i] != null && !today[i].equals("")) {
						opportunities[i] = new StringItem(today[i], "- Opportunity");
						form.append(opportunities[i]);

					} else
						break;
				}

			} catch (Exception e) {
				form.append("\nToday, No Reminder for Opportunity");
			}

			try {
				QuotesDataBase qdb = new QuotesDataBase();
				// readToday catches its own read errors and returns whatever it had collected, so
				// those errors do not reach this catch.
				String today[] = qdb.readToday();
				quotes = new StringItem[today.length];

				for (int i = 0; i < today.length; i++) {
					if (today[i] != null && !today[i].equals("")) {
						quotes[i] = new StringItem(today[i], "- Quotes");
						form.append(quotes[i]);

					} else
						break;
				}

			} catch (Exception e) {
				form.append("\nToday, No Reminder for Quotes");
			}

			try {
				TasksDataBase tdb = new TasksDataBase();
				// Task starts and task dues come from two separate TasksDataBase instances and
				// reads.
				String today[] = tdb.readTodayStart();
				taskStarts = new StringItem[today.length];

				for (int i = 0; i < today.length; i++) {
					if (today[i] != null && !today[i].equals("")) {
						taskStarts[i] = new StringItem(today[i], " - Task Start");
						form.append(taskStarts[i]);

					} else
						break;
				}

			} catch (Exception e) {
				form.append("\nToday, No Reminder for Task");
			}

			try {
				TasksDataBase tdb = new TasksDataBase();
				String today[] = tdb.readTodayDue();
				tasksDue = new StringItem[today.length];

				for (int i = 0; i < today.length; i++) {
					if (today[i] != null && !today[i].equals("")) {
						tasksDue[i] = new StringItem(today[i], "- Task Due");
						form.append(tasksDue[i]);

					} else
						break;
				}

			} catch (Exception e) {
				form.append("\nToday, No Reminder for Task Due");
			}

		} catch (Exception e) {
			form.append("No Reminder for Today");
		}

		form.addCommand(ok);
		form.setCommandListener(this);

		// size counts every appended item, fallback text lines included. So the alert appears only
		// when every source returned nothing and none failed.
		if (form.size() == 0) {
			Alert alt = new Alert("Message", "\n No Reminder for Today!", null,
					null);
			// FOREVER keeps the alert on screen until the user dismisses it.
			alt.setTimeout(Alert.FOREVER);
			display.setCurrent(alt);

		} else {
			display.setCurrent(form);
		}

	}

	// Handles the Command events
	public void commandAction(Command c, Displayable s) {
		// Determine which command was invoked
		if (c == ok) {

			// Any other command is ignored.
			parent.disp();
		}

	}
}
