import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/*
Creates, reads and deletes a descending record store for the task data
*/
public class TasksDescending {



    // Setup data...
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Tasks_DESCENDING_DB";
    /**
     * Field initializers run before the constructor body, so data gets one row per task row read
     * here.
     */
    String num[][] = new TasksDataBase().readTable();
    private String data[][] = new String[num.length][3];
    private String catkey;
    private String im;

    /*
    Constructor
    Write test data...
    Open and read the stream...
    Close the stream...

    */

    public TasksDescending() {
        // The store exists only while the constructor runs. Rows are copied in, read back in
        // comparator order into data, and then the store is removed.
        openRecStore();
        writeTestData();
        readStream();
	closeRecStore();
        // deleteRecordStore fails while any open is unmatched. The two opens, here and in
        // readStream, are matched by the two closes, so the store is fully closed at this point.
        deleteRecStore();

    }


    // Debug hook, currently a no-op
    private void db(String str) {
    }


    // Open the record store
    public void openRecStore() {
        try {
            // Open up a record store with a specified name. If a
            // record store with this name doesn't exist then create
            // the record store
            rs = RecordStore.openRecordStore(REC_STORE, true);
        } catch (Exception e) {
            // Caught a RecordStore Exception
            db(e.toString());
        }
    }

    // Close the record store
    public void closeRecStore() {
        try {
            // Close the Record Store
            rs.closeRecordStore();
        } catch (Exception e) {
            // Caught a RecordStore Exception
            db(e.toString());
        }
    }


    // Delete the Record Store
    public void deleteRecStore() {
	// listRecordStores returns null when this suite owns no record stores.
	if(RecordStore.listRecordStores() != null) {
           try {
                // Now, delete the record store
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                // Caught a RecordStore Exception
                db(e.toString());
            }
        }
    }



    // packs the task table into the record store...
    public void writeTestData() {
	writeStream( new TasksDataBase().readTable());
    }

    public void writeStream(String rd[][]) {


	// Push data into a ByteArrayOutputStream
        // so that is can be converted to a byte array
        ByteArrayOutputStream baos;
        DataOutputStream outputStream;


	// temp record for storage
        byte[] rec;

	try {
	baos = new ByteArrayOutputStream();
        outputStream = new DataOutputStream(baos);

	// One record per row, with three fields in the order id, column 1, column 2.
	for(int i = 0; i <rd.length; i++){

        outputStream.writeUTF(rd[i][0]);
	outputStream.writeUTF(rd[i][1]);
	outputStream.writeUTF(rd[i][2]);

   	outputStream.flush();
    	rec = baos.toByteArray();	//need new array for recordstore

    	rs.addRecord(rec, 0, rec.length);

    	// Without this reset, each record would also carry the bytes of every earlier row.
    	baos.reset();
	}
    	baos.close();
   	outputStream.close();


	}
	 catch (Exception e) {
            db(e.toString());
        }




    } //end writeStream(String)

    // reads the record store in comparator order...

    public String[][] readStream() {
        openRecStore();


        ByteArrayInputStream inputStream;
        DataInputStream sis;



	// temp record for storage
        byte[] rec;



	try {

            rec = new byte[1000];


	    inputStream = new ByteArrayInputStream(rec);
	    sis = new DataInputStream(inputStream);

	    RecordEnumeration e;
            int numrec;
            numrec = rs.getNumRecords();
            int nrec =-1;

	    if ( numrec > 0) {

                CompTasD comp = new CompTasD();

		// CompTasD decides the order. With no filter, every record is visited.
		e = rs.enumerateRecords(null, comp, false);

                while (e.hasNextElement()) {

                nrec++;

                rs.getRecord( e.nextRecordId(), rec, 0);


		String cd0 = sis.readUTF();
		String cd1 = sis.readUTF();
		String cd2 = sis.readUTF();
		data[nrec][0] = cd0;
		data[nrec][1] = cd1;
		data[nrec][2] = cd2;


		// This rewinds the stream to the start of rec so the next record is read from offset 0.
		inputStream.reset();

          	}
	    } //end numrec > 0
	} catch (Exception e) {
            db(e.toString());
        }


	closeRecStore();

	return data;

    } //end readStream
} //end class
