import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

/**
 * The is an implementation of a comparison routine. This routine is used to
 * compare two strings of text stored in a byte array.
 */

class CompTasD implements RecordComparator {
    /**
     * Buffer to hold record data for comparison.
     */

    private byte[] recData = new byte[1000];
    /**
     * Each compare call replaces both streams, so compareIntClose closes only the last pair.
     */
    private ByteArrayInputStream mStream = null;
    private DataInputStream mStreamT = null;

    /**
     * Closes any opened I/O streams.
     */
    public void compareIntClose() {
        try {
            if (mStream != null)
                mStream.close();
            if (mStreamT != null)
                mStreamT.close();
        } catch (Exception e) {
        }
    }

    /**
     * Compares two records. If the record and data are identical, they return
     * "0." If the first record is greater than the second record then it
     * returns is -1. If the first record is smaller than the second, then it
     * returns is 1.
     *
     * @param rec1 is the byte array of the first record
     * @param rec2 is the byte array of the second record
     * @return    whether the first record is greater than, smaller than or equal
     * to the second.
     */
    public int compare(byte[] rec1, byte[] rec2) {

        // A null record, or one with fewer than two UTF strings, throws here, and the pair
        // compares as equal.
        try {

            // check what is larger, rec1 or rec2, and change the size of rec_data
            // to be equal to the maximum

            int maxSz = Math.max(rec1.length, rec2.length);
            if (maxSz > recData.length)
                recData = new byte[maxSz];

            // Input 1

            mStream = new ByteArrayInputStream(rec1);
            mStreamT = new DataInputStream(mStream);
            mStreamT.readUTF();
            // The first string is skipped. Each string is a two-byte length plus its bytes, so a
            // first string "x" uses 3 bytes and this key starts at offset 3.
            String rec_data_1 = mStreamT.readUTF();

            // Input 2

            mStream = new ByteArrayInputStream(rec2);
            mStreamT = new DataInputStream(mStream);
            mStreamT.readUTF();
            String rec_data_2 = mStreamT.readUTF();

            // compare the two records to see if they are the same, with greater
            // or smaller
            int res = rec_data_1.compareTo(rec_data_2);
            // compareTo uses UTF-16 char values. A negative result puts the smaller rec1 after
            // rec2, giving descending order.
            if (res == 0)
                return RecordComparator.EQUIVALENT;
            else if (res <= 0)
                return RecordComparator.FOLLOWS;
            else
                return RecordComparator.PRECEDES;

        } catch (Exception rmse) {
            // if an exception occurs, return equivalent
            return RecordComparator.EQUIVALENT;
        }

    }
}
