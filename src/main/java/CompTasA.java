import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

/**
 * The is an implementation of a comparison routine. This routine is used to
 * compare two strings of text stored in a byte array.
 */

class CompTasA implements RecordComparator {

    /**
     * Buffer to hold record data for comparison.
     */
    private byte[] recData = new byte[1000];
    /**
     * Each compare call replaces both streams, so compareIntClose closes only the last pair.
     */
    private ByteArrayInputStream strmBytes = null;
    private DataInputStream strmDataType = null;

    /**
     * Closes any opened I/O streams.
     */
    public void compareIntClose() {
        try {
            if (strmBytes != null) {
                strmBytes.close();
            }
            if (strmDataType != null) {
                strmDataType.close();
            }
        } catch (Exception e) {
        }
    } // end method compareIntClose

    /**
     * Compares two records. If the record and data are identical, they return
     * "0." If the first record is greater than the second record then it
     * returns is 1. If the first record is smaller than the second, then it
     * returns is -1.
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
            if (maxSz > recData.length) {
                recData = new byte[maxSz];
            }

            // Input 1

            strmBytes = new ByteArrayInputStream(rec1);
            strmDataType = new DataInputStream(strmBytes);
            strmDataType.readUTF();
            // The first string is skipped. Each string is a two-byte length plus its bytes, so a
            // first string "x" uses 3 bytes and this key starts at offset 3.
            String rec_data_1 = strmDataType.readUTF();

            // Input 2

            strmBytes = new ByteArrayInputStream(rec2);
            strmDataType = new DataInputStream(strmBytes);
            strmDataType.readUTF();
            String rec_data_2 = strmDataType.readUTF();

            // compare the two records to see if they are the same, with greater
            // or smaller
            int res = rec_data_1.compareTo(rec_data_2);
            if (res == 0) {
                // compareTo uses UTF-16 char values, so case matters: "Z" (90) sorts before "a"
                // (97).
                return RecordComparator.EQUIVALENT;
            } else if (res >= 0) {
                // Only a positive result reaches here, since zero is handled above; rec1 sorts
                // after rec2, giving ascending order.
                return RecordComparator.FOLLOWS;
            } else {
                return RecordComparator.PRECEDES;
            }

        } catch (Exception rmse) {

            // if an exception occurs, return equivalent
            return RecordComparator.EQUIVALENT;
        }

    } // end method compare
} // end class CompTasA
