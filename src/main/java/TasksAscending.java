/*
 * Sorts the task table by passing its rows through a temporary record store. The constructor
 * writes the first three columns of each row as one record. It reads them back into data in the
 * order set by CompTasA, then closes and deletes the store, so nothing persists between uses.
 * Errors at any step go to db, which ignores them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TasksAscending {
	 private RecordStore rs = null;
	    static final String REC_STORE = "SalesMgr_Tasks_ASCENDING_DB";
	    /**
	     * Declared before data because data's initializer reads num.length: one output row per
	     * table row, three columns each.
	     */
	    String num[][]=new TasksDataBase().readTable();
	    private String data[][]=new String[num.length][3];
	    
	    

		public TasksAscending()
	    {
	        openRecStore();
	        // readStream opens the store a second time and closes it once, so the close here
	        // brings the open count to zero, which deleteRecordStore needs.
	        writeTestData();
	        readStream();
	        closeRecStore();
	        deleteRecStore();
	        
	    }

	    public void openRecStore() 
	    {
	        try 
	        {
	            // The second parameter indicates that the record store
	            // should be created if it does not exist
	            rs = RecordStore.openRecordStore(REC_STORE, true );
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
	            rs.closeRecordStore();
	        } 
	        catch (Exception e) 
	        {
	            db(e.toString());
	        }
	    }

	    public void deleteRecStore() 
	    {
	        // listRecordStores returns null when the MIDlet owns no record stores.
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
	    	
	    	writeStream(new TasksDataBase().readTable());
	    
	    }

	    public void writeStream(String data[][]) 
	    {
	        try 
	        {
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            DataOutputStream oDout = new DataOutputStream(baos);
	            for(int j=0;j<data.length;j++)
	            {
	            	// Each record holds three UTF strings in column order; a null cell makes
	            	// writeUTF throw, ending the loop at that row.
	            	oDout.writeUTF(data[j][0]);
	            	oDout.writeUTF(data[j][1]);
	            	oDout.writeUTF(data[j][2]);
	            	
	            	

	            	oDout.flush();
	            	byte[] dat = baos.toByteArray();
	            	rs.addRecord(dat, 0, dat.length);
	            	// Emptying the buffer keeps the next record to its own row only.
	            	baos.reset();
	            }
	            baos.close();
	            oDout.close();

	        } catch (Exception e) 
	        {
	            db(e.toString());
	        }
	    }

	    public String[][] readStream() 
	    {
	    	openRecStore();
	        try 
	        {
	            // Records are copied into this fixed 1000-byte buffer; getRecord throws for a
	            // longer record, which ends the read.
	            byte[] b = new byte[1000];
	            ByteArrayInputStream bais = new ByteArrayInputStream(b);
	            DataInputStream ois = new DataInputStream(bais);
	            int j = -1;
	            //Make sure the record store is not empty
	            if (rs.getNumRecords() > 0) 
	            {
	                CompTasA comp = new CompTasA();
	                // No filter; CompTasA sets the order, and false means the enumeration does not
	                // follow later changes.
	                RecordEnumeration re = rs.enumerateRecords(null, comp, false);
	                while (re.hasNextElement()) 
	                {
	                	j++;
	                    int i = re.nextRecordId();
	                    rs.getRecord(i, b, 0);
	                    String a=ois.readUTF();
	                    String c=ois.readUTF();
	                    String d=ois.readUTF();

	                    data[j][0]=a;
	                    data[j][1]=c;
	                    data[j][2]=d;
	                    // Rewinds the stream to the start of b for the next record.
	                    bais.reset();
	                }
	            }

	        } catch (Exception e) 
	        {
	            db(e.toString());
	        }
	        closeRecStore();
	        // Rows past the number of records read stay null.
	        return data;
	    }

	    private void db(String string) {}
	}
