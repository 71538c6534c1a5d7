/*
 * Keeps the list of account type names as one record in the RMS store "SalesMgr_AType_DB", written
 * as writeUTF strings one after another. writeAType deletes and recreates the store with that
 * single record, and update overwrites record 1 in place. Readers copy record 1 into a zero-filled
 * buffer of at least 1000 bytes and call readUTF until they hit an empty string or a failure.
 * numRecAt counts the strings and readDataBase reads that many. Each public method opens and
 * closes the store itself through the shared recordStore field.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AccountTypeDataBase {
	private  RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private static final String DB1 = "SalesMgr_AType_DB";
	
 /**
  * Opens an existing store only; returns false if it is missing.
  */
 public   boolean openDataBase(String name) {
	
	        try {
	            recordStore = RecordStore.openRecordStore(name, false);
	            
	            return true;
	        } catch (Exception e) {
	        	return false;
	        }
	        
	    }

 /**
  * Checks whether the type store exists and closes it again at once.
  */
 public   boolean openDataBase() {
		
     try {
          recordStore = RecordStore.openRecordStore(DB1, false);
          closeDataBase(DB1);
         return true;
     } catch (Exception e) {
     	return false;
     }
     
 }


 /**
  * Closes whichever store the recordStore field holds; the name argument is not read.
  */
 public    boolean closeDataBase(String name) {
	        try {
	            recordStore.closeRecordStore();

	            return true;
	        } catch (Exception e) {
	        	return false;
	        }
}  

 /**
  * Counts records, not type names.
  */
 public  int numRec(String name) {
		try{
	    recordStore = RecordStore.openRecordStore(name, false);
	    int n = recordStore.getNumRecords() ;
	    closeDataBase(name);
	    return n;
		}
		catch(Exception e){ return 0; }
}  
 
 /**
  * Rebuilds the store from scratch as a single record. Null entries are replaced with a
  * placeholder and every entry is trimmed; entries empty after trimming are left out, as readers
  * would take them for the end of the list. Write failures are ignored.
  */
 public   void writeAType(String[] s) {
	    try {
	    RecordStore.deleteRecordStore(DB1) ;
	    } catch (Exception ee){  }
	    
	    for(int i=0; i<s.length;i++){
			if(s[i] == null){
				s[i]="ni\tl";
			}
		}
	  
	    
	    
	    try {
	    recordStore = RecordStore.openRecordStore(DB1, true) ; 
	    }catch (Exception e_){ }
	   
	   try {   
		    int i=0;
		    // This buffer is replaced by the toByteArray result before it is used.
		    byte[] bytes = new byte[1000];
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    DataOutputStream dos = new DataOutputStream(baos);
		     
			    for(i=0;i<s.length;i++){
			    	
				if(s[i].trim().length()>0)
				dos.writeUTF(s[i].trim());

			    
			    }
	  
	    dos.flush();
	    bytes = baos.toByteArray();
	    // In a store that was just created the first record gets id 1, which is the id every
	    // reader fetches.
	    recordStore.addRecord(bytes,0,bytes.length);
	    baos.reset();
	    baos.close();
	    dos.close();
	   }catch(Exception e) { }
	   closeDataBase(DB1);
}

 /**
  * Counts the strings in record 1. Reading stops at the first string that is empty after trimming,
  * which includes the zero-filled buffer tail past the record, or at the end of the buffer. i is
  * decremented so the terminator or the failed read is not counted.
  */
 public  int numRecAt(String DB) {
	 int i=0;
	 if(!openDataBase(DB))
		return 0;
		  try{
	    byte[] bytes = new byte[Math.max(1000, recordStore.getSize())];
	    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
	    DataInputStream dis = new DataInputStream(bais);
	    recordEnumeration = recordStore.enumerateRecords(null, null, false);
	   
	    recordStore.getRecord(1,bytes,0);
	    String s="";
	    do{
	    	try{
	    i++;
	    	s=	dis.readUTF();
		if(s==null)
			break;
	    // Appending a space and comparing with " " catches strings that are empty after trimming.
	    s=s.trim()+" ";
	    if(s.equals(" ")){
	    	i--;
	    break;
	    }
	    } catch(Exception e_){ i--; break; }
	    }while(s!=null);	
		    }catch(Exception e) {}
		closeDataBase(DB);
		    return i;
   }


 /**
  * Sizes the array from numRecAt and fills it in order with trimmed strings, starting from index
  * -1. If the store is missing it returns one empty string.
  */
 public String[] getData() {
	 String DB = DB1;
	 int i=0;
	 String[]  array= new String[Math.max(numRecAt(DB), 1)];
		
		 if(!openDataBase(DB)){
		 array[0] = "";
		 return array;
		 }
		 
		  try{
	    int  index=-1;
	    byte[] bytes = new byte[Math.max(1000, recordStore.getSize())];
	    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
	    DataInputStream dis = new DataInputStream(bais);
	    recordEnumeration = recordStore.enumerateRecords(null, null, false);
	   
	    recordStore.getRecord(1,bytes,0);
	    String s="";
	    do{
	    	try{
	    i++;
	    	s=	dis.readUTF();
		if(s==null)
			break;
	    s=s.trim()+" ";
	    if(s.equals(" ")){
	    	i--;
	    break;
	    }
	    index++;
	    array[index] =s.trim();
	    } catch(Exception e_){ i--; break; }
	    }while(s!=null);	
		    }catch(Exception e) { }

      closeDataBase(DB);
       return array;
}
 
 /**
  * Adds up character counts, not the number of bytes the strings take once encoded.
  */
 public int  getRecSize(String[] s){
	 int size=0;
	 for(int k=0;k<s.length;k++){
		 size+=s[k].length();
	 }
	 return size;
 }
 
 /**
  * Reads exactly as many strings as numRecAt counted. With a count of 0 it returns one empty
  * entry.
  */
 public String[]  readDataBase() {
	 String DB = DB1;

	 int c=numRecAt(DB);
	 String[]   array=new String[Math.max(c, 1)];
	 array[0]= "";
	 if(!openDataBase(DB)){
		 
		 return array;
	 }
	 
	 try{
	
		 byte[] bytes = new byte[Math.max(1000, recordStore.getSize())];
	    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
	    DataInputStream dis = new DataInputStream(bais);
	    recordEnumeration = recordStore.enumerateRecords(null, null, false);
	   
	    recordStore.getRecord(1,bytes,0);
	    try{
	    for(int l=0;l<c;l++){ 
	    	array[l]=dis.readUTF();
	    }

	    }catch(Exception exe){ }
	    
	    } catch(Exception e) { }
	 closeDataBase(DB);
		return array;
}
 
 
 /**
  * Writes with the same encoding as writeAType, but replaces record 1 with setRecord instead of
  * rebuilding the store. If the store has no record 1, setRecord throws, the exception is
  * swallowed and nothing is written.
  */
 public void update(String[] s) {
	    String DB = DB1;
	 for(int i=0; i<s.length;i++){
			if(s[i] == null){
				s[i]="ni\tl";
			}
		}
	  
	    
	    
	    try {
	    recordStore = RecordStore.openRecordStore(DB, true) ; 
	    }catch (Exception e_){ }
	   
	    
	   try {   
		    int i=0;
		    byte[] bytes = new byte[1000];
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    DataOutputStream dos = new DataOutputStream(baos);
		     
			    for(i=0;i<s.length;i++){
			    	
			if(s[i].trim().length()>0)
			dos.writeUTF(s[i].trim());
			    }
	  
	    dos.flush();
	    bytes = baos.toByteArray();
	    recordStore.setRecord(1,bytes,0,bytes.length);
	    baos.reset();
	    baos.close();
	    dos.close();
	   }catch(Exception e) { }
	   closeDataBase(DB);     
}
 
}
