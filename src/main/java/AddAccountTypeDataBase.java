/*
 * Keeps account-type entries as records in the MIDP record store named SalesMgr_AType_DB. Each
 * record holds the fields of a string array, each trimmed and written in turn with writeUTF. Most
 * methods open the store into the shared recordStore field, use it and close it again, so the
 * field holds a usable store only between those two steps. Null fields are saved as the marker
 * "ni\tl" and come back as "". The read methods return only the first two fields of a record,
 * tagged by record ID.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AddAccountTypeDataBase
{
	/**
	 * Shared by all methods; every open call overwrites it, and closeDataBase closes whatever
	 * store it holds at that moment.
	 */
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private static final String DATABASE = "SalesMgr_AType_DB";

	// writes the account type to the data base
	public void writeDataBase(String aType[])
	{
		// Replaces null elements in the caller's own array with the marker, so the caller sees the
		// change, and getRecSize and trim below never meet null.
		for (int i = 0; i < aType.length; i++)
		{
			if (aType[i] == null)
			{
				aType[i] = "ni\tl"; // store tab character for a null-value field
			}
		}
		try
		{
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception err)
		{
		}
		try
		{
			// The array sized by getRecSize is replaced by the encoded bytes below, so the stored
			// length is the encoded one; e.g. fields "A" and "Bc" give 2+1+2+2 = 7 bytes, because
			// writeUTF puts two length bytes before each field.
			byte bRec[] = new byte[getRecSize(aType)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			for (int i = 0; i < aType.length; i++)
			{

				daos.writeUTF(aType[i].trim());
			}
			daos.flush();
			bRec = baos.toByteArray();
			// addRecord gives the record a new ID; if the open above failed, recordStore is null
			// or not open, the exception is swallowed, and nothing is stored.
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
			// Opens without creating and closes at once, so this only reports whether the store
			// already exists.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			closeDataBase("");
			return true;
		} catch (Exception err)
		{
			return false;
		}
	}

	/**
	 * The argument is ignored; unlike the no-argument form, the store is left open in recordStore,
	 * and the caller must call closeDataBase afterwards.
	 */
	public boolean openDataBase(String appDb)
	{
		try
		{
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
			// Returns false when nothing has been opened yet (recordStore null) or the store is
			// already closed.
			recordStore.closeRecordStore();
			return true;
		} catch (Exception err)
		{
			return false;
		}
	}

	/**
	 * Returns 0 when the store can't be opened.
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
		// A missing store gives 0 without being created; once the store is open, a failing count
		// still reaches the close and returns 0.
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

	public int getRecSize(String aType[])
	{
		int totSize = 0;
		for (int i = 0; i < aType.length; i++)
		{
			// Sums character counts, not encoded bytes; a null element throws
			// NullPointerException, which writeDataBase and updateDataBase avoid by replacing
			// nulls first.
			totSize = totSize + aType[i].length();
		}
		return totSize;
	}

	/**
	 * Returns one row per record: record ID, first field, second field. With no records it returns
	 * one row whose ID is "".
	 */
	public String[][] readDataBase()// reads from the data base
	{
		// The row count comes from a separate open, count and close pass; there is at least one
		// row, so row 0 can carry the "" ID when the store is empty or missing.
		String fieldList[][] = new String[Math.max(numRecAt(), 1)][3];
		fieldList[0][0] = "";
		if (openDataBase(DATABASE) == false)
			return fieldList;
		int row = -1;
		try
		{
			// getSize is the whole store's size, so one buffer fits any single record, with a
			// floor of 1000 bytes. Stale bytes left by a longer earlier record are never read,
			// because readUTF takes only as many bytes as each field's length prefix gives.
			byte bRec[] = new byte[Math.max(1000, recordStore.getSize())];
			// The streams wrap bRec itself, so they read the first record once getRecord fills
			// bRec below.
			ByteArrayInputStream bais = new ByteArrayInputStream(bRec);
			DataInputStream dais = new DataInputStream(bais);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			// The enumeration has no filter or comparator, so rows follow the platform's record
			// order, not ID order. On an empty store nextRecordId throws, and the catch leaves row
			// 0 blank.
			int recId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recId, bRec, 0);
			// Each pass reads the record already loaded, then fetches the next one and rewraps the
			// streams at offset 0; the record loaded last is read after the loop. E.g. with three
			// records, the loop fills rows 0 and 1 and the tail fills row 2.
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
		// Turns nulls, including the blank row of an empty store, and the null marker into "".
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
		// Has 14 slots, but only the first two are read; the rest stay null, since the cleanup
		// below replaces only the marker.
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
			// i is a record ID, as in column 0 of readDataBase(), not a row index; an unknown ID
			// throws, and the array comes back with "" first.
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

	public void updateDataBase(String aType[], int i)// updates the data base
	{
		for (int n = 0; n < aType.length; n++)
		{
			if (aType[n] == null)
			{
				aType[n] = "ni\tl"; // store tab character for a null-value
				// field
			}
		}
		try
		{
			// Opens with create set, so on a missing store an empty store is made, and it is
			// setRecord below that fails.
			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception err)
		{
		}
		try
		{
			byte bRec[] = new byte[getRecSize(aType)];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			for (int m = 0; m < aType.length; m++)
			{
				daos.writeUTF(aType[m].trim());
			}
			daos.flush();
			bRec = baos.toByteArray();
			// Replaces the bytes of record i and keeps its ID; if i does not exist, the exception
			// is swallowed.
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
	 * Returns false if the store is missing or i is not a record ID.
	 */
	public boolean delete(int i)// deletes a specific record from the data
	// base
	{
		try
		{
			// The open sits inside the try, so a failing deleteRecord still reaches the close in
			// the catch.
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
	 * Deletes the records one at a time. The store itself still exists.
	 */
	public void deleteDatabase(String dataBase)
	{
		try
		{
			// The argument is ignored; a missing store throws here, and nothing is deleted.
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			int recId = recordEnumeration.nextRecordId();
			// Each current ID is deleted before the next is fetched, and the final ID is deleted
			// after the loop. An empty store makes the first nextRecordId throw, so nothing is
			// deleted.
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
