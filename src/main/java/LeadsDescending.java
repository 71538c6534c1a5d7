/*
 * Builds a reordered copy of the leads table. Each row of LeadsDataBase.readTable() is copied into
 * a temporary record store as one record of three UTF strings. That store is then enumerated with
 * a CompLeaD comparator, and the rows are read back into data in the enumeration's order. The
 * constructor runs the whole cycle (open, write, read, close, delete), so no records remain
 * afterwards.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LeadsDescending
{
   private RecordStore recordStore = null;
   final static String REC_STORE = "SalesMgr_Leads_DESCENDING_DB";
   /**
    * num is read only to size data; readStream then fills one row of data per record.
    */
   String[][]  num = new LeadsDataBase().readTable();
   private String[][] data = new String[num.length][3];
   private String catkey, im;



    public LeadsDescending()
     {
           // The store is opened here and opened again inside readStream, and RMS counts each
           // open. Both closes, one in readStream and one here, are needed before
           // deleteRecordStore can succeed, since deleting an open store throws.
           openRecStore();
           writeTestData();
           readStream();
           closeRecStore();
           deleteRecStore();
     }

   /**
    * The body is empty, so exceptions passed here are dropped and the failing step simply stops.
    */
   private void db(String x)
     {
     }

  public void openRecStore()
     {
             try
               {
                  recordStore = RecordStore.openRecordStore(REC_STORE, true);               // open record store

               }
             catch (Exception e)
               {
                 db(e.toString());
               }
       }

  public void closeRecStore()
       {
                   try
                     {
                      recordStore.closeRecordStore();                                         // close record store
                     }
                   catch (Exception e)
                    {
                            db(e.toString());
                    }
  }

  public void deleteRecStore()
    {
                   // listRecordStores returns null when the suite owns no stores, and then there
                   // is nothing to delete.
                   if (RecordStore.listRecordStores() != null)
                     {
                             try
                             {
                               RecordStore.deleteRecordStore(REC_STORE);
                             }
                     catch (Exception e)
                            {
                            db(e.toString());
                            }
                      }
     }

   public void writeTestData()
      {
         // readTable has already turned null and "ni\tl" cells into "", so writeUTF gets non-null
         // strings.
         String[][] data = new LeadsDataBase().readTable();
         writeStream(data);
      }

  public void writeStream(String[][] data)
         {
           try
             {
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               DataOutputStream dos = new DataOutputStream(baos);
               for (int i = 0;i < data.length;++i)
                   {
                    dos.writeUTF(data[i][0]);
                    dos.writeUTF(data[i][1]);
                    dos.writeUTF(data[i][2]);
                    dos.flush();
                    byte[] recBytes = baos.toByteArray();
                    recordStore.addRecord(recBytes, 0, recBytes.length);
                    // The stream is reset after each addRecord, so the next record holds only its
                    // own row and not every row written so far.
                    baos.reset();
                   }
                baos.close();
                dos.close();
              }
           catch (Exception e)
             {
              db(e.toString());
              }
         }

   public String[][] readStream()
        {
                 openRecStore();
                 try
                   {
                     // A record longer than this fixed 1000-byte buffer makes getRecord throw. The
                     // catch then ends the loop, and the later rows of data stay null.
                     byte[] recData = new byte[1000];
                     ByteArrayInputStream bais = new ByteArrayInputStream(recData);
                     DataInputStream dais = new DataInputStream(bais);
                     RecordEnumeration re;
                     int j = 0;
                     int N = -1;
                     if (recordStore.getNumRecords() > 0)
                        {
                           CompLeaD c = new CompLeaD();
                           re = recordStore.enumerateRecords(null, c, false);
                           while (re.hasNextElement())
                             {
                              N++;
                              j = re.nextRecordId();
                              recordStore.getRecord(j, recData, 0);
                              String f0 = dais.readUTF();
                              String f1 = dais.readUTF();
                              String f2 = dais.readUTF();
                              data[N][0] = f0;
                              data[N][1] = f1;
                              data[N][2] = f2;
                              // reset moves bais back to position 0, so the next readUTF calls
                              // start at the front of the buffer that getRecord refills.
                              bais.reset();
                              }
                           }
                     }
                  catch (Exception e)
                    {
                       db(e.toString());
                     }
                  closeRecStore();
                  return data;
     }

}
