import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Builds a copy of the account table ordered by CompAccA, using a scratch record store that exists
 * only while the constructor runs.
 */
public class AccountAscending {
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Account_ASCENDING_DB";
    String[][] num = new AccountDataBase().readTable();
    /**
     * Rows are sized from a separate readTable call, and readStream fills data by position, so the
     * scratch store must not hold more records than num has rows.
     */
    private String[][] data = new String[num.length][3];
    private String catkey, im;


    /**
     * Order matters. The store is opened here and again in readStream, and MIDP keeps it open
     * until every open is matched by a close. Both closes must run before deleteRecStore, which
     * fails on a store that is still open.
     */
    public AccountAscending() {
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
     * Each row becomes one record of three UTF strings. Resetting b_output after addRecord keeps
     * earlier rows out of the next record. A null cell makes writeUTF throw, which ends the loop
     * and keeps the rows already added.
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
        CompAccA comparator = null;
        RecordEnumeration re = null;
        try {
// This buf is a space for the input stream to be read from the record store
            byte[] buf = new byte[1000];
            ByteArrayInputStream b_input = new ByteArrayInputStream(buf);
            DataInputStream d_input = new DataInputStream(b_input);
            int i = -1;
// Get a Record from the record store,
// ..keeping in mind that the first record is 1
            if (rs.getNumRecords() > 0) {
                comparator = new CompAccA();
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
            // db does nothing, so data comes back with any unread rows left null.
            db(e.toString());
        }
        closeRecStore();
        return data;
    }

    private void db(String msg) {
    }
}
