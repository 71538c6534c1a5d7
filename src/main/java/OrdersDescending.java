/*
 * Builds the order table (record id, subject, product) in the order the CompOrdD comparator gives,
 * by passing the rows through a short-lived record store. The constructor writes each row of
 * OrdersDataBase.readTable as its own record and reads them back via a sorted enumeration into
 * data. It then closes and deletes the store, so the next instance starts with none. Opens and
 * closes are paired, because a record store that is still open cannot be deleted.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OrdersDescending{
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Orders_DESCENDING_DB";
    /**
     * Read here just to give data one row per order; the stored rows come from a second readTable
     * call in writeTestData.
     */
    String num[][] = new OrdersDataBase().readTable();
    private String data[][] = new String[num.length][3];
    private String catkey, im;

    public OrdersDescending() {
        openRecStore();
        writeTestData();
        readStream();
        closeRecStore();
        // By now readStream's own open has been closed, and the close above ends the
        // constructor's, so the delete can go through.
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
                // Emptied per row, so the next record holds only its own id, subject and product.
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
                CompOrdD compare= new CompOrdD();
                // The enumeration hands back record ids in CompOrdD order, and i counts from -1 so
                // the first row lands at index 0.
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
