/*
 * Decodes each record with DataInputStream and compares the second string with String.compareTo,
 * which orders by char value, so uppercase letters sort before lowercase ones.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

/**
 * Sorts records ascending by their second UTF field, skipping the first. Results are reduced to
 * PRECEDES, EQUIVALENT and FOLLOWS.
 */
class CompAccA implements RecordComparator {

    private byte[] recData = new byte[1000];
    
    private ByteArrayInputStream strmBytes = null;

    private DataInputStream strmDataType = null;

    public void compareIntClose() {
	try {
	    if (strmBytes != null)
		strmBytes.close();
	    if (strmDataType != null)
		strmDataType.close();
	} catch (Exception e) {
	}
    }

    public int compare(byte[] obj1, byte[] obj2) {

	

	try {

	    // recData only grows to the larger record's length; the strings are read straight from
	    // obj1 and obj2.
	    int len = Math.max(obj1.length, obj2.length);
	    if (len > recData.length)
		recData = new byte[len];

	    strmBytes = new ByteArrayInputStream(obj1);
	    strmDataType = new DataInputStream(strmBytes);
	    strmDataType.readUTF();
	    String str1 = strmDataType.readUTF();

	    strmBytes = new ByteArrayInputStream(obj2);
	    strmDataType = new DataInputStream(strmBytes);
	    strmDataType.readUTF();
	    // Example: Apple against Bob gives a negative result, so Apple PRECEDES.
	    int result = str1.compareTo(strmDataType.readUTF());
	    if (result == 0)
		return RecordComparator.EQUIVALENT;
	    else if (result >= 0)
		return RecordComparator.FOLLOWS;
	    else
		return RecordComparator.PRECEDES;
	} catch (Exception e) {
	    // A record too short or malformed for two readUTF calls compares as equal rather than
	    // failing the enumeration.
	    return RecordComparator.EQUIVALENT;
	}
    }
}
