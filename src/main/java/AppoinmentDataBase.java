import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/* This class serves as the central data
* storage and retrieval class.  You can 
* use this class to read and write
* data records to the database "SalesMgr_Appoinment_DB"
* as read only or read/write accessable 
*
*/

public class AppoinmentDataBase {
    // pointer to the recordStore
    private RecordStore recordStore = null;

    // pointer to RecordEnumeration  
    private RecordEnumeration recordEnumeration = null;

    // our file
    private static final String DATABASE = "SalesMgr_Appoinment_DB";
    	
    /**
     * list of assigned contacts, used to find and delete all related records
     */
    private String[] alist = new	ContactsDataBase().readAssign();

    /**
     * basic constructor for the class.
     */
    public AppoinmentDataBase() {
    }

    /**
     * writes a single record to the database.
     * 
     * @param String[] array
     *            data to write to the database.
     */
    public void writeDataBase(String[] array) {
    	
    	/*
    	 * change all the missing elements to a token, so that they can be stored
    	 * in the database. At reading time the token is changed back to empty.
    	 */
    	for(int j=0; j< array.length; j++){
    		// writeUTF cannot take null, so nulls become this token and readers turn it back into
    		// "". The caller's array is changed in place.
    		if(array[j] == null){
    			array[j] = "ni\tl";
    		}
    	}
    	
        // open up the recordStore
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }

        // write the strings as a utf-8 stream of data
        try {
            byte[] b = new byte[getRecSize(array)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < array.length; i++) {
                // Values are stored trimmed. A string over 65535 encoded bytes throws, and the
                // record is silently not added.
                dos.writeUTF(array[i].trim());
            }
            dos.flush();
            byte[] bout = baos.toByteArray();
            recordStore.addRecord(bout, 0, bout.length);
            baos.reset();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
    }

    /**
     * opens the database as a connection.
     * 
     * @param name
     *            not used; DATABASE is always opened.
     * @return boolean result
     */
    public boolean openDataBase(String name) {
        // The argument is ignored and DATABASE is always opened. Because the store is not created,
        // a missing store returns false.
        boolean result = true;
        try {
            this.recordStore = RecordStore.openRecordStore(DATABASE,
                                                           false);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Used to close the database or recordStore
     * 
     * @param name
     *            not used
     * @return boolean result
     */
    public boolean closeDataBase(String name) {
        boolean result = true;
        try {
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Consult the recordStore and return the number of records stored to date.
     * 
     * @param name not used
     * @return int numRecords
     */
    public int numRec(String name) {
        int rnum = 0;
        try {
            // The store is left open after counting.
            this.recordStore = RecordStore.openRecordStore(DATABASE, false);
            rnum = this.recordStore.getNumRecords();
        } catch (Exception e) {
        }
        return rnum;
    }

    /**
     * Consult the recordStore and return the number of records stored to date,
     * closing the connection afterwards
     * 
     * @return int numRecords
     */

    public int numRecAt() {
        int rnum = 0;
        // A missing store counts as zero records.
        if (!openDataBase(DATABASE))
            return 0;
        try {
            rnum = this.recordStore.getNumRecords();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
        return rnum;
    }

    /**
     * Return the calculated record size for a single array record
     * 
     * @param String[] array
     * @return int intSize
     */
    public int getRecSize(String[] array) {
        int i = 0;
        for (int j = 0; j < array.length; j++) {
            // Counts characters, not encoded bytes. For example, {"ab","çd"} gives 4, although
            // writeUTF writes 4 + 5 = 9 bytes.
            i += array[j].length();
        }
        return i;
    }

    /**
     * opens up the recordStore for reading purposes only and returns the
     * record id with the first two fields of every record
     */
    public String[][] readTable() {
        // One row per record, holding the record id and the record's first two fields.
        String[][] s = new String[numRecAt()][3];
        s[0][0] = "";
        if (!openDataBase(DATABASE))
            return s;
        int j = -1;
        try {
            byte[] b = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // The first record is fetched before the loop. Each pass parses the fetched record and
            // then fetches the next one, and the last record is parsed after the loop. An empty
            // store throws here.
            int i = recordEnumeration.nextRecordId();
            recordStore.getRecord(i, b, 0);
            while (recordEnumeration.hasNextElement()) {
                j++;
                s[j][0] = Integer.toString(i);
                s[j][1] = dis.readUTF();
                s[j][2] = dis.readUTF();
                i = recordEnumeration.nextRecordId();
                recordStore.getRecord(i, b, 0);
                // Fresh streams read the refilled buffer from its beginning.
                bais = new ByteArrayInputStream(b);
                dis = new DataInputStream(bais);
            }
            j++;
            s[j][0] = Integer.toString(i);
            s[j][1] = dis.readUTF();
            s[j][2] = dis.readUTF();
            
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
        /**
         * this is used to change the token, and cells a failed read left null, into empty
         */
        for(int k=0; k<s.length; k++){
        	for(int l=0; l<s[k].length; l++){
        		if(s[k][l] == null || s[k][l].equals("ni\tl")){
        			s[k][l] = "";
        		}
        	}
        }
        return s;
    }
    
    
    /**
     * opens up the recordStore for reading purposes only and
     * returns the sixth field of every record that is due today.
     *
     */
    public String[] readToday() {
        // One slot per record, or one when there is none. Matching values fill from index 0, and
        // the other slots stay null, apart from s[0], which starts as "".
        String[] s = new String[Math.max(numRecAt(), 1)];
        s[0] = "";
        if (!openDataBase(DATABASE))
            return s;
        int k = -1;
        try {
            byte[] b = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            int i = recordEnumeration.nextRecordId();
            recordStore.getRecord(i, b, 0);

            while (recordEnumeration.hasNextElement()) {
            	dis.readUTF();
            	dis.readUTF();
            	// Field 2 holds a time in milliseconds, and field 5 is the value collected.
            	String number = dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	String value = dis.readUTF();
            	dis.readUTF();
            	// A field that is not a number, such as the null token, throws and ends the scan
            	// with what has been collected so far.
            	Date dueD = new Date(Long.parseLong(number)); // change the date number into a Date
       		 	String duedate = new DateFormat().whichDatum(dueD); // get the string type of date
       		 	Date currentD = new Date();
       		 	// Dates match when whichDatum gives equal strings for the due date and for now.
       		 	if(duedate.equals(new DateFormat().whichDatum(currentD))){
	                k++;
	                s[k] = value;
       		 	}
                i = recordEnumeration.nextRecordId();
                recordStore.getRecord(i, b, 0);
                bais = new ByteArrayInputStream(b);
                dis = new DataInputStream(bais);
            }
            dis.readUTF();
        	dis.readUTF();
        	String number = dis.readUTF();
        	dis.readUTF();
        	dis.readUTF();
        	String value = dis.readUTF();
        	dis.readUTF();
        	 Date dueD = new Date(Long.parseLong(number)); // change the date number into a Date
    		 String duedate = new DateFormat().whichDatum(dueD); // get the string type of date
    		 Date currentD = new Date();
    		 if(duedate.equals(new DateFormat().whichDatum(currentD))){
                k++;
                s[k] = value;
    		 }

        } catch (Exception e) {
        }

        closeDataBase(DATABASE);
        return s;
    }
    /**
     * Opens up a recordStore for reading purposes only the information of a
     * single record
     * 
     * @param RID
     *            int the id of the required record
     * @return array [9] of Strings containing record data
     */
    public String[] readDataBase(int RID) {
        // A record holds nine fields, read in the order they were written.
        String[] s = new String[9];
        s[0] = "";
        if (!openDataBase(DATABASE))
            return s;
        try {
            byte[] b = new byte[Math.max(1000, recordStore.getSize())];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            recordEnumeration = recordStore.enumerateRecords(null, null, false);
            recordStore.getRecord(RID, b, 0);
            for (int i = 0; i < 9; i++) {
                s[i] = dis.readUTF();
            }
            
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
        for(int j=0; j< s.length; j++){
    		if(s[j] == null || s[j].equals("ni\tl")){
    			s[j] = "";
    		}
    	}
        return s;
    }

    /**
     * Updates a single record in the database.
     * 
     * 
     * @param String[]
     *            array Array containing data to write to the database.
     * @param int RecordId where the new data sits
     */
    public void updateDataBase(String[] array, int recId) {
    	for(int i=0; i< array.length; i++){
    		if(array[i] == null){
    			array[i] = "ni\tl";
    		}
    	}
    	
    	
        // open up the recordStore
        try {
            // Opening with create makes an empty store if none exists. In that case setRecord
            // throws for the unknown id and nothing is written.
            recordStore = RecordStore.openRecordStore(DATABASE, true);
        } catch (Exception e) {
        }

        // write the strings as a utf-8 stream of data
        try {
            byte[] b = new byte[getRecSize(array)];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < array.length; i++) {
                dos.writeUTF(array[i].trim());
            }
            dos.flush();
            byte[] bout = baos.toByteArray();
            // Replaces the whole content of the record while keeping its id.
            recordStore.setRecord(recId, bout, 0, bout.length);
            baos.reset();
            baos.close();
            dos.close();
        } catch (Exception e) {
        }
        closeDataBase(DATABASE);
    }

    /**
     * Delete a single record from the database using the record ID
     * 
     * @param int recid ID of the record to delete
     * 
     * 
     */
    public boolean delete(int recid) {
        boolean result = false;
        try {
            if (!openDataBase(DATABASE))
                return result;
            recordStore.deleteRecord(recid);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Delete the records assigned to the matched contact
     * 
     * @param contact the name of the contact whose records are deleted
     */
    public boolean DeleteContactDetail(String contact){
    		openDataBase(DATABASE);
            try {
                byte[] b = new byte[Math.max(1000, recordStore.getSize())];
                ByteArrayInputStream bais = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bais);
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                int i = recordEnumeration.nextRecordId();
                recordStore.getRecord(i, b, 0);
                while (recordEnumeration.hasNextElement()) {
                	dis.readUTF();
                	dis.readUTF();
                	dis.readUTF();
                	dis.readUTF();
                	dis.readUTF();
                	dis.readUTF();
                	dis.readUTF();
                	// Field 7 is an index into alist. A record is removed when that entry equals
                	// the trimmed contact name.
                	String id = dis.readUTF();
                	dis.readUTF();
                	if(alist[Integer.parseInt(id)].equals((contact.trim()))){
                		// The enumeration is a snapshot that is not kept updated, so deleting the
                		// current record does not change the ids still to come.
                		recordStore.deleteRecord(i);
                	}
                	i = recordEnumeration.nextRecordId();
                    recordStore.getRecord(i, b, 0);
                    bais = new ByteArrayInputStream(b);
                    dis = new DataInputStream(bais);
                }
                dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	dis.readUTF();
            	String id = dis.readUTF();
            	dis.readUTF();
            	if(alist[Integer.parseInt(id)].equals((contact.trim()))){
            		recordStore.deleteRecord(i);
            	}
            	// Reaching this point means every record was checked. Any exception, including one
            	// from an empty store, returns false.
            	return true;
            } catch (Exception e) {
            	return false;
            }
    }

    /**
     * Tries to delete all the records of the database.
     * 
     * @param name
     *            not used
     */
    public void deleteDatabase(String name) {
        // The argument is ignored. Only the records are deleted; the store itself remains.
        try {
            if (openDataBase(DATABASE)) {
                recordEnumeration = recordStore.enumerateRecords(null, null,
                    false);
                int i = recordEnumeration.nextRecordId();
                while (recordEnumeration.hasNextElement()) {
                    // Deleting a record from the snapshot enumeration does not affect the ids
                    // still to come.
                    recordStore.deleteRecord(i);
                    i = recordEnumeration.nextRecordId();
                }
                // The last id is deleted after the loop. With an empty store, nextRecordId throws
                // and nothing is deleted.
                recordStore.deleteRecord(i);
            }
        } catch (Exception e) {
        }
    }

   

} // end class
