/*
 * Shows the settings menu as an implicit list of eleven icons and labels and opens the matching
 * editor screen when an entry is chosen. Each editor gets the parent so it can return to it. The
 * date, SMTP and colour entries first read their stored record and pass it to the editor; the SMTP
 * and colour entries fall back to an empty editor when reading or filling it fails. Cancel hands
 * control back to the parent's main screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Settings implements CommandListener{

	private SalesManger parent;
	private Display display;
	private List setting;
	private Command  exit;
	private Image [] img;
	/**
	 * icon and labels are parallel arrays of equal length, and their order must match the cases in
	 * commandAction.
	 */
	private String icon[]={"/type.png","/team.png","/atype.png","/industry.png","/status.png","/otype.png","/priority.png","/qstage.png","/date.png","/smtp.png","/color.png"};
	private String labels[]={"Type", "Team", "Account Type", "Industry", "Status", "Opportunity Type ", "Priority", "Quotes Stage", "Date Settings", "SMTP Settings", "Display Settings"};

	public Settings(SalesManger parent) {
		
		this.parent=parent;
        img=new Image[labels.length];        
        display=Display.getDisplay(this.parent);
        create();
	}

	public void create() {
		
	    exit=new Command("Cancel", Command.EXIT, 1);
	    setting=new List("Settings", List.IMPLICIT);
        try { 
	            // An icon that fails to load throws out of the loop, so the remaining entries and
	            // the Cancel command are left off the list, though the listener is still set.
	            for(int x=0;x<labels.length;x++){
	                img[x]=Image.createImage(icon[x]);
	                setting.append(labels[x], img[x]);
	            }
	    	    setting.addCommand(exit);
        } catch(Exception e) {
		}
        setting.setCommandListener(this);
        disp();
	}
	public void disp() {
		display.setCurrent(setting);
	}
	
	public void commandAction(Command c, Displayable s) {
		
		if (c==exit){
	        try{
	    	    parent.disp();
	        }catch(Exception e){}    	   
		}else {
			try {
				// Selecting an entry in an implicit list delivers List.SELECT_COMMAND, which is
				// not exit, so the selected index chooses the editor here.
				switch (setting.getSelectedIndex()) {
	                case 0:
	                     new AddType(parent);
	                     break;
	                case 1:
	                     new AddTeam(parent);
	                     break;
	                case 2:
	                     new AddAccountType(parent);
	                     break;
	                case 3:
	                     new AddIndustry(parent);
	                     break;
	                case 4:
	                     new AddStatus(parent);
	                     break;
	                case 5:
	                     new AddOppType(parent);
	                     break;
	                case 6:
	                     new AddPrio(parent);
	                     break;
	                case 7:
	                     new AddQuoteStage(parent);
	                     break;
	                case 8:
	                     try {
		                     DateSettingRecord dsr=new DateSettingRecord();
		                     String ds[]=dsr.readDataBase();
		                     // The stored date settings are handed to the editor; if reading or
		                     // opening fails, the exception is dropped and the menu stays on
		                     // screen.
		                     new DateSetting(parent,ds);
	                     }catch(Exception e){}
	                     break;
	                case 9:
	                	 try {
		                     SMTPSettingRecord smtp=new SMTPSettingRecord();
		                     String data[] =smtp.readDataBase();
		                     new SmtpSetting(parent,data);
	                	}catch(Exception ed){new SmtpSetting(parent);}
	                     break;
	                case 10:
	                	 try {
		                     ColorSettingRecord csd=new ColorSettingRecord();
		                     String data[]=csd.readDataBase();
		                     new ColorSetting(parent,data);
	                	}catch(Exception ed){new ColorSetting(parent);}
	                     break;
	          }		
			}catch (Exception e) {}
		}
	}

}
