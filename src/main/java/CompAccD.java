/*
 * Orders records for an RMS enumeration by decoding two writeUTF strings from each and comparing
 * the second, with the sign of String.compareTo reversed.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

class CompAccD implements RecordComparator {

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
    /** Orders records by their second field, in descending order.
    */
    public int compare(byte[] obj1, byte[] obj2) {
    try {
	int len = Math.max(obj1.length, obj2.length);
	if (len > recData.length)
	    recData = new byte[len];

	strmBytes = new ByteArrayInputStream(obj1);
	strmDataType = new DataInputStream(strmBytes);
	strmDataType.readUTF();
	String	str1 = strmDataType.readUTF();
    

	strmBytes = new ByteArrayInputStream(obj2);
	strmDataType = new DataInputStream(strmBytes);
	strmDataType.readUTF();
	int result = str1.compareTo(strmDataType.readUTF());
	// A negative compareTo becomes FOLLOWS, so Bob sorts before Apple, which gives descending
	// order.
	if (result == 0)
	    return RecordComparator.EQUIVALENT;
	else if (result <= 0)
	    return RecordComparator.FOLLOWS;
	else
	    return RecordComparator.PRECEDES;
    } catch (Exception e) {
	// Records that fail to decode count as equal.
	return RecordComparator.EQUIVALENT;
    }
    
}


}
