import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Builds a copy of the account table ordered by CompAccD in a scratch record store that is deleted
 * before the constructor returns.
 */
public class AccountDescending {
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Account_DESCENDING_DB";
    String[][] num = new AccountDataBase().readTable();
    /**
     * readStream writes rows by position into data, whose length comes from an earlier readTable
     * call, so the record count must not exceed num.length.
     */
    private String[][] data = new String[num.length][3];
    private String catkey, im;


    /**
     * The store is opened twice, here and in readStream, and needs two closes before
     * deleteRecStore can remove it, since MIDP refuses to delete an open store.
     */
    public AccountDescending() {
        openRecStore();
        writeTestData();
        readStream();
        closeRecStore();
        deleteRecStore();
    }
    //opens the record store and initializes the storage object
    public void openRecStore() {
        try {
            // If no records store existing, create a new one when this application record
            // store does not exist.
            rs = RecordStore.openRecordStore(REC_STORE, true);
        } catch (Exception e) {
            db(e.toString());
        }
    }
    //closes the record store
    public void closeRecStore() {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
            db(e.toString());
        }
    }
    //deletes the entire record store
    public void deleteRecStore() {
        //Only delete if any record store exists
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                db(e.toString());
            }
        }
    }


    //Writes the Data from the database to the record store
    public void writeTestData() {
        writeStream(new AccountDataBase().readTable());
    }

    /**
     * Writes one record per row holding three UTF strings. The reset after addRecord starts each
     * record empty. A null cell throws from writeUTF and stops the loop, keeping the rows already
     * added.
     */
    public void writeStream(String[][] rows) {
        try {
            ByteArrayOutputStream b_output = new ByteArrayOutputStream();
            DataOutputStream d_output = new DataOutputStream(b_output);

            for (int i = 0; i < rows.length; i++) {
                d_output.writeUTF(rows[i][0]);
                d_output.writeUTF(rows[i][1]);
                d_output.writeUTF(rows[i][2]);

// save to reocrd store
                d_output.flush();
                byte[] buffer = b_output.toByteArray();
                rs.addRecord(buffer, 0, buffer.length);
// Reset
                b_output.reset();
            }
// Clean up
            b_output.close();
            d_output.close();
        } catch (Exception e) {
            db(e.toString());
        }
    }

    public String[][] readStream() {
        openRecStore();
        // Local vars
        CompAccD comparator = null;
        RecordEnumeration re = null;
        try {
// This buf is a space for the input stream to be read from the record store
            byte[] buf = new byte[1000];
            ByteArrayInputStream b_input = new ByteArrayInputStream(buf);
            DataInputStream d_input = new DataInputStream(b_input);
            int i = -1;
// Get a Record from the record store, keeping in mind that the first record is 1
            if (rs.getNumRecords() > 0) {
                comparator = new CompAccD();
                re = rs.enumerateRecords(null, comparator, false);
                while (re.hasNextElement()) {
                    i++;
                    rs.getRecord(re.nextRecordId(), buf, 0);
// read in the String from the buffer
                    String id = d_input.readUTF();
                    String name = d_input.readUTF();
                    String type = d_input.readUTF();
                    data[i][0] = id;
                    data[i][1] = name;
                    data[i][2] = type;

// reset the input stream to start and read again
                    b_input.reset();
                }
            }
        } catch (Exception e) {
            // db ignores the message, so on failure data is returned partly filled with nulls.
            db(e.toString());
        }
        closeRecStore();
        return data;
    }

    private void db(String msg) {
    }
}
