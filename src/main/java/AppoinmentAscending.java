/*
 * Builds a copy of the appointment table sorted by CompAppA. Each row holds a record id and two
 * fields. The constructor writes each row as one record of a temporary record store, reads the
 * rows back into data in comparator order, then closes and deletes the store. readStream opens the
 * store a second time, so the store needs two closes before deleteRecStore can remove it. Every
 * caught exception goes to db, which discards it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Copies the appointment table into a temporary record store and reads it
 * back sorted with the CompAppA comparator.
 */

public class AppoinmentAscending {

    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Appoinment_ASCENDING_DB";    

    /**
     * Used only for its row count, which sizes data; field initializers run before the constructor
     * body, so data exists before readStream fills it.
     */
    String[][] num = new  AppoinmentDataBase().readTable();
    private String[][] data = new String[num.length][3];
    private String catkey, im;

    public AppoinmentAscending() {
        
        /** Writes and reads records from a record store **/
        openRecStore();
        writeTestData();
        readStream();
        closeRecStore();
        deleteRecStore();
    }

    public void openRecStore() {
        try {
            // open up the record store
            rs = RecordStore.openRecordStore(REC_STORE, true);
        } catch (Exception e) {
            db(e.toString());
        }
    }

    public void closeRecStore() {
        try {
            // close record Store when done
            rs.closeRecordStore();
        } catch (Exception e) {
            db(e.toString());
        }
    }

    public void deleteRecStore() {
        // listRecordStores returns null when the suite owns no stores; deleteRecordStore throws if
        // the store is still open, which is why this runs after both closes.
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                db(e.toString());
            }
        }
    }

    public void writeTestData() {
        String[][] data = new AppoinmentDataBase().readTable();
        writeStream(data);
    }

    public void writeStream(String[][] data) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < data.length; i++) {
                dos.writeUTF(data[i][0]);
                dos.writeUTF(data[i][1]);
                dos.writeUTF(data[i][2]);
                // Flush, copy out the bytes, then reset, so each record holds only its own row;
                // writeUTF adds a two-byte length to each string, so {"3","Call","x"} takes 3+6+3
                // = 12 bytes.
                dos.flush();
                byte[] b = baos.toByteArray();
                rs.addRecord(b, 0, b.length);
                baos.reset();
            }
            baos.close();
            dos.close();
        } catch (Exception e) {
            db(e.toString());
        }
    }           

    public String[][] readStream() {
    	openRecStore();
        try {
            // getRecord copies each record into this 1000-byte buffer; a longer record makes it
            // throw, the loop ends, and later rows of data stay null.
            byte[] b = new byte[1000];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            String s0, s1, s2;
            int i = -1;
            
            if (rs.getNumRecords() > 0) {
                CompAppA comparator = new CompAppA();
                RecordEnumeration en = rs.enumerateRecords(null,
            			comparator, false);
                while (en.hasNextElement()) {
                    i++;
                	rs.getRecord(en.nextRecordId(), b, 0);
                    s0 = dis.readUTF();
                    s1 = dis.readUTF();
                    s2 = dis.readUTF();            
                    data[i][0] = s0;
                    data[i][1] = s1;
                    data[i][2] = s2;
                    // Moves the stream back to its mark, offset 0, so the next record copied into
                    // b is read from its start.
                    bais.reset();
                }
            }
        } catch (Exception e) {
        	db(e.toString());
        }
        closeRecStore();
        return data;
    }

    private void db(String str) {
    }

}
