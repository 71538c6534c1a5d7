/*
 * Keeps a list of priority values as strings in record 1 of SalesMgr_Priority_DB. writePrio
 * recreates the store so its single record gets id 1, while update rewrites record 1 in place, so
 * update needs writePrio to have run first. Both leave out values that trim to empty, since
 * numRecAt and getData treat the first zero-length string as the end of the list. numRecAt counts
 * the values; getData and readDataBase size their arrays from that count, and readDataBase reads
 * exactly that many.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class PrioDataBase {
    private RecordStore recordStore = null;
    private RecordEnumeration recordEnumeration = null;
    private final static String DB1 = "SalesMgr_Priority_DB";

//Open Database
    public boolean openDataBase(String name){
        try{
            recordStore = RecordStore.openRecordStore(name, false);
        }catch(Exception e){
            return false;
        }
        return true;
    }
// open fixed database : Priority Db
    public boolean openDataBase(){
        // Only tests that DB1 exists: it opens and at once closes it, returning false when the
        // open fails.
        try{
            recordStore = RecordStore.openRecordStore(DB1, false);
            closeDataBase(DB1);
        }catch(Exception e){
            return false;
        }
        return true;
    }

//Close Database
    public boolean closeDataBase(String name){
        try{
            recordStore.closeRecordStore();
        }catch(Exception e){
            return false;
        }
        return true;
    }

//Returns Num of Records in database when specified
    public int numRec(String name){
        try{
            // Opens the named store without creating it and closes it again before returning the
            // count; any failure gives 0.
            recordStore = RecordStore.openRecordStore(name, false);
            int num = recordStore.getNumRecords();
            closeDataBase(name);
            return num;
        }catch(Exception e){
            return 0;
        }
    }

//Replaces the database with a single record holding the given values
    public void writePrio(String[] str)    {
        try {
            // Dropping the store first means the record added below is the only one and, in a new
            // store, has id 1, which every reader fetches.
            RecordStore.deleteRecordStore(DB1);
        } catch (Exception e) {
        }
        
        byte[] rec;
        int i;
        for(i=0;i<str.length;i++)
        {
            if(str[i] == null)
                str[i] = "ni\tl"; //default value
        }
        
        try {
            recordStore = RecordStore.openRecordStore(DB1, true);
        } catch (Exception e) {
        }
        
        try {
            rec = new byte[1000];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // A value empty after trimming is left out, as readers would take it for the end.
            for(i=0;i<str.length;i++)
                if(str[i].trim().length() > 0)
                dos.writeUTF(str[i].trim());
            dos.flush();
            rec = baos.toByteArray();
            recordStore.addRecord(rec, 0, rec.length);
            baos.reset();
            baos.close();
            dos.close();
        }catch (Exception ex) {
        }
        
        closeDataBase(DB1);
    }

//Counts the values stored in the first record of a Database
    public int numRecAt(String db){
            int i=0;
        
        if(!openDataBase(db))
            return 0;
        
        try{
            byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            DataInputStream dis = new DataInputStream(bais);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // Always reads record 1 of the store named by db.
            recordStore.getRecord(1, buffer, 0);
            String val="";
            while (true)
            {
                try
                {
                    // Each pass counts one value before reading it and takes the count back when
                    // the read ends the list, either by a zero-length string or by running past
                    // buffer. For a record holding "High" and "Low", i reaches 3 on the
                    // zero-length string read from the zero-filled rest of buffer, then drops to
                    // 2.
                    i++;
                    val=dis.readUTF();
                    if(val==null)
                    {
                        break;
                    }
                    val=(val.trim())+" ";
                    if(val.equals(" "))
                    {
                        i--;
                        break;
                    }
                }catch(Exception e){i--; break;}
                if(val==null)
                {
                    break;
                }
            }
        }catch(Exception e){
        }
        closeDataBase(db);
        return i;
    }

//Returns the priority values
    public String[] getData(){
            int k=0, i=0;
            String db=DB1;
            // At least one slot, so data[0] exists even when nothing is counted; if the store
            // exists but holds no value, it stays null.
            String[] data = new String[Math.max(numRecAt(db), 1)];
            if(!openDataBase(db))
            {
                data[0]="";
                return data;
            }
        
            try{
                // k moves only after a value is accepted, so the first value goes to data[0].
                k=-1;
                byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                recordStore.getRecord(1, buffer, 0);
                String val="";
                while (true)
                {
                    try{
                        i++;
                        val=dis.readUTF();
                        if(val==null)
                        {
                            break;
                        }
                        val=(val.trim())+" ";
                        if(val.equals(" "))
                        {
                            i--;
                            break;
                        }
                        k++;
                        data[k]=val.trim();
                    }catch(Exception e){i--; break;}
                    if(val==null)
                        break;
                }
            }catch(Exception e){
            }
            closeDataBase(db);
            return data;
    }

//To get size in characters of a Record
    public int getRecSize(String[] str) {
            // Character count of all values; with {"ab", "cde"} it returns 5.
            int size=0;
        
        for(int i=0;i<str.length;i++)
        {
            size+=str[i].length();
        }
        return size;
    }

//Returns all values stored in the first record of the priority database
    public String[] readDataBase(){
            String db=DB1;
            // Reads exactly this many strings untrimmed, relying on numRecAt's count rather than
            // looking for the end itself.
            int size=numRecAt(db);
        
            String[] data = new String[Math.max(size, 1)];
            // When the store cannot be opened, the one-slot array holds just an empty string.
            data[0]="";
            if(!openDataBase(db))
                return data;
            try{
                byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                recordStore.getRecord(1, buffer, 0);
                for(int k = 0;k<size;k++)
                {
                    data[k] = dis.readUTF();
                }
            }catch(Exception e){
            }
            closeDataBase(db);
            return data;
    }

//Update Records in a Database
    public void update(String str[]){
            String db=DB1;
        
        byte[] rec;
        for(int i=0;i<str.length;i++)
        {
            if(str[i] == null)
                str[i] = "ni\tl";
        }
        
        try {
            recordStore = RecordStore.openRecordStore(db, true);
        } catch (Exception e) {
        }
        
        try {
            rec = new byte[1000];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // Values are trimmed before storing, and left out when that leaves them empty.
            for(int j=0;j<str.length;j++)
                if(str[j].trim().length() > 0)
                dos.writeUTF(str[j].trim());
            dos.flush();
            rec = baos.toByteArray();
            // Replaces record 1 only; when the store has no record 1, the exception is caught and
            // nothing is stored.
            recordStore.setRecord(1,rec, 0, rec.length);
            baos.reset();
            baos.close();
            dos.close();
        }catch (Exception ex) {
        }
        closeDataBase(db);
    }
}
