import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Each record is a run of writeUTF strings, one per field. The readers take only the first two
 * strings of a record and use the record store id as the team id.
 */
public class AddTeamDataBase {

    /** RecordStore instance to perform operations on the record store. */
    private RecordStore recordStore = null;

    /** RecordEnumeration to enumerate through it. */
    private RecordEnumeration recordEnumeration = null;

    /** The name of the record store for teams. */
    private static final String DATABASE = "SalesMgr_Team_DB";

    /**
     * writeDataBase() adds the given values as a new record to the database.
     * @param values about the team such as name and id.
     */
    public void writeDataBase(String values[])
    {
        // null entries are stored as a placeholder marker
        for (int j = 0; j < values.length; j++) {
            if (values[j] == null) {
                values[j] = "ni\tl";
            }
        }

        try {
            // Passing true creates the store on first use, so the first write needs no separate
            // setup step.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }

        try {
            byte[] data = new byte[getRecSize(values)];

            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);

            for (int i = 0; i < values.length; i++) {

                // Fields are trimmed before writing, so leading and trailing spaces are not
                // stored. writeUTF puts a two-byte length before each string, and that is how the
                // readers split the fields again.
                dos.writeUTF(values[i].trim());
            }

            dos.flush();
            data = bas.toByteArray();

            recordStore.addRecord(data, 0, data.length);

            bas.reset();
            bas.close();
            dos.close();
        } catch (Exception e) {
        }

        // Each write opens and then closes the store, so nothing stays open between calls.
        closeDataBase(DATABASE);

    }

    /**
     * openDataBase() checks whether the database exists and closes it again.
     * @return boolean depending upon the database existence.
     */
    public boolean openDataBase() {
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            // Closing straight away makes this only an existence test. The store opened here does
            // not stay open.
            closeDataBase("");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * openDataBase() opens the existing database and leaves it open.
     * @param type not used.
     * @return boolean depending upon the database existence.
     */
    public boolean openDataBase(String type) {
        try {
            // The store stays open, and the caller has to call closeDataBase afterwards.
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * closeDataBase() closes the database.
     * @param type not used.
     * @return boolean depending upon the success of closing.
     */
    public boolean closeDataBase(String type) {
        try {
            recordStore.closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * numRec() gives the total no. of records in the recordstore.
     * @param type not used.
     * @return int total records present in the recordstore
     */
    public int numRec(String type) {
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            int recs = recordStore.getNumRecords();
            closeDataBase(DATABASE);
            return recs;
        } catch (Exception e) {

        }

        return 0;
    }

    /**
     * numRecAt() gives the total no. of records and closes the database
     * afterwards.
     * @return int total records present in the recordstore.
     */
    public int numRecAt() {
        int recs = 0;

        if (openDataBase(DATABASE) == false) {
            return 0;
        }

        try {
            recs = recordStore.getNumRecords();
        } catch (Exception e) {

        }

        closeDataBase(DATABASE);
        return recs;
    }

    /**
     * getRecSize() gives the total length of the record(string array).
     * @param data record(string array)
     * @return int total no. of charactes of record(string array).
     */
    public int getRecSize(String data[])
    {
        // Counts characters, not encoded bytes. For {"ab", "cde"} it returns 5, while writeUTF
        // produces 9 bytes (2+2 plus 2+3). A null entry throws NullPointerException.
        int size = 0;

        for (int i = 0; i < data.length; i++) {
            size = size + data[i].length();
        }

        return size;
    }

    /**
     * readDataBase() reads all the records and returns them with their ids.
     * @return String[][] array of values
     */
    public String[][] readDataBase() {

        // One row per record: record id, first field, second field. The count is taken with a
        // separate open and close before the store is opened again below.
        String value[][] = new String[Math.max(numRecAt(), 1)][3];
        int count = -1;
        value[0][0] = "";

        if (openDataBase(DATABASE) == false) {
            return value;
        }

        try {

            // Records are read into one buffer, which holds the largest of them.
            byte[] data = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bas = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bas);

            recordEnumeration = recordStore.enumerateRecords(null, null, false);

            // The first record is fetched before the loop. Each pass stores the record fetched
            // last and then fetches the next one, so the final record is stored after the loop.
            int i = recordEnumeration.nextRecordId();
            recordStore.getRecord(i, data, 0);

            while (recordEnumeration.hasNextElement() == true) {
                count++;

                value[count][0] = Integer.toString(i);
                value[count][1] = dis.readUTF();
                value[count][2] = dis.readUTF();


                i = recordEnumeration.nextRecordId();
                recordStore.getRecord(i, data, 0);

                // A fresh stream starts reading at byte 0 of the buffer that was just refilled.
                bas = new ByteArrayInputStream(data);
                dis = new DataInputStream(bas);
            }

            count++;

            value[count][0] = Integer.toString(i);
            value[count][1] = dis.readUTF();
            value[count][2] = dis.readUTF();

        } catch (Exception e) {
        }

        closeDataBase(DATABASE);

        // The stored placeholder, and a cell left unread, come back as empty strings for callers.
        for (int j = 0; j < value.length; j++) {
            for (int i = 0; i < value[j].length; i++) {
                if (value[j][i] == null || value[j][i].equals("ni\tl")) {
                    value[j][i] = "";
                }
            }
        }

        return value;
    }

    /**
     * readDataBase() reads the data and returns the data.
     * @param recNo the record no. for which the details are required.
     * @return String[] array of values
     */
    public String[] readDataBase(int recNo) {

        // Only slots 0 and 1 are filled from the record. The other slots stay null.
        String value[] = new String[14];
        value[0] = "";

        if (openDataBase(DATABASE) == false) {
            return value;
        }

        try {

            byte[] data = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bas = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bas);

            recordEnumeration = recordStore.enumerateRecords(null, null, false);

            // recNo is a record store id, not a position in the enumeration.
            recordStore.getRecord(recNo, data, 0);

            for (int j = 0; j < 2; j++) {

                value[j] = dis.readUTF();
            }

        } catch (Exception e) {
        }

        closeDataBase(DATABASE);

        for (int i = 0; i < value.length; i++) {
            if ("ni\tl".equals(value[i])) {
                value[i] = "";
            }
        }

        return value;
    }

    /**
     * updateDataBase() overwrites the given record with the new values.
     * @param values about the team such as name and id.
     * @param id used to identify the team(from database)
     */
    public void updateDataBase(String values[], int id) {
        // null entries are stored as a placeholder marker
        for (int j = 0; j < values.length; j++) {
            if (values[j] == null) {
                values[j] = "ni\tl";
            }
        }

        try {
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }

        try {
            byte[] data = new byte[getRecSize(values)];

            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);

            for (int i = 0; i < values.length; i++) {

                dos.writeUTF(values[i].trim());

            }

            dos.flush();
            data = bas.toByteArray();

            // setRecord replaces the record with this id. If the id does not exist, it throws and
            // the exception is swallowed, so nothing is written.
            recordStore.setRecord(id, data, 0, data.length);

            bas.reset();
            bas.close();
            dos.close();
        } catch (Exception e) {
        }

        closeDataBase(DATABASE);

    }

    /**
     * delete() deletes the selected records.
     * @param recId the record id of the record to be deleted.
     * @return boolean value depending the success of deletion.
     */
    public boolean delete(int recId) {
        try {
            if (openDataBase(DATABASE) == false) {
                return false;
            }

            recordStore.deleteRecord(recId);
            closeDataBase(DATABASE);
        } catch (Exception e) {
            closeDataBase(DATABASE);
            return false;
        }

        return true;
    }

    /**
     * deleteDatabase() deletes all the records of the database.
     * @param type not used.
     */
    public void deleteDatabase(String type) {
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, false);

            recordEnumeration = recordStore.enumerateRecords(null, null, false);

            // Only the records are removed and the store itself remains. On an empty store
            // nextRecordId throws, the exception is caught, and nothing is deleted.
            int i = recordEnumeration.nextRecordId();

            while (recordEnumeration.hasNextElement() == true) {
                recordStore.deleteRecord(i);
                i = recordEnumeration.nextRecordId();
            }

            recordStore.deleteRecord(i);

        } catch (Exception e) {
        }
        closeDataBase(DATABASE);

    }

}
