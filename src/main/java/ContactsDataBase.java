/*
 * Keeps contact records in the RMS store "SalesMgr_Contacts_DB". Each record is a run of writeUTF
 * strings, and the first three fields are read back as a table. Writers put the marker "ni\tl" in
 * place of null fields, and the table readers turn that marker, or any cell left unread, into "".
 * Each public method opens the store into the shared recordStore field, and most close it again
 * before returning. Failures are caught and show up only as false, zero, "" or a partly filled
 * array.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class ContactsDataBase{

	private RecordStore recordStore = null;
	/**
	 * Holds the enumeration from the latest read or delete walk; no method reuses it across calls.
	 */
	private RecordEnumeration recordEnumeration = null;

	private static final String DATABASE = "SalesMgr_Contacts_DB";
	public String msg;

	/**
	 * Account names loaded once when the object is built; DeleteAccDetail indexes this array with
	 * the number held in a contact's second field.
	 */
	private String[] alist = new AccountDataBase().readAccName();

	/**
	 * Appends one record built from values, and changes the caller's array by putting the marker
	 * in place of each null. Any open or write error is swallowed, so a failed add is silent.
	 */
	public void writeDataBase(String[] values){

		for (int i = 0 ; i < values.length ; i++){
			if(values[i] == null){
				// The tab sits inside the marker, so the trim below leaves it whole.
				values[i] = "ni\tl";
			}
		}
		try {
			// create=true makes the store on first use.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}
			try {
				byte[] recData = new byte[getRecSize(values)];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				for(int i = 0; i < values.length ; i++){
					String v = values[i];
					v = v.trim();
					// writeUTF writes a two-byte length and then the bytes, so "Ann" takes 5
					// bytes; readers must take the fields back in this same order.
					dos.writeUTF(v);
				}

				dos.flush();
				recData = baos.toByteArray();

				// RMS assigns the new record's id, which readTable reports in column 0.
				recordStore.addRecord(recData, 0, recData.length);
				baos.reset();
				baos.close();
				dos.close();
			}
			catch (Exception e) {
			}
			closeDataBase(DATABASE);
	}

	/**
	 * Opens without creating, so it returns false when the store does not exist yet or cannot be
	 * opened.
	 */
	public boolean openDataBase(String database) {
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean closeDataBase(String database) {
		try {
			recordStore.closeRecordStore();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns the record count, or 0 on failure; unlike numRecAt it leaves the store open
	 * afterwards.
	 */
	public int numRec(String database){
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			return recordStore.getNumRecords();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Counts records between an open and a close, giving 0 when the store is missing; the read
	 * methods size their arrays from it.
	 */
	public int numRecAt() {
		int i = 0;

		if (!openDataBase(DATABASE))
			return 0;

		try {
			i = recordStore.getNumRecords();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);

		return i;
	}

	/**
	 * Sum of the characters of each string, e.g. {"Ann","12"} gives 5; this is not the encoded
	 * byte size.
	 */
	public int getRecSize(String[] dataArray){
		int size=0;
		for (int index = 0; index < dataArray.length; index++) {
			String val = dataArray[index];
			size = size + val.length();
		}
		return size;
	}

	/**
	 * Returns one row per record: the RMS id, then the first three fields, in enumeration order.
	 */
	public String[][] readTable(){
		// The row count comes from a separate open and close before the store is reopened below.
		String[][] dataArray 	= new String[numRecAt()][4];
		dataArray[0][0] = "";

		if (!openDataBase(DATABASE))
			return dataArray;
		int index = -1;

		try {
			// The buffer is at least the store's size, so even the longest record fits.
			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			// No filter and no comparator, so ids come in whatever order RMS yields.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// Reads ahead: a record is fetched before the loop, decoded inside it, and then the
			// next is fetched, so the final record is decoded after the loop. A store with one
			// record skips the loop and goes straight there.
			int recId = recordEnumeration.nextRecordId();

			recordStore.getRecord(recId, recData, 0);
			while(recordEnumeration.hasNextElement()){
				index++;
				dataArray    [index][0] 	= Integer.toString(recId);
				String name 				= dis.readUTF();
				dataArray    [index][1] 	= name;
				String mobNo 				= dis.readUTF();
				dataArray 	[index][2] 	= mobNo;

				String assign 				= dis.readUTF();
				dataArray 	[index][3] 	= assign;

				recId 						= recordEnumeration.nextRecordId();
				// getRecord overwrites the same buffer in place; a fresh stream is needed because
				// the old one has already moved past the previous fields.
				recordStore.getRecord(recId, recData, 0);
				ByteArrayInputStream bais2  = new ByteArrayInputStream(recData);
				dis=new DataInputStream(bais2);
			}
				// Decodes the last record fetched, which the loop leaves undecoded.
				index++;
				dataArray    [index][0] = Integer.toString(recId);
				String name = dis.readUTF();
				dataArray    [index][1] = name;
				String mobNo = dis.readUTF();
				dataArray 	[index][2] = mobNo;
				String assign = dis.readUTF();
				dataArray 	[index][3] = assign;
		}
		catch (Exception e) {
		}
		closeDataBase(DATABASE);
		// Cells left null because a read stopped partway, and cells holding the marker, both
		// become "".
		for (int i = 0 ; i < dataArray.length; i++){
			for(int j = 0 ; j < dataArray[i].length; j++){
				if(dataArray[i][j] == null || dataArray[i][j].equals("ni\tl")){
					dataArray[i][j] = "";
				}
			}
		}
		return dataArray;
	}

	/**
	 * Returns the third field of every record, one per entry, in enumeration order, with two
	 * discarded reads to step over the first two fields. Unlike readTable, it does not replace
	 * markers or nulls.
	 */
	public String[] readLeadSource(){
		String[] dataArray 	= new String[numRecAt()];
		dataArray[0]        = "";

		if (!openDataBase(DATABASE))
			return dataArray;
		int index = -1;

		try {

			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();

			recordStore.getRecord(recId, recData, 0);
			while(recordEnumeration.hasNextElement()){
				dis.readUTF();
				dis.readUTF();
				index++;
				String leadSource 			= dis.readUTF();
				dataArray    [index]        = leadSource;

				recId 						= recordEnumeration.nextRecordId();
				recordStore.getRecord(recId, recData, 0);
				ByteArrayInputStream bais2  = new ByteArrayInputStream(recData);
				dis=new DataInputStream(bais2);
			}
				dis.readUTF();
				dis.readUTF();
				index++;
				String leadSource 			= dis.readUTF();
				dataArray    [index]        = leadSource;
		}
		catch (Exception e) {
		}
		closeDataBase(DATABASE);

		return dataArray;
	}

	/**
	 * Returns the first field of every record in enumeration order, using the same read-ahead loop
	 * as readTable; markers and nulls are not replaced.
	 */
	public String[] readAssign(){
		String[] dataArray 	= new String[numRecAt()];
		dataArray[0]        = "";

		if (!openDataBase(DATABASE))
			return dataArray;
		int index = -1;

		try {

			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();

			recordStore.getRecord(recId, recData, 0);
			while(recordEnumeration.hasNextElement()){
				index++;
				String assign 			= dis.readUTF();
				dataArray    [index]        = assign;

				recId 						= recordEnumeration.nextRecordId();
				recordStore.getRecord(recId, recData, 0);
				ByteArrayInputStream bais2  = new ByteArrayInputStream(recData);
				dis=new DataInputStream(bais2);
			}
				index++;
				String assign 			= dis.readUTF();
				dataArray    [index]        = assign;

		}
		catch (Exception e) {
		}
		closeDataBase(DATABASE);

		return dataArray;
	}

	/**
	 * Reads the first nine fields of the record with the given RMS id. Fields that cannot be read,
	 * for a deleted id, come back as "".
	 */
	public String[] readDataBase(int recId) {

		String[] dataArray 		= new String [9];
		dataArray[0] 			=	"";
		if (!openDataBase(DATABASE))
			return dataArray;
		try {
			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			recordStore.getRecord(recId, recData, 0);
				// A record with fewer than nine fields throws at the first missing one; the fields
				// already read are kept and the rest, still null, become "" below.
				for (int i = 0 ; i < 9; i++){
					dataArray [i] 	= dis.readUTF();
				}
		}
		catch (Exception e) {
		}
		closeDataBase(DATABASE);
		for (int i =0 ; i < dataArray.length; i++){
			if(dataArray[i] == null || dataArray[i].equals("ni\tl")){
				dataArray[i] = "";
			}
		}

		return dataArray;
	}

	/**
	 * Replaces record recordId in full, with the same null marker, trimming and field order as
	 * writeDataBase; failures are silent.
	 */
	public void updateDataBase(String[] values, int recordId)
	{
		for (int i = 0 ; i < values.length ; i++){
			if(values[i] == null){
				values[i] = "ni\tl";
			}
		}
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}
			try {
				byte[] recData = new byte[getRecSize(values)];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				for(int i = 0; i < values.length ; i++){

					String v = values[i];
					v = v.trim();
					dos.writeUTF(v);
				}
				dos.flush();

				recData = baos.toByteArray();
				// setRecord swaps the whole record, so any field not passed in values is gone
				// afterwards.
				recordStore.setRecord(recordId, recData, 0, recData.length);
				baos.reset();
				baos.close();
				dos.close();
			}
			catch (Exception e) {
			}
		closeDataBase(DATABASE);
	}


	/**
	 * Deletes each contact whose second field, read as an index into alist, names the account
	 * AccName after trimming. Returns false on any exception, such as a non-numeric second field
	 * or an index outside alist, and records already removed by then stay deleted.
	 */
	public boolean DeleteAccDetail(String AccName){
		openDataBase(DATABASE);
		try {

			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();

			recordStore.getRecord(recId, recData, 0);
			while(recordEnumeration.hasNextElement()){
				// The first field is skipped; only the second one decides.
				dis.readUTF();

				String account = dis.readUTF(); // index into the account name list
				if(alist[Integer.parseInt(account)].equals(AccName.trim())){
					recordStore.deleteRecord(recId); // delete Contact
				}
				recId = recordEnumeration.nextRecordId();
				recordStore.getRecord(recId, recData, 0);
				ByteArrayInputStream bais2  = new ByteArrayInputStream(recData);
				dis=new DataInputStream(bais2);
			}
			// Same test for the final record fetched, which the loop leaves unchecked.
			dis.readUTF();

			String account = dis.readUTF(); // index into the account name list
			if(alist[Integer.parseInt(account)].equals(AccName.trim())){
				recordStore.deleteRecord(recId); // delete Contact
			}
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Removes one record by id; returns false when the store is missing or the id cannot be
	 * deleted.
	 */
	public boolean delete(int recId){
		try {
			if (!openDataBase(DATABASE))
				return false;
				recordStore.deleteRecord(recId);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Removes every record one at a time but keeps the store itself; a missing store or any error
	 * ends the walk quietly.
	 */
	public void deleteDatabase(String database)
	{
		try {
			if (openDataBase(DATABASE)) {
				recordEnumeration = recordStore.enumerateRecords(null, null, false);
				int recId = recordEnumeration.nextRecordId();
					while (recordEnumeration.hasNextElement()) {
						recordStore.deleteRecord(recId);
						recId = recordEnumeration.nextRecordId();
				}
				// The loop deletes each id before moving on, so the last id fetched is deleted
				// here.
				recordStore.deleteRecord(recId);
			}
		} catch (Exception ex) {
		}
	}


}
