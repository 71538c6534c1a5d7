import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LeadsDataBase
  {
    private RecordStore          recordStore      = null;
    private RecordEnumeration    recordEnumeration = null;
    private static final String  DATABASE         = "SalesMgr_Leads_DB";
    public  String msg;
    /**
     * The lead-source names are read once, when this object is built. DeleteContactDetail indexes
     * them with the number stored in each record's second field.
     */
    private String[] llist = new ContactsDataBase().readLeadSource();

    public LeadsDataBase()
      {
      }
      
    public void writeDataBase(String[] fields)
      {
         for(int i=0; i < fields.length; i++)
            {
               if (fields[i] == null)
                  {
                     // Null fields are stored as the marker "ni\tl", since trim() below cannot run
                     // on null. readTable and readDataBase turn the marker back into an empty
                     // string.
                     fields[i] = "ni\tl";
                  }
            }

         try
           {
            recordStore = RecordStore.openRecordStore(DATABASE, true);               // open record store
           }

          catch (Exception e)
            {
            }

          try
            {
              byte[] recData = new byte[getRecSize(fields)];                         // conversion utilities
              ByteArrayOutputStream baos = new ByteArrayOutputStream();              // converting to byte array
              DataOutputStream dos = new DataOutputStream(baos);                     // converting to bytes
              for (int i = 0;i < fields.length; ++i)                                 // convert field data to bytes and write to baos
                dos.writeUTF(fields[i].trim());
              dos.flush();                                                           // flush contents of converstion buffers to baos
              byte[] recBytes = baos.toByteArray();                                  // get byte array from baos
              recordStore.addRecord(recBytes, 0, recBytes.length);                   // write byte array to record store
              baos.reset();
              baos.close();
              dos.close();
            }
         catch (Exception e)
           {
           }
        closeDataBase(DATABASE);
      }

    public boolean openDataBase(String db)
       {
        try
          {
            // Opens DATABASE whatever db holds. With create false this returns false when the
            // store does not exist yet.
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return true;
          }
         catch (Exception e)
           {
             return false;
           }
       }

    public boolean closeDataBase(String db)
      {
        try
          {
            recordStore.closeRecordStore();
            return true;
          }
        catch (Exception e)
          {
            return false;
          }
      }

    public int numRec(String db)
      {
        try
          {
            recordStore = RecordStore.openRecordStore(DATABASE, false);
            return recordStore.getNumRecords();
          }
        catch (Exception e)
          {
            return 0;
          }
      }

    public int numRecAt()
       {
         int numRecAt = 0;

         if(openDataBase(DATABASE) == false)
           {
              return 0;
           }

         try
          {
             numRecAt =  recordStore.getNumRecords();
          }
         catch (Exception e)
           {
           }

         closeDataBase(DATABASE);
         return numRecAt;
       }

    /**
     * This counts characters, not encoded bytes. {"ab", "cde"} gives 5, while writeUTF writes 2
     * length bytes per string plus the modified UTF-8 bytes, which is 9 here.
     */
    public int getRecSize(String[] fields)
      {
        int recSize = 0;
        for (int k = 0; k < fields.length; ++k)
          recSize += fields[k].length();
        return recSize;
      }
      
     public String[][] readTable()
       {
        // One row per record: the record id, then the record's first two UTF fields.
        String[][] table = new String[numRecAt()][3];
        table[0][0] = "";

        if(openDataBase(DATABASE) == false)
           {
              return table;
           }

        // row is the last filled row. It starts at -1 so the first increment fills row 0.
        int row = -1;
        try
          {

            byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);                            // converting from byte array
            DataInputStream dais = new DataInputStream(bais);                                         // converting to strings


            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // The first record is loaded before the loop. Each pass reads the record already in
            // the buffer and then loads the next one, so the record loaded last is read by the
            // lines after the loop.
            int k = recordEnumeration.nextRecordId();                                                // read byte array from record store
            recordStore.getRecord(k, recData, 0);

             while (recordEnumeration.hasNextElement())
              {
                 row++;
                 table[row][0] = Integer.toString(k);
                 table[row][1] = dais.readUTF();
                 table[row][2] = dais.readUTF();
                 k = recordEnumeration.nextRecordId();                                                // read byte array from record store
                 recordStore.getRecord(k, recData, 0);
                 // A new stream is made for each record so reading starts again at byte 0 of the
                 // buffer. The old stream has already moved past the fields it read.
                 bais = new ByteArrayInputStream(recData);
                 dais = new DataInputStream(bais);
               }

                  row++;
                  table[row][0] = Integer.toString(k);
                  table[row][1] = dais.readUTF();
                  table[row][2] = dais.readUTF();


          }
        catch (Exception e)
          {
          }
          closeDataBase(DATABASE);
          for (int i = 0;i < table.length;i++)
            for(int j = 0;j < table[i].length;j++)
               {
                 if (table[i][j] == null || table[i][j].equals("ni\tl"))
                  table[i][j] = "";
               }
          return table;
      }

     public String[] readDataBase(int idx)
       {

         // Eight UTF fields are read per record. fields[0] is set so a caller gets "" there when
         // the store cannot be opened. Fields that cannot be read, for a deleted idx, become "".
         String[] fields = new String[8];
         fields[0] = "";

        if(openDataBase(DATABASE) == false)
           {
              return fields;
           }


         try
          {
            byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);                            // converting from byte array
            DataInputStream dais = new DataInputStream(bais);                                         // converting to strings
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // idx is a store record id, as kept in column 0 of readTable, not a row number.
            recordStore.getRecord(idx, recData, 0);
            for (int k = 0; k < 8; ++k)
              fields[k] = dais.readUTF();
            }
         catch (Exception e)
           {
           }
         closeDataBase(DATABASE);
         for(int k = 0; k < fields.length; k++)
         if (fields[k] == null || fields[k].equals("ni\tl"))
         fields[k] = "";
         return fields;
       }


    public void updateDataBase(String[] fields, int index)
      {
        for(int k = 0; k < fields.length; k++)
         {
            if (fields[k] == null)
               {
                  fields[k] = "ni\tl";
               }
         }

         try
           {
           recordStore = RecordStore.openRecordStore(DATABASE, true);               // open record store
            }
         catch (Exception e)
            {
              }
         try
           {
              byte[] recData = new byte[getRecSize(fields)];                         // conversion utilities
              ByteArrayOutputStream baos = new ByteArrayOutputStream();              // converting to byte array
              DataOutputStream dos = new DataOutputStream(baos);                     // converting to bytes
           for (int k = 0;k < fields.length; ++k)                                 // convert field data to bytes and write to baos
                  dos.writeUTF(fields[k].trim());
               dos.flush();                                                           // flush contents of converstion buffers to baos
               byte[] recBytes = baos.toByteArray();                                  // get byte array from baos
               // setRecord replaces the record with id index and keeps that id, so table rows
               // built earlier still point at it.
               recordStore.setRecord(index, recBytes, 0, recBytes.length);                   // write byte array to record store
               baos.reset(); //clear the baos for next time.
               baos.close();
               dos.close();
             }
         catch (Exception e)
           {
            }
         closeDataBase(DATABASE);
        }

     /**
      * Returns false when the store cannot be opened or deleteRecord throws, for example for an id
      * that is not in the store.
      */
     public boolean delete(int i)
       {
        try
          {
            if(openDataBase(DATABASE) == false)
              {
                  return false;
              }
            recordStore.deleteRecord(i);
            return true;
          }
          catch (Exception e)
            {
              return false;
            }
       }
       
       /**
        * Deletes every record whose second field, used as an index into llist, names the lead
        * source name after trimming. If any second field is not a number the method returns false
        * and keeps the deletions made before it.
        */
       public boolean DeleteContactDetail(String name)
       {
          openDataBase(DATABASE);
          String leadSource;
          try
            {
               byte[] recData = new byte[Math.max(1000, recordStore.getSize())];
               ByteArrayInputStream bais = new ByteArrayInputStream(recData);                            // converting from byte array
               DataInputStream dais = new DataInputStream(bais);                                         // converting to strings

               recordEnumeration = recordStore.enumerateRecords(null, null, false);
               int k = recordEnumeration.nextRecordId();                                                // read byte array from record store
               recordStore.getRecord(k, recData, 0);

               while (recordEnumeration.hasNextElement())
                {
                  // The first field is read only to step past it.
                  dais.readUTF();
                  leadSource = dais.readUTF();
                  // The enumeration was made with keepUpdated false, so deleting record k does not
                  // change the ids it still hands out.
                  if(llist[Integer.parseInt(leadSource)].equals(name.trim()))
                    {
                       recordStore.deleteRecord(k);
                    }
                  k = recordEnumeration.nextRecordId();                                                // read byte array from record store
                  recordStore.getRecord(k, recData, 0);
                  bais = new ByteArrayInputStream(recData);
                  dais = new DataInputStream(bais);
                }

               dais.readUTF();
               leadSource = dais.readUTF();
               if(llist[Integer.parseInt(leadSource)].equals(name.trim()))
                {
                      recordStore.deleteRecord(k);
                }
            }
           catch (Exception e)
            {
              return false;
            }
            return true;
       }

     public void deleteDatabase(String DB)
        {
          try
            {
              if(openDataBase(DATABASE) == true)
                {
                   recordEnumeration = recordStore.enumerateRecords(null, null, false);
                   // Same read-ahead as readTable: each id is deleted after the next one is taken,
                   // and the last one after the loop. The store itself is kept.
                   int k = recordEnumeration.nextRecordId();                                                // read byte array from record store

                   while (recordEnumeration.hasNextElement())
                     {
                        recordStore.deleteRecord(k);

                        k = recordEnumeration.nextRecordId();                                                // read byte array from record store
                    }
                   recordStore.deleteRecord(k);
                }
             }
          catch (Exception e)
            {
             }


        }



  }
