import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Quotes are kept as records of UTF strings in one store. Null fields are stored as the marker
 * "ni\tl" and read back as "".
 */
public class QuotesDataBase {
	/* VARIABLE DECLARATION */

	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;

	// record store name
	private static final String DATABASE = "SalesMgr_Quotes_DB";

	// assigned contact names
	private String[] alist;

	// opportunity names
	private String[] olist;

	public String msg;

	/**
	 * The contact and opportunity name lists map the indexes stored in records to names when
	 * deleting by contact or opportunity.
	 */
	public QuotesDataBase() {
		ContactsDataBase cdb = new ContactsDataBase();
		alist = cdb.readAssign();
		OpportunitiesDataBase opdb = new OpportunitiesDataBase();
		olist = opdb.readOppName();
	}

	/**
	 * write data to the record store as record
	 * 
	 * @param data
	 *            string array of data
	 * 
	 */
	public void writeDataBase(String data[]) {
		// writeUTF rejects null, so nulls become the marker. The caller's array is changed in
		// place.
		for (int i = 0; i < data.length; i++)
			if (data[i] == null)
				data[i] = "ni\tl";
		// open record store
		try {
			// Creates the store on the first write. If opening fails, the write below fails too,
			// and both failures are ignored.
			recordStore = RecordStore.openRecordStore(DATABASE, true/*
																 * allow
																 * creation
																 */);
		} catch (Exception e) {
		}

		// writes data to the output stream
		try {
			byte[] record = new byte[getRecSize(data)];
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream ds = new DataOutputStream(bas);
			

			for (int i = 0; i < data.length; i++) {
				// Fields are trimmed, so surrounding spaces are not kept.
				ds.writeUTF(data[i].trim());
			}

			// flush the output stream then write new record
			ds.flush();
			record = bas.toByteArray();
			recordStore.addRecord(record, 0, record.length);
			bas.reset();
			bas.close();
			ds.close();

		} catch (Exception e) {
		}

		// Runs even when the write failed.
		closeDataBase(DATABASE);
	}

	/**
	 * Opens record store
	 * 
	 * @param request
	 *            receives request from class
	 */
	public boolean openDataBase(String request) {
		// Does not create the store, so this returns false until the first record has been
		// written.
		try {
			recordStore = RecordStore
					.openRecordStore(DATABASE, false);
			return true;

		} catch (Exception e) {
			
			return false;

		}

	}

	/**
	 * Closes record store
	 * 
	 * @param request
	 *            receives request from class
	 */
	public boolean closeDataBase(String request) {

		try {

			recordStore.closeRecordStore();

			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Determines total number of records
	 * 
	 * @param request
	 *            receives request from class
	 */
	public int numRec(String request) {

		// Returns 0 when the store is missing or cannot be opened.
		try {

			recordStore = RecordStore.openRecordStore(DATABASE, false);

			return recordStore.getNumRecords();

		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Determines the total number of records stored in database. Uses
	 * openDataBase and closeDataBase method. Calculates the number of records
	 * stored in the record store.
	 */
	public int numRecAt() {
		// Opens and closes once each, keeping the open count balanced. Returns 0 when the store
		// does not exist.
		int size = 0;
		// open record store
		if (!openDataBase("Reading Record Store"))
			return 0;

		try {

			size = recordStore.getNumRecords();
		} catch (Exception e) {
		}

		closeDataBase("Reading Record store");
		return size;
	}

	/**
	 * Sums the lengths of the strings in the input array.
	 * 
	 * @param data takes in the input string array to be added into the database.
	 */
	public int getRecSize(String data[]) {

		// Counts chars, not encoded bytes. For example, {"ab", "cde"} gives 5, while writeUTF
		// writes 9 bytes: two 2-byte lengths plus 5.
		int value = 0;
		for (int i = 0; i < data.length; i++) {
			value = value + data[i].length();
		}
		return value;

	}

	/**
	 * Reads data stored in database as records. Loops to the arrays of the
	 * record store and retrieves the stored records.
	 */
	public String[][] readTable() {
		// One row per record: the record id, then the first two fields. Later fields are not read.
		String s[][] = new String[numRecAt()][3];

		s[0][0] = "";

		// open record store
		if (!openDataBase("Reading Record Store"))
			return s;

		int i = -1;

		try {
			byte[] buf = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			DataInputStream ds = new DataInputStream(bas);

			// The first record is fetched before the loop. Each pass parses the record already in
			// buf and then fetches the next one, so the last record is parsed after the loop.
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int id = recordEnumeration.nextRecordId();
			recordStore.getRecord(id, buf, 0);

			while (recordEnumeration.hasNextElement()) {

				i++;
				s[i][0] = Integer.toString(id);
				s[i][1] = ds.readUTF();
				s[i][2] = ds.readUTF();

				id = recordEnumeration.nextRecordId();
				recordStore.getRecord(id, buf, 0);
				// Fresh streams start reading at offset 0 of the refilled buffer.
				bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);

			}
			i++;
			s[i][0] = Integer.toString(id);
			s[i][1] = ds.readUTF();
			s[i][2] = ds.readUTF();

		} catch (Exception e) {
		}

		closeDataBase("Reading Record store");

		// Turns the null marker, and cells a failed read left null, into "".
		for (int j = 0; j < s.length; j++)
			for (int k = 0; k < s[j].length; k++)
				if (s[j][k] == null || s[j][k].equals("ni\tl"))
					s[j][k] = "";

		return s;
	}

	/**
	 * Returns the first field of every record whose date field falls on
	 * today.
	 */
	public String[] readToday() {
		// Collects field 0 of every record whose ninth field, read as epoch milliseconds, gives
		// the same DateFormat.whichDatum string as the current time. Matches fill from index 0,
		// and unused slots stay null. With no records it returns one "". Each record needs at
		// least ten fields.
		String s[] = new String[Math.max(numRecAt(), 1)];

		s[0] = "";
		int i = -1;
		// open record store

		if (!openDataBase("Reading Record Store"))
			return s;
		try {

			byte[] buf = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			DataInputStream ds = new DataInputStream(bas);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int id = recordEnumeration.nextRecordId();
			recordStore.getRecord(id, buf, 0);

			while (recordEnumeration.hasNextElement()) {

				String subject = ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				String timedue = ds.readUTF();
				ds.readUTF();

				// A non-numeric field throws here. The catch ends the scan, and the matches found
				// so far are returned.
				Date timeDue = new Date(Long.parseLong(timedue));
				DateFormat df = new DateFormat();
				String due = df.whichDatum(timeDue);

				DateFormat dff = new DateFormat();
				String day = dff.whichDatum(new Date());

				if (due.equals(day)){
					i++;
					s[i] = subject;				
				}

				id = recordEnumeration.nextRecordId();
				recordStore.getRecord(id, buf, 0);
				bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);

			}

			String subject = ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			String timedue = ds.readUTF();
			ds.readUTF();

			Date timeDue = new Date(Long.parseLong(timedue));
			DateFormat df = new DateFormat();
			String due = df.whichDatum(timeDue);

			DateFormat dff = new DateFormat();
			String day = dff.whichDatum(new Date());

			if (due.equals(day)){
				i++;
				s[i] = subject;}

		}

		catch (Exception e) {
		}

		closeDataBase("Reading Record store");

		return s;
	}

	/**
	 * Reads data stored in database as records. Loops to the arrays of the
	 * record store and retrieves the input record and stores it in a string
	 * array.
	 */
	public String[] readDataBase(int recordID) {
		// Expects exactly 13 fields in the record.
		String[] s1 = new String[13];

		s1[0] = "";

		// open record store
		if (!openDataBase("Reading Record Store"))
			return s1;

		try {

			byte[] buf = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			DataInputStream ds = new DataInputStream(bas);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(recordID, buf, 0);

			for (int i = 0; i < 13; i++) {
				s1[i] = ds.readUTF();
			}

		}

		catch (Exception e) {
		}

		closeDataBase("Reading Record store");

		for (int i = 0; i < s1.length; i++)
			if (s1[i] == null || s1[i].equals("ni\tl"))
				s1[i] = "";

		return s1;
	}

	/**
	 * Updates the record stored in the recordStore Uses the ByteArrayOutput and
	 * DataOutPut streams to write the data into the recordStore.
	 * 
	 * @param data
	 *            takes in a data input string
	 * @param recID
	 *            updates the selected recordID
	 */
	public void updateDataBase(String data[], int recID) {
		for (int i = 0; i < data.length; i++)
			if (data[i] == null)
				data[i] = "ni\tl";
		// open record store
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception e) {
		}

		// writes data to the output stream
		try {
			byte[] record = new byte[getRecSize(data)];
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream ds = new DataOutputStream(bas);

			for (int i = 0; i < data.length; i++) {
				ds.writeUTF(data[i].trim());
			}

			// flush the output stream then write the record
			ds.flush();
			record = bas.toByteArray();
			// Replaces record recID. A missing id throws, and the store is left unchanged.
			recordStore.setRecord(recID, record, 0, record.length);
			bas.reset();
			bas.close();
			ds.close();

		} catch (Exception e) {
		}

		 closeDataBase("Updating Record Store: ");

	}

	/**
	 * Deletes the record stored in the recordStore Uses deleteRecord method.
	 * 
	 * @param recID
	 *            id of the record to delete
	 */
	public boolean delete(int recID) {

		// Returns false when the store cannot be opened or recID does not exist.
		try {

			if (!openDataBase("Deleting Record")) {
				return false;
			}
			recordStore.deleteRecord(recID);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Deletes every record whose opportunity matches the given name.
	 * 
	 * @param removeoppname
	 *            name of the removed opportunity
	 */
	public boolean DeleteOppDetail(String removeoppname) {

		// The seventh field holds an index into olist, and a record is deleted when that name
		// equals the trimmed argument. The enumeration is not kept updated, so deleting the
		// current record does not change the ids still to come. A non-numeric or out-of-range
		// index ends the scan and returns false.
		openDataBase("Reading Record Store");

		try {
			byte[] buf = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			DataInputStream ds = new DataInputStream(bas);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int id = recordEnumeration.nextRecordId();
			recordStore.getRecord(id, buf, 0);

			while (recordEnumeration.hasNextElement()) {

				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				String opn = ds.readUTF();

				int ownind = Integer.parseInt(opn);
				String oname = olist[ownind];

				if (oname.equals(removeoppname.trim())) {
					recordStore.deleteRecord(id);
				}

				id = recordEnumeration.nextRecordId();
				recordStore.getRecord(id, buf, 0);
				bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);

			}
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			String opn = ds.readUTF();

			int ownind = Integer.parseInt(opn);
			String oname = olist[ownind];

			if (oname.equals(removeoppname.trim())) {
				recordStore.deleteRecord(id);
			}

		} catch (Exception e) {
			return false;
		}
		return true;

	}

	/**
	 * Deletes every record whose assigned contact matches the given name.
	 * 
	 * @param removeattname
	 *            name of the removed contact
	 */
	public boolean DeleteContactDetail(String removeattname) {

		openDataBase("Reading Record Store");

		try {
			byte[] buf = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bas = new ByteArrayInputStream(buf);
			DataInputStream ds = new DataInputStream(bas);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int id = recordEnumeration.nextRecordId();
			recordStore.getRecord(id, buf, 0);

			while (recordEnumeration.hasNextElement()) {

				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				ds.readUTF();
				String aso = ds.readUTF();

				// The twelfth field is an index into alist, matched against the trimmed argument.
				int aind = Integer.parseInt(aso);
				String aname = alist[aind];

				if (aname.equals(removeattname.trim())) {
					recordStore.deleteRecord(id);
				}

				id = recordEnumeration.nextRecordId();
				recordStore.getRecord(id, buf, 0);
				bas = new ByteArrayInputStream(buf);
				ds = new DataInputStream(bas);

			}
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			ds.readUTF();
			String aso = ds.readUTF();

			int aind = Integer.parseInt(aso);
			String aname = alist[aind];

			if (aname.equals(removeattname.trim())) {
				recordStore.deleteRecord(id);
			}

		} catch (Exception e) {
			return false;
		}
		return true;

	}

	/**
	 * Deletes the records in the recordStore.
	 * Every element in the record store is removed.
	 * 
	 * @param data
	 *            takes in a data input string
	 */
	public void deleteDatabase(String data) {

		// Removes every record but keeps the store itself. On an empty store nextRecordId throws,
		// and nothing is removed.
		try {

			if (openDataBase("Deleting Record")) {
				recordEnumeration = recordStore.enumerateRecords(null, null,
						false);

				int id = recordEnumeration.nextRecordId();

				while (recordEnumeration.hasNextElement()) {

					recordStore.deleteRecord(id);

					id = recordEnumeration.nextRecordId();
					
				}
				recordStore.deleteRecord(id);

			}

		} catch (Exception e) {
		}

	}

}
