/*
 * Sorts the lead rows by copying them into a scratch record store and reading them back through an
 * enumeration ordered by a CompLeaA. The constructor runs the whole cycle in order: open, write
 * one record per row, read back sorted into data, close and delete the store, so nothing persists
 * between uses.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LeadsAscending {
	private RecordStore rs = null;
	static final String REC_STORE = "SalesMgr_Leads_ASCENDING_DB";
	
	/**
	 * This copy is read only to size data; writeTestData reads the table again.
	 */
	String num[][] = new LeadsDataBase().readTable();

	private String data[][] = new String[num.length][3];
	
	public  LeadsAscending()
	{
		//Open Record Store - Record Store creation
		openRecStore();
		
		//Write Record to Record Store
		writeTestData();
		
		//Read Record from Record Store
		readStream();
		
		//Close Record Store
		closeRecStore();
		
		//Delete Record Store
		deleteRecStore();
	}
	
	public void openRecStore() {
		try {
			rs = RecordStore.openRecordStore(REC_STORE, true);
			
		} catch (Exception e) {
			db(e.toString());
		}	
	}

	
	public void closeRecStore() {
		try {
			rs.closeRecordStore();
			
		} catch (Exception e) {
			db(e.toString());
		}		
	}
	public void deleteRecStore() {
		// Deletes only when the device lists any record stores; errors go to db, which ignores
		// them.
		if (RecordStore.listRecordStores() != null) {
			try {
				RecordStore.deleteRecordStore(REC_STORE);
			} catch (Exception e) {
				db(e.toString());
			}
		}
	}
	
	public void writeTestData() {
		String num[][] = new LeadsDataBase().readTable();
			
			writeStream(num);
		
	}
	
	public void writeStream(String num[][]) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			// Each record holds one row's three strings. Resetting baos after addRecord keeps
			// earlier rows out of the next record, and a null field throws and stops the remaining
			// rows.
			for(int k = 0; k < num.length; k++)
			{
				dos.writeUTF(num[k][0]);
				dos.writeUTF(num[k][1]);
				dos.writeUTF(num[k][2]);
				dos.flush();
				byte[] recData = baos.toByteArray();
				rs.addRecord(recData, 0, recData.length);
				baos.reset();
			}
			baos.close();
			dos.close();
		} catch (Exception e) {
			db(e.toString());
		}
	}
	public String[][] readStream() {
		// Opens the store a second time. MIDP counts opens, so the close here and the one in the
		// constructor together release it before deletion.
		openRecStore();
		int h;
		String a;
		String b;
		String c;
		

		try {
			// One 1000-byte buffer is reused for every record; a larger record throws and ends the
			// read, leaving the later rows null.
			byte[] recData = new byte[1000];			
			ByteArrayInputStream bais = new ByteArrayInputStream(recData);
			DataInputStream dis = new DataInputStream(bais);	
			h =-1;
			//If any record exists in the Record Store
			if (rs.getNumRecords() > 0)
			{	
				
				
				CompLeaA obj = new CompLeaA();
      RecordEnumeration re = 
				rs.enumerateRecords(null,obj,false);
					
				while(re.hasNextElement()) {
					// h starts at -1, so the first sorted record lands in row 0.
					h++;
					rs.getRecord(re.nextRecordId(),recData, 0);
										
					a = dis.readUTF(); 
					b = dis.readUTF();
					c = dis.readUTF();
					
					/* Store the lead data */

					data[h][0] = a;
					data[h][1] = b;
					data[h][2] = c;
				
													
					// Rewinds the stream, because each getRecord call writes from offset 0 of the
					// same buffer.
					bais.reset();
				}
			}
		} catch (Exception e) {

			db(e.toString());			
		}
		
		closeRecStore();
		return data;
	}
	/**
	 * Debug output hook; currently does nothing.
	 */
	private void db(String st) {
	}
}
