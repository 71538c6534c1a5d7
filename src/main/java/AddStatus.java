/*
 * Shows a status list screen: a text field for a new status and an exclusive choice list filled
 * from StatusDataBase().readDataBase(). Add checks that the new text does not duplicate an entry,
 * Delete asks for confirmation, and both hand the whole new list to StatusDataBase().update before
 * building a fresh AddStatus so the screen shows the stored list. key selects which constructor
 * rebuilds the screen; a non-zero key carries value1 and key along. Cancel returns to Settings.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

//------------------------------------------class for adding Status----------------------------------------------------------

public class AddStatus implements CommandListener{
	
	private 	Display			display;
	private 	SalesManger		parent;
	private 	Form			specForm,deleteForm;
	private		TextField  		text ;
	private 	ChoiceGroup		special;
	private		String			value[],value1[];
	private 	String			from;
	private 	Command			add,delete,cancel,yes,no;
	/**
	 * Static, so the position chosen for deletion is shared by every AddStatus; the Yes handler
	 * reads it after the confirmation form.
	 */
	private 	static int 		index;
	private  	String 			prim;
	private 	Object 			object;
	private 	String[] 		data;
	private 	String 			dat;
	public 		int 			key;
		
	public AddStatus(SalesManger parent){
		
			this.parent = parent;
			create();
			display.setCurrent(specForm);
		}
	
	public AddStatus(SalesManger parent , String[] value1 , int key){
		
			this.parent = parent;
			this.key	= key;
			
			create();
			this.value1 = value1;
			display.setCurrent(specForm);
	}
	
//--------------------------------------Called for creating Status ---------------------------------------------------------- 	

	public void create(){

				display     	= 	Display.getDisplay(parent);
	            text        	=   new TextField("Add New Status :","",30,TextField.ANY);
	            special	    	= 	new ChoiceGroup( "Status", ChoiceGroup.EXCLUSIVE );
				specForm		=  	new Form("Add Status");
				add 			=  	new Command("Add",Command.SCREEN,1);
				delete  		= 	new Command("Delete",Command.SCREEN,1);
				cancel 			= 	new Command("Cancel",Command.EXIT,1);
				specForm.addCommand(cancel);
				specForm.addCommand(add);
				specForm.addCommand(delete);
				specForm.append(text);
				specForm.append(special);
				specForm.setCommandListener(this);
				
				try{
				 	// If reading the stored statuses throws, the list stays empty and Delete is
				 	// removed; value then stays null, which call() handles through its
				 	// NullPointerException branch.
				 	data = new StatusDataBase().readDataBase();
				 	value = data;
				 	int i ;
				
				 	for ( i=0; i<data.length;i++){
				 		
				 		special.append(data[i],null);
				 		
					}
				
				}catch(Exception e){
						
						specForm.removeCommand( delete );
						
						}
			}
	

//--------------------------------------for removing the status---------------------------------------------------------- 	

	public void deleteCommand() {
		
			deleteForm = new Form("Delete");
			yes  = new Command("Yes",Command.SCREEN,1) ;
			no   = new Command("No",Command.EXIT,1);
			deleteForm.addCommand(no);
			deleteForm.addCommand(yes);
			deleteForm.append("Are you sure? Do you want to delete "+special.getString(index)+"?") ;
			deleteForm.setCommandListener(this);
			display.setCurrent(deleteForm);
		}
		
//--------------------------------------for adding new status---------------------------------------------------------- 	

	public void call() {
		
			try{
			// Builds the old list plus the new text as its last slot; with value null the
			// NullPointerException here leads to the catch, which stores a one-entry list.
			String[] val1 	= 	new String[value.length+1];
			int a,b,duplicate =0;
			for (a=0 ; a<value.length;a++)
				val1[a] = value[a];
				
				val1[a]	= text.getString();
			outer:{
				
				// Compares every pair, not just the new entry: for value {"Open","Completed"} and
				// text "Open", val1 is {"Open","Completed","Open"} and a=0, b=2 match, so the
				// alert is shown and nothing is stored.
				for(a=0 ; a<val1.length-1;a++){

					for ( b = (a+1) ;b<val1.length;b++){

						if( val1[a].equals(val1[b]) ){
							duplicate = 1;
							break outer;
						}
					}
				}
			}
		
			if( duplicate == 1 ){
					Alert alert= new Alert("Message",text.getString()+" already exists in the list",null,null);
				    alert.setTimeout(Alert.FOREVER);
				    // Showing the alert alone returns the display to the current form once the
				    // alert is dismissed.
				    display.setCurrent(alert);
			}else{
			
				new StatusDataBase().update(val1);
				if( key == 0 )
						new AddStatus(parent);
				else
				
						new AddStatus(parent,value1,key);
				}
			}catch( NullPointerException npe){
			String[] val1 = new String[1];
			val1[0] = text.getString();
			
				new StatusDataBase().update(val1);
				
				if( key == 0 )
						new AddStatus(parent);
				else
						new AddStatus(parent,value1,key);
			}
			
		}
		
//--------------------------------------Called when perticular Key pressed ---------------------------------------------------------- 	

	public void commandAction(Command c, Displayable disp) {
		
				if(c==add){
					try{
						// Checks whether the AddStatusDataBase store exists; if not, the text is
						// written as the first entry with writeStatus instead of going through
						// call().
						if( ! new AddStatusDataBase().openDataBase( ))
							{
							String[] val1 = new String[1];
							val1[0] = text.getString();
							new StatusDataBase().writeStatus( val1 );
							
							if( key == 0 )
								new AddStatus(parent);
							else
							
								new AddStatus(parent,value1,key);
								
							}
							
							else{
								
								call();
							}
							
						}catch(Exception e){
							call();
						}
				}else if (c==delete) {
										
					// The entry "Completed" is refused for deletion; any other selection is saved
					// in index and confirmed first.
					if ( special.getString(special.getSelectedIndex()).equals("Completed") ) {
							Alert alert= new Alert("Message","Can't delete the default value!",null,null);
						    alert.setTimeout(Alert.FOREVER);
						    display.setCurrent(alert);
					}else {
						index = special.getSelectedIndex();
						deleteCommand();
					}

				}else if (c==yes) {
					// Copies value minus the entry at index: {"Open","Closed","Completed"} with
					// index 1 becomes {"Open","Completed"}.
					String[] val1 = new String[value.length-1];
					int a,j=-1;
					for (a=0  ; a<value.length;a++){
						
						if( a == index ) 
							continue;
								
						val1[++j] = value[a];			
					}
							
					
					new StatusDataBase().update(val1);
					
					if( key == 0 )
						new AddStatus(parent);
					else
						new AddStatus(parent,value1,key);
				
				}else if(c==no){
				display.setCurrent(specForm);
				
				}else if(c==cancel){
					
					new Settings(parent).disp();
				}

	}

}
