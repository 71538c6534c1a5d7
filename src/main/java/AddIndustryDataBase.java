/*
 * Keeps industry entries in the record store named SalesMgr_Industry_DB, one record per string
 * array, each field trimmed and written in turn by writeUTF. The shared recordStore field links
 * the methods: an open call sets it and closeDataBase closes whatever it holds, so
 * openDataBase(String) must be followed by closeDataBase. Nulls are saved as the "ni\tl" marker
 * and come back as "", and readers return only the first two fields of a record. AddIndustry uses
 * openDataBase() only to learn whether the store exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AddIndustryDataBase
{
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private static final String DATABASE = "SalesMgr_Industry_DB";

	// writes the Industry to the data base
	public void writeDataBase(String ind[])
	{
		// Works on the caller's array, so after the call its null entries hold the marker.
		for (int i = 0; i < ind.length; i++)
		{
			if (ind[i] == null)
			{
				ind[i] = "ni\tl"; // store tab character for a null-value field
			}
		}
		try
		{
			// Creates the store if absent; a failure here is ignored and turns up as a swallowed
			// exception at addRecord.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception err)
		{
		}
		try
		{
			byte bRec[] = new byte[getRecSize(ind)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			for (int i = 0; i < ind.length; i++)
			{

				daos.writeUTF(ind[i].trim());
			}
			daos.flush();
			// Replaces the array sized by getRecSize with the encoded form, two length bytes plus
			// the UTF-8 bytes per field; e.g. a single field "Retail" becomes 8 bytes.
			bRec = baos.toByteArray();
			recordStore.addRecord(bRec, 0, bRec.length);
			baos.reset();
			baos.close();
			daos.close();
		} catch (Exception err)
		{
		}
		closeDataBase(DATABASE);
	}

	// opens the data base
	public boolean openDataBase()
	{
		try
		{
			// Opened without create and closed again at once, so the result only says whether the
			// store exists, and no store is ever made here.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			closeDataBase("");
			return true;
		} catch (Exception err)
		{
			return false;
		}
	}

	public boolean openDataBase(String appDb)
	{
		try
		{
			// Unlike openDataBase(), this leaves the store open for the caller; the argument is
			// not used.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			return true;
		} catch (Exception err)
		{
			return false;
		}
	}

	public boolean closeDataBase(String appDb)
	{
		try
		{
			// Returns false if recordStore is still null or its store is not open.
			recordStore.closeRecordStore();
			return true;
		} catch (Exception err)
		{
			return false;
		}
	}

	/**
	 * Returns 0 on any failure.
	 */
	public int numRec(String appCat)
	{
		try
		{
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			int n = recordStore.getNumRecords();
			closeDataBase(DATABASE);
			return n;
		} catch (Exception err)
		{
			return 0;
		}
	}

	public int numRecAt()
	{
		int nRec = 0;
		// A store that fails to open gives 0 directly; otherwise a failing count still closes the
		// store and gives 0.
		if (openDataBase(DATABASE) == false)
			return 0;
		try
		{
			nRec = recordStore.getNumRecords();
		} catch (Exception err)
		{
		}
		closeDataBase(DATABASE);
		return nRec;
	}

	public int getRecSize(String ind[])
	{
		int totSize = 0;
		for (int i = 0; i < ind.length; i++)
		{
			// Counts characters and throws on a null element; the result only sizes an array that
			// is then replaced by the encoded bytes.
			totSize = totSize + ind[i].length();
		}
		return totSize;
	}

	/**
	 * Builds rows of the form record ID, field 1, field 2; with no records, one row whose ID is "".
	 */
	public String[][] readDataBase()// reads from the data base
	{
		// Has at least one row, so even an empty or missing store yields a row with an "" ID; the
		// count comes from a separate open and close before the store is opened again.
		String fieldList[][] = new String[Math.max(numRecAt(), 1)][3];
		fieldList[0][0] = "";
		if (openDataBase(DATABASE) == false)
			return fieldList;
		int row = -1;
		try
		{
			// Sized to the whole store, at least 1000 bytes, and reused for every record; readUTF
			// stops at each field's length prefix, so stale bytes past a shorter record are never
			// read.
			byte bRec[] = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(bRec);
			DataInputStream dais = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// With no records this throws, and only the blank row 0 is returned; otherwise the
			// first record goes into the buffer the streams already wrap.
			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, bRec, 0);
			// Each pass reads the record already loaded, then loads the next one and wraps new
			// streams at offset 0; the record loaded last is read after the loop. E.g. a single
			// record skips the loop and fills row 0 there.
			while (recordEnumeration.hasNextElement())
			{
				row = row + 1;
				fieldList[row][0] = Integer.toString(recId);
				fieldList[row][1] = dais.readUTF();
				fieldList[row][2] = dais.readUTF();
				recId = recordEnumeration.nextRecordId();
				recordStore.getRecord(recId, bRec, 0);
				bais = new ByteArrayInputStream(bRec);
				dais = new DataInputStream(bais);                
			}
			row = row + 1;
			fieldList[row][0] = Integer.toString(recId);
			fieldList[row][1] = dais.readUTF();
			fieldList[row][2] = dais.readUTF();
		} catch (Exception err)
		{
		}
		closeDataBase(DATABASE);
		// Nulls and the marker become "", so callers get no null cells.
		for (int i = 0; i < fieldList.length; i++)
		{
			for (int j = 0; j < fieldList[i].length; j++)
			{
				if (fieldList[i][j] == null || fieldList[i][j].equals("ni\tl"))
				{
					fieldList[i][j] = "";
				}
			}
		}
		return fieldList;
	}

	public String[] readDataBase(int i)
	{
		// Fourteen slots, of which only the first two are read; the others stay null.
		String fieldList[] = new String[14];
		fieldList[0] = "";
		if (openDataBase(DATABASE) == false)
			return fieldList;
		try
		{
			byte bRec[] = new byte[Math.max(1000, recordStore.getSize())];
			ByteArrayInputStream bais = new ByteArrayInputStream(bRec);
			DataInputStream dais = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// i is a record ID, not a row number; an unknown ID throws, and the array keeps ""
			// first and nulls after it.
			recordStore.getRecord(i, bRec, 0);
			for (int j = 0; j < 2; j++)
			{
				fieldList[j] = dais.readUTF();

			}
		}
		catch (Exception err)
		{
		}
		closeDataBase(DATABASE);
		for (int k = 0; k < fieldList.length; k++)
		{
			if ("ni\tl".equals(fieldList[k]))
			{
				fieldList[k] = "";
			}
		}
		return fieldList;
	}

	public void updateDataBase(String ind[], int i)// updates the data base
	{
		for (int n = 0; n < ind.length; n++)
		{
			if (ind[n] == null)
			{
				ind[n] = "ni\tl"; // store tab character for a null-value
				// field
			}
		}
		try
		{
			// Create is on, so a missing store is made empty, and the setRecord below then fails
			// with its exception ignored.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception err)
		{
		}
		try
		{
			byte bRec[] = new byte[getRecSize(ind)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			for (int m = 0; m < ind.length; m++)
			{
				daos.writeUTF(ind[m].trim());
			}
			daos.flush();
			bRec = baos.toByteArray();
			// Replaces the contents of record i and keeps its ID.
			recordStore.setRecord(i, bRec, 0, bRec.length);
			baos.reset();
			baos.close();
			daos.close();
		} catch (Exception err)
		{
		}
		closeDataBase(DATABASE);
	}

	/**
	 * Returns false for a missing store or an unknown ID.
	 */
	public boolean delete(int i)// deletes a specific record from the data
	// base
	{
		try
		{
			// Inside the try, so a failing deleteRecord still closes the store in the catch.
			if (openDataBase(DATABASE) == false)
				return false;
			recordStore.deleteRecord(i);
			closeDataBase(DATABASE);
			return true;
		} catch (Exception e)
		{
			closeDataBase(DATABASE);
			return false;
		}
	}

	/**
	 * Removes every record but keeps the store itself.
	 */
	public void deleteDatabase(String dataBase)
	{
		try
		{
			// The dataBase argument is ignored; a missing store throws on open, and nothing is
			// deleted.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();
			// Deletes the current ID before moving on, then removes the last one after the loop;
			// e.g. three records are deleted by two passes and the final statement.
			while (recordEnumeration.hasNextElement())
			{
				recordStore.deleteRecord(recId);
				recId = recordEnumeration.nextRecordId();
			}
			recordStore.deleteRecord(recId);
		} catch (Exception e)
		{
		}
		closeDataBase(DATABASE);
	}
}
