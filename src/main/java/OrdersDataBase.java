/*
 * Keeps orders in the record store SalesMgr_Orders_DB, each as one record of nine UTF strings in
 * the slot order Orders.getData uses. Writers replace null slots with the "ni\tl" placeholder and
 * trim values. Readers turn that placeholder, or a slot a failed read left null, back into an
 * empty string. Several methods open the store, work and close it again, sharing the recordStore
 * and recordEnumeration fields, so calls should not overlap. Store errors inside the try blocks
 * are caught and become empty results, false or zero.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OrdersDataBase{
    private RecordStore recordStore = null;
    private RecordEnumeration recordEnumeration = null;
    private static final String DATABASE = "SalesMgr_Orders_DB";
    /**
     * Assignee names, read once when this object is made; DeleteContactDetail maps each record's
     * stored index through it.
     */
    private String[] alist = new ContactsDataBase().readAssign();
    public String msg;

    public OrdersDataBase() {
    }
//Adding new data to database
    public void writeDataBase(String[] str)    {
        byte[] rec;
        int i;

        for(i=0;i<str.length;i++)
        {
            // trim and writeUTF below need a non-null value, so a null slot is stored as the
            // placeholder that readers turn back into an empty string.
            if(str[i] == null)
                str[i] = "ni\tl"; //default value
        }

        try {
            // Creates the store on first use, so a write works even before any order exists.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }

        try {
            // Sized from the character count, but replaced by toByteArray below, so the stored
            // length is that of the encoded stream.
            rec = new byte[getRecSize(str)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // Each value goes out with a two-byte length prefix, which lets readers take the slots
            // back in order with readUTF.
            for(i=0;i<str.length;i++)
                dos.writeUTF(str[i].trim());
            dos.flush();
            rec = baos.toByteArray();
            recordStore.addRecord(rec, 0, rec.length);
            baos.reset();
            baos.close();
            dos.close();
        }catch (Exception ex) {
        }

        closeDataBase(DATABASE);
    }

//Open Database
    public boolean openDataBase(String name){
        try{
            recordStore = RecordStore.openRecordStore(DATABASE, false);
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

//Returns Num of Records in database, leaving it open
    public int numRec(String name){
        try{
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return recordStore.getNumRecords();
        }catch(Exception e){
            return 0;
        }
    }

//Returns Num of Records in database
    public int numRecAt(){
            int i=0;
        
        // Counts records, not values, and closes the store afterwards; a missing store gives 0.
        if(!openDataBase(DATABASE))
            return 0;
        try{
            i=recordStore.getNumRecords();
        }catch(Exception e){
        }
        closeDataBase(DATABASE);
        return i;
    }

//Returns Record size in characters
    public int getRecSize(String[] str) {
            int size=0;
        
        // Counts characters, not encoded bytes: {"ab", "cde"} gives 5.
        for(int i=0;i<str.length;i++)
            size+=str[i].length();
        return size;
    }

//Returns record id, subject and product of every record in database
public String[][] readTable(){
            int x=-1, id;
            // One row per record, each holding record id, subject and product.
            String[][] data = new String[numRecAt()][3];
            data[0][0]="";
            if(!openDataBase(DATABASE))
                return data;
            try{
                // Records are copied into this buffer at offset 0. It holds at least getSize()
                // bytes, so the largest record fits.
                byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                recordEnumeration = recordStore.enumerateRecords(null, null, false);

                // The first record is fetched before the loop. Each pass stores the record already
                // in buffer and fetches the next, and the lines after the loop store the last one.
                // If the enumeration yields 1, 2 and 3, the loop stores 1 and 2 and the tail
                // stores 3.
                id=recordEnumeration.nextRecordId();
                recordStore.getRecord(id, buffer, 0);
                while(recordEnumeration.hasNextElement())
                {
                    x++;
                    data[x][0] = Integer.toString(id);
                    // Only the first two slots, subject and product, are read; the rest of the
                    // record is ignored.
                    data[x][1] = dis.readUTF();
                    data[x][2] = dis.readUTF();
                    id=recordEnumeration.nextRecordId();
                    recordStore.getRecord(id, buffer, 0);
                    // New streams over the refilled buffer start reading at offset 0 again.
                    bais = new ByteArrayInputStream(buffer);
                    dis = new DataInputStream(bais);
                }
                x++;
                data[x][0] = Integer.toString(id);
                data[x][1] = dis.readUTF();
                data[x][2] = dis.readUTF();
                
            }catch(Exception e){
            }
            closeDataBase(DATABASE);
            // replace the default value with empty strings
            for(int i=0;i<data.length;i++)
            {
                for(int j=0;j<data[i].length;j++)
                {
                    // The "ni\tl" placeholder, and a cell a failed read left null, is shown as
                    // an empty string.
                    if(data[i][j] == null || data[i][j].equals("ni\tl"))
                        data[i][j]="";
                }
            }
            return data;
        }

//Returns all fields of the order record with the given id
    public String[] readDataBase(int i){
            // Takes a record id, not a position; slots are read in the order writeDataBase wrote
            // them.
            String[] data = new String[9];
            data[0]="";
            // When the store cannot be opened, only slot 0 is set, to an empty string, and the
            // other slots stay null.
            if(!openDataBase(DATABASE))
                return data;
            try{
                byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                recordStore.getRecord(i, buffer, 0);
                    for(int j=0;j<9;j++)
                    {
                        data[j]=dis.readUTF();
                    }
            }catch(Exception e){
            }
            closeDataBase(DATABASE);
            for(int j=0;j<data.length;j++)
            {
                if(data[j] == null || data[j].equals("ni\tl"))
                    data[j]="";
            }
            return data;
        }

//Update Existing Record
    public void updateDataBase(String str[],int x)    {
        byte[] rec;
        for(int i=0;i<str.length;i++)
            {
                if(str[i] == null)
                    str[i] = "ni\tl";
            }
        
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }
        
        try {
            rec = new byte[getRecSize(str)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for(int i=0;i<str.length;i++)
                dos.writeUTF(str[i].trim());
            dos.flush();
            rec = baos.toByteArray();
            // Same encoding as writeDataBase, but setRecord replaces record x in place and keeps
            // its id.
            recordStore.setRecord(x,rec, 0, rec.length);
            baos.reset();
            baos.close();
            dos.close();
        }catch (Exception ex) {
        }
        
        closeDataBase(DATABASE);
    }

//Delete Record
    public boolean delete(int x){
        try {
            if(!openDataBase(DATABASE))
                return false;
            // Returns true only when the record is deleted; a missing store or id gives false.
            recordStore.deleteRecord(x);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

//Deletes orders assigned to the given name
    public boolean DeleteContactDetail(String str){
            // Walks every record with the same fetch-ahead pattern as readTable and deletes each
            // whose assignee, slot 7, names str.
            openDataBase(DATABASE);
        
        try{
            byte[] buffer = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            DataInputStream dis = new DataInputStream(bais);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            int id;
            String recStr;
            id=recordEnumeration.nextRecordId();
            recordStore.getRecord(id, buffer, 0);
            while(recordEnumeration.hasNextElement())
            {
                
                    dis.readUTF();
                    dis.readUTF();
                    dis.readUTF();
                    dis.readUTF();
                    dis.readUTF();
                    dis.readUTF();
                    dis.readUTF();
                    // Slot 7 holds the ChoiceGroup index Orders saved; alist turns it back into a
                    // name, which is compared with str trimmed.
                    recStr = dis.readUTF();//assignee is int so parseint
                    dis.readUTF();
                    if(alist[Integer.parseInt(recStr)].equals(str.trim()))
                    {
                        recordStore.deleteRecord(id);
                    }
                    
                id=recordEnumeration.nextRecordId();
                recordStore.getRecord(id, buffer, 0);
                bais = new ByteArrayInputStream(buffer);
                dis = new DataInputStream(bais);
            }
            
                // These reads handle the last record, already in buffer when the loop ends.
                dis.readUTF();
                dis.readUTF();
                dis.readUTF();
                dis.readUTF();
                dis.readUTF();
                dis.readUTF();
                dis.readUTF();
                recStr = dis.readUTF();//assignee is int so parseint
                dis.readUTF();
                if(alist[Integer.parseInt(recStr)].equals(str.trim()))
                {
                    recordStore.deleteRecord(id);
                }
            
            // true means the whole pass finished; any exception, such as from a missing or empty
            // store, returns false.
            return true;
        }catch(Exception e){
        }
        return false;
    }

//Clears Complete Database
    public void deleteDatabase(String name){
        // Deletes every record but keeps the store itself; the first id is fetched before the loop
        // and the last is deleted after it.
        int id=0;
        try {
            if(openDataBase(DATABASE))
            {
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                id=recordEnumeration.nextRecordId();
                while(recordEnumeration.hasNextElement())
                {
                    recordStore.deleteRecord(id);
                    id=recordEnumeration.nextRecordId();
                }
                recordStore.deleteRecord(id);
            }
        } catch (Exception e) {
        }
    }
}
