/*
 * Produces the order table (record id, subject, product) sorted by the CompOrdA comparator, using
 * a scratch record store. The constructor copies each row of OrdersDataBase.readTable into the
 * store as its own record. It reads them back through a sorted enumeration into data, then closes
 * and deletes the store so the next instance starts empty. Opens and closes must balance before
 * deleteRecStore, since a record store still open cannot be deleted.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OrdersAscending{
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Orders_ASCENDING_DB";
    /**
     * Fetched at field initialisation only to size data; writeTestData reads the table again for
     * the rows it stores.
     */
    String num[][] = new OrdersDataBase().readTable();
    private String data[][] = new String[num.length][3];

    public OrdersAscending() {
        openRecStore();
        writeTestData();
        readStream();
        closeRecStore();
        // readStream opens and closes the store itself, so this close releases the open from
        // openRecStore and lets the delete succeed.
        deleteRecStore();
    }

    public void openRecStore() {
        try {
            rs = RecordStore.openRecordStore(REC_STORE, true);
        } catch (Exception e) {
            db(e.toString());
        }
    }

    public void closeRecStore() {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
            db(e.toString());
        }
    }

    // Delete rec store.
    public void deleteRecStore() {
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                db(e.toString());
            }
        }
    }

    public void writeTestData() {
        writeStream(new OrdersDataBase().readTable());
    }

    public void writeStream(String[][] num) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for(int i=0;i<num.length;i++)
            {
                dos.writeUTF(num[i][0]);
                dos.writeUTF(num[i][1]);
                dos.writeUTF(num[i][2]);
                dos.flush();
                byte[] rec = baos.toByteArray();
                rs.addRecord(rec, 0, rec.length);
                // Clearing the stream after each addRecord keeps every record to one row's three
                // strings.
                baos.reset();
            }//for
            baos.close();
            dos.close();
        } catch (Exception e) {
            db(e.toString());
        }
    }

    public String[][] readStream() {
        openRecStore();
        try {
            byte[] buffer = new byte[1000];
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            DataInputStream dis = new DataInputStream(bais);
            int i=-1;
            if (rs.getNumRecords() > 0) {
                CompOrdA compare= new CompOrdA();
                // Record ids come back in the order CompOrdA sets, and i starts at -1 so the first
                // fills row 0.
                RecordEnumeration re = rs.enumerateRecords(null,compare,false);

                while (re.hasNextElement()) {
                    i++;
                    rs.getRecord(re.nextRecordId(), buffer, 0);
                    String id = dis.readUTF();
                    String subject = dis.readUTF();
                    String product = dis.readUTF();
                    data[i][0] = id;
                    data[i][1] = subject;
                    data[i][2] = product;
                    // Rewinds to the start of buffer, which getRecord has refilled from offset 0,
                    // so the next record is read from its first byte.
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
