/*
 * Stores accounts in a MIDP record store, one record per account, each record being a run of
 * DataOutputStream UTF strings. writeDataBase and updateDataBase encode a string array, with nulls
 * replaced by a marker string, and add or replace a record. readTable, readAccName and
 * readDataBase decode records back and turn the marker and any unread cells into empty strings.
 * Every method opens the store by the fixed name, and several close it again before returning, so
 * the recordStore and recordEnumeration fields only hold the store during one call. Failures are
 * caught silently and show up as zero counts, false results or empty cells.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AccountDataBase {

    /**
     * Shared by every method and reassigned on each open, so it refers to the store only while one
     * call is running.
     */
    private RecordStore recordStore = null;
    private RecordEnumeration recordEnumeration = null;
    private static final String DATABASE = "SalesMgr_Account_DB";
    public String msg;

    /**
     * Appends a new record whose id is assigned by the store; that id is the key later passed to
     * readDataBase, updateDataBase and delete. Null entries are replaced in the caller's own
     * array, so the caller sees the marker afterwards.
     */
    public void writeDataBase(String[] value) {
        //check for null values
        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                value[i] = "ni\tl";
            }
        }

        // Opening with create set to true means the first save makes the store; the reading
        // methods open with create false and report a missing store instead.
        try {
            // If no records store existing, create a new one when this application record
            // store does not exist.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }


        try {
            byte[] recData = new byte[getRecSize(value)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            for (int i = 0; i < value.length; i++) {
                // Each field is trimmed, then written as a two-byte length followed by modified
                // UTF-8 bytes, so readers must call readUTF the same number of times in the same
                // order; " Acme " is stored as length 4 followed by the bytes of "Acme".
                dos.writeUTF(value[i].trim());
            }
            dos.flush();
            recData = baos.toByteArray();
            recordStore.addRecord(recData, 0, recData.length);

            baos.reset();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);

    }

    /**
     * Opens without creating, so it returns false rather than making an empty store when none
     * exists; callers treat false as having no data.
     */
    public boolean openDataBase(String rs_name) {
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public boolean closeDataBase(String rs_name) {
        try {
            recordStore.closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 0 when the store is missing or cannot be opened.
     */
    public int numRec(String rs_name) {
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return recordStore.getNumRecords();
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Opens, counts and closes; gives 0 when the store is absent, and readTable and readAccName
     * size their arrays from this count.
     */
    public int numRecAt() {

        int num_records = 0;
        boolean opendb = openDataBase(DATABASE);

        if (!opendb) {
            return num_records;
        }

        try {
            num_records = recordStore.getNumRecords();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
        return num_records;
    }

    /**
     * Sums character counts, not encoded bytes; {"ab", "cde"} gives 5.
     */
    public int getRecSize(String[] mydata) {
        int size = 0;

        for (int i = 0; i < mydata.length; i++) {
            size = size + mydata[i].length();
        }

        return size;

    }

    /**
     * Builds an n-by-3 table where n is the record count: column 0 holds the record id as a
     * string, and columns 1 and 2 hold the first two UTF fields stored in that record.
     */
    public String[][] readTable() {
        String[][] table;

        table = new String[numRecAt()][3];
        table[0][0] = "";
        boolean opendb = openDataBase(DATABASE);
        if (!opendb) {
            return table;
        }

        int count = -1;
        try {
            // getSize is the byte size of the whole store, so the buffer can hold any single
            // record, with 1000 bytes as the floor.
            byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dis = new DataInputStream(bais);

            // With no filter or comparator, the order in which records are visited is left to the
            // record store implementation.
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // The first record is fetched before the loop; each pass decodes the record already in
            // the buffer and then fetches the next, so the last id returned is decoded after the
            // loop. With ids 1, 2 and 3, the loop fills rows 0 and 1 and the tail fills row 2.
            int currentId = recordEnumeration.nextRecordId();
            recordStore.getRecord(currentId, recData, 0);

            while (recordEnumeration.hasNextElement()) {
                count++;
                table[count][0] = Integer.toString(currentId);
                String name = dis.readUTF();
                table[count][1] = name;
                String type = dis.readUTF();
                table[count][2] = type;


                currentId = recordEnumeration.nextRecordId();
                recordStore.getRecord(currentId, recData, 0);
                // getRecord overwrites the buffer from offset 0, and the old stream has already
                // moved past that point, so a fresh stream is made for each new record. The first
                // record uses the initial stream, which is still at position 0.
                ByteArrayInputStream bai = new ByteArrayInputStream(recData);
                dis = new DataInputStream(bai);
            }
            count++;
            table[count][0] = Integer.toString(currentId);
            String name = dis.readUTF();
            table[count][1] = name;
            String type = dis.readUTF();
            table[count][2] = type;
        } catch (Exception e) {
        }

        closeDataBase(DATABASE);

        // Marker cells written for nulls, and cells left unread, are shown as empty strings.
        for (int i = 0; i < table.length; i++) {
            for (int j = 0; j < table[i].length; j++) {
                if (table[i][j] == null || table[i][j].equals("ni\tl")) {
                    table[i][j] = "";
                }
            }
        }

        return table;
    }

    /**
     * Walks the records the same way as readTable but keeps only the first stored field of each,
     * which is the account name in the layout AccountManager.getData writes.
     */
    public String[] readAccName() {

        String[] list;

        list = new String[numRecAt()];
        list[0] = "";
        boolean opendb = openDataBase(DATABASE);
        if (!opendb) {
            return list;
        }

        int count = -1;
        try {
            byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dis = new DataInputStream(bais);

            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            int currentId = recordEnumeration.nextRecordId();
            recordStore.getRecord(currentId, recData, 0);

            while (recordEnumeration.hasNextElement()) {
                count++;
                String name = dis.readUTF();
                list[count] = name;
                currentId = recordEnumeration.nextRecordId();
                recordStore.getRecord(currentId, recData, 0);
                ByteArrayInputStream bai = new ByteArrayInputStream(recData);
                dis = new DataInputStream(bai);
            }
            count++;
            String name = dis.readUTF();
            list[count] = name;

        } catch (Exception e) {
        }

        closeDataBase(DATABASE);
        return list;
    }


    /**
     * key is the record id. Reads all 15 fields in the order AccountManager.getData writes them.
     * If the store is missing, only output[0] is set. Fields that cannot be read, for a deleted key
     * or a short record, come back as "".
     */
    public String[] readDataBase(int key) {

        String[] output;

        output = new String[15];
        output[0] = "";
        boolean opendb = openDataBase(DATABASE);
        if (!opendb) {
            return output;
        }

        try {
            byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dis = new DataInputStream(bais);

            recordEnumeration = recordStore.enumerateRecords(null, null, false);

            // getRecord copies the record for key into the start of recData, so dis reads its
            // fields from position 0.
            recordStore.getRecord(key, recData, 0);

            for (int i = 0; i < 15; i++) {
                output[i] = dis.readUTF();
            }

        } catch (Exception e) {
        }

        closeDataBase(DATABASE);
        // Marker strings written for null fields also become "", so a stored null and a stored
        // empty string read back alike.
        for (int i = 0; i < output.length; i++) {
            if (output[i] == null || output[i].equals("ni\tl")) {
                output[i] = "";
            }
        }

        return output;

    }


    /**
     * Rewrites the record with id key in place, using the same encoding as writeDataBase, so the
     * id stays the same and tables keyed by id stay valid. If key does not exist, setRecord throws
     * and the exception is caught.
     */
    public void updateDataBase(String[] update, int key) {
//check for null values
        for (int i = 0; i < update.length; i++) {
            if (update[i] == null) {
                update[i] = "ni\tl";
            }
        }

        try {
            // If no records store existing, create a new one when this application record
            // store does not exist.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }


        try {
            byte[] recData = new byte[getRecSize(update)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            for (int i = 0; i < update.length; i++) {
                dos.writeUTF(update[i].trim());
            }
            dos.flush();
            recData = baos.toByteArray();
            recordStore.setRecord(key, recData, 0, recData.length);

            baos.reset();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);

    }

    /**
     * Removes one record by id; returns false when the store cannot be opened or the id does not
     * exist.
     */
    public boolean delete(int key) {

        try {
            boolean opendb = openDataBase(DATABASE);
            if (!opendb) {
                return false;
            }

            recordStore.deleteRecord(key);
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes each record but leaves the store itself in place. The loop deletes the current id
     * before moving on, and the last id is deleted after the loop. The enumeration is made with
     * keepUpdated false, so deletions do not change the ids still to be returned. An empty store
     * makes nextRecordId throw, which is caught.
     */
    public void deleteDatabase(String name) {
        try {
            boolean opendb = openDataBase(DATABASE);
            if (opendb) {
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                int currentId = recordEnumeration.nextRecordId();
                while (recordEnumeration.hasNextElement()) {
                    recordStore.deleteRecord(currentId);
                    currentId = recordEnumeration.nextRecordId();
                }
                recordStore.deleteRecord(currentId);
            }
        } catch (Exception e) {
        }
    }
}
