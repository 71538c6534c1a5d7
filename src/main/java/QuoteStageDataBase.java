import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the quote stage list as one record whose payload is a run of writeUTF strings. Readers
 * decode it from record ID 1 only.
 */
public class QuoteStageDataBase 
{	
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration  = null;
	private static final String DB1 = "SalesMgr_QuoteStage_DB";
	
	public QuoteStageDataBase()
	{
		
	}
	
	public boolean openDataBase(String DBName)
	{
		try
		{
			recordStore = RecordStore.openRecordStore(DBName, false);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Acts as an existence check. Opening with createIfNecessary false succeeds only if the store
	 * already exists, and the store is closed again at once.
	 */
	public boolean openDataBase()
	{
		try
		{
			recordStore = RecordStore.openRecordStore(DB1, false);
			closeDataBase(DB1);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * DBName is not used. This closes whichever store was last opened into recordStore.
	 */
	public boolean closeDataBase(String DBName)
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
	
	/**
	 * Counts records, not stored strings, and closes the store again. Returns 0 when the store
	 * cannot be opened.
	 */
	public int numRec(String DBName)
	{
		try
		{
			recordStore = RecordStore.openRecordStore(DBName, false);
			int num = recordStore.getNumRecords();
			closeDataBase(DBName);
			return num;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	
	public void writeQuoteStage(String[] datas)
	{
		// delete the existing RecordStore before insertion
		try
		{
			// Deleting first means the addRecord below goes into a fresh store, so the list lands
			// in record ID 1, the ID every reader fetches.
			RecordStore.deleteRecordStore(DB1);
		}
		catch(Exception e)
		{
		
		}
		
		// check for null entries and store a placeholder value instead
		for(int i=0; i<datas.length; i++)
		{
			if(datas[i] == null)
			{
				// The placeholder keeps writeUTF from failing on a null. It also keeps the entry
				// from reading back as blank, which would end the list early.
				datas[i]="ni\tl";
			}
		}
		try
		{
			recordStore = RecordStore.openRecordStore(DB1, true);
		}
		catch(Exception e)
		{
		
		}
		byte[] bytes;
		ByteArrayOutputStream bos;
		DataOutputStream outputStream;
		try
		{
			bos = new ByteArrayOutputStream();
			outputStream = new DataOutputStream(bos);
			for(int i=0;i < datas.length;i++)
			{
				// A stage empty after trimming is left out, as readers would take it for the end.
				if(datas[i].trim().length() > 0)
				outputStream.writeUTF(datas[i].trim());
			}
			outputStream.flush();
			bytes = bos.toByteArray();
			recordStore.addRecord(bytes,0,bytes.length);
			bos.reset();
			bos.close();
			outputStream.close();
		}
		catch (Exception e)
		{
		}
		closeDataBase(DB1);
	}
	
	//counts the strings stored in the first record, stopping at the first blank entry
	public int numRecAt(String DBName) 
	{
		if(openDataBase(DBName) == false)
		{
			return 0;
		}
		int len=0;
		byte[] myData;
		ByteArrayInputStream bin;
		DataInputStream inputStream;
		try
		{
			// The record is copied into a zeroed buffer of at least 1000 bytes that fits the
			// whole store. Two zero bytes after the last string read as an empty UTF string, and
			// a read past the end of the buffer throws; either ends the loop.
			myData = new byte[Math.max(1000, recordStore.getSize())];
			bin = new ByteArrayInputStream( myData );
			inputStream = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null,null,false);
			recordStore.getRecord(1,myData,0);
			String str = "";
			while (true)
			{
				try
				{
					// len is raised before each read and lowered again on the blank entry or a
					// failed read. For stored "A","B" it goes 1, 2, 3, and 2 is returned.
					len ++;
					str = inputStream.readUTF();
					if (str == null)
					{
						break;
					}
					else
					{
						str = str.trim() + " ";
						if (str.equals(" "))
						{
							len--;
							break;
						}
					}
				}
				catch(Exception e)
				{
					len--;
					break;
				}
			}
		}
		catch(Exception e)
		{
		}
		closeDataBase(DBName);
		return len;
	}
	
	public String[] getData()
	{
		int il=-1,len=0;
		String DBName = DB1;
		String[] strdata = new String[Math.max(numRecAt(DBName), 1)];

		if(openDataBase(DBName) == false)
		{
			strdata[0] = "";
			return strdata;
		}

		
		byte[] myData;
		ByteArrayInputStream bin;
		DataInputStream inputStream;
		try 
		{
			myData = new byte[Math.max(1000, recordStore.getSize())];
			bin = new ByteArrayInputStream( myData );
			inputStream = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null,null,false);
			recordStore.getRecord(1,myData,0);
			String str = "";
			while (true)
			{
				try
				{
					len ++;
					str = inputStream.readUTF();
					if (str == null)
					{
						break;
					}
					else
					{
						str = str.trim() + " ";
						if (str.equals(" "))
						{
							len--;
							break;
						}
						il++;
						// Blank and whitespace-only entries end the scan, so entries after them
						// are never copied.
						strdata[il] = str.trim();
					}
				} 
				catch(Exception e)
				{	
					len--;
					break;
				}
			}
		}
		catch(Exception e)
		{
		}
		closeDataBase(DBName);
		return strdata;
	}
	
	/**
	 * Sums character counts, not encoded bytes. A null entry throws.
	 */
	public int getRecSize(String[] strdata)
	{
		int rsize = 0;
		for(int i=0;i<strdata.length;i++)
		{
			rsize += strdata[i].length();
		}
		return rsize;
	}
	
	public String[] readDataBase() 
	{
		String DBName = DB1;
		int len = numRecAt(DBName);
		String[] rec = new String[Math.max(len, 1)];
		rec[0]="";
		if(openDataBase(DBName) == false)
		{
			return rec;
		}
		int i=0;
		byte[] myData;
		ByteArrayInputStream bin;
		DataInputStream inputStream;
		try 
		{
			myData = new byte[Math.max(1000, recordStore.getSize())];
			bin = new ByteArrayInputStream( myData );
			inputStream = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null,null,false);
			recordStore.getRecord(1,myData,0);
			// Reads exactly the count numRecAt found, so the result stops before the first blank
			// entry.
			for(i=0; i < len; i++)
			{				
				rec[i] = inputStream.readUTF();
			}
		}
		catch(Exception e)
		{
		}
		closeDataBase(DBName);
		return rec;
	}
	
	public void update(String[] rec)
	{
		String DBName = DB1;
		// check for null entries and store a placeholder value instead
		for(int i=0; i<rec.length; i++)
		{
			if(rec[i] == null)
			{
				rec[i]="ni\tl";
			}
		}
		try
		{
			recordStore = RecordStore.openRecordStore(DBName, true);
		}
		catch(Exception e)
		{
		}
		byte[] bytes;
		ByteArrayOutputStream bos;
		DataOutputStream outputStream;
		try
		{
			bos = new ByteArrayOutputStream();
			outputStream = new DataOutputStream(bos);
			for(int i=0;i < rec.length;i++)
			{
				if(rec[i].trim().length() > 0)
				outputStream.writeUTF(rec[i].trim());
			}
			outputStream.flush();
			bytes = bos.toByteArray();
			// Overwrites record 1 in place. If the store has no record 1, setRecord throws, the
			// exception is swallowed, and nothing is written.
			recordStore.setRecord(1,bytes,0,bytes.length);
			bos.reset();
			bos.close();
			outputStream.close();
		}
		catch (Exception e)
		{
		}
		closeDataBase(DBName);
	}
}
