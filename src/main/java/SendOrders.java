/*
 * Sends one order record as an email over SMTP. The constructor reads the assignee array, then
 * checks the five stored SMTP settings. With any empty it shows an alert and creates SmtpSetting;
 * otherwise it keeps them, creates the commands and calls start. start writes the order into the
 * body, formatting two millisecond dates and resolving the assignee index, and shows the form.
 * Send starts run on a new thread, which sends and shows a result form; Done or Cancel calls the
 * parent's OrderTab.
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

public class SendOrders implements CommandListener, Runnable {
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
    private String hostname ;
    private String httpHost;
    private boolean smtpAuth = true;
    /**
     * Read before the constructor body; start indexes it with list[7].
     */
    private String [] alist = new ContactsDataBase().readAssign();    
    public SendOrders(SalesManger p, String[] list) {
        parent = p;
        display =Display.getDisplay(parent);
        SMTPSettingRecord  setting=new SMTPSettingRecord();
                 String pref[]=setting.readDataBase();
                 if((pref[0].equals(""))||(pref[1].equals(""))||(pref[2].equals(""))||(pref[3].equals(""))||(pref[4].equals("")))
                {
                // Shown for 100000 milliseconds, that is 100 seconds.
                Alert msgAlert = new Alert("Message", "You must enter SMTP settings !", null, null);
                msgAlert.setTimeout(100000);
                display.setCurrent(msgAlert);
               new SmtpSetting(parent);
                 }
                else
                 {
                smtpHost = pref[0];
                // Slot 1 is the "Require Authentication" choice: "0" Yes, "1" No.
                smtpAuth = pref[1].equals("0");
                smtpUser = pref[2];
                smtpPass = pref[3];
                address = pref[4];
                hostname= "j2me.com";
                httpHost="192.168.1.1";
                
                sendCommand = new Command("Send", Command.SCREEN, 1);
                doneCommand = new Command("Done", Command.SCREEN, 1);
                exitCommand = new Command("Cancel", Command.EXIT, 1);
               
               
                // Called last, once sendCommand and exitCommand exist for the form.
                start(list);
                 }
    }
    
    protected void start(String[] list) {
        recipient = new TextField("To:", " ", 128, TextField.EMAILADDR);
        subject = new TextField("Subject:", " ", 128, TextField.ANY);
        // list holds nine fields. list[3] and list[6] are dates in milliseconds as decimal text,
        // and list[7] is an array index, so "4" gives alist[4]. Product and account are written as
        // given. Bad text throws NumberFormatException out of the constructor.
        String value="\n"+
                     "OrderSubject:"+list[0]+"\n"+
                     "Product:"+list[1]+"\n" +
                     "Quality:"+list[2]+"\n"+                     
                     "PurchaseDate:"+new DateFormat().whichDatum(new Date(Long.parseLong(list[3])))+"\n"+
                     "Acount:"+list[4]+"\n" +
                     "UnitCost:"+list[5]+"\n" +                     
                     "ValueDat:"+new DateFormat().whichDatum(new Date(Long.parseLong(list[6])))+"\n" +                    
                     "AssignedTo:"+alist[Integer.parseInt(list[7])]+"\n" +                    
                     "Notes:"+list[8];
       
        // Throws IllegalArgumentException here if the built text exceeds 8192 characters.
        body = new TextField("Body:",value, 8192, TextField.ANY);
        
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
       
        // Sender comes from pref[4], and recipient and subject from the form as it stands when the
        // thread runs.
        Message msg = new Message(address, recipient.getString(), subject.getString());
        // The whole body, newlines included, is passed in one addBodyLine call.
        msg.addBodyLine(body.getString());
        SmtpClient smtp = null;
      
         
        // Sending the message.
        
        Form statusForm;
        smtp = new SmtpClient(hostname);
        try {
            if (smtpAuth) {
                smtp.open(smtpHost, 25, false, smtpUser, smtpPass);
            }
            else {
                smtp.open(smtpHost);
            }
            smtp.sendMessage(msg);
            statusForm = new Form("Success");
            statusForm.append("Message sent successfully");
            statusForm.addCommand(doneCommand);
            statusForm.setCommandListener(this);
        }
        catch (Exception e) {
            // Open and send failures both end here, with no detail shown.
            statusForm = new Form("Failed");
            statusForm.append("Sorry, Message sending failed");
            statusForm.addCommand(doneCommand);
            statusForm.setCommandListener(this);
        }
        finally {
            // Close failures are swallowed so the status form still appears.
            try {
                smtp.close();
            }
            catch (Exception e) { }
        }
        
        display.setCurrent(statusForm);
        
    }
    
    public void commandAction(Command c, Displayable d) {
           	
        if (c == sendCommand) {
		try {
                 new Thread(this).start();
               }
                catch(Exception e) {
            }
           }
        else if (c == doneCommand) {
         	// Done and Cancel both lead to the same OrderTab call.
         	parent.OrderTab();
        }
        else if (c == exitCommand) {
		
		// Cancel: back to the tab.
		parent.OrderTab();
	}
       
    }
}
