/*
 * Stores sales opportunities in an RMS record store, one record per opportunity, and reads,
 * filters, updates and deletes them. Each record is a run of strings written with writeUTF in the
 * caller's array order, so every reader finds a field by its position (0 name, 2 account index, 3
 * lead source index, 5 close date, 10 assignee index). Each method opens the store into the shared
 * recordStore field before it uses it. The cascade deletes turn the stored indexes into names
 * using lists read from the contact and account stores when the object is built.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OpportunitiesDataBase{
     /**
      * Shared by every method; each method reopens it into this field before using it.
      */
     private RecordStore recordStore = null;
     private RecordEnumeration recordEnumeration = null;
     private static final String DATABASE = "SalesMgr_Opportunities_DB";
     /**
      * Read once per instance; DeleteContactDetail looks up field 10 of a record as an index into
      * this array.
      */
     private String aslist[] = new ContactsDataBase().readAssign();
	 /**
	  * DeleteContactDetail looks up field 3 of a record as an index into this array.
	  */
	 private String llist[] = new ContactsDataBase().readLeadSource();
	 /**
	  * DeleteAccDetail looks up field 2 of a record as an index into this array.
	  */
	 private String alist[] = new AccountDataBase().readAccName();
	public String msg;
	
    public OpportunitiesDataBase(){
      
    }
    
    /**
     * Appends a new record; null entries in the caller's array are replaced in place before
     * writing.
     */
    public void writeDataBase(String Data[]) {
	
		// missing fields are stored as a "ni\tl" placeholder
		for(int x=0; x<Data.length; x++){
			if(Data[x] == null){
				Data[x] = "ni\tl";
			}
		}
	        
        // Creates the store if it does not exist yet; a failure here surfaces as an exception in
        // the next block, which is ignored.
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, true );
        }catch(Exception e) {
        }
        
        try {

        	// getRecSize calls length() on every entry, so the null replacement above must come
        	// first; the array is replaced by the written bytes below.
        	byte[] recData = new byte[getRecSize(Data) ];
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	DataOutputStream daos = new DataOutputStream(baos);

        	for(int y=0; y< Data.length; y++){
		        // Trimming drops outer spaces only, so the tab inside the placeholder survives and
		        // readDataBase can recognise it.
		        daos.writeUTF(Data[y].trim());
        	}
        	daos.flush();
        	recData = baos.toByteArray();  
		        
		    // The store assigns the new record id; it is not returned, and any failure leaves the
		    // store unchanged without notice.
		    recordStore.addRecord(recData, 0, recData.length);
		    	
		    baos.reset();
		    baos.close();
		    daos.close();
		   
		    
        }catch(Exception e) {
        }    
        
        closeDataBase(DATABASE);
    } 
    
    /**
     * Opens without creating, so a store that has never been written makes this return false.
     */
    public boolean openDataBase(String name) {
        try {
            recordStore = RecordStore.openRecordStore(name, false );
            return true;
        } catch(Exception e) {
            return false;
        }
    }
    
    public boolean closeDataBase(String name) {
        try {
            recordStore.closeRecordStore();
            return true;
        } catch(Exception e) {
            return false;
        }
    }
    
    /**
     * Leaves the store open; a missing store counts as zero records.
     */
    public int numRec(String name) {
        try {
            recordStore = RecordStore.openRecordStore(name, false );
            return recordStore.getNumRecords();
        }
        catch(Exception e) {
            return 0;
        }
    }
    
    /**
     * Opens, counts and closes; gives 0 when the store does not exist.
     */
    public int numRecAt() {
        int tot = 0;
        if(!openDataBase(DATABASE)) return 0;
        try {
            tot = recordStore.getNumRecords();
        }
        catch(Exception e) {
        }
        closeDataBase(DATABASE);
        return tot;
    }
    
    /**
     * Counts characters, not encoded bytes, so it can differ from the real record size.
     */
    public int getRecSize(String Data[] ){
        int size = 0;
        for(int x=0; x<Data.length;x++){
            size += Data[x].length();
        }
        
        return size;
    }
    
     /**
      * Builds one row per record as {record id, field 0, field 1}.
      */
     public String[][] readTable() {
        
        String[][] lines = new String[numRecAt()][3];
        lines[0][0] = "";
        int s = -1;
        if(!openDataBase(DATABASE)) return lines;
        try {
                // getSize is the size of the whole store, so any single record fits in this
                // buffer.
                byte[] recData = new byte[Math.max(1000, recordStore.getSize())];  
        		// ByteArrayInputStream reads the given array directly, so this stream sees the
        		// bytes getRecord copies in below.
        		ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        		DataInputStream dais = new DataInputStream(bais);        	
        	
        		recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
        		int recId = recordEnumeration.nextRecordId();

        		// The first record is loaded before the loop, so the loop body always parses the
        		// record already loaded and then fetches the next.
        		recordStore.getRecord(recId, recData, 0);
	        	
                // With records 1, 2, 3 the loop parses 1 and loads 2, parses 2 and loads 3, then
                // stops because nothing is left; record 3 is parsed after the loop.
                while(recordEnumeration.hasNextElement()) {
                

				 	s++;
				 	
                   lines[s][0] = Integer.toString(recId);
                   lines[s][1] = dais.readUTF();
                   lines[s][2] = dais.readUTF();
			       
				   recId = recordEnumeration.nextRecordId();
				   recordStore.getRecord(recId, recData, 0);
			        	
				   // Fresh streams start reading at offset 0 of the newly loaded record.
				   bais = new ByteArrayInputStream(recData);
				   dais = new DataInputStream(bais);
                      
				}
				 	// Parses the last record, which the loop has loaded but not read.
				 	s++;	
				 	
		        lines[s][0] = Integer.toString(recId);
                lines[s][1] = dais.readUTF();
                lines[s][2] = dais.readUTF();
	        
        }
        catch(Exception e) {
        }   
        closeDataBase(DATABASE);
        return lines;
    }
    
     /**
      * Returns field 0 of each record in enumeration order.
      */
     public String[] readOppName() {
        
        String[] lines = new String[numRecAt()];
        lines[0] = "";
        int s = -1;
        if(!openDataBase(DATABASE)) return lines;
        try {
                byte[] recData = new byte[Math.max(1000, recordStore.getSize())];  
        		ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        		DataInputStream dais = new DataInputStream(bais);        	
        	
        		recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
        		int recId = recordEnumeration.nextRecordId();

        		recordStore.getRecord(recId, recData, 0);
	        	
                while(recordEnumeration.hasNextElement()) {
                

				 	s++;
				 	
                   lines[s] = dais.readUTF();
                 
			       
				   recId = recordEnumeration.nextRecordId();
				   recordStore.getRecord(recId, recData, 0);
			        	
				   bais = new ByteArrayInputStream(recData);
				   dais = new DataInputStream(bais);
                      
				}
				 		
				s++;	
		        lines[s] = dais.readUTF();
        }
        catch(Exception e) {
        }   
        closeDataBase(DATABASE);
        return lines;
    }
    
    /**
     * Returns the names of records whose field 5 holds a millisecond timestamp that falls on the
     * same day as now, as formatted by DateFormat.whichDatum. Entries after the last match stay
     * null; an empty or missing store gives {""}.
     */
    public String[] readToday() {
        
        // At least one slot, so the empty-string marker fits even with no records.
        String lines[] = new String[Math.max(numRecAt(), 1)];
        lines[0] = "";
        int s = -1;
        if(!openDataBase(DATABASE)) return lines;
        try {
                byte[] recData = new byte[Math.max(1000, recordStore.getSize())]; 
                 
        		ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        		DataInputStream dais = new DataInputStream(bais);        	
        	
        		recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
        		int recId = recordEnumeration.nextRecordId();

        		recordStore.getRecord(recId, recData, 0);
	        	
                while(recordEnumeration.hasNextElement()) {
                                 	
				 	// Fields are read in order only to reach field 5; the rest are skipped.
				 	String name = dais.readUTF();
				    String type = dais.readUTF();  
                    String accName = dais.readUTF();
                    String leadSource = dais.readUTF();
                    String amount = dais.readUTF();
                    String closeDate = dais.readUTF();
                    String nextStep = dais.readUTF();
				 	
				 	
				 	// Both dates go through whichDatum, so only the day they print as is compared;
				 	// a close date that is not a number throws, ending the scan with the matches
				 	// found so far kept.
				 	if((new DateFormat().whichDatum(new Date(Long.parseLong(closeDate)))).equals(new DateFormat().whichDatum(new Date())))
				 	{
				 		s++;
				 		lines[s] = name;
				 	}
				 	 		 	
				   recId = recordEnumeration.nextRecordId();
				   recordStore.getRecord(recId, recData, 0);
			        	
				   bais = new ByteArrayInputStream(recData);
				   dais = new DataInputStream(bais);
                      
				}
				 					
				 	// Same test for the last record, which the loop has loaded but not checked.
				 	String name = dais.readUTF();
				    String type = dais.readUTF();  
                    String accName = dais.readUTF();
                    String leadSource = dais.readUTF();
                    String amount = dais.readUTF();
                    String closeDate = dais.readUTF();
                    String nextStep = dais.readUTF();
				 	
				 	
				 	if((new DateFormat().whichDatum(new Date(Long.parseLong(closeDate)))).equals(new DateFormat().whichDatum(new Date())))
				 	{
				 		s++;	
		        		lines[s] = name;
				 	}
        }
        catch(Exception e) {
        }   
        closeDataBase(DATABASE);
        return lines;
    }
	
    /**
     * Reads the 12 fields of the record with id x. The null placeholder, and any field that cannot
     * be read, as for a deleted id, is turned into an empty string.
     */
    public String[] readDataBase(int x ) {
        // One slot per stored field; the reads stop at the first failure.
        String arrayList[] = new String[12];
        arrayList[0] = "";
        if(!openDataBase(DATABASE)) return arrayList;
        
        try {
           byte[] recData = new byte[Math.max(1000, recordStore.getSize())];     
        	ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        	DataInputStream dais = new DataInputStream(bais);        	
        	
            recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
	        // x is a record id as in column 0 of readTable, not a position.
	        recordStore.getRecord(x, recData, 0);
	        	
			for(int y=0; y<12; y++){
				arrayList[y] = dais.readUTF();
			}
            
        }
        catch(Exception e) {
        }
        closeDataBase(DATABASE);
        
        // Runs even when the store could not be opened, so every slot after index 0 also becomes
        // "".
        for(int y=0; y<arrayList.length; y++){
			if(arrayList[y] == null || arrayList[y].equals("ni\tl")){
				arrayList[y] = "";
			}
		}
		
        return arrayList;
    }
   
    /**
     * Replaces the content of record x with Data, using the same null placeholder and trimming as
     * writeDataBase.
     */
    public void updateDataBase(String Data[], int x) {
	
		for(int d=0; d<Data.length; d++){
			if(Data[d] == null){
				Data[d] = "ni\tl";
			}
		}
	        
        try {
            recordStore = RecordStore.openRecordStore(DATABASE, true );
        }catch(Exception e) {
        }
        
        try {
        	byte[] recData = new byte[getRecSize(Data) ];      
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	DataOutputStream daos = new DataOutputStream(baos);

        	for(int y=0; y< Data.length; y++){
		        daos.writeUTF(Data[y].trim());
        	}
        	daos.flush();
        	recData = baos.toByteArray();   
		        
		    // An id that does not exist throws, and the exception is ignored, so nothing is
		    // written.
		    recordStore.setRecord(x, recData, 0, recData.length);
		    	
		    baos.reset();
		    baos.close();
		    daos.close();
		   
		    
        }catch(Exception e) {
        } 
        
     	closeDataBase(DATABASE);
    } 
    
   /**
    * Returns false when the store cannot be opened or the id is not found.
    */
   public boolean delete(int x){
        try{
            if(!openDataBase(DATABASE)) return false;
            recordStore.deleteRecord(x);
            return true;
        }
        catch(Exception e){
            return false;
        }
    }
	
	/**
	 * Deletes every record whose account, looked up by its stored index in alist, equals the
	 * trimmed name.
	 */
	public boolean DeleteAccDetail(String name )
 	{
	    openDataBase(DATABASE);
		
        try {
        
           byte[] recData = new byte[Math.max(1000, recordStore.getSize())];   
        
        	ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        	DataInputStream dais = new DataInputStream(bais);        	
            // With keepUpdated false the enumeration does not track changes, so deleting the
            // current record does not disturb the walk; an empty store makes nextRecordId throw
            // and the method returns false.
            recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
            int recId = recordEnumeration.nextRecordId();

	        recordStore.getRecord(recId, recData, 0);
	        	
            while(recordEnumeration.hasNextElement()){
				
				String title = dais.readUTF();
       			String type = dais.readUTF(); 
				String account = dais.readUTF();
				
		  		// A record whose account index is "1" is deleted when alist[1] equals name.trim().
		  		if(alist[Integer.parseInt(account)].equals(name.trim()))
					{
						recordStore.deleteRecord(recId); 
					}
           
			    recId = recordEnumeration.nextRecordId();
	            recordStore.getRecord(recId, recData, 0);
	        	
	            bais = new ByteArrayInputStream(recData);
	            dais = new DataInputStream(bais);
                    
            }								
				// Checks the last record, which the loop has loaded but not read.
				String title = dais.readUTF();
       			String type = dais.readUTF(); 
				String account = dais.readUTF();
				
		  		if(alist[Integer.parseInt(account)].equals(name.trim()))
					{
						recordStore.deleteRecord(recId); 
					}
 
        }
        catch(Exception e) {
			return false;
        }
		return true;
     
	}	 
	
	/**
	 * Deletes every record whose assignee (field 10, index into aslist) equals name1 and whose
	 * lead source (field 3, index into llist) equals name2, both trimmed.
	 */
	public boolean DeleteContactDetail (String name1, String name2)
	{
		
	    openDataBase(DATABASE);
		
        try {
        
           byte[] recData = new byte[Math.max(1000, recordStore.getSize())];   
        
        	ByteArrayInputStream bais = new ByteArrayInputStream(recData);
        	DataInputStream dais = new DataInputStream(bais);        	
            recordEnumeration = recordStore.enumerateRecords(null, null, false);        
        
            int recId = recordEnumeration.nextRecordId();

	        recordStore.getRecord(recId, recData, 0);
	        	
            while(recordEnumeration.hasNextElement()){
				
				// All 12 fields are read in order; only fields 3 and 10 are kept.
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				String leadSource = dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				String assign = dais.readUTF();
				dais.readUTF();
				
		  		// Both must match: a record with lead source "2" and assignee "0" goes only if
		  		// llist[2] equals name2 and aslist[0] equals name1.
		  		if(aslist[Integer.parseInt(assign)].equals(name1.trim()) && llist[Integer.parseInt(leadSource)].equals(name2.trim()))
					{
						recordStore.deleteRecord(recId); 
					}
           
			    recId = recordEnumeration.nextRecordId();
	            recordStore.getRecord(recId, recData, 0);
	        	
	            bais = new ByteArrayInputStream(recData);
	            dais = new DataInputStream(bais);
                    
            }								
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				String leadSource = dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				dais.readUTF();
				String assign = dais.readUTF();
				dais.readUTF();
				
		  		if(aslist[Integer.parseInt(assign)].equals(name1.trim()) && llist[Integer.parseInt(leadSource)].equals(name2.trim()))
					{
						recordStore.deleteRecord(recId); 
					}
 
        }
        catch(Exception e) {
			return false;
        }
		return true;
	}
	
  
    /**
     * Deletes every record but keeps the store itself; an empty store makes nextRecordId throw,
     * which is ignored.
     */
    public void deleteDatabase(String text) {
        try {
            if(openDataBase(DATABASE)){
                recordEnumeration = recordStore.enumerateRecords(null, null, false);
                int Id = recordEnumeration.nextRecordId();
                while(recordEnumeration.hasNextElement()){
                    recordStore.deleteRecord(Id);
                    Id = recordEnumeration.nextRecordId();
                }
                // Deletes the last id, which the loop fetched but did not delete.
                recordStore.deleteRecord(Id);
            }
        }
        catch(Exception e) {
        }
           
    }

	
}
