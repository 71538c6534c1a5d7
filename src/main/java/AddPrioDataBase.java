/*
 * Keeps priority rows in the MIDP record store named by DATABASE, one record per row, with every
 * field written by writeUTF after trimming. Null fields are stored as the marker "ni\tl" and come
 * back as empty strings. Reading, writing, counting and deleting each open the store, act through
 * the shared recordStore field and close it before returning. openDataBase(String) leaves the
 * store open for its caller to close. Store exceptions are caught, so failures appear as false, 0,
 * blank rows or no change.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AddPrioDataBase {
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;

	private static final String DATABASE = "SalesMgr_Priority_DB";

	public void writeDataBase(String data[]) {
		int i;

		// The marker is written into the caller's array, and it keeps trim() below from throwing
		// on a null field.
		for (i = 0; i < data.length; i++) {
			if (data[i] == null)
				data[i] = "ni\tl";
		}

		try {
			// With create set to true, the first write also creates the store.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}

		try {
			byte[] recData = new byte[getRecSize(data)];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// For each field: a two-byte length followed by the modified UTF-8 bytes. For example,
			// "High" and "Low" take 6 + 5 = 11 bytes.
			for (i = 0; i < data.length; i++)
				dos.writeUTF(data[i].trim());
			dos.flush();

			recData = baos.toByteArray();
			// addRecord assigns the next record id, which readDataBase later reports in column 0.
			recordStore.addRecord(recData, 0, recData.length);

			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
	}

	/**
	 * This is an existence test only: it returns false when the store is absent, because create is
	 * false, and it closes the store again at once.
	 */
	public boolean openDataBase() {
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			closeDataBase("");
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * On success the store stays open, so the callers in this class follow it with closeDataBase.
	 */
	public boolean openDataBase(String db) {
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Returns false when the close throws, including when no store was opened yet and recordStore
	 * is still null.
	 */
	public boolean closeDataBase(String db) {
		try {
			recordStore.closeRecordStore();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public int numRec(String db) {
		try {
			// The store is closed again after the count.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			int num = recordStore.getNumRecords();
			closeDataBase(DATABASE);
			return num;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * A missing store counts as 0 rather than an error.
	 */
	public int numRecAt() {
		if (!openDataBase(DATABASE)) {
			return 0;
		}
		int num = 0;
		try {
			num = recordStore.getNumRecords();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
		return num;
	}

	/**
	 * Counts the characters of every field; a null element throws, so this must run after the null
	 * replacement.
	 */
	public int getRecSize(String data[]) {
		int size = 0;
		for (int i = 0; i < data.length; i++)
			size += data[i].length();
		return size;
	}

	public String[][] readDataBase() {
		int num = numRecAt();
		// A store with no records still yields one row, which the cleanup loop turns into three
		// empty strings.
		String rec[][] = new String[Math.max(num, 1)][3];
		rec[0][0] = "";

		if (!openDataBase(DATABASE)) {
			return rec;
		}

		int i = -1;
		try {
			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			// The stream wraps the same array that getRecord fills afterwards, so the first read
			// sees the first record.
			ByteArrayInputStream bais = new ByteArrayInputStream(recData);
			DataInputStream dis = new DataInputStream(bais);

			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();

			// The record is copied at offset 0 into a buffer of at least 1000 bytes that fits the
			// whole store.
			recordStore.getRecord(recId, recData, 0);
			// The loop stores the current record before moving on, so the last record is stored
			// after it; three records give two passes plus the tail. A fresh stream for each
			// record resets the read position to 0.
			while (recordEnumeration.hasNextElement()) {
				i++;
				rec[i][0] = Integer.toString(recId);
				rec[i][1] = dis.readUTF();
				rec[i][2] = dis.readUTF();

				recId = recordEnumeration.nextRecordId();
				recordStore.getRecord(recId, recData, 0);
				bais = new ByteArrayInputStream(recData);
				dis = new DataInputStream(bais);
			}

			i++;
			rec[i][0] = Integer.toString(recId);
			rec[i][1] = dis.readUTF();
			rec[i][2] = dis.readUTF();

		} catch (Exception e) {
		}
		closeDataBase(DATABASE);

		// Both never-filled cells and stored null markers become empty strings.
		for (i = 0; i < rec.length; i++) {
			for (int j = 0; j < rec[i].length; j++) {
				if (rec[i][j] == null || rec[i][j].equals("ni\tl"))
					rec[i][j] = "";
			}
		}
		return rec;
	}

	/**
	 * rec[0] stays "" when the store is missing or the key does not exist; otherwise the first two
	 * fields fill rec[0] and rec[1].
	 */
	public String[] readDataBase(int key) {
		String rec[] = new String[14];
		rec[0] = "";

		if (!openDataBase(DATABASE)) {
			return rec;
		}

		int i = -1;
		try {
			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			ByteArrayInputStream bais = new ByteArrayInputStream(recData);
			DataInputStream dis = new DataInputStream(bais);
			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			recordStore.getRecord(key, recData, 0);
			for (int j = 0; j < 2; j++)
				rec[j] = dis.readUTF();
		} catch (Exception exe) {
		}
		closeDataBase(DATABASE);
		for (i = 0; i < rec.length; i++) {
			// only the first fields are filled, the rest stay null
			if (rec[i] != null && rec[i].equals("ni\tl"))
				rec[i] = "";
		}
		return rec;
	}

	/**
	 * Writes like writeDataBase, but overwrites record key with setRecord, so the record id stays
	 * the same.
	 */
	public void updateDataBase(String[] data, int key) {
		int i;

		for (i = 0; i < data.length; i++) {
			if (data[i] == null)
				data[i] = "ni\tl";
		}

		try {
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}

		try {
			byte[] recData = new byte[getRecSize(data)];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (i = 0; i < data.length; i++)
				dos.writeUTF(data[i].trim());
			dos.flush();

			recData = baos.toByteArray();
			recordStore.setRecord(key, recData, 0, recData.length);

			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
	}

	public boolean delete(int id) {
		try {
			if (!openDataBase(DATABASE)) {
				return false;
			}
			// The store is closed again after deleting. The result is false if the store is
			// missing or deleteRecord throws.
			recordStore.deleteRecord(id);
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return false;
		}
		closeDataBase(DATABASE);
		return true;
	}

	public void deleteDatabase(String database) {
		int key;
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			key = recordEnumeration.nextRecordId();
			// All records are deleted, the last one after the loop, while the store itself is
			// kept, closed. The argument is not used.
			while (recordEnumeration.hasNextElement()) {
				recordStore.deleteRecord(key);
				key = recordEnumeration.nextRecordId();
			}
			recordStore.deleteRecord(key);
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
	}
}
