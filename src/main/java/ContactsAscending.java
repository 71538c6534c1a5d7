import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Builds a sorted copy of the contact table. It writes every row into a temporary record store,
 * reads them back in the order set by CompConA, and then deletes the store.
 */
public class ContactsAscending {
    private RecordStore rs = null;
    static final String REC_STORE = "SalesMgr_Contacts_ASCENDING_DB";
    /**
     * num is read only to size data: one row per table row, with four columns.
     */
    String[][] num=new ContactsDataBase().readTable();
    private String[][] data=new String[num.length][4];
    private String catkey,im;

    public  ContactsAscending ( ) {

        // Deleting the store at the end means each run starts from an empty store, so rows are not
        // doubled. readStream opens and closes its own handle, which leaves the store closed
        // before the delete, as RecordStore requires.
        openRecStore(); 
        writeTestData();
        readStream( );
        closeRecStore();
        deleteRecStore();
    }
      //   Open the record store
    public void openRecStore ( ) {
        try {
            // open record store with recordname and true for if doesnot exists.
            rs = RecordStore.openRecordStore ( REC_STORE, true );
        } catch( Exception e ) { db(e.toString()); }
    }

    //   Close the record store
    public void closeRecStore ( ) {
        try {
            rs.closeRecordStore ( );
        } catch( Exception e ) {  db(e.toString()); }
    }

    //   Delete the record store
    public void deleteRecStore ( ) {
        // listRecordStores returns null when this suite has no record stores.
        if( RecordStore.listRecordStores() != null ) {
            try {
                RecordStore.deleteRecordStore (REC_STORE );
            } catch (Exception e) { db(e.toString()); }
        }
    }

 public void writeTestData ( ){

    String[][] Data = new ContactsDataBase().readTable();
    writeStream(Data);
}

    //   Write the stream array of strings to the record store
    public void writeStream ( String[][] data ) {
        // Each table row becomes one record of four UTF strings. writeUTF throws on a null cell,
        // which ends the loop, and the rows already added stay in the store.
        try {
            //   create a new byte array output stream
            ByteArrayOutputStream baos = new ByteArrayOutputStream ( );
            //   create a data output stream to buffer output
            DataOutputStream dos = new DataOutputStream( baos );
            //   buffer the data into an array of bytes
            for( int i = 0 ; i < data.length ; i++ ){
                // write out the four columns of the row
                dos.writeUTF ( data[i][0] ); 
                dos.writeUTF ( data[i][1] );
                dos.writeUTF ( data[i][2]);
                dos.writeUTF ( data[i][3]);
                // flush the data to buffer
                dos.flush ( );
                // store buffered data into byte array
                byte[] record = baos.toByteArray ( );
                // write to record store
                rs.addRecord ( record, 0, record.length );
                // reset the output stream
                baos.reset ( );
            }
            // close the output streams
            baos.close ( );
            dos.close ( );
        } catch( Exception e ) { db(e.toString()); }
    }

    //   Read in the records from store and convert to array
    //   of strings
    public String[][] readStream ( ) {       
        openRecStore();
        try {
            //   create a byte array to hold data
            byte[] record = new byte[1000];
            //   create an object to capture the stream
            ByteArrayInputStream bais = new ByteArrayInputStream ( record );
            //   create an object to read the bytes from the stream
            DataInputStream dis = new DataInputStream ( bais );
            //   the string arrat
            int i = -1;
            //   check weather any data could not be retrieved
            if( rs.getNumRecords() <= 0 ) {
            }
            else {
            CompConA comparator = new CompConA ( );                
 
                //   hold a reference to all the records in the store
                RecordEnumeration re = rs.enumerateRecords( null,comparator,false);

                //   loop thru all the records
                while( re.hasNextElement ( ) ) {

                    i++;
                    //   get the record
                    rs.getRecord( re.nextRecordId(), record, 0 );
                    // buffer the record
                    String v1= dis.readUTF ( );
                    String v2= dis.readUTF ( );
                    String v3= dis.readUTF ( );
                    String v4= dis.readUTF ( );

                    data[i][0]=v1;
                    data[i][1]=v2;
                    data[i][2]=v3;
                    data[i][3]=v4;
                    // Rewinds to the start of the shared buffer so the next record is read from
                    // byte 0.
                    bais.reset ( );
                }
            }
        } catch( Exception e ) { db(e.toString()); }
        closeRecStore();
        return data;
    }

    //   Display a debug message
    private void db( String str ) {

    }

}
