/*
 * Emails one account's details over SMTP. The constructor loads the saved SMTP settings and, if
 * any of the five fields is empty, sends the user to SmtpSetting; otherwise it builds a compose
 * form whose body lists the account fields. Pressing Send starts a thread running run, which opens
 * the connection, sends, closes it and shows a success or failure form. Done and Cancel both
 * return to the account table.
 */
import de.trantor.mail.Message;
import de.trantor.mail.SmtpClient;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * <p>Title: This class is use to send a account details to your emailid</p>
 *
 * <p>Description: This class is to implement the CommandListener and Runnable</p>
 */

public class SendAccount implements CommandListener, Runnable {
	private Display display;
	private SalesManger parent;
	private TextField recipient;
	private TextField subject;
	private TextField body;
	private Command sendCommand;
	private Command doneCommand;
	private Command exitCommand;
	private String smtpHost;
	private String smtpUser;
	private String smtpPass;
	private String address;
	private String hostname;
	private String httpHost;
	private boolean smtpAuth = true;
	/**
	 * These lookup lists are read as field initializers, before the constructor body runs, so
	 * start can index them by the numeric codes in data.
	 */
	private String alist[] = new AccountTypeDataBase().readDataBase();
	private String ilist[] = new IndustryDataBase().readDataBase();
	private String tlist[] = new TeamDataBase().readDataBase();
	public SendAccount(SalesManger parent, String data[]) {

	  this.parent = parent;
	  display = Display.getDisplay(this.parent);
	  // pref[0]=host,pref[1]=authentication choice,pref[2]=uname,pref[3]=password,pref[4]=email
	  String pref[] = new SMTPSettingRecord().readDataBase();
	  // When the settings store cannot be opened, only slot 0 is set to "", so the first
	  // comparison is true and the short-circuit OR never calls equals on the null slots.
	  if (pref[0].equals("") || pref[1].equals("") || pref[2].equals("") ||
		  pref[3].equals("") || pref[4].equals("")) {
		Alert alert = new Alert("Message", "You must enter the SMTP settings !",
								null, null);
		alert.setTimeout(100000);
		display.setCurrent(alert);
		new SmtpSetting(this.parent);
	  }
	  else {
		smtpHost = pref[0];
		// Slot 1 is the "Require Authentication" choice: "0" Yes, "1" No.
		smtpAuth = pref[1].equals("0");
		smtpUser = pref[2];
		smtpPass = pref[3];
		address = pref[4];
		hostname = "j2me.com";
		httpHost = "192.168.1.1";
		sendCommand = new Command("Send", Command.SCREEN, 1);
		doneCommand = new Command("Done", Command.SCREEN, 1);
		exitCommand = new Command("Cancel", Command.EXIT, 1);
		start(data);
	  }

	}

	protected void start(String data[]) {

	  recipient = new TextField("To:", " ", 128, TextField.EMAILADDR);
	  subject = new TextField("Subject:", " ", 128, TextField.ANY);
	  // data[1], data[2] and data[13] must be decimal indexes into the type, industry and team
	  // lists. For example, data[1] = "0" selects alist[0], while a non-numeric code throws from
	  // here.
	  String bodytext = "Account Name:" + data[0] + "\nAcountType:" +
		  alist[Integer.parseInt(data[1])] + "\nIndustry:" +
		  ilist[Integer.parseInt(data[2])] + "\nRevenue:" + data[3] +
		  "\nOwnership:" + data[4] + "\nEmployees:" + data[5] + "\nPhone:" +
		  data[6] + "\nFax:" + data[7] + "\nEmail:" + data[8] + "\nAddress:" +
		  data[9] + "\nCity:" + data[10] + "\nZipcode:" + data[11] +
		  "\nCountry:" + data[12] + "\nTeam:" + tlist[Integer.parseInt(data[13])] +
		  "\nDescription:" + data[14];
	  body = new TextField("Body:", bodytext, 8192, TextField.ANY);
	  Form f = new Form("Send a message");
	  f.append(recipient);
	  f.append(subject);
	  f.append(body);
	  f.addCommand(sendCommand);
	  f.addCommand(exitCommand);
	  f.setCommandListener(this);
	  display.setCurrent(f);
	}

	public void run() {

	  Message msg = new Message(address, recipient.getString(),
								subject.getString());
	  msg.addBodyLine(body.getString());
	  Form f = null;
	  SmtpClient smtp = new SmtpClient(hostname);

	  try {

		// An authenticated open uses port 25 with the saved user and password; otherwise only the
		// host is given.
		if (smtpAuth)
		  smtp.open(smtpHost, 25, false, smtpUser, smtpPass);
		else
		  smtp.open(smtpHost);
		smtp.sendMessage(msg);
		f = new Form("Success");
		f.append("Message sent successfully");
		f.addCommand(doneCommand);
		f.setCommandListener(this);
	  }
	  catch (Exception e) {
		f = new Form("Failed");
		f.append("Sorry, Message sending failed");
		f.addCommand(doneCommand);
		f.setCommandListener(this);
	  }

	  finally {
		// Close runs after both success and failure, and its own errors are ignored so the result
		// form is still shown.
		try {
		  smtp.close();
		}
		catch (Exception e) {}
	  }
	  display.setCurrent(f);
	}

	public void commandAction(Command c, Displayable d) {
	  if (c == sendCommand) {
		try {
		  // Sending runs on its own thread so the network calls in run do not block the event
		  // thread that delivers commands.
		  new Thread(this).start();
		}
		catch (Exception e) {}
	  }
	  else if (c == doneCommand) {
		parent.AccountTab();
	  }
	  else if (c == exitCommand) {
		parent.AccountTab();
	  }
	}
}
