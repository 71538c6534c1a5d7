import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Builds a temporary record store from the quotes table and reads it back in the order CompQuoA
 * gives. The store is deleted again before the constructor returns.
 */
public class QuotesAscending {
	private RecordStore rs = null;
	/** Name of record store */
	static final String REC_STORE = "SalesMgr_Quotes_ASCENDING_DB";
	/**
	 * Field initializers run before the constructor body, so data already has one row per quotes
	 * record when readStream fills it.
	 */
	String num[][] = new QuotesDataBase().readTable();
	private String[][] data = new String[num.length][3];

	public QuotesAscending() {
		openRecStore();
		writeTestData();
		readStream();
		// This close must come before the delete. Opens are counted, and deleteRecordStore fails
		// while any open on the store is still outstanding.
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
	 * Delete record store.
	 */
	public void deleteRecStore() {

		// listRecordStores returns null when this suite owns no record stores, so there is nothing
		// to delete.
		if (RecordStore.listRecordStores() == null)
			return;
		try {
			RecordStore.deleteRecordStore(REC_STORE);}
		catch (Exception e) {
			db(e.toString());}

	}

	/**
	 * Copies the quotes table into the record store.
	 */

	public void writeTestData() {
		QuotesDataBase quotesDb = new QuotesDataBase();
		writeStream(quotesDb.readTable());
	}

	/**
	 * write data to the record store as record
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

				// flush the output stream then write new record
				ds.flush();
				record = bas.toByteArray();
				rs.addRecord(record, 0, record.length);
				// Reset so the next record holds only its own row, not the rows written before it.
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
	 * Read data from the record store in ascending order.
	 * 
	 * @return data a string array of data.
	 */
	public String[][] readStream() {

		openRecStore();
		// Records must fit in the 1000-byte buffer. The streams wrap this buffer, so each
		// getRecord changes what ds reads next.
		try {
			/** buffer for copying record data */
			byte[] recData = new byte[1000];
			/** A read stream to read in a record */
			ByteArrayInputStream bas = new ByteArrayInputStream(recData);
			/** A data input stream to read multiple data types from the record */
			DataInputStream ds = new DataInputStream(bas);
			// Starts at -1 so the first increment fills row 0.
			int i = -1;
			if (rs.getNumRecords() > 0) {

				CompQuoA comp = new CompQuoA();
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

					// Rewinds to the start of the buffer for the next record.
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
