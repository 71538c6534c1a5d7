/*
 * Keeps quote-stage entries in the MIDP record store named by DATABASE, one record per entry, each
 * record a run of writeUTF strings. Writers swap null slots for a marker string that the readers
 * turn back into empty strings. Methods that open the store close it again before returning,
 * except openDataBase(String), whose caller must follow it with closeDataBase. readDataBase()
 * sizes its result with numRecAt() before it opens the store itself. Store errors are caught
 * inside, so callers see them only as false, 0 or blank results.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

//-----------------------------------QuoteStage data base class---------------------------------------------------------------------------

public class AddQuoteStageDataBase{

	/**
	 * Set by each open and used by closeDataBase, which closes whatever store this field holds; it
	 * stays null until an open succeeds.
	 */
	private  RecordStore 		recordStore 		= null;
	private  RecordEnumeration 	recordEnumeration 	= null;
	private static final String DATABASE			= "SalesMgr_QuoteStage_DB";

//================================================================================================================
// To write value to data base
//================================================================================================================

	public  void  writeDataBase( String val[] ){
	
		// Nulls become the marker so trim() and writeUTF below do not throw on them; the caller's
		// array is changed in place.
		for( int i = 0; i < val.length; i++)
			if( val[i] == null )
				val[i] = "ni" + "\t" + "l";
//------------------------------------create record store----------------------------------------------------------
		try{
			recordStore = RecordStore.openRecordStore( DATABASE , true);
		}catch( Exception e ){}
//-----------------------------------write------------------------------------------------------------------------			

		try{

			byte[] 							record 		= new byte[ getRecSize( val ) ];
			ByteArrayOutputStream 		 	byteOutput 	= new ByteArrayOutputStream();
			DataOutputStream				dataOutput 	=  new DataOutputStream( byteOutput );
			// Each value is trimmed and written as a 2-byte length plus its modified UTF-8 bytes,
			// so readers must call readUTF in the same order: {"Open","Won"} becomes 2+4+2+3 = 11
			// bytes.
			for( int i = 0 ; i< val.length; i++ )
			dataOutput.writeUTF( val[i].trim() );
			dataOutput.flush();
			record 		= byteOutput.toByteArray();
			recordStore.addRecord( record, 0, record.length );
			byteOutput.reset();
			byteOutput.close();
			dataOutput.close();
			
		}catch( Exception e ){}
		
		closeDataBase( DATABASE );
		
	}

//================================================================================================================
// To open data base
//================================================================================================================

	public boolean openDataBase( ){
		
		try{
			// Passing false makes a missing store throw instead of being created, so this is an
			// existence test; the store is closed at once and true says only that it exists.
			recordStore = RecordStore.openRecordStore(DATABASE,false);
			closeDataBase("");
			return true;
		}
		catch(Exception e){
		
			return false;
		}
		
	}

//================================================================================================================
// To open data base
//================================================================================================================

	public boolean openDataBase(String o ){

		try{
			// Leaves the store open in recordStore for the caller to pair with closeDataBase; the
			// argument is ignored.
			recordStore = RecordStore.openRecordStore( DATABASE,false);
			return true;
		}
		catch(Exception e){
						
			return false;
		}
		
	}

//================================================================================================================
// To close data base
//================================================================================================================
	
	public boolean closeDataBase(String o){
		
		try{
			// The argument is ignored. A null field or a store already closed ends in the catch
			// and returns false without throwing, so it may follow a failed open.
			recordStore.closeRecordStore();
			return true;
		}
		catch(Exception e){
	
			return false;	
		}
				
	}

//================================================================================================================
// To get no of records in data base
//================================================================================================================

	public int numRec(String o){
	
		// Closes the store again. Returns 0 when the store does not exist.
		int noOfRec = 0;
		try{
			recordStore 	= RecordStore.openRecordStore( DATABASE , false );
			noOfRec			= recordStore.getNumRecords( );
			closeDataBase( DATABASE );
		}catch( Exception e ){
			return 0;
		}

		return 	noOfRec;
	}

//================================================================================================================
// To get no of records in data base
//================================================================================================================

	public int numRecAt(){

		int noOfRec = 0;
		
		if( ! openDataBase( DATABASE ) )
			return 0;
		
		try{
			noOfRec = recordStore.getNumRecords( );
		}catch( Exception e ){
			
		}

		closeDataBase( DATABASE );
		return 	noOfRec;

	}

//====================================================================	
//To get size of the record
//====================================================================

	public  int getRecSize( String val[] ){
		
		// Sums character counts, not encoded bytes: {"Open","Won"} gives 7 while writeDataBase
		// stores 11 bytes. A null element throws NullPointerException.
		int size = 0;
		
		for( int i = 0; i < val.length; i++)
			size += val[i].length();
	
		return size;
	}

//================================================================================================================
// To read from data base
//================================================================================================================

	public  String[][]  readDataBase(){
	
		String[][] val = new String[ Math.max( numRecAt(), 1 ) ][ 3 ];
		val[0][0]		    = "";
		
		// Returns before the cleanup loop, so for a missing store only val[0][0] is "" and every
		// other cell is null.
		if( ! openDataBase( DATABASE ) )
			return val;
			
		int 			i 		=  -1;
		DataInputStream inputStream;
		
 		try{
 				
			// The buffer holds at least 1000 bytes and fits the whole store, so any record fits.
			byte[] record 				= new byte[ Math.max( 1000, recordStore.getSize() ) ];
			// The stream wraps the same array that getRecord fills after the enumeration is made,
			// so it reads the first record although it is built before the fetch.
			ByteArrayInputStream 	byteInputStream = new ByteArrayInputStream( record );
			inputStream				    = new DataInputStream( byteInputStream );

			// With no filter or comparator the enumeration order is left to the implementation, so
			// rows need not follow record ids. On an empty store nextRecordId throws and the
			// result is one blank row.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, record, 0);
				
				// Ids run one step ahead: each pass fills the row of the record already loaded,
				// then loads the next, and the row after the loop takes the last one. With 3
				// records the loop runs twice, filling rows 0 and 1, and row 2 is filled after it.
				while (recordEnumeration.hasNextElement())
				{
					i++;
					
					val[i][0] =  Integer.toString(recId);
					val[i][1] =  inputStream.readUTF();
					val[i][2] =  inputStream.readUTF();
									
				    recId = recordEnumeration.nextRecordId();
					recordStore.getRecord(recId, record, 0);
					// A fresh stream restarts at offset 0, since readUTF left the old one past the
					// previous record's fields.
					byteInputStream = new ByteArrayInputStream( record );
					inputStream		= new DataInputStream( byteInputStream );
				}
					
				i++;
				val[i][0] =  Integer.toString(recId);
				val[i][1] =  inputStream.readUTF();
				val[i][2] =  inputStream.readUTF();					
					
		}
 		catch( Exception e ){}
  
		closeDataBase( DATABASE );

		for( int e1 = 0; e1 < val.length; e1++ )
			for( int e2 =0; e2 < val[e1].length; e2++ )
				if( val[e1][e2] == null || val[e1][e2].equals("ni"+"\t"+"l") )
					val[e1][e2] = "";
		
		return val;
	}
	
//================================================================================================================
// To read from data base
//================================================================================================================

	public  String[] readDataBase( int recId ){
	
		// Only slots 0 and 1 are filled from the record; the other twelve stay null after the
		// marker cleanup.
		String[] val = new String[14];
		val[0]		 = "";
		
		if( ! openDataBase( DATABASE ) )
			return val;
			
		DataInputStream 		inputStream;
		ByteArrayInputStream 	byteInputStream;
		try{
 				
			byte[] record 		= new byte[ Math.max( 1000, recordStore.getSize() ) ];
			byteInputStream		= new ByteArrayInputStream( record );
			inputStream			= new DataInputStream( byteInputStream );

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// An unknown id throws InvalidRecordIDException into the catch, leaving val[0] as ""
			// and val[1] null.
			recordStore.getRecord(recId, record, 0);
				
				for( int j = 0; j < 2; j++ )	
					val[j] =  inputStream.readUTF();
					
		}
 		catch( Exception e ){}
		closeDataBase( DATABASE );

		for( int j = 0; j < val.length; j++ ){
			
				if( val[j] != null && val[j].equals("ni"+"\t"+"l") )
					val[j] = "";

		}
		return val;
		
	}

//================================================================================================================
// To Update a Record
//================================================================================================================

	public  void  updateDataBase( String val[], int recId ){

			// Same null handling and encoding as writeDataBase, but setRecord replaces the bytes
			// of record recId and keeps its id; an id not in the store throws and is ignored.
			for( int i = 0; i < val.length; i++)
				if( val[i] == null )
					val[i] = "ni" + "\t" + "l";

			try{
				recordStore = RecordStore.openRecordStore( DATABASE , true);
			}catch( Exception e ){}
			try{

				byte[] 							record 		= new byte[ getRecSize( val ) ];
				ByteArrayOutputStream 		 	byteOutput 	= new ByteArrayOutputStream();
				DataOutputStream				dataOutput 	=  new DataOutputStream( byteOutput );
	
				for( int i = 0 ; i< val.length; i++ )
					dataOutput.writeUTF( val[i].trim() );
	
				dataOutput.flush();
				record 		= byteOutput.toByteArray();
				recordStore.setRecord(recId, record, 0, record.length);
				byteOutput.reset();
				byteOutput.close();
				dataOutput.close();
				
			}catch( Exception e ){
				
			}
			
			closeDataBase( DATABASE );
	}
	
//------------------------------------------deleting perticular Record----------------------------------------------------------
	public boolean delete( int recId ){
	
		// Returns false when the store is missing or the id is not in it. The store is closed again.
		try{
			if(! openDataBase( DATABASE ) )
				return false;
				
			recordStore.deleteRecord(recId);
			closeDataBase( DATABASE );
			return true;
		}catch( Exception e ){
					
			closeDataBase( DATABASE );
			return false;
					
		}
		
	}
				
//------------------------------------------deleting DataBase----------------------------------------------------------
				
	public void deleteDatabase( String o ){
		
		try{
			
			recordStore = RecordStore.openRecordStore( DATABASE,false);
			// Deletes every record but keeps the store itself, closed. The enumeration is not kept
			// updated, so the deletes do not change its list. For an empty store nextRecordId
			// throws and nothing is deleted.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId( );

		
			while( recordEnumeration.hasNextElement() ) {

				recordStore.deleteRecord(recId);
				recId = recordEnumeration.nextRecordId( );
			}
			// Deletes the id fetched on the loop's last pass, which the loop itself never reaches.
			recordStore.deleteRecord(recId);
				
		}catch(Exception e){
				
		
		}
		closeDataBase( DATABASE );

	}

}
