/*
 * Runs the team editing screen: a text field for a new team name above an exclusive list loaded
 * from TeamDataBase().readDataBase(). Adding rejects a name that repeats an existing entry and
 * deleting asks Yes or No; either way the complete new list goes to TeamDataBase().update and a
 * new AddTeam is built to show what was stored. The key field decides which constructor does that
 * rebuild, passing value1 and key on when it is non-zero, and Cancel goes back to Settings.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

//------------------------------------------class for adding team----------------------------------------------------------

public class AddTeam implements CommandListener{

	private 	Display			display;
	private 	SalesManger		parent;
	private 	Form			specForm,deleteForm;
	private		TextField  		text ;
	private 	ChoiceGroup		special;
	private		String			value[],value1[];
	private 	String			from;
	private 	Command			add,delete,cancel,yes,no;
	/**
	 * Shared across instances because it is static; it holds the list position picked for deletion
	 * until Yes is handled.
	 */
	private 	static int 		index;
	private  	String 			prim;
	private 	Object 			object;
	private 	String[] 		data;
	private 	String 			dat;
	public 		int 			key;
		
	public AddTeam(SalesManger parent){
		
			this.parent = parent;
			create();
			display.setCurrent(specForm);
		}
	
	public AddTeam(SalesManger parent , String[] value1 , int key){
		
			this.parent = parent;
			this.key	= key;
			
			create();
			this.value1 = value1;
			display.setCurrent(specForm);
	}
	
//--------------------------------------Called for creating team ---------------------------------------------------------- 	

	public void create(){

				display     	= 	Display.getDisplay(parent);
	            text        	=   new TextField("Add a New Team :","",30,TextField.ANY);
	            special	    	= 	new ChoiceGroup( "Team", ChoiceGroup.EXCLUSIVE );
				specForm		=  	new Form("Add Team");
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
				 	// A failure here leaves value null and the list empty, and the Delete command
				 	// is taken off the form.
				 	data = new TeamDataBase().readDataBase();
				 	value = data;
				 	int i ;
				
				 	for ( i=0; i<data.length;i++){
				 		
				 		special.append(data[i],null);
				 		
					}
				
				}catch(Exception e){
						
						specForm.removeCommand( delete );
						
						}
			}
	

//--------------------------------------for removing the team---------------------------------------------------------- 	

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
		
//--------------------------------------for adding new team---------------------------------------------------------- 	

	public void call() {
		
			try{
			// val1 is the current list with the typed name appended; a null value throws at
			// value.length and the catch falls back to saving the name alone.
			String[] val1 	= 	new String[value.length+1];
			int a,b,duplicate =0;
			for (a=0 ; a<value.length;a++)
				val1[a] = value[a];
				
				val1[a]	= text.getString();
			outer:{
				
				// Every pair is tested, so an earlier repeated pair in the stored list also blocks
				// the add. Example: value {"Sales","Support"} and text "Support" gives a=1, b=2
				// equal, so the alert appears and nothing is saved.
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
				    display.setCurrent(alert);
			}else{
			
				new TeamDataBase().update(val1);
				// A new AddTeam rereads the stored list, so the choice list and value reflect the
				// update.
				if( key == 0 )
						new AddTeam(parent);
				else
				
						new AddTeam(parent,value1,key);
				}
			}catch( NullPointerException npe){
			String[] val1 = new String[1];
			val1[0] = text.getString();
			
				new TeamDataBase().update(val1);
				
				if( key == 0 )
						new AddTeam(parent);
				else
						new AddTeam(parent,value1,key);
			}
			
		}
		
//--------------------------------------Called when perticular Key pressed ---------------------------------------------------------- 	

	public void commandAction(Command c, Displayable disp) {
		
				if(c==add){
					try{
						// If the AddTeamDataBase store cannot be opened, the name is saved as a
						// one-entry list through writeTeam; otherwise, or if the check throws,
						// call() does the duplicate check and update.
						if( ! new AddTeamDataBase().openDataBase( ))
							{
							String[] val1 = new String[1];
							val1[0] = text.getString();
							new TeamDataBase().writeTeam( val1 );
							
							if( key == 0 )
								new AddTeam(parent);
							else
							
								new AddTeam(parent,value1,key);
								
							}
							
							else{
								
								call();
							}
							
						}catch(Exception e){
							call();
						}
				}else if (c==delete) {
										
					// The selected "Sales" entry cannot be deleted; other picks are remembered in
					// index before the confirmation form appears.
					if ( special.getString(special.getSelectedIndex()).equals("Sales") ) {
							Alert alert= new Alert("Message","Can't delete the default value!",null,null);
						    alert.setTimeout(Alert.FOREVER);
						    display.setCurrent(alert);
					}else {
						index = special.getSelectedIndex();
						deleteCommand();
					}

				}else if (c==yes) {
					// Builds a list one shorter, skipping the position in index:
					// {"Sales","Support","Field"} with index 2 becomes {"Sales","Support"}.
					String[] val1 = new String[value.length-1];
					int a,j=-1;
					for (a=0  ; a<value.length;a++){
						
						if( a == index ) 
							continue;
								
						val1[++j] = value[a];			
					}
							
					
					new TeamDataBase().update(val1);
					
					if( key == 0 )
						new AddTeam(parent);
					else
						new AddTeam(parent,value1,key);
				
				}else if(c==no){
				display.setCurrent(specForm);
				
				}else if(c==cancel){
					
					new Settings(parent).disp();
				}

	}

}
