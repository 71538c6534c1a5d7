/*
 * Keeps the list of opportunity type names as consecutive UTF strings packed into record 1 of one
 * record store, with no stored count. writeOType rebuilds the store from scratch, while update
 * overwrites record 1 in place. numRecAt, getData and readDataBase read record 1 until an empty
 * string or the end of the bytes. Each method opens the store into the shared recordStore field
 * and closes it before returning, so calls on one instance must not overlap. The readers call
 * numRecAt first to size their result and then open the store again.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class OppTypeDataBase
{
	/**
	 * Set by each open; closeDataBase closes whatever store this holds at that moment.
	 */
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	
	private static final String DB1 = "SalesMgr_OType_DB";
	   
	public boolean openDataBase(String Db)
	{
		try 
		{						
		    recordStore = RecordStore.openRecordStore(Db,false);
			return true;
		} 
		catch (Exception rse) 
		{
			return false;
		}
	}
	/**
	 * Only tests that the type store exists: it opens without creating the store and closes it
	 * again straight away, so nothing stays open.
	 */
	public boolean openDataBase()
	{		
		try 
		{									
			recordStore = RecordStore.openRecordStore(DB1,false);
			closeDataBase(DB1);
			return true;
		} 
		catch (Exception rse) 
		{
			return false;
		}
	}
	/**
	 * The argument is not used; it closes recordStore. Each successful open must be matched by one
	 * close, as the platform counts the opens on a store.
	 */
	public boolean closeDataBase(String db)
	{
		try 
		{
			recordStore.closeRecordStore();
			return true;
		} 
		catch (Exception rse) 
		{
			return false;
		}
		
	}
	
	/**
	 * Counts records, not the types packed inside record 1.
	 */
	public int numRec(String Db)
	{
		// Returns 0 both for an empty store and for one that does not exist or fails to open.
		try 
		{
			recordStore = RecordStore.openRecordStore(Db,false);
			int no = recordStore.getNumRecords();
			closeDataBase(Db);
			return no;
		} 
		catch (Exception rse) 
		{
			return 0;
		}
	}
	
	public void writeOType(String []otype)
	{
			try
			{
				// Deleting first means the addRecord below creates record 1 of a fresh store; a
				// failure here, such as there being no store yet, is ignored.
				RecordStore.deleteRecordStore(DB1);
			}
			catch(Exception e){}
		
		// A null would fail at trim() below; the placeholder keeps the slot so positions stay
		// aligned. An entry empty after trimming is left out below, as readers would take it for
		// the end of the list.
		for(int a = 0;a<otype.length; a++)
			if(otype[a] == null)
				otype[a] = "ni\tl";
		try
		{
			
			recordStore = RecordStore.openRecordStore(DB1,true);
		}
		catch(Exception e){}
		try 
		{
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

						
			for(int i = 0; i < otype.length; i++)
				if(otype[i].trim().length() > 0)
				dos.writeUTF(otype[i].trim());
					
			dos.flush();
			byte[] contents = baos.toByteArray();
			// The whole list goes into a single record, which in the newly created store gets ID
			// 1, the record the readers fetch.
			recordStore.addRecord(contents,0,contents.length);
			baos.reset();
						
			baos.close();
			dos.close();
						
		} 
		catch (Exception e1) {}
		closeDataBase(DB1);
	}
	
	public int numRecAt(String Db)
	{
		int count = 0;
		boolean open = false;
		String entry;
		open = openDataBase(Db);
		if(open == false)
		return 0;
		try
		{
			// Record 1 fits in this buffer; the zero bytes past its end read as an empty string,
			// which ends the loop, as does a read past the end of the buffer.
			byte[] record = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis =  new DataInputStream(bais);
			
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);
			
			
			entry = "";
			do
			{
				try
				{
					// count rises before each read and is taken back when the empty terminator is
					// read or the read fails. Example: "A", "B", then padding gives 3 increments and
					// 1 decrement, so the result is 2.
					count++;
					entry = dis.readUTF();
					if(entry == null)
						break;
					// Appending a space makes a blank entry compare equal to a single space, so an
					// entry of only whitespace also ends the count.
					entry = entry.trim() + " ";
					if(entry.equals(" "))
					{
						count--;
						break;
					}
				}
				catch(Exception e){ count--; break; }
			}while(entry != null);
						
		}catch (Exception e1) {}
					closeDataBase(Db);
		return count;
	 }
	
	public String[] getData()
	{
		int count = 0;
		String DB = DB1;
		// Sized by a separate numRecAt pass, so there is one slot per stored entry and never fewer
		// than one slot.
		String[] Data = new String[Math.max(numRecAt(DB), 1)]; 
		boolean open = false;
		String entry;
		open = openDataBase(DB);
		if(open == false)
		{
		 // A store that cannot be opened gives a single empty string, so callers still get a
		 // non-empty array.
		 Data[0] = "";
		 return Data;
		}
		try
		{
		  int i = -1;
			byte[] record = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis =  new DataInputStream(bais);
			
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			recordStore.getRecord(1, record, 0);
			
			
			entry = "";
			do
			{
				try
				{
					count++;
					entry = dis.readUTF();
					if(entry == null)
						break;
					entry = entry.trim() + " ";
					if(entry.equals(" "))
					{
						count--;
						break;
					}
					
					// i advances only for a non-blank entry, so the entries fill Data in the order
					// they were written, trimmed.
					i++;
				    Data[i] = entry.trim();
				}
				catch(Exception e){ count--; break; }
			}while(entry != null);
				
		}catch (Exception e1) {}
		closeDataBase(DB);
		return Data;
	 }
	   
	/**
	 * Sums char lengths, not encoded bytes: {"ab","cde"} gives 5. A null element throws.
	 */
	public int getRecSize(String []values)
	{
		int size = 0;
		
		for(int i=0;i<values.length;i++)
			size += values[i].length();
		
		return size;
	}
	   
	public String[] readDataBase()
	{
		String DB = DB1;
		int dcount = numRecAt(DB);
		boolean open = false;
		String datas[] = new String[Math.max(dcount, 1)];
		// Preset so that a missing store yields {""}, which the opportunity form can still use as
		// its type list.
		datas[0] = "";
		open = openDataBase(DB);
			   
		if(open == false)
			return datas;
		   
	   try
	   {
			   
		   
		   byte[] record = new byte[Math.max(1000, recordStore.getSize())];
		   ByteArrayInputStream bais = new ByteArrayInputStream(record);
		   DataInputStream dis =  new DataInputStream(bais);
		   
		   recordEnumeration = recordStore.enumerateRecords(null, null, false);
		   recordStore.getRecord(1, record, 0);
		   
		   
		   // Reads exactly dcount strings without trimming, relying on writeOType and update
		   // having stored them trimmed; a failed read leaves the remaining slots as they were.
		   for(int j=0;j<dcount;j++)
			   datas[j] = dis.readUTF();
		   
		 
	   }catch (Exception e1) {}
			   
	   closeDataBase(DB);
	   return datas;
	}
	
	public void update(String[] rdata)
	{
		String DB = DB1;
		for(int a = 0;a<rdata.length; a++)
			if(rdata[a] == null)
				rdata[a] = "ni\tl";
		try
		{
			// Opens with create set to true, but setRecord below needs record 1 to exist already;
			// if it does not, the exception is swallowed and nothing is written.
			recordStore = RecordStore.openRecordStore(DB,true);
		}
		catch(Exception e){}
		try 
		{
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

						
			for(int i = 0; i < rdata.length; i++)
				if(rdata[i].trim().length() > 0)
				dos.writeUTF(rdata[i].trim());
					
			dos.flush();
			byte[] contents = baos.toByteArray();
			// Replaces record 1 in place instead of deleting the store, so any other records are
			// left as they are.
			recordStore.setRecord(1, contents, 0, contents.length);
			baos.reset();
						
			baos.close();
			dos.close();
						
		} 
		catch (Exception e1) {}
		closeDataBase(DB);
	}
}
