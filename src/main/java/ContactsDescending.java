/*
 * Builds a sorted copy of the contacts table. The constructor copies every row from
 * ContactsDataBase into a scratch RMS store, reads the rows back in the order set by the
 * comparator CompConD, then closes and deletes that store. The result stays in data, which
 * readStream returns. Errors are passed to db, which drops them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class ContactsDescending {
 
	private RecordStore rs=null;
	final static String REC_STORE="SalesMgr_Contacts_DESCENDING_DB";
	/**
	 * Runs during construction, before the constructor body, and here serves only to size data to
	 * the contact count.
	 */
	String[][] num 	= new ContactsDataBase().readTable();
	private String[][] data = new  String[num.length][4];

	private String catkey;
	private String im;

    /**
     * The order matters: readStream opens the store a second time and closes it once, so the
     * closeRecStore here brings the open count to zero, which deleteRecordStore needs.
     */
    public ContactsDescending() {
    	openRecStore();
        writeTestData();
        readStream();
        closeRecStore();
        deleteRecStore();
    }
 
    public void openRecStore(){
    	try{
            rs=RecordStore.openRecordStore(REC_STORE, true);
    	}
    	catch(Exception e){
    		db(e.toString());
    	}
    }
    public void closeRecStore(){
    	try{
            rs.closeRecordStore();
    	}
    	catch(Exception e){
    		db(e.toString());
    	}
    }
    public void deleteRecStore() {
    	// listRecordStores returns null when this suite owns no stores, and then there is nothing
    	// to delete.
    	if (RecordStore.listRecordStores() != null) {     
    		try {
    			RecordStore.deleteRecordStore(REC_STORE);
    		}
    		catch (Exception e) {
    			db(e.toString());
    		}
    	}
    }
 
    public void writeTestData(){
    	ContactsDataBase cDB = new ContactsDataBase();
    	String[][] numt = cDB.readTable();
    	writeStream(numt);
    }
 
    /**
     * Writes one record per row, each with four UTF fields; reset empties the buffer so each
     * record holds only its own row.
     */
    public void writeStream(String data[][]){
    	try {
    		ByteArrayOutputStream baos=new ByteArrayOutputStream();
    		DataOutputStream dos=new DataOutputStream(baos);
    		for(int i=0;i<data.length;i++) {
    			dos.writeUTF(data[i][0]); //Record Id
    			dos.writeUTF(data[i][1]); //Name
    			dos.writeUTF(data[i][2]); //MobNo
    			dos.writeUTF(data[i][3]); //Assign
    			dos.flush();
    			byte b[]=baos.toByteArray();
    			rs.addRecord(b, 0, b.length);
    			baos.reset();
    		}
    		baos.close();
    		dos.close();
    	} 
    	catch(Exception e){
    		db(e.toString());
    	}
    }
 
    public String[][] readStream(){
    	openRecStore();
		try {
			// Fixed 1000-byte buffer: a longer record makes getRecord throw, which ends the read.
			byte b[] = new byte[1000];
			ByteArrayInputStream bais=new ByteArrayInputStream(b);
    		DataInputStream dis=new DataInputStream(bais);
    		int index = -1;
    		if(rs.getNumRecords() > 0){
    			RecordEnumeration re;
    			CompConD comparator = new CompConD();
    			re = rs.enumerateRecords(null, comparator, false);
    			while(re.hasNextElement()){
    				index++;
    				rs.getRecord(re.nextRecordId(), b, 0);
    				String d_RecordId 	= dis.readUTF(); // Record Id
    				String d_Name 		= dis.readUTF(); // Name
    				String d_MobNo 		= dis.readUTF(); // Mobile No.
    				String d_Assign 	= dis.readUTF(); // Assigned To

    				data[index][0] 	= d_RecordId;
    				data[index][1] 	= d_Name;
    				data[index][2] 	= d_MobNo;
    				data[index][3] 	= d_Assign;
    				// Rewinds to offset 0, because getRecord refilled the same buffer for the next
    				// record.
    				bais.reset();
    			}
    		}
    	}
    	catch(Exception e){
    		db(e.toString());
    	}
    	closeRecStore();
    	return data;
    }
    private void db (String Str1) {
    }
   
}
