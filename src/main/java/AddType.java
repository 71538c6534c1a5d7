/*
 * Lets the user add a type name to the stored type list or delete one, always by rewriting the
 * whole list through TypeDataBase. create builds a form with a text field and an exclusive choice
 * filled from the stored types. Add goes through commandAction to call, which rejects a duplicate
 * or writes the extended list. Delete asks for confirmation in a second form, then writes the list
 * without the chosen entry. After each successful change a new AddType is built, so the form is
 * redrawn from the store; key and listValues are handed on so the caller's context is kept, and
 * Cancel leaves for the Settings screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddType implements CommandListener {

    private Display display;

    private SalesManger parent;

    private Form specForm;

    private Form deleteForm;

    private TextField text;

    private ChoiceGroup special;

    private String[] types;

    private String[] listValues;

    private String from;

    private Command add, delete;

    private Command cancel;

    private Command yes, no;

    /**
     * Position of the entry chosen for deletion, set when Delete is chosen and read by
     * deleteCommand and the Yes branch; being static, it is shared by all instances.
     */
    private static int index;

    private String prim;

    private Object object;

    private String[] data;

    private String dat;

    /**
     * Zero makes every rebuild use the one-argument constructor; any other value rebuilds with
     * listValues and key.
     */
    public int key;

    public AddType(SalesManger parent) {
        this.parent = parent;
        create();
        display.setCurrent(specForm);
    }

    public AddType(SalesManger parent, String[] list, int key) {
        this.parent = parent;
        this.key = key;
        create();
        listValues = list;
        display.setCurrent(specForm);
    }

    public void create() {
        display = Display.getDisplay(parent);
        text = new TextField("Add a New Type :", "", 30, TextField.ANY);
        special = new ChoiceGroup("Type", ChoiceGroup.EXCLUSIVE);
        specForm = new Form("Add Type");

        add = new Command("Add", Command.SCREEN, 1);
        delete = new Command("Delete", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);

        specForm.addCommand(cancel);
        specForm.addCommand(add);
        specForm.addCommand(delete);
        specForm.append(text);
        specForm.append(special);
        specForm.setCommandListener(this);

        try {
            data = new TypeDataBase().readDataBase();
            types = data;

            for (int i = 0; i < data.length; i++)
                special.append(data[i], null);

        } catch (Exception ex) {
            // If reading the type list throws, Delete is removed because there is nothing to
            // choose.
            specForm.removeCommand(delete);
        }
    }

    public void deleteCommand() {
        deleteForm = new Form("Delete");
        yes = new Command("Yes", Command.SCREEN, 1);
        no = new Command("No", Command.EXIT, 1);
        deleteForm.addCommand(no);
        deleteForm.addCommand(yes);
        deleteForm.append("Are you sure? Do you want to delete "
                + special.getString(index) + "?");
        deleteForm.setCommandListener(this);
        display.setCurrent(deleteForm);
    }

    public void call() {
        try {
            // The candidate list is the stored types with the typed text appended last, for
            // example {Business, Retail} plus Trade gives {Business, Retail, Trade}.
            String[] list = new String[types.length + 1];
            for (int i = 0; i < types.length; i++) {
                list[i] = types[i];
            }
            list[types.length] = text.getString();
            int flag = 0;
            // Every pair is compared, so a repeat already among the stored types also sets flag,
            // not only a clash with the new text.
            for (int i = 0; i < list.length - 1; i++) {
                for (int j = i + 1; j < list.length; j++) {
                    if (list[i].equals(list[j])) {
                        flag = 1;
                        break;
                    }
                }

            }
            if (flag == 1) {
                Alert alt = new Alert("Message", text.getString()
                        + " already exists in the list", null, null);
                alt.setTimeout(Alert.FOREVER);
                display.setCurrent(alt); // displaying the alert
            } else {
                new TypeDataBase().update(list);
                if (key == 0) {
                    new AddType(parent);
                } else {
                    new AddType(parent, listValues, key);
                }
            }
        } catch (NullPointerException npe) {
            // types is null when create could not read the list, so the typed text is stored as a
            // one-entry list instead.
            String[] value = new String[1];
            value[0] = text.getString();
            new TypeDataBase().update(value);
            if (key == 0) {
                new AddType(parent);
            } else {
                new AddType(parent, listValues, key);
            }
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == add) {
            try {
                // If the store checked by AddTypeDataBase does not exist, the text is written as
                // the first type with writeType; otherwise, or if the check throws, call merges it
                // into the existing list.
                if (!(new AddTypeDataBase().openDataBase())) {
                    String[] value = new String[1];
                    value[0] = text.getString();
                    new TypeDataBase().writeType(value);
                    if (key == 0) {
                        new AddType(parent);
                    } else {
                        new AddType(parent, listValues, key);
                    }
                } else {
                    call();
                }
            } catch (Exception ex) {
                call();
            }

        } else if (c == delete) {
            String str = special.getString(special.getSelectedIndex());
            // Business is protected by exact text match; it is the only entry that cannot be
            // deleted.
            if (str.equals("Business")) {
                Alert alt = new Alert("Message",
                        "Can't delete the default value", null, null);
                alt.setTimeout(Alert.FOREVER);
                display.setCurrent(alt); // displaying the alert
            } else {
                index = special.getSelectedIndex();
                deleteCommand();
            }
        } else if (c == yes) {
            // Copies every type except the one at index, for example index 1 in {Business, Retail,
            // Trade} gives {Business, Trade}, and stores that shorter list.
            String[] types2 = new String[types.length - 1];
            int k = -1;
            for (int i = 0; i < types.length; i++) {
                if (i != index) {
                    k++;
                    types2[k] = types[i];
                }
            }

            new TypeDataBase().update(types2);
            if (key == 0) {
                new AddType(parent);
            } else {
                new AddType(parent, listValues, key);
            }

        } else if (c == no) {
            display.setCurrent(specForm);
        } else if (c == cancel) {
            new Settings(parent).disp();
        }
    }
}
