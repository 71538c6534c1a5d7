/*
 * Stores rows of text in the MIDP record store named by DATABASE, one record per row. Each field
 * is written with writeUTF after trimming, and null fields are written as the marker "ni\tl",
 * which the readers turn back into empty strings. The write, update, count, read and delete
 * methods each open the store, work through the shared recordStore field and close it again before
 * returning. openDataBase() only tests whether the store exists. Store errors are caught, so
 * failures show up as false, 0, blank rows or no change.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AddOppTypeDataBase {
	/**
	 * Reassigned by every method that opens the store; closeDataBase closes whichever store it
	 * holds last.
	 */
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;

	private static final String DATABASE = "SalesMgr_OType_DB";

	public void writeDataBase(String data[]) {
		int i;

		// Nulls are replaced in the caller's own array, so the caller sees the marker afterwards;
		// without this, trim() below would throw and no record would be added.
		for (i = 0; i < data.length; i++) {
			if (data[i] == null)
				data[i] = "ni\tl";
		}

		try {
			// Passing true creates the store on the first write; if opening fails, the exception
			// is dropped here and the add below fails inside the next try.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}

		try {
			byte[] recData = new byte[getRecSize(data)];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Each field becomes a two-byte length followed by its modified UTF-8 bytes, so
			// {"Meeting", "Call"} takes 2+7 plus 2+4 = 15 bytes.
			for (i = 0; i < data.length; i++)
				dos.writeUTF(data[i].trim());
			dos.flush();

			recData = baos.toByteArray();
			recordStore.addRecord(recData, 0, recData.length);

			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
	}

	public boolean openDataBase() {
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			// Closing at once makes this a pure existence test: because create is false, it
			// returns false when the store is absent.
			closeDataBase("");
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * On success the store stays open, so the callers in this class pair it with closeDataBase.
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
	 * If nothing was opened yet, recordStore is null, the call throws and false is returned.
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
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			int n = recordStore.getNumRecords();
			closeDataBase(DATABASE);
			return n;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Gives the same count as numRec, but goes through openDataBase(String) and still closes the
	 * store when getNumRecords fails.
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
	 * Sums character counts rather than encoded bytes, and throws on a null element; writeDataBase
	 * calls it only after nulls are replaced.
	 */
	public int getRecSize(String data[]) {
		int size = 0;
		for (int i = 0; i < data.length; i++)
			size += data[i].length();
		return size;
	}

	public String[][] readDataBase() {
		int num = numRecAt();
		// Each row holds the record id in column 0 and the first two fields in columns 1 and 2.
		// There is at least one row, so an empty store still yields {"", "", ""} after the cleanup
		// loop.
		String rec[][] = new String[Math.max(num, 1)][3];
		rec[0][0] = "";

		if (!openDataBase(DATABASE)) {
			return rec;
		}

		int i = -1;
		try {
			byte[] recData = new byte[Math.max(1000, recordStore.getSize())];

			// The stream reads straight from recData, so bytes that getRecord copies in after the
			// stream is created are still seen.
			ByteArrayInputStream bais = new ByteArrayInputStream(recData);
			DataInputStream dis = new DataInputStream(bais);

			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			// On an empty store this throws, which is caught and leaves the single blank row.
			int recId = recordEnumeration.nextRecordId();

			// getRecord copies into the buffer from offset 0. The buffer is at least as large as
			// the whole store, so every record fits.
			recordStore.getRecord(recId, recData, 0);
			// Each pass stores the record fetched last and then fetches the next, so the final
			// record is handled after the loop; three records give two passes plus the tail. The
			// new streams restart reading at offset 0 of the reused buffer.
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

		// Turns both unread cells and stored null markers into empty strings.
		for (i = 0; i < rec.length; i++) {
			for (int j = 0; j < rec[i].length; j++) {
				if (rec[i][j] == null || rec[i][j].equals("ni\tl"))
					rec[i][j] = "";
			}
		}
		return rec;
	}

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
			// Only the first two fields of record key are read, into rec[0] and rec[1]; a missing
			// key throws and leaves rec[0] as "".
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
	 * Uses the same encoding as writeDataBase, but setRecord replaces the contents of the existing
	 * record key instead of adding a new one.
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
			// The method returns false when the store is missing or the delete throws.
			recordStore.deleteRecord(id);
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return false;
		}
		closeDataBase(DATABASE);
		return true;
	}

	/**
	 * Deletes each record in enumeration order, the last one after the loop, and keeps the empty
	 * store. On an empty store nextRecordId throws, and that exception is caught.
	 */
	public void deleteDatabase(String database) {
		int key;
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			key = recordEnumeration.nextRecordId();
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
