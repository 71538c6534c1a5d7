/*
 * Shows a form for entering or editing one account and saves it through AccountDataBase. The first
 * constructor builds a blank form with an editable name and the save command; the second makes the
 * name read-only, adds the edit command and fills the fields from the record with the given id.
 * Both rely on Account() to create the remaining items and commands, so it must run after the form
 * exists and before any command is added. commandAction gathers the 15 values with getData, whose
 * slot order must match setData and readDataBase, then adds or rewrites the record and hands
 * control back to the parent.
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

public class AccountManager implements CommandListener {

    private Form form;
    private TextField acctname, revenue, ownship, employee, phone, fax, email, address, city, zipcode, country, description;
    private ChoiceGroup accttyp, industry, team;
    private Command save, cancel, edit;
    /**
     * The three choice lists are read from other stores when the object is created; field
     * initializers run before constructor bodies, so the lists are ready when Account() builds the
     * ChoiceGroups.
     */
    private String[] alist = new AccountTypeDataBase().readDataBase();
    private String[] ilist = new IndustryDataBase().readDataBase();
    private String[] tlist = new TeamDataBase().readDataBase();
    SalesManger parent;
    Display display;
    /**
     * Records which screen opened this form; it is checked only when cancel is chosen.
     */
    private Object from;
    /**
     * The record id being edited; only the second constructor sets it, so it stays 0 for a new
     * account.
     */
    int key;


    public AccountManager(SalesManger parent, Object from) {
        this.parent = parent;
        this.from = from;
        display = Display.getDisplay(this.parent);
        form = new Form("Account Manager");
        acctname = new TextField("Account Name*", "", 30, TextField.ANY);
        form.append(acctname);
        // Account() is what creates the save command, so addCommand(save) has to come after it.
        Account();
        form.addCommand(save);

        form.setCommandListener(this);
        display.setCurrent(form);

    }

    public AccountManager(SalesManger parent, Object from, int key) {
        this.parent = parent;
        this.from = from;
        display = Display.getDisplay(this.parent);

        this.key = key;
        form = new Form("Account Manager");
        acctname = new TextField("Account Name*", "", 30, TextField.UNEDITABLE);
        form.append(acctname);
        Account();
        form.addCommand(edit);
        form.setCommandListener(this);
        display.setCurrent(form);

        // setData runs after Account() so that every item it fills already exists.
        setData(new AccountDataBase().readDataBase(key));
    }

    public void Account() {


        accttyp = new ChoiceGroup("Account Type", ChoiceGroup.POPUP, alist, null);
        industry = new ChoiceGroup("Industry", ChoiceGroup.POPUP, ilist, null);
        revenue = new TextField("Revenue", "", 20, TextField.DECIMAL);
        ownship = new TextField("Ownership", "", 30, TextField.ANY);
        employee = new TextField("Employees", "", 20, TextField.NUMERIC);
        phone = new TextField("Phone", "", 15, TextField.PHONENUMBER);
        fax = new TextField("Fax", "", 15, TextField.PHONENUMBER);
        email = new TextField("Email ID", "", 60, TextField.EMAILADDR);
        address = new TextField("Address", "", 100, TextField.ANY);
        city = new TextField("City", "", 15, TextField.ANY);
        zipcode = new TextField("Zipcode", "", 10, TextField.NUMERIC);
        country = new TextField("Country", "", 15, TextField.ANY);
        team = new ChoiceGroup("Team", ChoiceGroup.POPUP, tlist, null);
        description = new TextField("Description", "", 300, TextField.ANY);

        save = new Command("Save", Command.SCREEN, 1);
        // Carries the same label as save but is a separate object, so commandAction can tell an
        // insert from an update by identity.
        edit = new Command("Save", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.STOP, 1);

        form.append(accttyp);
        form.append(industry);
        form.append(revenue);
        form.append(ownship);
        form.append(employee);
        form.append(phone);
        form.append(fax);
        form.append(email);
        form.append(address);
        form.append(city);
        form.append(zipcode);
        form.append(country);
        form.append(team);
        form.append(description);
        form.addCommand(cancel);
    }

    /**
     * Slot order fixes the stored record layout: 0 is the name, 1 the type index, 2 the industry
     * index, 3 to 12 the text fields, 13 the team index and 14 the description. Choices are stored
     * as index strings, so picking the third item stores "2"; an empty choice list gives
     * getSelectedIndex -1, so "-1" is stored and setData later leaves that choice unset.
     */
    public String[] getData() {
        String[] update = new String[15];

        update[0] = acctname.getString();
        update[1] = Integer.toString(accttyp.getSelectedIndex());
        update[2] = Integer.toString(industry.getSelectedIndex());
        update[3] = revenue.getString();
        update[4] = ownship.getString();
        update[5] = employee.getString();
        update[6] = phone.getString();
        update[7] = fax.getString();
        update[8] = email.getString();
        update[9] = address.getString();
        update[10] = city.getString();
        update[11] = zipcode.getString();
        update[12] = country.getString();
        update[13] = Integer.toString(team.getSelectedIndex());
        update[14] = description.getString();

        return update;
    }

    /**
     * Parsing slots 1, 2 and 13 throws NumberFormatException if they were stored empty.
     * An index outside the current list, for example when the list is now shorter, is not set.
     */
    public void setData(String[] retrieve) {
        acctname.setString(retrieve[0]);
        int index = Integer.parseInt(retrieve[1]);
        if (index >= 0 && index < accttyp.size()) accttyp.setSelectedIndex(index, true);
        index = Integer.parseInt(retrieve[2]);
        if (index >= 0 && index < industry.size()) industry.setSelectedIndex(index, true);
        revenue.setString(retrieve[3]);
        ownship.setString(retrieve[4]);
        employee.setString(retrieve[5]);
        phone.setString(retrieve[6]);
        fax.setString(retrieve[7]);
        email.setString(retrieve[8]);
        address.setString(retrieve[9]);
        city.setString(retrieve[10]);
        zipcode.setString(retrieve[11]);
        country.setString(retrieve[12]);
        index = Integer.parseInt(retrieve[13]);
        if (index >= 0 && index < team.size()) team.setSelectedIndex(index, true);
        description.setString(retrieve[14]);

    }


    public void commandAction(Command c, Displayable d) {
        // getData runs for every command, cancel included, but its values are only used by save
        // and edit.
        String[] update = getData();

        if (c == save) {
            // Only the name is required; any other field may be left empty and is stored as "".
            if (update[0].equals("")) {
                Alert al = new Alert("Information",
                        "Please Enter all the mandatory * fields", null,
                        AlertType.WARNING);
                // An alert with a FOREVER timeout stays until the user dismisses it, and
                // setCurrent with an Alert then returns to the form, so entered values are kept.
                al.setTimeout(Alert.FOREVER);
                display.setCurrent(al);

            } else {
                new AccountDataBase().writeDataBase(update);
                parent.AccountTab();
            }
        }
        if (c == edit) {
            // The edit path has no mandatory-field check, because here the name field cannot be
            // edited and comes from the stored record.
            new AccountDataBase().updateDataBase(update, key);
            parent.AccountTab();
        }


        if (c == cancel) {
            // Goes back to the account table when the form was opened from it, and otherwise calls
            // parent.disp().
            if (from instanceof AccountTable) {
                parent.AccountTab();
            } else {

                parent.disp();
            }
        }
    }
}
