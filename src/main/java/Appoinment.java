/*
 * Shows a form for entering or editing an appointment and stores it through AppoinmentDataBase as
 * nine strings. The type, team and assignee choices are filled from lists read from TypeDataBase,
 * TeamDataBase and ContactsDataBase, and only the selected positions are saved, not the names. The
 * constructor taking key loads that record into the form with setData for editing; getData and
 * setData use the same field order. Save checks the mandatory fields, writes or updates, and
 * returns to the appointment table, while Cancel goes back to whichever screen opened the form.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Appoinment implements CommandListener
{

    private Form form;

    private TextField subject;

    private TextField from;

    private TextField to;

    private TextField contactp;

    private TextField notes;

    private ChoiceGroup type;

    private ChoiceGroup team;

    private ChoiceGroup assign;

    private DateField date;

    private Command save, cancel, edit;

    /**
     * Field initializers run before either constructor body, so the three lists are read once per
     * form and stay fixed while it is shown.
     */
    private String[] tlist = new TypeDataBase().readDataBase();

    private String[] telist = new TeamDataBase().readDataBase();

    private String[] alist = new ContactsDataBase().readAssign();

    SalesManger parent;

    Display display;

    /**
     * Screen that opened the form; it is only tested for being an AppointmentTable when Cancel is
     * chosen.
     */
    private Object instfrom;

    /**
     * Record id being edited; used only by the update done for the edit command.
     */
    int key;

    public Appoinment(SalesManger parent, Object instfrom)
    {

        this.parent = parent;
        this.instfrom = instfrom;

        display = Display.getDisplay(this.parent);
        AppForm();
        form.addCommand(save);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public Appoinment(SalesManger parent, Object instfrom, int key)
    {

        this.parent = parent;
        this.instfrom = instfrom;
        this.key = key;
        display = Display.getDisplay(this.parent);
        AppForm();
        form.addCommand(edit);
        form.setCommandListener(this);
        display.setCurrent(form);

        setData(new AppoinmentDataBase().readDataBase(key));
    }

    public void AppForm()
    {
        form = new Form("Add Appoinment");
        subject = new TextField("Subject*", "", 30, TextField.ANY);
        type = new ChoiceGroup("Type", ChoiceGroup.POPUP, tlist, null);
        date = new DateField("Date", DateField.DATE);
        from = new TextField("From", "", 5, TextField.ANY);
        to = new TextField("To", "", 5, TextField.ANY);
        contactp = new TextField("Contact Person *", "", 30, TextField.ANY);
        team = new ChoiceGroup("Team", ChoiceGroup.POPUP, telist, null);
        assign = new ChoiceGroup("Assigned To", ChoiceGroup.POPUP, alist, null);
        notes = new TextField("Notes", "", 300, TextField.ANY);
        save = new Command("Save", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
        // Same label as save but a separate object, which is how commandAction tells an update
        // from a new record.
        edit = new Command("Save", Command.SCREEN, 1);
        date.setDate(new Date());
        form.append(subject);
        form.append(type);
        form.append(date);
        form.append(from);
        form.append(to);
        form.append(contactp);
        form.append(team);
        form.append(assign);
        form.append(notes);
        form.addCommand(cancel);
    }

    public String[] getData()
    {

        // Layout: 0 subject, 1 type index, 2 date in milliseconds, 3 from, 4 to, 5 contact person,
        // 6 team index, 7 assignee index, 8 notes; an empty choice list gives index -1.
        String[] values = new String[9];
        values[0] = subject.getString();
        values[1] = Integer.toString(type.getSelectedIndex());
        values[2] = Long.toString(date.getDate().getTime());
        values[3] = from.getString();
        values[4] = to.getString();
        values[5] = contactp.getString();
        values[6] = Integer.toString(team.getSelectedIndex());
        values[7] = Integer.toString(assign.getSelectedIndex());
        values[8] = notes.getString();
        return values;
    }

    public void setData(String[] values)
    {
        subject.setString(values[0]);
        // A stored index outside the current list, for example after a type was deleted, or -1
        // from an empty list, is not set.
        int index = Integer.parseInt(values[1]);
        if (index >= 0 && index < type.size()) type.setSelectedIndex(index, true);
        date.setDate(new Date(Long.parseLong(values[2])));
        from.setString(values[3]);
        to.setString(values[4]);
        contactp.setString(values[5]);
        index = Integer.parseInt(values[6]);
        if (index >= 0 && index < team.size()) team.setSelectedIndex(index, true);
        index = Integer.parseInt(values[7]);
        if (index >= 0 && index < assign.size()) assign.setSelectedIndex(index, true);
        notes.setString(values[8]);

    }

    public void commandAction(Command c, Displayable d)
    {
        // getData runs for every command, cancel included, but its result is used only for save
        // and edit.
        String[] data = getData();
        if (c == save || c == edit)
        {
            // Subject and contact person are the two fields marked with an asterisk; either one
            // empty shows a warning and keeps the form open.
            if (data[0].equals("") || data[5].equals(""))
            {
                Alert alert = new Alert("Information",
                        "Please! Enter all the mandatory * fields", null,
                        AlertType.WARNING);
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert); // displaying the alert
            }
            else
            {
                if (c == save)
                    new AppoinmentDataBase().writeDataBase(data);
                else
                    new AppoinmentDataBase().updateDataBase(data, key);
                parent.AppoinmentTab();
            }
        }
        if (c == cancel)
        {
            // Returns to the appointment table when it opened the form, otherwise to the screen
            // shown by parent.disp.
            if (instfrom instanceof AppointmentTable)
            {
                parent.AppoinmentTab();
            }
            else
            {
                parent.disp();
            }
        }
    }

}
