/*
 * Stores a list of strings as one RMS record in the store DB1, each entry written by writeUTF one
 * after another. writeType deletes and recreates the store so the list lands in record 1, update
 * overwrites record 1, and numRecAt, getData and readDataBase read record 1 into a zero-filled
 * buffer of at least 1000 bytes. Past the data, readUTF meets a zero length and returns an empty
 * string, which the readers take as the end of the list. The methods share one recordStore field,
 * and closeDataBase closes whatever that field holds.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TypeDataBase
{

	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;

	private static final String DB1 = "SalesMgr_Type_DB";


	public TypeDataBase()
	{
	}


	/**
	 * Opens an existing store without creating it; returns false when the store is absent or
	 * cannot be opened.
	 */
	public boolean openDataBase(String nname)
	{
		boolean flag = false;

		try
		{
			recordStore = RecordStore.openRecordStore(nname, false);
			flag = true;
		}

		catch (Exception exception)
		{
			flag = false;
		}

		return flag;
	}


	/**
	 * Only tests that DB1 exists: the store is opened and closed again at once.
	 */
	public boolean openDataBase()
	{
		boolean flag = false;

		try
		{
			recordStore = RecordStore.openRecordStore(DB1, false);
			closeDataBase(DB1);
			flag = true;
		}

		catch (Exception exception)
		{
			flag = false;
		}

		return flag;
	}


	public boolean closeDataBase(String nname)
	{
		boolean flag = false;

		try
		{
			recordStore.closeRecordStore();
			flag = true;
		}

		catch (Exception exception)
		{
			flag = false;
		}

		return flag;
	}


	/**
	 * Counts RMS records, not list entries; for DB1 written by writeType this is 1, and it is 0
	 * when the store is absent.
	 */
	public int numRec(String nname)
	{
		int i = 0;

		try
		{
			recordStore = RecordStore.openRecordStore(nname, false);
			i = recordStore.getNumRecords();
			closeDataBase(nname);
		}

		catch (Exception exception)
		{
			i = 0;
		}

		return i;
	}


	/**
	 * Deleting the store first makes the new store start again at record ID 1, where every reader
	 * looks. Null slots in the caller's own array get a placeholder so trim() below cannot fail.
	 */
	public void writeType(String ta[])
	{
		try
		{
			RecordStore.deleteRecordStore(DB1);
		}

		catch (Exception _ex) { }

		for (int i = 0; i < ta.length; i++)
		{
	  		if (ta[i] == null)
	  		{
	   			ta[i] = "ni\tl";
			}
  	    }

  	    try
  	    {
	    	recordStore = RecordStore.openRecordStore(DB1, true);
		}

		catch (Exception _ex) { }

			try
			{
	 			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

				DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);

		 		// Each entry costs two length bytes plus its characters: Call, Meeting, Visit take
		 		// 6+4+7+5 = 22 bytes. An entry empty after trimming is left out, as readers would
		 		// take it for the end of the list.
		 		for (int i = 0; i < ta.length; i++)
		    	   if (ta[i].trim().length() > 0)
		    	   dataoutputstream.writeUTF(ta[i].trim());

			    dataoutputstream.flush();

			    byte record[] = bytearrayoutputstream.toByteArray();

				recordStore.addRecord(record, 0, record.length);

			    bytearrayoutputstream.reset();
			    bytearrayoutputstream.close();
			    dataoutputstream.close();
			}

			catch (Exception _ex) { }

				closeDataBase(DB1);
    }


	/**
	 * Counts entries in record 1. For Call, Meeting, Visit three reads succeed, the fourth meets
	 * the zero padding as an empty string, and num goes to 4 and back to 3. num is raised before
	 * each read, so both exits take it back. Returns 0 when the store cannot be opened.
	 */
	public int numRecAt(String nName)
	{
		int num = 0;

		if(!openDataBase(nName))
			return 0;

  	    try
  	    {
	    	// The store's total size covers record 1, so getRecord fits; the 1000-byte floor
	    	// leaves zeros after the data.
	    	byte record[] = new byte[Math.max(1000, recordStore.getSize())];
		 	ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(record);

	 		DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);

     		recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);

			String s = "";

			while(true)
			{
				try
				{
	   	 	       	num++;
	 	        	s = datainputstream.readUTF();

	 	        	if(s == null)
			 	   		break;

	 	        	s = s.trim() + " ";

	 	        	if(s.equals(" "))
	 	        	{
	 	        		num--;
			 	    	break;
			 		}

				}
				catch (Exception _ex) { num--; break; }

					if(s == null)
						break;
			}
		}

		catch (Exception _ex) { }

		closeDataBase(nName);

		return num;
	}


	/**
	 * numRecAt runs before openDataBase because it opens and closes the shared recordStore itself.
	 * A missing store yields {""}; a store with no entries leaves the single slot null.
	 */
	public String[] getData()
	{
		int num = 0;
		int recn = 0;
		String dbName = DB1;

		recn = numRecAt(dbName);

		// One slot per entry counted by numRecAt, and at least one.
		String ta[] = new String[Math.max(recn, 1)];

		if(!openDataBase(dbName))
		{
			ta[0] = "";

			return ta;
		}

  	    try
  	    {
  	    	// Starts at -1 so the first entry lands in slot 0.
  	    	int count = -1;
	    	byte record[] = new byte[Math.max(1000, recordStore.getSize())];
		 	ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(record);

	 		DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);

     		recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);

			String s = "";

			while(true)
			{
				try
				{
	   	 	       	num++;
	 	        	s = datainputstream.readUTF();

	 	        	if(s == null)
			 	   		break;

	 	        	s = s.trim() + " ";

 	        		if(s.equals(" "))
    	 	        {
    	 	        	num--;

	 		 	    	break;
			 		}

					count++;

	 	        	ta[count] = s.trim();
				}
				catch (Exception _ex) { num--; break; }

					if(s == null)
						break;
			}
		}

		catch (Exception _ex) { }

		closeDataBase(dbName);

		return ta;
	}


	/**
	 * Sums character counts, not encoded bytes: {"Call","Meeting"} gives 4 + 7 = 11. A null entry
	 * makes length() throw.
	 */
	public int getRecSize(String ta[])
	{
		int size = 0;
		for (int i = 0; i < ta.length; i++)
	  		   size += ta[i].length();

		return size;
	}


	/**
	 * Reads exactly numRecAt's count without trimming; slot 0 is preset so a missing or empty
	 * store yields {""}.
	 */
	public String[] readDataBase()
	{
		String nName = DB1;
		int noOfRec = numRecAt(nName);
		String ca[] = new String[Math.max(noOfRec, 1)];
		ca[0] = "";

		if(!openDataBase(nName))
		{
			return ca;
		}


  	    try
  	    {
	    	byte record[] = new byte[Math.max(1000, recordStore.getSize())];
		 	ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(record);

	 		DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);

     		recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);

			for(int i =0; i<noOfRec; i++)
			ca[i] = datainputstream.readUTF();

		}
		catch (Exception _ex) { }

		closeDataBase(nName);

		return ca;
	}


	/**
	 * Overwrites record 1 without deleting the store, so record 1 must already exist, as after
	 * writeType; otherwise setRecord throws, the exception is swallowed and nothing is stored.
	 */
	public void update(String ta[])
	{
		String dbName = DB1;

		for (int i = 0; i < ta.length; i++)
		{
	  		if (ta[i] == null)
	  		{
	   			ta[i] = "ni\tl";
			}
  	    }

  	    try
  	    {
	    	recordStore = RecordStore.openRecordStore(dbName, true);
		}

		catch (Exception _ex) { }

		try
		{
		 	ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

     		DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);

		 	for (int i = 0; i < ta.length; i++)
		 	   if (ta[i].trim().length() > 0)
		 	   dataoutputstream.writeUTF(ta[i].trim());

		 	dataoutputstream.flush();

			byte record[] = bytearrayoutputstream.toByteArray();

			recordStore.setRecord(1, record, 0, record.length);

			bytearrayoutputstream.reset();
			bytearrayoutputstream.close();
			dataoutputstream.close();
		}

		catch (Exception _ex) { }

		closeDataBase(dbName);
	}
}
