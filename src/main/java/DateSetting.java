/*
 * Shows a form for picking one of four date formats and saves the chosen index through
 * DateSettingRecord into its existing record. Both commands then return to the Settings screen.
 * The constructor that takes data1 preselects the choice from data1[0].
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class DateSetting implements CommandListener {

	private SalesManger parent;
	private Display display;
	private Command ok, cancel;
	private Form f1;
	private String[] datevalues = { "MM/DD", "DD/MM", "MM/DD/YY", "DD/MM/YY"};
	private ChoiceGroup format;
	private String [] data1;



	public DateSetting(SalesManger parent,String [] data1) {
		this.parent = parent;
		this.display=Display.getDisplay(parent);
		this.data1=data1;
		create();
		setData(data1);
		display.setCurrent(f1);

	}
	public void create(){
		f1= new Form("Date Settings");
		format 	= new ChoiceGroup("Date Format", Choice.EXCLUSIVE, datevalues, null);
		cancel 	= new Command("Cancel", Command.EXIT, 1);
		ok 		= new Command("Ok", Command.SCREEN, 1);
		f1.append(format);
		f1.addCommand(cancel);
		f1.addCommand(ok);
		f1.setCommandListener(this);
	}
	public DateSetting(SalesManger parent) {
		this.parent = parent;
		this.display=Display.getDisplay(parent);
		create();
		display.setCurrent(f1);
	}
	private String []getdata(){
		String data[] = new String[2];
		// Stores the index, 0 to 3, as text; slot 1 stays null until commandAction fills it with
		// the record id.
		data[0]=Integer.toString(format.getSelectedIndex());
		return data;
	}
	public void setData(String data[]){
		// data[0] must be a numeric index within the four choices.
		format.setSelectedIndex(Integer.parseInt(data[0]),true);
	}
	public void commandAction(Command c, Displayable d) {
		if(c==cancel){
			try{
				Settings settings =new Settings(parent);
				settings.disp();
			}catch(Exception l){}
		}
		if (c==ok){
			String []data=getdata();
			// Needs a saved setting record: stored[1] is its id, used both as the second field and
			// as the record to overwrite.
			String[]stored=new DateSettingRecord().readDataBase();
			data[1]=stored[1];
			new DateSettingRecord().updateDataBase(data,Integer.parseInt(stored[1]));
			try{
				Settings settings =new Settings(parent);
				settings.disp();
			}catch(Exception l){}
		}

	}
}
