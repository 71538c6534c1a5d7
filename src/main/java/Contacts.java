/*
 * Builds a contact form in one of two modes. The two-argument constructor makes a new contact with
 * a Save command that writes a record. The three-argument constructor loads record key, makes name
 * and lead source uneditable, and adds a different Save command that updates that record. Both
 * call ContactForm, which creates the shared fields and all the commands. getData and setData
 * convert between the fields and a nine-element string array in field order, with the account
 * stored as its index into alist.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Contacts implements CommandListener {
    private Form form;
    private TextField name;
    private TextField lead;
    private TextField title;
    private TextField address;
    private TextField city;
    private TextField zipcode;
    private TextField country;
    private TextField notes;
    private ChoiceGroup acctname;
    private Command save;
    private Command cancel;
    private Command edit;
    /**
     * Account names used as the choices; their positions are what gets stored in data[1].
     */
    private String[] alist = new AccountDataBase().readAccName();
    SalesManger parent;
    Display display;
    int key;
    /**
     * Decides where Cancel goes: back to the contact table if the form was opened from a
     * ContactTable, otherwise to parent.disp().
     */
    private Object from;

    public Contacts(SalesManger parent,Object from) {
        this.parent=parent;
        this.from=from;
        display=Display.getDisplay(this.parent);
        form=new Form("Contacts");
        name=new TextField("Name *","",30, TextField.ANY);
        acctname=new ChoiceGroup("Account Name", ChoiceGroup.POPUP ,alist,null);
        lead= new TextField("Lead Source *","",30, TextField.ANY);
        form.append(name);
        form.append(acctname);
        form.append(lead);        
        // ContactForm has to run before addCommand(save), because save is still null until
        // ContactForm creates it.
        ContactForm();
        form.addCommand(save);
        form.setCommandListener(this);
        display.setCurrent(form);
    }
     public Contacts(SalesManger parent,Object from,int key) {
        this.parent=parent;
        this.from=from;
        this.key=key;
        display=Display.getDisplay(this.parent);
        form=new Form("Contacts");
        name=new TextField("Name*","",30,TextField.ANY | TextField.UNEDITABLE);
        acctname=new ChoiceGroup("Account Name", ChoiceGroup.POPUP ,alist,null);
        lead= new TextField("Lead Source *","",30,TextField.ANY | TextField.UNEDITABLE);
        form.append(name);
        form.append(acctname);
        form.append(lead);
        ContactForm();
        form.addCommand(edit);
        form.setCommandListener(this);
        display.setCurrent(form);
        // Loads the stored record for key and fills the fields after the form is shown.
        setData(new ContactsDataBase().readDataBase(key));
    }
    public void ContactForm() {
        title=new TextField("Title", "",30, TextField.ANY);
        address=new TextField("Address","",100, TextField.ANY);
        city=new  TextField("City","",15, TextField.ANY);
        zipcode= new TextField("Zipcode","",10,TextField.NUMERIC);
        country=new TextField("Country","",15, TextField.ANY);
        notes=new TextField("Notes","",300, TextField.ANY);
        save=new Command("Save", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
        // A separate Command with the same label as save, so commandAction can tell the update
        // mode from the new-contact mode.
        edit=new Command("Save", Command.SCREEN, 1);
        form.append(title);
        form.append(address);
        form.append(city);
        form.append(zipcode);
        form.append(country);
        form.append(notes);
        form.addCommand(cancel);
    }
    public String[] getData() {
        String[] data = new String[9];
        data[0]=name.getString();
        // Stored as the selected position in alist; a ChoiceGroup with no entries gives -1.
        data[1]=Integer.toString(acctname.getSelectedIndex());
        data[2]=lead.getString();
        data[3]=title.getString();
        data[4]=address.getString();
        data[5]=city.getString();
        data[6]=zipcode.getString();
        data[7]=country.getString();
        data[8]=notes.getString();
        return data;
    }
    public void setData(String[] data) {
          name.setString(data[0]);
          // A stored account index outside alist (-1, or the list shrank) is not set.
          int index=Integer.parseInt(data[1]);
          if(index>=0 && index<acctname.size()) acctname.setSelectedIndex(index,true);
          lead.setString(data[2]);
          title.setString(data[3]);
          address.setString(data[4]);
          city.setString(data[5]);
          zipcode.setString(data[6]);
          country.setString(data[7]);
          notes.setString(data[8]);
    }
    public void commandAction(Command c,Displayable d) { 
        String[] data = getData();
        if(c==save) {
            // Only new contacts are checked for the two starred fields; in update mode those
            // fields are loaded from the record and cannot be edited.
            if(data[0].equals("") || data[2].equals("") ) {
             Alert alert = new Alert("Information","Please Enter all the mandatory * fields",null,AlertType.WARNING);
             alert.setTimeout(Alert.FOREVER);
             display.setCurrent(alert);
            }
            else {
                new ContactsDataBase().writeDataBase(data);
                parent.ContactTab();
            }
        }
        if(c==edit) {
             // Overwrites record key with the current field values and returns to the contact
             // table.
             new ContactsDataBase().updateDataBase(data,key);
             parent.ContactTab();
        }        
        if(c==cancel){
            // A form opened from the contact table returns there; one opened from elsewhere goes
            // back through parent.disp().
            if(from instanceof ContactTable)
            {   parent.ContactTab();    }
            else                        {   parent.disp();              }
        }
    }

}
