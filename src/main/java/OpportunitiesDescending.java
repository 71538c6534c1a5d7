/*
 * Produces the opportunity table rows sorted by CompOppD, using a scratch record store as the
 * sorter. The constructor writes each row of OpportunitiesDataBase.readTable as one record of
 * three UTF strings. It then enumerates the records in comparator order into data, and closes and
 * deletes the store. num is read only to size data; the rows are read again for writing.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OpportunitiesDescending
{
	private RecordStore rs = null;
	
	
	static final String REC_STORE = "SalesMgr_Opp_DESCENDING_DB";
	
	String[][] num = new OpportunitiesDataBase().readTable();
	private String[][] data = new String[num.length][3];
	private String catkey,im;
   
	/**
	 * Scratch store for ordering rows by CompOppD. The second open inside readStream is balanced by
	 * its own close and the one here, so the delete can proceed and the next instance starts
	 * empty.
	 */
	public OpportunitiesDescending()
	{
		openRecStore();
		writeTestData();
		readStream();
		closeRecStore();
		deleteRecStore();
	}
   
	public void openRecStore()
	{
		try
		{
			rs = RecordStore.openRecordStore(REC_STORE, true );
		}
		catch ( Exception e )
		{
			db( e.toString());
		}
	}

	public void closeRecStore()
	{
		try
		{
			rs.closeRecordStore();
		}
		catch ( Exception e )
		{
			db(e.toString());
		}
	}

	public void deleteRecStore()
	{
		// listRecordStores gives null when this MIDlet has no stores, and then there is nothing to
		// delete.
		if ( RecordStore.listRecordStores() != null )
		{
			try
			{
				RecordStore.deleteRecordStore(REC_STORE);
			}
			catch ( Exception e )
			{
				db(e.toString());
			}
		}
	}
	public void  writeTestData()
	{
		String[][] lib = new OpportunitiesDataBase().readTable();
		writeStream(lib);
	}
	public void writeStream( String[][] lib)
	{
		try
		{
			ByteArrayOutputStream  baos = new  ByteArrayOutputStream();
			DataOutputStream  daos = new  DataOutputStream (baos);
			// one record per row
			for(int i=0;i<lib.length;i++)
		     {
		       daos.writeUTF(lib[i][0]);
		     	daos.writeUTF(lib[i][1]);
		     	daos.writeUTF(lib[i][2]);
		     	daos.flush();
		     	byte[] record = baos.toByteArray();
		     	rs.addRecord(record,0,record.length);                        
		     	// Clearing the buffer after each add makes every record hold only its own row.
		     	baos.reset();
		     	
		     }
			
			baos.close();
			daos.close();
			
		}
		catch (Exception e)
		{
			db(e.toString());
		}
	}
	
	
	public String[][] readStream()
	{
		openRecStore();
		try {			
			// A record must encode to at most 1000 bytes to fit this buffer.
			byte[] record = new byte[1000];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dais =  new DataInputStream(bais );
			String id,c1,c2;
			// i starts at -1 and advances before each store, so the first sorted record lands in
			// data[0].
			int i=-1;
			if(rs.getNumRecords() > 0)
		    {  
				CompOppD comparator = new CompOppD();
				RecordEnumeration re = rs.enumerateRecords(null,comparator, false );
				
		        while (re.hasNextElement()) 
		        {
		        	i++;
		        	rs.getRecord(re.nextRecordId(),record, 0);
		        	id= dais.readUTF();
		        	c1= dais.readUTF();
		        	c2= dais.readUTF();
			        				        	
		        	data[i][0]=id;
		        	data[i][1]=c1;
		        	data[i][2]=c2;				        	
		        	// Rewinds the stream to the start of the buffer, so the next record, copied to
		        	// offset 0, is read from its first byte.
		        	bais.reset();
		        	
		        }
			}
		}
		catch (Exception e)
		{
			db(e.toString());
		}
		
		closeRecStore();
		return data;
	}

   private void db(String show)
   {
   }
}
