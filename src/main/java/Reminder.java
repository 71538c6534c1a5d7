import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows today's appointments, opportunities, quotes and tasks on one form, or an alert when
 * nothing is listed.
 */
public class Reminder implements CommandListener {

	private Display display;
	private Form form;
	private Command ok;
	private SalesManger parent;
	private StringItem[] Adat;
	private StringItem[] Odat;
	private StringItem[] Qdat;
	private StringItem[] Tdat;
	private StringItem[] T1dat;

	public Reminder(final SalesManger midlet) {
		parent = midlet;
		display = Display.getDisplay(parent);
		form = new Form("Today's Reminder");
		ok = new Command("Ok", Command.SCREEN, 1);

		try {

			// Each source has its own try. A failing source appends its "No Reminder" line, and
			// the remaining sources still run.
			try {
				AppoinmentDataBase adata = new AppoinmentDataBase();
				String adat1[] = adata.readToday();
				Adat = new StringItem[adat1.length];

				// Reading stops at the first null, which marks the end of the matches when a
				// source fills from index 0 as QuotesDataBase.readToday does, or at the "" left in
				// slot 0 when nothing matched.
				for (int i = 0; i < adat1.length; i++) {
					if (adat1[i] != null && !adat1[i].equals("")) {
						Adat[i] = new StringItem(adat1[i], "- Appoinment");
						form.append(Adat[i]);

					} else
						break;
				}

			} catch (Exception nofrom) {
				form.append("\nToday, No Reminder for Appoinment");
			}

			try {
				OpportunitiesDataBase Odata = new OpportunitiesDataBase();
				String odat1[] = Odata.readToday();
				Odat = new StringItem[odat1.length];

				for (int i = 0; i < odat1.length; i++) {
					if (odat1[i] != null && !odat1[i].equals("")) {
						Odat[i] = new StringItem(odat1[i], "- Opportunity");
						form.append(Odat[i]);

					} else
						break;
				}

			} catch (Exception nofrom) {
				form.append("\nToday, No Reminder for Opportunity");
			}

			try {
				QuotesDataBase Qdata = new QuotesDataBase();
				String qdat1[] = Qdata.readToday();
				Qdat = new StringItem[qdat1.length];

				for (int i = 0; i < qdat1.length; i++) {
					if (qdat1[i] != null && !qdat1[i].equals("")) {
						Qdat[i] = new StringItem(qdat1[i], "- Quotes");
						form.append(Qdat[i]);

					} else
						break;
				}

			} catch (Exception nofrom) {
				form.append("\nToday, No Reminder for Quotes");
			}

			try {
				TasksDataBase Tdata1 = new TasksDataBase();
				String tdat11[] = Tdata1.readTodayStart();
				Tdat = new StringItem[tdat11.length];

				for (int i = 0; i < tdat11.length; i++) {
					if (tdat11[i] != null && !tdat11[i].equals("")) {
						Tdat[i] = new StringItem((tdat11[i]), " - Task Start");
						form.append(Tdat[i]);

					} else
						break;
				}

			} catch (Exception nofrom) {
				form.append("\nToday, No Reminder for Task");
			}

			try {
				TasksDataBase Tdata2 = new TasksDataBase();
				String tdat21[] = Tdata2.readTodayDue();
				T1dat = new StringItem[tdat21.length];

				for (int i = 0; i < tdat21.length; i++) {
					if (tdat21[i] != null && !tdat21[i].equals("")) {
						T1dat[i] = new StringItem(tdat21[i], "- Task Due");
						form.append(T1dat[i]);

					} else
						break;
				}

			} catch (Exception nofrom) {
				form.append("\nToday, No Reminder for Task Due");
			}

		} catch (Exception n) {
			form.append("No Reminder for Today");
		}

		form.addCommand(ok);
		form.setCommandListener(this);

		// The form is empty only when every source succeeded with no matches. A failing source has
		// already appended a line.
		if (form.size() == 0) {
			Alert alt = new Alert("Message", "\n No Reminder for Today!", null,
					null);
			// The alert stays up until it is dismissed, then the screen shown before it returns.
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

			// Ok hands control back to the MIDlet.
			parent.disp();
		}

	}
}
