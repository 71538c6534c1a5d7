/*
 * Lets the user e-mail a task's details over SMTP. The constructor reads the stored SMTP settings
 * and opens the SMTP settings editor if any slot is empty; otherwise start shows a form whose body
 * lists the task fields, with numeric fields turned into names through the priority, team, contact
 * and status lists. Send runs run on its own thread to connect, send and show a result form, and
 * Done or Cancel returns to the parent's task tab.
 */
import de.trantor.mail.Message;
import de.trantor.mail.SmtpClient;

import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SendTasks implements CommandListener, Runnable{

	private Display display;
	private SalesManger parent;
	private TextField recipient, subject, body;
	private Command sendCommand, doneCommand, exitCommand;
	private String smtpHost, smtpUser, smtpPass, address, hostname, httpHost;
	private boolean smtpAuth=true;
	/**
	 * All four lists are loaded during object creation, before the SMTP settings are checked.
	 */
	private String plist[]=new PrioDataBase().readDataBase();
	private String tlist[]=new TeamDataBase().readDataBase();
	private String slist[]=new StatusDataBase().readDataBase();
	private String alist[]=new ContactsDataBase().readAssign(); 
	     
    public SendTasks(SalesManger parent, String params[]) {
		
    	this.parent=parent;
        display = Display.getDisplay(this.parent);
        SMTPSettingRecord smtp=new SMTPSettingRecord();
        String pref[]=smtp.readDataBase();
        if(pref[0].equals("") || pref[1].equals("") || pref[2].equals("") || pref[3].equals("") || pref[4].equals("")){
			Alert a=new Alert("Message", "You must enter SMTP settings !", null, null);
			a.setTimeout(100000);
            display.setCurrent(a);
            new SmtpSetting(this.parent);
        }else{
            smtpHost = pref[0];
            // Slot 1 is the "Require Authentication" choice: "0" Yes, "1" No.
            smtpAuth = pref[1].equals("0");
	        smtpUser = pref[2];
	        smtpPass = pref[3];
	        address = pref[4];
	        hostname = "j2me.com";
	        httpHost= "192.168.1.1";

	        sendCommand = new Command("Send", Command.SCREEN, 1);
	        doneCommand = new Command("Done", Command.SCREEN, 1);
	        exitCommand = new Command("Cancel", Command.EXIT, 1);         
	        start(params);
         }
    }

    protected void start(String param[]) {
    		recipient = new TextField("To:", " ", 128, TextField.EMAILADDR);
			subject = new TextField("Subject:", " ", 128, TextField.ANY);
			// param[1] and param[2] are times in milliseconds, formatted as dates, and param[3] to
			// param[6] index plist, tlist, alist and slist; for example param[3] "1" writes
			// plist[1] after "Priority:". A bad number or index throws before the form is built.
			String bdy="\nSubject:"+param[0]+"\nDue Date:"+new DateFormat().whichDatum(new Date(Long.parseLong(param[1])))+"\nStart Date:"+new DateFormat().whichDatum(new Date(Long.parseLong(param[2])))+"\nPriority:"+plist[Integer.parseInt(param[3])]+"\nTeam:"+tlist[Integer.parseInt(param[4])]+"\nAssigned To:"+alist[Integer.parseInt(param[5])]+"\nStatus:"+slist[Integer.parseInt(param[6])] +"\nNotes:"+param[7];
			// A body longer than the 8192-character maximum makes the TextField constructor throw
			// IllegalArgumentException.
			body = new TextField("Body:", bdy, 8192, TextField.ANY);
    		Form form = new Form("Send a message");
    		form.append(recipient);
    		form.append(subject);
    		form.append(body);
    		form.addCommand(sendCommand);
    		form.addCommand(exitCommand);
    		form.setCommandListener(this);
    		display.setCurrent(form);
    }

    public void run() {
        Message m = new Message(address, recipient.getString(),subject.getString());
        m.addBodyLine(body.getString());
        SmtpClient smtp=new SmtpClient(hostname);
        Form f;
        try {
            // Only the authenticated path passes port 25 and credentials; failures in either open
            // or in sending are reported only as the Failed form.
            if (smtpAuth)
                smtp.open(smtpHost, 25, false, smtpUser, smtpPass);
            else
                smtp.open(smtpHost);
            smtp.sendMessage(m);
            f = new Form("Success");
            f.append("Message sent successfully");
            f.addCommand(doneCommand);
            f.setCommandListener(this);
        } catch (Exception ex) {
			f = new Form("Failed");
			f.append("Sorry, Message sending failed");
			f.addCommand(doneCommand);
			f.setCommandListener(this);
        } finally {
            // Close runs after success or failure, and its own exception is ignored so the result
            // form still appears.
            try { smtp.close(); } catch (Exception ex) {}
        }
        display.setCurrent(f);
    }

	public void commandAction(Command c, Displayable d) {
		if (c == sendCommand) {
			try {
				// Sending off the command thread avoids blocking the UI during the network
				// exchange; pressing Send again starts a second send.
				new Thread(this).start();
			} catch (Exception e) {}
		} else if (c == doneCommand) {
		       parent.TaskTab();
		} else if (c == exitCommand) {
		    	   parent.TaskTab();
		}
	}
}
