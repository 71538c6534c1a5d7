import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the whole industry list in record 1 of "SalesMgr_Industry_DB" as consecutive writeUTF
 * strings, not as one record per entry.
 */
public class IndustryDataBase
{
    private RecordStore recordStore;
    private RecordEnumeration recordEnumeration ;

    private static final String DB1 = "SalesMgr_Industry_DB";

    public IndustryDataBase()
    {
        recordStore = null;
        recordEnumeration = null;
    }

    /**
     * Opens only an existing store, because create is false. It returns false if the store is
     * missing. On success the store is left open and the caller must close it.
     */
    public boolean openDataBase(String s)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(s, false);
        }catch(Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Existence check: opens the store and closes it again straight away.
     */
    public boolean openDataBase()
    {
        try
        {
            recordStore = RecordStore.openRecordStore(DB1, false);
            closeDataBase(DB1);
        }catch(Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Closes whichever store was last opened into recordStore. It returns false if that close
     * throws.
     */
    public boolean closeDataBase(String s)
    {
        try
         {
            recordStore.closeRecordStore();
        }catch(Exception e)
       {
            return false;
        }
         return true;
    }
    

    /**
     * Returns the number of records, not the number of strings, and 0 when the store is missing.
     */
    public int numRec(String s)
    {
        int numRecords = 0;
        try
       {
           recordStore = RecordStore.openRecordStore(s, false);
          numRecords = recordStore.getNumRecords();
          closeDataBase(s);
       }catch(Exception exception)
       {
       }
       return numRecords;
    }

    /**
     * Replaces the list by deleting and recreating the store. The single added record is therefore
     * the first in a new store and gets record ID 1, which every reader depends on.
     */
    public void writeIndustry(String[] value)
    {
        try
        {
            RecordStore.deleteRecordStore(DB1);
        }catch(Exception e){}

        for(int i=0; i<value.length; i++)
            if(value[i] == null){value[i]="ni\tl";}
            try
            {
               recordStore = RecordStore.openRecordStore(DB1, true);
            } catch(Exception e){}
            try
            {
                byte[] record;
                ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(bytesOut);
                for(int i=0; i<value.length; i++)
                {
                    // writeUTF adds a 2-byte length to each trimmed value. For example,
                    // {"Retail","IT"} encodes to 8 + 4 = 12 bytes. A value empty after trimming is
                    // left out, as readers would take it for the end of the list.
                    if(value[i].trim().length() > 0)
                    dataOut.writeUTF(value[i].trim());
                }
                dataOut.flush();
                record = bytesOut.toByteArray();
                recordStore.addRecord(record, 0, record.length);
                bytesOut.reset();
                bytesOut.close();
                dataOut.close();
            }catch(Exception e){}

            closeDataBase(DB1);
    }



    // counts the UTF strings stored in record 1, stopping at the first empty one
    public int numRecAt(String s)
    {
        if(!(openDataBase(s)))
         return 0;
         int count = 0;
        try
       {
        // The buffer is zero-filled past the record. After the last string, readUTF sees a zero
        // length and returns "", which stops the count, as does a read past the end of the buffer.
        // For example, "Retail","IT" counts as 2. An empty value stored mid-list also ends the
        // count there.
        byte[] record = new byte[Math.max(1000, recordStore.getSize())];
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(record);
        DataInputStream dataIn = new DataInputStream(bytesIn);
        recordEnumeration = recordStore.enumerateRecords(null,null,false);
        recordStore.getRecord(1,record,0);
        String entry="";
       do
        {
            try
            {
                // count is incremented before each read and decremented again when the empty
                // terminator is read or the read fails.
                count++;
                entry=dataIn.readUTF();
                if(entry!=null)
                {
                    entry=entry.trim()+" ";
                    if(entry.equals(" "))
                    {
                        count--;
                        break;
                    }
                }else{break;}
            }catch(Exception e){ count--; break; }
        }while(entry!=null);
       }catch(Exception e){}
       closeDataBase(s);
       return count;

    }


    /**
     * Returns the strings of record 1 in stored order, each trimmed. The reading stops at the
     * first empty string, as in numRecAt.
     */
    public String[] getData()
    {
        int count = 0;
        String[] temp = new String[Math.max(numRecAt(DB1), 1)];
        if(!(openDataBase(DB1)))
        {
        temp[0]="";
        return temp;
        }
        try
       {
           int j=-1;
           byte[] record = new byte[Math.max(1000, recordStore.getSize())];
           ByteArrayInputStream bytesIn = new ByteArrayInputStream(record);
           DataInputStream dataIn = new DataInputStream(bytesIn);
           recordEnumeration = recordStore.enumerateRecords(null,null,false);
           recordStore.getRecord(1,record,0);
           String entry="";
           do
           {
               try
               {
                  count++;
                  entry=dataIn.readUTF();
                  if(entry!=null)
                  {
                     entry=entry.trim()+" ";
                     if(entry.equals(" "))
                     {
                         count--;
                         break;
                     }
                   }else{break;}
                   j++;
                  temp[j]=entry.trim();
                }catch(Exception e){ count--; break; }
            }while(entry!=null);
       }catch(Exception e){}
       closeDataBase(DB1);
       return temp;
    }

 /**
  * Sums character lengths only, not the encoded size. {"Retail","IT"} gives 8, while the record
  * holds 12 bytes.
  */
 public int getRecSize(String[] Data)
    {
        int s=0;
        for(int i=0; i<Data.length; i++)
        {
            s=s+Data[i].length();
        }
        return s;
    }
  
    /**
     * Reads exactly as many strings as numRecAt counts, so nothing after the first empty entry is
     * returned. Values come back as stored, with no further trimming.
     */
    public String[] readDataBase()
    {
        int x = numRecAt(DB1);
        String[] dataValues = new String[Math.max(x, 1)];
        dataValues[0]="";
        if(!openDataBase(DB1))
        {
            return dataValues;
        }
        int i=-1;
       try
       {
           byte[] record = new byte[Math.max(1000, recordStore.getSize())];
          ByteArrayInputStream bytesIn = new ByteArrayInputStream(record);
          DataInputStream dataIn = new DataInputStream(bytesIn);
          recordEnumeration = recordStore.enumerateRecords(null,null,false);
          recordStore.getRecord(1,record,0);
          for(i=0; i<x; i++)
          {
              dataValues[i]=dataIn.readUTF();
          }
       }catch(Exception e){}
       closeDataBase(DB1);
       return dataValues;
    }
        



/**
 * Overwrites record 1 in place and keeps its ID, without clearing the store. Record 1 must already
 * exist, otherwise setRecord throws, the exception is swallowed, and nothing is written.
 */
public void update(String[] value)
{
    for(int i=0; i<value.length; i++)
            if(value[i] == null){value[i]="ni\tl";}
            try
            {
               recordStore = RecordStore.openRecordStore(DB1, true);
            } catch(Exception e){}
            try
            {
                byte[] record;
                ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(bytesOut);
                for(int i=0; i<value.length; i++)
                {
                    // Values are trimmed, encoded and skipped when empty the same way as in
                    // writeIndustry, so readers see the same layout.
                    if(value[i].trim().length() > 0)
                    dataOut.writeUTF(value[i].trim());
                }
                dataOut.flush();
                record = bytesOut.toByteArray();
                recordStore.setRecord(1, record, 0,record.length);
                bytesOut.reset();
                bytesOut.close();
                dataOut.close();
            }catch(Exception e){}
            closeDataBase(DB1);
}

}
