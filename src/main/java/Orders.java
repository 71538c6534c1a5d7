/*
 * Shows an order entry form and stores its nine values as one order record through OrdersDataBase.
 * Each constructor builds the form with OrderForm, adds one of two Save commands and shows it; the
 * update constructor then fills the fields from record key. getData and setData use the nine-slot
 * order that OrdersDataBase stores. commandAction writes a new record or overwrites record key
 * depending on which Save command fired.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Orders implements CommandListener {
    private Form form;
    private TextField ordersub;
    private TextField product;
    private TextField qty;
    private TextField acct;
    private TextField unitcost;
    private TextField notes;
    private DateField pdate, vdate;
    private ChoiceGroup assign;
    private Command save, cancel;
    private Command edit;
    /**
     * Names for the Assigned To choice. Field initialisers run before either constructor body, so
     * OrderForm can build the ChoiceGroup from them. A stored assignee is a position in this
     * array.
     */
    private String alist[] = new ContactsDataBase().readAssign();
    SalesManger parent;
    Display display;
    /**
     * Record id being edited; stays 0 for a new order.
     */
    int key;
    /**
     * The object that opened this form; only its type is checked, to choose where Cancel returns.
     */
    private Object from;

    // Form to add a new order
    public Orders(SalesManger midlet, Object obj) {
        parent = midlet;
        from = obj;
        display = Display.getDisplay(parent);
        OrderForm();
        form.addCommand(save);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    // Form to update an existing order
    public Orders(SalesManger midlet, Object obj, int key) {
        parent = midlet;
        from = obj;
        this.key = key;
        display = Display.getDisplay(parent);
        OrderForm();
        // edit is a separate Command object from save, though both read Save, so commandAction
        // tells an update from a new record by identity.
        form.addCommand(edit);
        form.setCommandListener(this);
        display.setCurrent(form);
        // Runs only after OrderForm has created the fields it writes into.
        setData(new OrdersDataBase().readDataBase(key));
    }

    public void OrderForm()    {
        // Form
        form = new Form("Orders");
        // TextFields
        ordersub = new TextField("Order Subject*", "", 30, TextField.ANY);
        product = new TextField("Product*", "", 30, TextField.ANY);
        qty = new TextField("Quantity", "", 20, TextField.NUMERIC);
        pdate = new DateField("Purchase Date", DateField.DATE);
        acct = new TextField("Account", "", 30, TextField.ANY);
        unitcost = new TextField("Unit Cost", "", 20, TextField.DECIMAL);
        vdate = new DateField("Value Date", DateField.DATE);
        assign = new ChoiceGroup("Assigned To", Choice.POPUP, alist, null);
        notes = new TextField("Notes", "", 300, TextField.ANY);
        // Commands
        save = new Command("Save", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
        edit = new Command("Save", Command.SCREEN, 1);
        // DateFields
        pdate.setDate(new Date());
        vdate.setDate(new Date());
        // form appended
        form.append(ordersub);
        form.append(product);
        form.append(qty);
        form.append(pdate);
        form.append(acct);
        form.append(unitcost);
        form.append(vdate);
        form.append(assign);
        form.append(notes);
        form.addCommand(cancel);

    }

    /**
     * Slots are 0 subject, 1 product, 2 quantity, 3 purchase date, 4 account, 5 unit cost, 6 value
     * date, 7 assignee index and 8 notes.
     */
    public String[] getData()    {
        String[] data = new String[9];
        data[0] = ordersub.getString();
        data[1] = product.getString();
        data[2] = qty.getString();
        // Dates are kept as decimal milliseconds, so a getTime() of 86400000 becomes the string
        // "86400000".
        data[3] = Long.toString(pdate.getDate().getTime());
        data[4] = acct.getString();
        data[5] = unitcost.getString();
        data[6] = Long.toString(vdate.getDate().getTime());
        // Stores the selected position in alist, not the name; this is -1 when the choice has no
        // entries.
        data[7] = Integer.toString(assign.getSelectedIndex());
        data[8] = notes.getString();
        return data;
    }

    /**
     * Expects the slot layout getData produces: slots 3 and 6 must parse as long milliseconds and
     * slot 7 as an int.
     */
    public void setData(String[] data)    {
        ordersub.setString(data[0]);
        product.setString(data[1]);
        qty.setString(data[2]);
        pdate.setDate(new Date(Long.parseLong(data[3])));
        acct.setString(data[4]);
        unitcost.setString(data[5]);
        vdate.setDate(new Date(Long.parseLong(data[6])));
        // An index outside alist (-1, or the list shrank) is not set.
        int index = Integer.parseInt(data[7]);
        if(index >= 0 && index < assign.size()) assign.setSelectedIndex(index, true);
        notes.setString(data[8]);
    }

    public void commandAction(Command command, Displayable displayable) {
        String[] data = getData();
        // Editing makes the same required-field check and overwrites record key in place.
        if(command == save || command == edit)        {
            // Only subject and product, the fields marked with *, are required; other slots may be
            // empty.
            if(!(data[0].equals("")) && !(data[1].equals(""))) {
                if(command == save)
                    new OrdersDataBase().writeDataBase(data);
                else
                    new OrdersDataBase().updateDataBase(data, key);
                parent.OrderTab();
            }
            else{
                Alert al = new Alert("Information", "Please Enter Mandatory * Fields", null, AlertType.WARNING);
                // With FOREVER the alert stays until dismissed, and the display then returns to
                // the form, which was current when setCurrent(al) was called.
                al.setTimeout(Alert.FOREVER);
                display.setCurrent(al);
            }
        }
        if(command == cancel)        {
            // When opened from OrderTable, Cancel goes back to the order list; from anywhere else
            // it calls parent.disp().
            if(from instanceof OrderTable)
                parent.OrderTab();
            else
                parent.disp();
        }
    }// commandAction
}// Orders
