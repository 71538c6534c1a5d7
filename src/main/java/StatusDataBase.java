import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class StatusDataBase
{
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private static final String DB1 = "SalesMgr_Status_DB";
	
	/*
	 *
	 * This method opens the database if it exists.
	 * @return boolean true/false
	 */
	public boolean openDataBase(String DB_E)
	{
		try
		{
			// This opens an existing database.
			recordStore = RecordStore.openRecordStore(DB_E, false);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	public boolean openDataBase()
	{
		try
		{
			// This checks that the database exists and closes it again.
			recordStore = RecordStore.openRecordStore(DB1, false);
			closeDataBase(DB1);
			return true;
		}
		catch(Exception e)
		{
            return false;
		}
	}
	
	/*
	 * This method closes the database.
	 * @return boolean true/false
	 */
	public boolean closeDataBase(String DB_c)	
	{

		try
		{			
			recordStore.closeRecordStore();
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
    public int numRec(String DB_nr){
        try{
			recordStore = RecordStore.openRecordStore(DB_nr, false);
			int num = recordStore.getNumRecords();
			closeDataBase(DB_nr);
			return num;
        }catch(Exception e){
        	return 0;
        }
    }
    
	public void writeStatus(String data[]){
	
		//  Deleting the database if it exists.
		try
		{
			RecordStore.deleteRecordStore(DB1);
		}
		catch(Exception e)
		{

		}
		for(int i=0;i<data.length;i++)
		{
			//  If a NULL value is inserted.
			if(data[i] == null)
				data[i] = "ni\tl";
		}
		// Inserting the data into the database.
		try
		{			
			recordStore = RecordStore.openRecordStore(DB1, true);
		}
		catch(Exception e)
		{	
		}
		
		try
		{
			// Creating ByteArrayOutputStream object for writing the data.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Creating DataOutputStream object for writing the data.
			DataOutputStream dos = new DataOutputStream(baos);
			for(int i=0;i< data.length;i++)
			{
				// Writing the data as UTF format. A value empty after trimming is left out, as
				// readers would take it for the end of the list.
				if(data[i].trim().length() > 0)
				dos.writeUTF(data[i].trim());
			}
			dos.flush();
			byte record[] = baos.toByteArray();
			recordStore.addRecord(record, 0, record.length);
			baos.reset();
			baos.close();
			dos.close();	
		}
		catch(Exception e)
		{
		}
		closeDataBase(DB1);
	}	
	
	public int numRecAt(String DB_nr){
	int i = 0;

		//  Trying to open the specified Database.
		boolean db = openDataBase(DB_nr);
		if(db == false)
			return 0;
		try
		{
			//  Reading the data.
			byte record[] = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);
			String str ="";
			do
			{
				try
				{
					++i;
					str = dis.readUTF();
					if(str == null)
					{
						break;
					}
					str = str.trim()+" ";
					if(str.equals(" "))
					{	
						--i;
						break;
					}
				}
				catch(Exception e)
				{
					--i;
					break;
				}
			}
			while(str != null);
		}
		catch(Exception e)
		{
		}
		closeDataBase(DB_nr);
		return i;
	}
	
	public String[] getData(){
	int i = 0;
	String dbname = DB1;  
	String data[] = new String[Math.max(numRecAt(dbname), 1)];
	
		//  Open the specified Database.
		boolean db = openDataBase(dbname);
		if(db == false){
			data[0]="";
			return data;
		}
		try
		{
			//  Reading the contents of the database.
			int j = -1;
			byte record[] = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);
			String str ="";
			do
			{
				try
				{
					++i;
					str = dis.readUTF();
					if(str == null)
					{
						break;
					}
					str = str.trim()+" ";
					if(str.equals(" "))
					{	
						--i;
						break;
					}
					j++;
					data[j] = str.trim();

				}
				catch(Exception e)
				{
					--i;
					break;
				}
			}
			while(str != null);
		}
		catch(Exception e)
		{
		}
		closeDataBase(dbname);
		return data;
	}
	
	
	public int getRecSize(String data[]){
		int size = 0;
			for(int i =0;i<data.length;i++)
			{
				// Size of data is returned by using length() method.
				size += data[i].length();
			}
		return size;
	}
	
	
	public String[] readDataBase(){
	String dbname=DB1;
	String data1[]=new String[Math.max(numRecAt(dbname), 1)];	
		data1[0]="";
		boolean db = openDataBase(dbname);
		if(db == false)
			return data1;
		try
		{
			//  Reading the data from the database.
			byte record[] = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);
			for(int i=0;i<data1.length;i++)
				data1[i]=dis.readUTF();
		}
		catch(Exception e)
		{
		}
		closeDataBase(dbname);
		return data1;
	}
	
	
	public void update(String[] data){
	String DB_c=DB1;
		for(int i=0;i<data.length;i++)
		{
			if(data[i] == null)
				data[i] = "ni\tl";
		}

		try
		{			
			recordStore = RecordStore.openRecordStore(DB_c, true);
		}
		catch(Exception e)
		{	
		}
		
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for(int i=0;i<data.length;i++)
			{
		if(data[i].trim().length() > 0)
		dos.writeUTF(data[i].trim());
			}
			dos.flush();
			byte record[] = baos.toByteArray();
            recordStore.setRecord(1,record, 0,record.length);
			baos.reset();
			baos.close();
			dos.close();	
		}
		catch(Exception e)
		{
		}
		closeDataBase(DB_c);

	}
}
