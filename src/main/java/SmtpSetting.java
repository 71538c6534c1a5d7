/*
 * Edits the five stored SMTP settings on a form with host, an authentication Yes/No choice, user
 * name, password and sender address. The two-argument constructor fills the form from a saved
 * record through setData; the one-argument form starts empty. Ok packs the fields with getdata,
 * writes them through SMTPSettingRecord and reopens the settings menu, while Cancel reopens the
 * menu without saving.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SmtpSetting implements CommandListener{
	
	private SalesManger parent;
	private Display display;
	private TextField sHost, sUser, sPass, sadd;
	private ChoiceGroup requireAuth;
    private Command ok, cancel;
    private Form f1;
    private String []data1;
    private String choices[]={"Yes","No"};
    
	public SmtpSetting(SalesManger parent, String []data) {
		this.parent=parent;
        display = Display.getDisplay(parent);
        data1=data;
        create();
        setData(data1);
        display.setCurrent(f1);
	}
	
	public void create(){
		
        f1 = new Form("SMTP Settings");
        sHost = new TextField("SMPT Host :", "",60, TextField.ANY);
        sUser = new TextField("User Name: ", "", 60, TextField.EMAILADDR);
        sPass = new TextField("Password: ", "", 25, TextField.ANY);
        sadd = new TextField("E-Mail Address : ","",60, TextField.EMAILADDR);
        requireAuth = new ChoiceGroup("Require Authenetication", ChoiceGroup.EXCLUSIVE, choices, null);
        cancel = new Command("Cancel", Command.EXIT, 1);
        ok = new Command("Ok", Command.SCREEN, 1);
        f1.append(sHost);
	    f1.append(requireAuth);
        f1.append(sUser);
        f1.append(sPass);
        f1.append(sadd);
        f1.addCommand(cancel);
        f1.addCommand(ok);
        f1.setCommandListener(this);
		
	}
	public SmtpSetting(SalesManger parent) {
		this.parent=parent;
        display = Display.getDisplay(parent);
		create();
        display.setCurrent(f1);
	}
	private String[] getdata(){
   		// Slot order is host, authentication index, user, password, address; the mail screens read
   		// the same order, treating index "0" ("Yes") as requiring authentication.
   		String []data = new String[5];
  		data[0]=sHost.getString();
  		// An exclusive choice group always has one entry selected, so this slot is "0" or "1" and
  		// never empty.
  		data[1]=Integer.toString(requireAuth.getSelectedIndex());  
   		data[2]=sUser.getString();
        data[3]=sPass.getString();
        data[4]=sadd.getString();
        return data;
	}
	
	public void setData(String data[]) {
        sHost.setString(data[0]);
		// data must hold at least five entries; a non-numeric slot 1 throws NumberFormatException,
		// and an index outside 0 to 1 also throws.
		requireAuth.setSelectedIndex(Integer.parseInt(data[1].trim()), true);
        sUser.setString(data[2]);
        sPass.setString(data[3]);
        sadd.setString(data[4]);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == cancel) {
				try {
				    new Settings(parent).disp();
			    } catch(Exception ed){}
	    }
		if (c==ok) {
				String data[]=getdata();
				SMTPSettingRecord record=new SMTPSettingRecord();
                // The whole record is rewritten with all five slots on every Ok, even unchanged
                // ones.
                record.writeDataBase(data);
				try {
					 new Settings(parent).disp();
			    } catch(Exception e){}
		}
	}

}
