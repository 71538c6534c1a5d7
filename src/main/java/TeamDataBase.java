/*
 * Keeps a team list as one record in its own RMS store, with the members written one after another
 * as UTF strings in record 1. writeTeam deletes the whole store and recreates it before adding the
 * record, so that record is the first in a fresh store and gets id 1. The readers fetch id 1
 * directly. Readers count entries by reading until a string comes back empty or the buffer runs
 * out, which is why empty entries are left out when writing. update replaces record 1 in place
 * with the same encoding.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TeamDataBase {

        /**
         * Shared by the methods. Each open replaces it, and closeDataBase closes whatever it
         * holds.
         */
        private RecordStore recordStore = null;
        private RecordEnumeration recordEnumeration = null;
        private static final String DB1 = "SalesMgr_Team_DB";


	 /**
	  * Opens the named store without creating it and leaves it open. Returns false if the store
	  * does not exist.
	  */
	 public boolean openDataBase(String db) {

	try {
		recordStore = RecordStore.openRecordStore(db, false);
		return true;
		}
	catch(Exception ex) { return false;}
	}


	/**
	 * Only tests whether the team store exists, by opening it and closing it at once.
	 */
	public boolean openDataBase() {

	try {
		recordStore = RecordStore.openRecordStore(DB1, false);
		closeDataBase(DB1);
		return true;
		}
	catch(Exception ex) { return false;}
	}

	public boolean closeDataBase(String db) {

		try {
			recordStore.closeRecordStore();
			return true;
		}
		catch (Exception ex) {return false;}

	}

         /**
          * Returns the record count of the named store, or 0 when it does not exist, and closes
          * the store afterwards.
          */
         public int numRec(String db) {
              try {
		  recordStore = RecordStore.openRecordStore(db, false);
                  int x = recordStore.getNumRecords();
		  closeDataBase(db);
		  return x;
		  }
		catch(Exception ex) {return 0;}

       }



      /**
       * Removing the old store first makes the new record the only one, with id 1. The failure
       * when no store exists yet is ignored.
       */
      public void writeTeam(String[] data)  {


		try {
		   RecordStore.deleteRecordStore(DB1);
		   }
	    	   catch (Exception ex) { }



        	// Ensure no null in data
		for(int i=0; i<data.length; i++) {
			// Null entries are replaced in the caller's array. The placeholder is not empty after
			// trimming, so it is written as an entry.
			if(data[i] == null) data[i] = "ni\tl";
		}
		try {
			recordStore = RecordStore.openRecordStore(DB1, true);
                     }
		catch( Exception ex ) { }
		try
		{
			byte[] rec = new byte[1000];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);

			for(int j = 0; j < data.length; j++)
			{
			// Trim each field before writing, and leave out one that is then empty, as readers
			// would take it for the end of the list.
				if(data[j].trim().length() > 0)
				outputStream.writeUTF( data[j].trim());
			}
			
                        outputStream.flush();
			rec = baos.toByteArray();
			recordStore.addRecord(rec, 0, rec.length);

			baos.reset();
			baos.close();
			outputStream.close();
		}
		catch(Exception ex){}

	closeDataBase(DB1);



	}

         /**
          * Counts the entries in record 1. The buffer is a new zero-filled array at least as large
          * as the store, so after the last entry a read meets zero bytes, which readUTF returns as
          * an empty string. For entries "Ann" and "Bob", c reaches 3 on the third read, and the
          * empty result takes it back to 2. A read past the buffer end is undone the same way.
          */
         public int numRecAt(String db) {
		      int c=0;
		      if(!openDataBase(db)) return 0;
	      			  try {
            			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
				ByteArrayInputStream  bais = new ByteArrayInputStream(rec);
				DataInputStream inputStream = new DataInputStream( bais );
    				recordEnumeration = recordStore.enumerateRecords(null, null, false );
    				recordStore.getRecord(1, rec , 0);


				String entry = "";
				do {
					try {
				        	c++;
						entry = inputStream.readUTF();

			   		if(entry == null)  break;
                           	   	// Trimming and then appending a space turns a whitespace-only
                           	   	// entry into " ", so such an entry also ends the list.
                           	   	entry = entry.trim() + " ";
				   	if(entry.equals(" ")) {c--; break;}
					} catch ( Exception ex) { c--; break; }
				} while(entry != null);
        		}
        catch ( Exception ex) { }
		closeDataBase(db);
                return c;
	}

      	/**
      	 * Returns the entries of record 1 trimmed and in stored order, in an array sized by
      	 * numRecAt. Without the store it returns one "".
      	 */
      	public String[] getData() {
		String DB =DB1;
           	String data[] = new String[Math.max(numRecAt(DB), 1)];
              	if(!openDataBase(DB)) {
		data[0] = "";
		return data;
		}
	        try {
              	int c=0;
		int i = -1;
              	byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
	      	ByteArrayInputStream  bais = new ByteArrayInputStream(rec);
	      	DataInputStream inputStream = new DataInputStream( bais );
              	recordEnumeration = recordStore.enumerateRecords(null, null, false );
              	recordStore.getRecord(1, rec , 0);
	      	String entry = "";

		do {
			try {
		   		c++;
			   	entry = inputStream.readUTF();
			   	if(entry == null) break;
            	   		entry = entry.trim() + " ";
			   	if(entry.equals(" ")) { c--; break;}
			        // i indexes the result, while c only counts reads.
			        i++;
		   		data[i] = entry.trim();
			} catch ( Exception ex) { c--; break; }
		} while(entry != null);
        	} catch ( Exception ex) { }
		closeDataBase(DB);
		return data;
	}




     public int getRecSize(String[] data) {

            int c=0;
            for(int i=0; i<data.length; i++) c=c+data[i].length();
            return c;
        }




	/**
	 * Reads numRecAt entries from record 1 without trimming. The placeholder is returned as
	 * stored.
	 */
	public String[] readDataBase() {
		String DB = DB1;
		String data[] =  new String[ Math.max(numRecAt(DB), 1) ];
		data[0] = "";
         	if(!openDataBase(DB)) return data;


		try
		{
			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );
    			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, rec, 0);
                       	for(int i =0; i < data.length; i++) {
				data[i] = inputStream.readUTF();
			}
		}
		catch(Exception ex) { }
		closeDataBase(DB);
	return data;
	}

	/**
	 * Rewrites record 1 in place with writeTeam's encoding, keeping the store. Record 1 must
	 * already exist, since setRecord throws for an unknown id and the error is swallowed, leaving
	 * nothing written.
	 */
	public void update(String[] data) {
		String DB = DB1;

		for(int i=0; i<data.length; i++) {
			if(data[i] == null) data[i] = "ni\tl";
		 }
		try {
			recordStore = RecordStore.openRecordStore(DB, true);
                     }
		catch( Exception ex ) { }
		try
		{
			byte[] rec = new byte[1000];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);
			for(int j = 0; j < data.length; j++)
			{
			// Trim each field before writing, and leave out one that is then empty
				if(data[j].trim().length() > 0)
				outputStream.writeUTF( data[j].trim());
			}
			outputStream.flush();
			rec = baos.toByteArray();
			recordStore.setRecord(1, rec, 0, rec.length);
			baos.reset();
			baos.close();
			outputStream.close();
		}
		catch(Exception ex) {}
		closeDataBase(DB);
    }
}
