import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Type records: a sequence of writeUTF strings stored under a fixed store name. Readers use the
 * first two strings of each record and the record store id.
 */
public class AddTypeDataBase
{

    /** RecordStore instance to perform operations on the record store. */
    private RecordStore recordStore = null;

    /** RecordEnumeration to enumerate through it. */
    private RecordEnumeration recordEnumeration = null;

    /** The name of the record store for types. */
    private static final String DATABASE = "SalesMgr_Type_DB";

    /**
     * writeDataBase() adds the given values as a new record to the database.
     * @param values about the Type such as name and id.
     */
    public void writeDataBase(String values[])
    {
        // null entries are stored as a placeholder marker
        for (int j = 0; j < values.length; j++)
        {
            if (values[j] == null)
            {
                values[j] = "ni\tl";
            }
        }
        try
        {
            // true creates the store if it does not exist yet, so a first write succeeds on a new
            // device.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e)
        {
        }
        try
        {
            byte[] data = new byte[getRecSize(values)];
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);
            for (int i = 0; i < values.length; i++)
            {
                // Trimming drops leading and trailing spaces before storage. The two-byte length
                // that writeUTF writes before each string lets readUTF read the fields back in the
                // same order.
                dos.writeUTF(values[i].trim());
            }
            dos.flush();
            data = bas.toByteArray();
            recordStore.addRecord(data, 0, data.length);
            bas.reset();
            bas.close();
            dos.close();
        } catch (Exception e)
        {
        }
        // Every write ends with a close, so each call pairs one open with one close.
        closeDataBase(DATABASE);
    }

    /**
     * openDataBase() checks whether the database exists and closes it again.
     * @return boolean depending upon the database existence.
     */
    public boolean openDataBase()
    {
        try
        {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            // Closing at once makes this method only report whether the store exists. Nothing is
            // left open.
            closeDataBase("");
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * openDataBase() opens the existing database and leaves it open.
     * @param type not used.
     * @return boolean depending upon the database existence.
     */
    public boolean openDataBase(String type)
    {
        try
        {
            // Leaves the store open, so a closeDataBase call must follow.
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * closeDataBase() closes the database.
     * @param type not used.
     * @return boolean depending upon the success of closing.
     */
    public boolean closeDataBase(String type)
    {
        try
        {
            recordStore.closeRecordStore();
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * numRec() gives the total no. of records in the recordstore.
     * @param type not used.
     * @return int total records present in the recordstore
     */
    public int numRec(String type)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            int recs = recordStore.getNumRecords();
            closeDataBase(DATABASE);
            return recs;
        } catch (Exception e)
        {
        }
        return 0;
    }

    /**
     * numRecAt() gives the total no. of records and closes the database
     * afterwards.
     * @return int total records present in the recordstore.
     */
    public int numRecAt()
    {
        int recs = 0;

        if (openDataBase(DATABASE) == false)
        {
            return 0;
        }

        try
        {
            recs = recordStore.getNumRecords();
        } catch (Exception e)
        {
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
        // Sums String lengths in characters, not encoded bytes. {"x", "yz"} gives 3, while the
        // written record is 7 bytes (2+1 plus 2+2). A null entry throws NullPointerException.
        int size = 0;
        for (int i = 0; i < data.length; i++)
        {
            size = size + data[i].length();
        }
        return size;
    }

    /**
     * readDataBase() reads all the records and returns them with their ids.
     * @return String[][] array of values
     */
    public String[][] readDataBase()
    {
        // Rows are record id, first string, second string. numRecAt opens and closes the store on
        // its own before the open below.
        String value[][] = new String[Math.max(numRecAt(), 1)][3];
        int count = -1;
        value[0][0] = "";
        if (openDataBase(DATABASE) == false)
        {
            return value;
        }

        try
        {
            // Every record is copied into the same buffer, which holds the largest of them.
            byte[] data = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bas = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bas);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // The first record is read ahead. The loop stores it and reads the next one, and the
            // last record fetched is stored after the loop.
            int i = recordEnumeration.nextRecordId();
            recordStore.getRecord(i, data, 0);
            while (recordEnumeration.hasNextElement() == true)
            {
                count++;
                value[count][0] = Integer.toString(i);
                value[count][1] = dis.readUTF();
                value[count][2] = dis.readUTF();
                i = recordEnumeration.nextRecordId();
                recordStore.getRecord(i, data, 0);
                // Rebuilding the stream restarts reading at offset 0 for the newly copied record.
                bas = new ByteArrayInputStream(data);
                dis = new DataInputStream(bas);
            }
            count++;
            value[count][0] = Integer.toString(i);
            value[count][1] = dis.readUTF();
            value[count][2] = dis.readUTF();
        } catch (Exception e)
        {
        }
        closeDataBase(DATABASE);
        // Placeholder values, and cells left unread, come back as empty strings.
        for (int j = 0; j < value.length; j++)
        {
            for (int i = 0; i < value[j].length; i++)
            {
                if (value[j][i] == null || value[j][i].equals("ni\tl"))
                {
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
    public String[] readDataBase(int recNo)
    {
        // Only indexes 0 and 1 receive data. The remaining entries stay null.
        String value[] = new String[14];
        value[0] = "";
        if (openDataBase(DATABASE) == false)
        {
            return value;
        }
        try
        {
            byte[] data = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bas = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bas);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // recNo must be a record store id as returned by the full read, not a row number.
            recordStore.getRecord(recNo, data, 0);
            for (int j = 0; j < 2; j++)
            {
                value[j] = dis.readUTF();
            }
        } catch (Exception e)
        {
        }
        closeDataBase(DATABASE);
        for (int i = 0; i < value.length; i++)
        {
            if ("ni\tl".equals(value[i]))
            {
                value[i] = "";
            }
        }
        return value;
    }

    /**
     * updateDataBase() overwrites the given record with the new values.
     * @param values about the type such as name and id.
     * @param id used to identify the type(from database)
     */
    public void updateDataBase(String values[], int id)
    {
        // null entries are stored as a placeholder marker
        for (int j = 0; j < values.length; j++)
        {
            if (values[j] == null)
            {
                values[j] = "ni\tl";
            }
        }
        try
        {
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e)
        {
        }

        try
        {
            byte[] data = new byte[getRecSize(values)];
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);
            for (int i = 0; i < values.length; i++)
            {
                dos.writeUTF(values[i].trim());
            }
            dos.flush();
            data = bas.toByteArray();
            // Replaces the record with this id. An unknown id throws, the exception is swallowed,
            // and the store is left unchanged.
            recordStore.setRecord(id, data, 0, data.length);
            bas.reset();
            bas.close();
            dos.close();
        } catch (Exception e)
        {
        }
        closeDataBase(DATABASE);
    }

    /**
     * delete() deletes the selected records.
     * @param recId the record id of the record to be deleted.
     * @return boolean value depending the success of deletion.
     */
    public boolean delete(int recId)
    {
        try
        {
            if (openDataBase(DATABASE) == false)
            {
                return false;
            }
            recordStore.deleteRecord(recId);
            closeDataBase(DATABASE);
        } catch (Exception e)
        {
            closeDataBase(DATABASE);
            return false;
        }
        return true;
    }
    /**
     * deleteDatabase() deletes all the records of the database.
     * @param type not used.
     */
    public void deleteDatabase(String type)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // Removes every record but keeps the store. With no records, nextRecordId throws, the
            // exception is caught, and the method returns without deleting anything.
            int i = recordEnumeration.nextRecordId();
            while (recordEnumeration.hasNextElement() == true)
            {
                recordStore.deleteRecord(i);
                i = recordEnumeration.nextRecordId();
            }
            recordStore.deleteRecord(i);
        } catch (Exception e)
        {
        }
        closeDataBase(DATABASE);
    }
}
