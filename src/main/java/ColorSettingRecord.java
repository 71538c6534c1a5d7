/*
 * Keeps the display settings in one RMS record store, with each field written as a writeUTF string
 * in slot order. Writes and updates encode the whole array. readDataBase decodes five fields from
 * the first record the enumeration yields and adds that record's id as slot 5, which ColorSetting
 * passes back to updateDataBase.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class ColorSettingRecord {
	private RecordStore recordStore = null;

	private RecordEnumeration recordEnumeration = null;

	String DB = "SalesMgr_COLORSETTING_DB";

	/**
	 * Null slots become a fixed placeholder so writeUTF never receives null, and this changes the
	 * caller's array. ColorSetting's null slot 5 is therefore saved as a sixth field, which
	 * readDataBase never reads.
	 */
	public void writeDataBase(String data[]) {
		for(int i = 0; i < data.length; i++){
			if(data[i] == null)
				data[i] = "ni\tl";
		}
		try {
			// Creates the store if it is absent. If opening fails the exception is swallowed, and
			// the write below then fails silently as well.
			recordStore = RecordStore.openRecordStore(DB, true);
		} catch (Exception e) {
		}
		try {
			byte[] recRead = new byte[getRecSize(data)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream strmDataType = new DataOutputStream(baos);
			for (int i = 0; i < data.length; i++) {
				strmDataType.writeUTF(data[i].trim());
			}
			strmDataType.flush();
			byte[] dataBytes = baos.toByteArray();
			recordStore.addRecord(dataBytes, 0, dataBytes.length);
			baos.reset();
			baos.close();
			strmDataType.close();
		} catch (Exception e) {
		}
		closeDataBase(DB);
	}
	public boolean openDataBase() {

		try {
			recordStore = RecordStore.openRecordStore(DB, false);

		} catch (Exception e) {
			return false;
		}
		return true;

	}

	/**
	 * k is not used. The store is opened without creating it, so false means it does not exist yet
	 * or cannot be opened.
	 */
	public boolean openDataBase(String k) {
		try {
			recordStore = RecordStore.openRecordStore(DB, false);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean closeDataBase(String k) {
		try {
			recordStore.closeRecordStore();
		} catch (Exception e) {
			return false;

		}
		return true;
	}

	public int numRec(String k) {
		int noOfRec = 0;
		try {
			recordStore = RecordStore.openRecordStore(DB, false);
			noOfRec = recordStore.getNumRecords();
		} catch (Exception e) {
			return 0;
		}
		return noOfRec;
	}

	public int numRecAt() {
		int noOfRec = 0;
		if (!openDataBase(DB))
			return 0;
		try {
			noOfRec = recordStore.getNumRecords();
		} catch (Exception e) {
		}
		closeDataBase(DB);
		return noOfRec;
	}

	public int getRecSize(String[] data) {
		int size = 0;
		for (int i = 0; i < data.length; i++) {
			size += data[i].length();
		}
		return size;
	}
	/**
	 * With no store, msg[0] is empty and the other slots stay null, which callers must handle.
	 */
	public String[] readDataBase() {
		String[] msg = new String[6];
		msg[0] = "";
		if (!openDataBase(DB))
			return msg;
		try {
			byte[] recData = new byte[1000];
			// The stream wraps recData before getRecord fills it; this works because
			// ByteArrayInputStream reads the array itself rather than a copy.
			ByteArrayInputStream strmBytes = new ByteArrayInputStream(recData);
			DataInputStream strmDataType = new DataInputStream(strmBytes);
			// No filter or comparator is given, so with several records the one that comes first
			// is not defined. An empty store throws on nextRecordId and leaves msg[0] empty.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, recData, 0);
			msg[0] = strmDataType.readUTF();
			msg[1] = strmDataType.readUTF();
			msg[2] = strmDataType.readUTF();
			msg[3] = strmDataType.readUTF();
			msg[4] = strmDataType.readUTF();
			msg[5] = Integer.toString(recId);
		} catch (Exception ec) {
		}
		closeDataBase(DB);
		return msg;
	}

	/**
	 * Same encoding as writeDataBase, but record rec is replaced in place with setRecord.
	 */
	public void updateDataBase(String data[],int rec) {
		for(int i = 0; i < data.length; i++){
			if(data[i] == null)
				data[i] = "ni\tl";
		}
		try {
			recordStore = RecordStore.openRecordStore(DB, true);
		} catch (Exception e) {
		}
		try {
			byte[] recRead = new byte[getRecSize(data)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream strmDataType = new DataOutputStream(baos);
			for (int i = 0; i < data.length; i++) {
				strmDataType.writeUTF(data[i].trim());
			}
			strmDataType.flush();
			byte[] dataBytes = baos.toByteArray();
			recordStore.setRecord(rec, dataBytes, 0, dataBytes.length);
			baos.reset();
			baos.close();
			strmDataType.close();
		} catch (Exception e) {
		}
		closeDataBase(DB);
	}
	
	public boolean delete(int i) {
		try {
			if (!openDataBase(DB))
				return false;
			else {
				recordStore.deleteRecord(i);
				return true;
			}
		} catch (Exception ec) {
			return false;
		}
	}
}
