import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Same flow as QuotesAscending, with its own store name. Records are read back in the order
 * CompQuoD gives.
 */
public class QuotesDescending {
	
	private RecordStore rs = null;
	/** Name of record store */
	static final String REC_STORE = "SalesMgr_Quotes_DESCENDING_DB";
	private String catkey;
	/**
	 * Initializers run first, so data has one row per quotes record before readStream fills it.
	 */
	String num[][] = new QuotesDataBase().readTable();
	private String[][] data = new String[num.length][3];
	private String im;

	public QuotesDescending() {
		openRecStore();
		writeTestData();
		readStream();

		// Close before delete, because deleteRecordStore fails while any open on the store is
		// still outstanding.
		closeRecStore();
		deleteRecStore();
	}

	/**
	 * open record store.
	 * 
	 */
	public void openRecStore() {

		try {
			// open record store
			rs = RecordStore.openRecordStore(REC_STORE, true);

		}

		catch (Exception e) {
			db(e.toString());
		}
	}

	/**
	 * Close the record store.
	 * 
	 */
	public void closeRecStore() {

		try {
			rs.closeRecordStore();
		} catch (Exception e) {
			db(e.toString());
		}
	}

	/**
	 * Delete record store
	 * 
	 */
	public void deleteRecStore() {

		// Null means this suite has no record stores at all.
		if (RecordStore.listRecordStores() == null)
			return;
		try {
			RecordStore.deleteRecordStore(REC_STORE);

		} catch (Exception e) {
			db(e.toString());
		}

	}

	/**
	 * Copies the quotes table into the record store.
	 */

	public void writeTestData() {
		QuotesDataBase quotesDb = new QuotesDataBase();

		writeStream(quotesDb.readTable());
	}

	/**
	 * write the data as record to the record store
	 * 
	 * @param data
	 *            string array of data
	 * 
	 */
	public void writeStream(String data[][]) {

		/**
		 * A record write stream that helps us write data to the RMS
		 */
		ByteArrayOutputStream bas;

		/** Data output stream to write multiple data types to the RMS */
		DataOutputStream ds;

		byte[] record;

		// writes data to the output stream
		try {
			bas = new ByteArrayOutputStream();
			ds = new DataOutputStream(bas);

			// Each row becomes one record of three UTF strings, so every cell must be non-null.
			for (int i = 0; i < data.length; i++) {
				ds.writeUTF(data[i][0]);
				ds.writeUTF(data[i][1]);
				ds.writeUTF(data[i][2]);

				// flush the output stream then write the record
				ds.flush();
				record = bas.toByteArray();
				rs.addRecord(record, 0, record.length);
				// Clears the buffer so a record does not carry earlier rows.
				bas.reset();

			}
			// clean up
			bas.close();
			ds.close();

		} catch (Exception e) {
			db(e.toString());
		}

	}

	/**
	 * reads data from record store in descending order
	 * 
	 * @return string array of data.
	 */
	public String[][] readStream() {

		openRecStore();
		// readStream opens the store a second time. The matching close below keeps the open count
		// balanced for the later delete.
		try {
			/** buffer for copying record data */
			byte[] recData = new byte[1000];
			/**
			 * A read stream to read in a record
			 */
			ByteArrayInputStream bas = new ByteArrayInputStream(recData);
			/**
			 * A data input stream to read multiple data types from the record
			 */
			DataInputStream ds = new DataInputStream(bas);
			// Starts at -1 so the first increment writes row 0.
			int i = -1;
			if (rs.getNumRecords() > 0) {

				CompQuoD comp = new CompQuoD();
				/** Reference to a record enumeration */
				RecordEnumeration re = rs.enumerateRecords(null, comp, false);

				while (re.hasNextElement()) {
					i++;
					rs.getRecord(re.nextRecordId(), recData, 0);
					String k1 = ds.readUTF();
					String k2 = ds.readUTF();
					String k3 = ds.readUTF();
					data[i][0] = k1;
					data[i][1] = k2;
					data[i][2] = k3;

					// Rewinds the stream over recData, which getRecord refills for each record.
					// Records must fit in 1000 bytes.
					bas.reset();

				}

			}
		} catch (Exception e) {
			db(e.toString());
		}

		closeRecStore();
		return data;

	}

	/**
	 * for debugging
	 */
	private void db(String str) {

	}

}
