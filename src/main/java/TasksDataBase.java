/*
 * Keeps tasks in an RMS record store, one record per task, with the task's fields written one
 * after another as UTF strings. writeDataBase and updateDataBase replace null fields with a
 * placeholder and trim each field before writing. The read methods turn that placeholder back into
 * "". Most methods work through the shared recordStore field: they open the store, walk the
 * records by id through an enumeration, and close it again. Read and write errors are caught
 * silently, so a method returns whatever it had gathered before the failure.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TasksDataBase {

    /**
     * Shared by the methods. Each open call replaces it, and closeDataBase closes whichever store
     * it holds at that moment.
     */
    private RecordStore recordStore = null;
    private RecordEnumeration recordEnumeration = null;
    private static final String DATABASE = "SalesMgr_Tasks_DB";
    /**
     * Names from the contacts store, read once when this object is built. DeleteContactDetail
     * indexes this array with the number kept in a task's sixth field, so contacts added later are
     * seen only by a new instance.
     */
    private String alist[] = new ContactsDataBase().readAssign();
    public String msg;

	/**
	 * Appends one new record holding the fields of data in order, creating the store if it does
	 * not exist yet. Null entries are replaced inside the caller's own array.
	 */
	public void writeDataBase( String[] data)  {


        	// Ensure no null in data
		for(int i=0; i<data.length; i++) {
			// A null field would make trim and writeUTF throw. The placeholder also keeps every
			// later field at its position, so readers can still read fields by order.
			if(data[i] == null) data[i] = "ni\tl";
		}
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, true);
                     }
		catch( Exception ex ) { }
		try
		{
			byte[] rec = new byte[getRecSize(data)];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);

			for(int j = 0; j < data.length; j++)
			{
			// Trim each field before writing

				outputStream.writeUTF( data[j].trim());
			}
			
                        outputStream.flush();
			// Each field takes a two-byte length followed by its modified UTF-8 bytes, so a field
			// "Call" takes 6 bytes of the record.
			rec = baos.toByteArray();
			recordStore.addRecord(rec, 0, rec.length);

			baos.reset();
			baos.close();
			outputStream.close();
		}
		catch(Exception ex){}

	closeDataBase(DATABASE);



	}

       /**
        * Opens the store without creating it, so false means no task has been written yet. The
        * store is left open for the caller to close.
        */
       public boolean openDataBase(String db) {

	try {
		recordStore = RecordStore.openRecordStore(DATABASE, false);
		return true;
		}
	catch(Exception ex) { return false;}
	}

	/**
	 * Closes the store held in recordStore. Returns false when none was opened or it is already
	 * closed.
	 */
	public boolean closeDataBase(String db) {

		try {
			recordStore.closeRecordStore();
			return true;
		}
		catch (Exception ex) {return false;}

	}

         /**
          * Returns the record count, or 0 when the store does not exist. Unlike numRecAt, it
          * leaves the store open.
          */
         public int numRec(String db) {
              try {
		  recordStore = RecordStore.openRecordStore(DATABASE, false);
                  return recordStore.getNumRecords();
		  }
		catch(Exception ex) {return 0;}

       }

       /**
        * Counts records with a full open, count and close cycle. The read methods use it to size
        * their result arrays before they open the store themselves.
        */
       public int numRecAt() {
		      int c=0;
		      if(!openDataBase(DATABASE)) return 0;
	      			  try {     c = recordStore.getNumRecords(); }
        catch ( Exception ex) { }
		closeDataBase(DATABASE);
                return c;
	}




      /**
       * Sums the char lengths of the fields, so {"ab","cde"} gives 5. Every element must be
       * non-null.
       */
      public int getRecSize(String[] data) {

            int c=0;
            for(int i=0; i<data.length; i++) c=c+data[i].length();
            return c;
        }



         /**
          * Builds one row per record as {record id, second field, first field}, in the order the
          * enumeration returns the records.
          */
         public String[][] readTable() {
           	String data[][] = new String[numRecAt()][3];
		data[0][0] = "";
              	if(!openDataBase(DATABASE)) return data;
	      	int c=-1;
		      try{

			// The buffer holds at least getSize() bytes, so every record fits. getRecord copies
			// it to offset 0, where the stream starts reading.
			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );

			// With no filter and no comparator, the order is the one RMS chooses. Each record's id
			// is kept because ids need not be contiguous after deletions.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// The first record is fetched before the loop. Each pass parses the buffer and then
			// fetches the next record, and the record still in the buffer at the end is parsed
			// after the loop. With records A, B and C: parse A and fetch B, parse B and fetch C,
			// the loop ends, then C is parsed below.
			int rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
                        //Read record enumeration key is ID for searching



		while(recordEnumeration.hasNextElement())
			{

                 	String subject = inputStream.readUTF();
			String due = inputStream.readUTF();

                        c++;
	    		data[c][0] = Integer.toString(rid);
			data[c][1] = due;
			data[c][2] = subject;
	    		rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
			// A fresh stream over the same buffer reads again from offset 0, where getRecord put
			// the new record. Bytes left from an older, longer record lie past the two fields read
			// and are never reached.
			ByteArrayInputStream  bais1 = new ByteArrayInputStream(rec);
			inputStream = new DataInputStream( bais1 );
			}
                   	String subject = inputStream.readUTF();
			String due = inputStream.readUTF();
		      	c++;
		      	data[c][0] = Integer.toString(rid);
			data[c][1] = due;
			data[c][2] = subject;


	}
	catch ( Exception ex)
	{
	}
	closeDataBase(DATABASE);
		// The "ni\tl" placeholder stored for empty fields, and a cell a failed read left null,
		// is turned back into "".
		for(int i=0; i<data.length; i++) {
			for(int j=0; j<data[i].length; j++) {
		   	if(data[i][j] == null || data[i][j].equals("ni\tl")) data[i][j] = "";
                        }
		}
        return data;
	}


	 /**
	  * Returns the first field of every task whose third field, a millisecond time, falls on the
	  * same whichDatum day as now. Slots after the matches stay null; slot 0 is "" only when
	  * nothing matched. With no tasks it returns one "".
	  */
	 public String[] readTodayStart() {
        	String data[] = new String[Math.max(numRecAt(), 1)];
		data[0] = "";
        	if( !openDataBase(DATABASE)) return data;

	      	int c=-1;
		      try{

			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
                        //Read record enumeration key is ID for searching



		while(recordEnumeration.hasNextElement())
			{

                 	String subject = inputStream.readUTF();
			String due = inputStream.readUTF();
			String start = inputStream.readUTF();
			String priority = inputStream.readUTF();

                        DateFormat df1 = new DateFormat();
		  	// The third field must be a decimal millisecond count. The placeholder or any other
		  	// non-number makes parseLong throw, which ends the scan and returns only the matches
		  	// found so far.
		  	String startDay = df1.whichDatum( new Date( Long.parseLong(start)));

                        DateFormat df2 = new DateFormat();
			String today = df2.whichDatum( new Date());

                        // Both times go through whichDatum and their strings are compared, so a
                        // task matches when whichDatum yields the same string for its start and
                        // for now.
                        if(startDay.equals(today))   {
              	       		c++;
 				// Matches are packed from slot 0 in enumeration order. c counts matches, not
 				// records.
 				data[c] = subject;
                                }

	    		rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
			ByteArrayInputStream  bais1 = new ByteArrayInputStream(rec);
			inputStream = new DataInputStream( bais1 );
			}
                   	// The record left in the buffer after the loop, handled as in readTable.
                   	String subject = inputStream.readUTF();
			String due = inputStream.readUTF();
			String start = inputStream.readUTF();
			String priority = inputStream.readUTF();


                         DateFormat df1 = new DateFormat();
                         String startDay = df1.whichDatum( new Date( Long.parseLong(start)));

                         DateFormat df2 = new DateFormat();
                         String today = df2.whichDatum( new Date());

                         if(startDay.equals(today)) {
		      		c++;
		      		data[c] = subject;
                                }



	}
	catch ( Exception ex)
	{
	}

	closeDataBase(DATABASE);

	return data;


	}


	 /**
	  * Same scan as readTodayStart, but it matches on the second field. It returns the first field
	  * of each task whose due time falls on the same whichDatum day as now. Unmatched slots stay
	  * null, and slot 0 is "" only when nothing matched.
	  */
	 public String[] readTodayDue() {
        	String data[] = new String[Math.max(numRecAt(), 1)];
		data[0] = "";
        	if( !openDataBase(DATABASE)) return data;

	      	int c=-1;
		      try{

			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
                        //Read record enumeration key is ID for searching



		while(recordEnumeration.hasNextElement())
			{

                 	String subject = inputStream.readUTF();

			String due = inputStream.readUTF();
			String start = inputStream.readUTF();

                        DateFormat df1 = new DateFormat();
		  	// The second field must be a decimal millisecond count. A non-number throws, and the
		  	// catch ends the scan with the matches gathered so far.
		  	String dueDay = df1.whichDatum( new Date( Long.parseLong(due)));

                        DateFormat df2 = new DateFormat();
			String today = df2.whichDatum( new Date());

                        if(dueDay.equals(today)) {
              	       		c++;
 				data[c] = subject;
                                }


			rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
			ByteArrayInputStream  bais1 = new ByteArrayInputStream(rec);
			inputStream = new DataInputStream( bais1 );
			}
                  	String subject = inputStream.readUTF();

			String due = inputStream.readUTF();
			String start = inputStream.readUTF();


                         DateFormat df1 = new DateFormat();
                         String dueDay = df1.whichDatum( new Date( Long.parseLong(due)));

                         DateFormat df2 = new DateFormat();
                         String today = df2.whichDatum( new Date());

                         if(dueDay.equals(today)) {
		      		c++;
 				data[c] = subject;
                                 }


	}
	catch ( Exception ex)
	{

	}

	closeDataBase(DATABASE);

	return data;


	}


	/**
	 * Reads exactly eight fields of the record whose id is recordN; recordN is a record id, not a
	 * position. A field that cannot be read, as for a missing id, is returned as "".
	 */
	public String[] readDataBase(int recordN)
	{
		String data[] = new String[8];
		data[0] = "";
         	if(!openDataBase(DATABASE)) return data;


		try
		{
			byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );
    			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(recordN, rec, 0);
                       	// The buffer is a new zero-filled array, so a record with fewer than eight
                       	// fields is followed by zero bytes. Those read as empty strings, and the
                       	// missing fields come back as "".
                       	for(int i =0; i < 8; i++) {

				data[i] = inputStream.readUTF();
			}
		}
		catch(Exception ex) { }
		closeDataBase(DATABASE);
                for(int i=0; i<data.length; i++) {
		   if(data[i] == null || data[i].equals("ni\tl")) data[i] = "";
	        }
	return data;
	}


         /**
          * Overwrites record x with the same encoding writeDataBase uses. x is a record id, such
          * as column 0 of readTable. Null entries are replaced in the caller's array, and for an
          * unknown id setRecord throws and nothing is written.
          */
         public void updateDataBase(String data[], int x)
	{


		for(int i=0; i<data.length; i++) {
			if(data[i] == null) data[i] = "ni\tl";
		}
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, true);
                     }
		catch( Exception ex ) { }
		try
		{
			byte[] rec = new byte[getRecSize(data)];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);

			for(int j = 0; j < data.length; j++)
			{
			// Trim each field before writing

				outputStream.writeUTF( data[j].trim());
			}
			
                        outputStream.flush();
			rec = baos.toByteArray();
			recordStore.setRecord(x, rec, 0, rec.length);

			baos.reset();
			baos.close();
			outputStream.close();
		}
		catch(Exception ex){}

	closeDataBase(DATABASE);

    }
	/**
	 * Removes the record with id x. Returns false when the store does not exist or the id is
	 * unknown.
	 */
	public boolean delete(int x)
	{
		try
		{
			if(!openDataBase(DATABASE)) return false;
				recordStore.deleteRecord(x);
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
    }

 /**
  * Deletes each task whose sixth field, parsed as a number, indexes an alist name equal to the
  * trimmed str. Each record is read as seven fields. Returns true when the scan completes. A
  * non-numeric sixth field, an index outside alist, or a store error ends the scan with false and
  * keeps the deletions already made.
  */
 public boolean DeleteContactDetail(String str)
	{
		//read each record and delete all records assigned to str
		String data[] = new String[2];

                        openDataBase(DATABASE);

		try
		{
	              	byte[] rec = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);
			DataInputStream inputStream = new DataInputStream( bais );
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);

                        while(recordEnumeration.hasNextElement())
			{

             	        data[0] = inputStream.readUTF();
			data[1] = inputStream.readUTF();
			String start = inputStream.readUTF();
			String priority = inputStream.readUTF();
			String team = inputStream.readUTF();
			String assigned = inputStream.readUTF();
			String status = inputStream.readUTF();

			// For example, a sixth field of "2" compares alist[2] with str. The placeholder fails
			// parseInt.
			int assign = Integer.parseInt(assigned);
                        if(alist[assign].equals( str.trim())) 	recordStore.deleteRecord(rid);

                        rid = recordEnumeration.nextRecordId();
			recordStore.getRecord(rid, rec, 0);
			ByteArrayInputStream bais2 = new  ByteArrayInputStream(rec);
			 inputStream = new DataInputStream( bais2 );

			}
     			// The last record, left in the buffer when the loop ends.
     			data[0] = inputStream.readUTF();
			data[1] = inputStream.readUTF();
			String start = inputStream.readUTF();
			String priority = inputStream.readUTF();
			String team = inputStream.readUTF();
			String assigned = inputStream.readUTF();
			String status = inputStream.readUTF();

			int assign = Integer.parseInt(assigned);
                       	if(alist[assign].equals( str.trim())) 	    recordStore.deleteRecord(rid);
			return true;
		}
		catch(Exception ex)
		{

			return false;
		}
	}




   /**
    * Empties the store by deleting each record id in turn, but keeps the store itself. Nothing
    * happens when the store does not exist.
    */
   public void deleteDatabase(String name) {
		try {
		if(openDataBase(DATABASE)) {
		recordEnumeration = recordStore.enumerateRecords(null, null, false);
		// Uses the same fetch-ahead shape as the readers: the id taken last inside the loop is
		// deleted after it.
		int rid = recordEnumeration.nextRecordId();
		while(recordEnumeration.hasNextElement()) {

		recordStore.deleteRecord(rid);
		rid = recordEnumeration.nextRecordId();

		}
		recordStore.deleteRecord(rid);

		}
		}
		catch( Exception ex) {}

	}

}
