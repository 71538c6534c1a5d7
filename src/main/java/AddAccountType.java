/*
 * Form for managing account types: an exclusive ChoiceGroup lists the names stored in
 * AccountTypeDataBase, and a text field takes a new name. Add merges the new name into the list.
 * Delete asks for Yes/No confirmation and then writes the list without the chosen entry. Cancel
 * returns to Settings. After every change a new AddAccountType is constructed, which reloads the
 * list and makes itself current; a nonzero key passes valu1 and key on to it.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddAccountType implements CommandListener {

    private Display display;
	private SalesManger parent;
	private Form specForm;
	private Form deleteForm;
	private TextField text;
	private ChoiceGroup special;
	private String[] valu;
	private String[] valu1;
	private String from;
	private Command add;
	private Command delete;
	private Command cancel;
	private Command yes;
	private Command no;
	/**
	 * Static so the position chosen under Delete is still set when Yes arrives.
	 */
	private static int index;
	private String prim;
	private Object object;
	private String[] data;
	private String dat;
	/**
	 * Stays 0 with the single-argument constructor, which selects which constructor rebuilds the
	 * screen.
	 */
	public int key;
	
	public AddAccountType( SalesManger parent){
		this.parent = parent;
		create();
		display.setCurrent(specForm);
		
	}
	
	public AddAccountType(SalesManger parent, String[] s, int i ){
		this.parent  =parent;
		this.key = i;
		create();
		// Assigned after create, so create never sees it; it is only passed on to the next
		// instance.
		valu1=s;
		display.setCurrent(specForm);
	}
	
	public void create() {
		this.display = Display.getDisplay(parent);
		text =new TextField("Add New Account Type :","",30,TextField.ANY);
		special = new ChoiceGroup("Account Type", Choice.EXCLUSIVE);
		specForm = new Form("Add Account Type");
		add = new Command("Add", Command.SCREEN, 1);
		delete = new Command("Delete", Command.SCREEN, 1);
		cancel = new Command("Cancel", Command.EXIT, 1);
		specForm.addCommand(cancel);
		specForm.addCommand(add);
		specForm.addCommand(delete);
		specForm.append(text);
		specForm.append(special);
		specForm.setCommandListener(this);
		try{
			// valu keeps the list as read; call and the Yes branch build the new list from it.
			data = new AccountTypeDataBase().readDataBase();
				valu = data;
			for(int i=0; i<data.length; i++){
				special.append(data[i] , null);		
				}
			
		}
		catch(Exception e){
				// If reading the list throws, the Delete command is removed.
				specForm.removeCommand(delete);
		}
	    
	}
	
	public void deleteCommand(){
		deleteForm = new Form("Delete");
		yes = new Command("Yes", Command.SCREEN, 1);
		no = new Command("No", Command.EXIT, 1);
		deleteForm.addCommand(no);
		deleteForm.addCommand(yes);
		deleteForm.append("Are you sure? Do you want to delete "+special.getString(index)+"?");
		deleteForm.setCommandListener(this);
		display.setCurrent(deleteForm);
	}

	
	/**
	 * Appends the typed text to valu and checks every pair for equality, so duplicates already
	 * present also block the write. With ["Prospect","Client"] and the text "Client", the pair at
	 * positions 1 and 2 matches and an alert is shown instead.
	 */
	public void call(){
			try{
				boolean flag = false;
		   String []array = new String[valu.length+1];
		   for(int i=0;i<valu.length;i++ ){
			array[i]=valu[i];
		}
		array[valu.length]=text.getString();
		   
		for(int j =0 ; j<array.length-1; j++){
			for(int i =j+1; i<array.length; i++){
				if(array[j].equals(array[i])){
					flag= true;
					break;
				}
			}
		}
		if(flag){
			Alert al = new Alert("Message", text.getString() +" already exists in the list", null, null);
			al.setTimeout(Alert.FOREVER);
			display.setCurrent(al);
		}
		else{
        
		new AccountTypeDataBase().update(array);
		if(key == 0)
			new  AddAccountType(parent);
		else
		new  AddAccountType(parent, valu1, key);
	}
		
	}
		catch(NullPointerException n){
		String []array = new String[1];
		   array[0]=text.getString();
		new AccountTypeDataBase().update(array);
		if(key == 0)
		new  AddAccountType(parent);
		else
		new  AddAccountType(parent, valu1, key);
		}
}
	
	public void commandAction(Command c, Displayable d) {
		if(c==add){
			try{
			// When openDataBase reports true the name is merged through call; otherwise a
			// one-entry list is written with writeAType. Any exception also falls back to call.
			boolean exists=new AddAccountTypeDataBase().openDataBase();
			if(exists){
				call();
			}
			else{
				String[] array = new String[1];
				array[0]=text.getString();
				new AccountTypeDataBase().writeAType(array);
				if(key == 0)		
				new  AddAccountType(parent);
				else
				new  AddAccountType(parent, valu1, key);	
			}
			}
			catch(Exception e){call();}
		}
		
		else if(c==delete){
			// The "Prospect" entry cannot be deleted.
			if(special.getString(special.getSelectedIndex()).equals("Prospect")){
				Alert alert = new Alert("Message", "Can't delete the default value" , null, null);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			}
			else{
				index=special.getSelectedIndex();
				deleteCommand();				
			}
		}
		else if(c==yes){
			// Copies every entry except the one at index, so with valu of length 3 and index 1 the
			// result is [valu[0], valu[2]].
			String[] array =new String[valu.length-1];
			int i=-1;
			for(int j=0; j<valu.length;j++){
				if(j!=index){
					i++;
					array[i]=valu[j];
				}
			}
			new AccountTypeDataBase().update(array);
			if(key == 0)
			new  AddAccountType(parent);
			else
			new  AddAccountType(parent, valu1, key);
			
			}
		
		    else if(c==no){
		    	display.setCurrent(specForm);
		    }		    
		
		else if(c== cancel){
			new Settings(parent).disp();			
		}
    
    }
	
	
}
