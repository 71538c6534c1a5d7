import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OpportunitiesAscending
{
	private RecordStore rs = null;
	
	static final String REC_STORE = "SalesMgr_Opp_ASCENDING_DB";
	
	/**
	 * Field initializers run before the constructor, so data holds one row of three columns for
	 * each row of the opportunities table.
	 */
	String[][] num = new OpportunitiesDataBase().readTable();
	private String[][] data = new String[num.length][3];
	private String catkey,im;
   
	/**
	 * The store is only scratch space. Rows are written, read back in CompOppA order into data, and
	 * then the store is deleted so the next instance starts empty. readStream opens it a second
	 * time; its close plus the close here balance both opens, and deleteRecordStore fails on a
	 * store that is still open.
	 */
	public OpportunitiesAscending()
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
		// listRecordStores returns null when the suite has no stores at all.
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
		     	// Clearing after each row keeps every record to that row's three strings.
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
			// Each record must fit in these 1000 bytes.
			byte[] record = new byte[1000];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dais =  new DataInputStream(bais );
			String id,c1,c2;
			int i=-1;
			if(rs.getNumRecords() > 0)
		    {  
				CompOppA comparator = new CompOppA();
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
		        	
		        	// Rewinds to the start of the buffer so the next record is read from offset 0.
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

   /**
    * Errors passed here are dropped.
    */
   private void db(String show)
   {
   }
}
