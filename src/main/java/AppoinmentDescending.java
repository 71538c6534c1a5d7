/*
 * Produces the appointment table sorted by CompAppD, using a temporary record store under its own
 * name. The constructor opens the store and copies each table row (record id plus two fields) in
 * as one record. It then reads the records back through a CompAppD-ordered enumeration into data,
 * and finally closes and deletes the store. readStream opens the store once more and closes it
 * once, so the constructor's own close is the one that leaves the store closed for deletion. db
 * ignores the message it is given, so failures pass silently.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Copies the appointment table into a temporary record store and reads it
 * back sorted with the CompAppD comparator.
 */

public class AppoinmentDescending {

    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Appoinment_SCENDING_DB";    
   

    /**
     * Only num.length is used, to give data one row per table row; this read happens during field
     * initialization, before the constructor body.
     */
    String[][] num = new  AppoinmentDataBase().readTable();
    private String[][] data = new String[num.length][3];
    private String catkey, im;

    public AppoinmentDescending() {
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
        // A null from listRecordStores means the suite has no stores, so deletion is skipped;
        // otherwise deleting a store that is still open or missing throws and is dropped.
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
                // The row's three strings, each behind a two-byte length, are flushed and copied
                // out as one record; resetting the buffer keeps rows from piling into later
                // records.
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
            // Each record is copied over the start of this fixed buffer, which the stream reads
            // from; a record over 1000 bytes makes getRecord throw and stops the loop.
            byte[] b = new byte[1000];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            String s0, s1, s2;
            int i = -1;
            
            if (rs.getNumRecords() > 0) {
                // Rows come back in the order CompAppD gives. The null filter keeps every record.
                CompAppD comparator = new CompAppD();
                RecordEnumeration en = rs.enumerateRecords(null,
            			comparator, false);
                while (en.hasNextElement()) {
                    // i counts records in sorted order, so the first record returned fills
                    // data[0].
                    i++;
                	rs.getRecord(en.nextRecordId(), b, 0);
                    s0 = dis.readUTF();
                    s1 = dis.readUTF();
                    s2 = dis.readUTF();            
                    data[i][0] = s0;
                    data[i][1] = s1;
                    data[i][2] = s2;
                    // Rewinds to offset 0 so the next record's strings are read from the buffer's
                    // start.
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
