/*
 * Stores the date format setting in the RMS store "SalesMgr_DATESETTING_DB" as records of writeUTF
 * strings. It uses the same null marker and the same open, act, close pattern as the contacts
 * store. readDataBase returns the first field of the first record together with that record's id,
 * and updateDataBase rewrites a record by id. Errors are swallowed and show up only as false, 0 or
 * unfilled values.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class DateSettingRecord{

	private RecordStore recordStore 					= null;
	private RecordEnumeration recordEnumeration 		= null;
	String		DB 	= "SalesMgr_DATESETTING_DB";

	/**
	 * Appends a record from values and changes the caller's array by swapping nulls for the
	 * marker; the store is created if missing.
	 */
	public void writeDataBase(String[] values){
		for (int i = 0 ; i < values.length ; i++){
			if(values[i] == null){
				values[i] = "ni\tl";
			}
		}
		try {
			recordStore = RecordStore.openRecordStore(DB, true);
		} catch (Exception e) {
		}
			try {
				byte[] recData = new byte[getRecSize(values)];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				for(int i = 0; i < values.length ; i++){
					dos.writeUTF(values[i].trim());
				}

				dos.flush();
				recData = baos.toByteArray();

				recordStore.addRecord(recData, 0, recData.length);
				baos.reset();
				baos.close();
				dos.close();
			}
			catch (Exception e) {
			}
			closeDataBase(DB);
	}

	/**
	 * Opens without creating and leaves the store open for the caller to close.
	 */
	public boolean openDataBase(String name) {
		try {
			recordStore = RecordStore.openRecordStore(DB, false);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Existence check: opens and closes at once, so true means the store is there.
	 */
	public boolean openDataBase() {
		try {
			recordStore = RecordStore.openRecordStore(DB, false);
			closeDataBase(DB);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	public boolean closeDataBase(String name) {
		try {
			recordStore.closeRecordStore();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Returns the count, or 0 on failure, and leaves the store open.
	 */
	public int numRec(String name){
		try {
			recordStore = RecordStore.openRecordStore(DB, false);
			return recordStore.getNumRecords();
		} catch (Exception e) {
			return 0;
		}
	}
	public int numRecAt() {

		int i = 0;

		if (!openDataBase(DB))
			return 0;

		try {
			i = recordStore.getNumRecords();
		} catch (Exception e) {
		}
		closeDataBase(DB);

		return i;
	}
	public int getRecSize(String[] dataArray){
		int size=0;
		for (int index = 0; index < dataArray.length; index++) {
			String val = dataArray[index];
			size = size + val.length();
		}

	return size;
	}
	/**
	 * Slot 0 holds the first field of the first enumerated record and slot 1 holds its RMS id.
	 * With an empty store, nextRecordId throws, so slot 0 stays "" and slot 1 stays null.
	 */
	public String[] readDataBase(){
		String[] dataArray 		= new String[2];
		dataArray[0] 			=	"";
		if (!openDataBase(DB))
			return dataArray;
		try {
			// Fixed 1000 bytes; a larger first record makes getRecord throw.
			byte[] recData = new byte[1000];

			ByteArrayInputStream bais =new ByteArrayInputStream(recData);
			DataInputStream dis=new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, recData, 0);
				dataArray [0] 		= dis.readUTF();
				dataArray[1]		= Integer.toString(recId);

		}
		catch (Exception e) {
		}
		closeDataBase(DB);
		return dataArray;
	}
	/**
	 * Overwrites record recordId with the trimmed values in order, with nulls turned into the
	 * marker; DateSetting passes the index and the id itself.
	 */
	public void updateDataBase(String[] values, int recordId){
		for (int i = 0 ; i < values.length ; i++){
			if(values[i] == null){
				values[i] = "ni\tl";
			}
		}
		try {
			recordStore = RecordStore.openRecordStore(DB, true);
		} catch (Exception e) {
		}
			try {
				byte[] recData = new byte[getRecSize(values)];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				for(int i = 0; i < values.length ; i++){

					dos.writeUTF(values[i].trim());
				}
				dos.flush();
				recData = baos.toByteArray();
				// When recordId is not a current record, setRecord throws and the update is
				// dropped silently.
				recordStore.setRecord(recordId, recData, 0, recData.length);
				baos.reset();
				baos.close();
				dos.close();
			}
			catch (Exception e) {
			}
		closeDataBase(DB);
	}

	/**
	 * Deletes one record; returns false when the store is missing or the deletion throws.
	 */
	public boolean delete(int recId){
		try {
			if (!openDataBase(DB))
				return false;
				recordStore.deleteRecord(recId);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Deletes every record but keeps the store; the last id fetched is removed after the loop.
	 */
	public void deleteDatabase(String database)
	{
		try {
			if (openDataBase(DB)) {
				recordEnumeration = recordStore.enumerateRecords(null, null, false);
				int recId = recordEnumeration.nextRecordId();
					while (recordEnumeration.hasNextElement()) {
						recordStore.deleteRecord(recId);
						recId = recordEnumeration.nextRecordId();
				}
				recordStore.deleteRecord(recId);
			}
		} catch (Exception ex) {
		}
	}



}
