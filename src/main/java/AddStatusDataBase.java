/*
 * Holds status entries in the MIDP record store named by DATABASE: each entry is one record whose
 * bytes are a sequence of writeUTF strings. Null slots are written as a marker string and read
 * back as empty strings. The shared recordStore field carries the open store from an open call to
 * closeDataBase; openDataBase(String) is the one method that returns with the store still open.
 * Reads count records through numRecAt() first, and store errors are caught inside, so outcomes
 * surface only as return values.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AddStatusDataBase{

	private  RecordStore 		recordStore 		= null;
	private  RecordEnumeration 	recordEnumeration 	= null;
	private static final String DATABASE			= "SalesMgr_Status_DB";

//================================================================================================================
// To write value to data base
//================================================================================================================

	public  void  writeDataBase( String val[] ){
	
		for( int i = 0; i < val.length; i++)
			if( val[i] == null )
				val[i] = "ni" + "\t" + "l";
//------------------------------------create record store----------------------------------------------------------
		try{
			// Passing true creates the store on first use; if this throws, the addRecord below
			// throws too and is caught, so nothing is written.
			recordStore = RecordStore.openRecordStore( DATABASE , true);
		}catch( Exception e ){}
//-----------------------------------write------------------------------------------------------------------------			

		try{

			byte[] 							record 		= new byte[ getRecSize( val ) ];
			ByteArrayOutputStream 		 	byteOutput 	= new ByteArrayOutputStream();
			DataOutputStream				dataOutput 	=  new DataOutputStream( byteOutput );
			// Values are trimmed before encoding, so leading or trailing spaces are not kept; each
			// writeUTF adds a 2-byte length, so {"Open"} becomes 6 bytes.
			for( int i = 0 ; i< val.length; i++ )
			dataOutput.writeUTF( val[i].trim() );
			dataOutput.flush();
			record 		= byteOutput.toByteArray();
			// addRecord gives the new record the next id chosen by the store; the id is not
			// returned, so it is found again only through readDataBase().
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
			// Opening with false throws for a missing store, turning this into a check that the
			// store exists; it is closed again right away.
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
			// Returns with the store still open; each true result needs a later closeDataBase. The
			// argument is not used.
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
	
		int noOfRec = 0;
		try{
			// Closes the store again after counting. Returns 0 if the store is missing.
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
		
		// Counts via openDataBase(String), so a missing store gives 0; an error from getNumRecords
		// keeps 0 and the store is still closed.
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
		
		int size = 0;
		
		// Adds up String lengths in characters: {"Open","Won"} yields 7, whereas the encoded
		// record is 11 bytes. Any null element throws.
		for( int i = 0; i < val.length; i++)
			size += val[i].length();
	
		return size;
	}

//================================================================================================================
// To read from data base
//================================================================================================================

	public  String[][]  readDataBase(){
	
		// Rows match the record count, with at least one so val[0][0] exists; each row is the
		// record id as text followed by the record's first two strings.
		String[][] val = new String[ Math.max( numRecAt(), 1 ) ][ 3 ];
		val[0][0]		    = "";
		
		// A missing store returns here, before the null cleanup, leaving row 0 as "", null, null.
		if( ! openDataBase( DATABASE ) )
			return val;
			
		int 			i 		=  -1;
		DataInputStream inputStream;
		
 		try{
 				
			// The buffer holds at least 1000 bytes and fits the whole store, so any record fits.
			byte[] record 				= new byte[ Math.max( 1000, recordStore.getSize() ) ];
			ByteArrayInputStream 	byteInputStream = new ByteArrayInputStream( record );
			inputStream				    = new DataInputStream( byteInputStream );

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// The first id is taken before the loop; for an empty store it throws and the method
			// returns the single blank row.
			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, record, 0);
				
				// The loop fills the row for the record already in the buffer and then fetches the
				// next, so the final record is stored after the loop. For 2 records the loop runs
				// once, filling row 0, and the lines after it fill row 1.
				while (recordEnumeration.hasNextElement())
				{
					i++;
					
					val[i][0] =  Integer.toString(recId);
					val[i][1] =  inputStream.readUTF();
					val[i][2] =  inputStream.readUTF();
									
				    recId = recordEnumeration.nextRecordId();
					// getRecord overwrites the buffer from offset 0; a new stream is then made
					// because the old one has already read past that position.
					recordStore.getRecord(recId, record, 0);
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

		// Cells still null and cells holding the marker both become "", so a completed read
		// returns no nulls.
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
			// Reads record recId into the buffer the stream wraps; a bad id throws, is caught, and
			// leaves val[0] "" and val[1] null, with slots 2 to 13 null in every case.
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
				// setRecord keeps the id and replaces the whole record with the new bytes; an
				// unknown id throws InvalidRecordIDException, which is caught and ignored.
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
	
		// Returns false for a missing store or an unknown id. The store is closed again.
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
			// Removes every record one by one and keeps the empty store, closed. An empty store
			// throws at nextRecordId, and the exception is caught.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId( );

		
			while( recordEnumeration.hasNextElement() ) {

				recordStore.deleteRecord(recId);
				recId = recordEnumeration.nextRecordId( );
			}
			// The last id returned inside the loop is removed here, since the loop deletes each id
			// before fetching the next.
			recordStore.deleteRecord(recId);
				
		}catch(Exception e){
				
		
		}
		closeDataBase( DATABASE );

	}

}
