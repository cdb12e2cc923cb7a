/*
 * Splits DER bytes into tag and content pairs. getSequence reads one SEQUENCE at the current
 * position, then parses its content with a second stream until that content is used up.
 */
package tr.gov.norverix.uekae.esya.api.asn.sun.security.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads DER elements with definite lengths from a byte array.
 */
public class DerInputStream {

    private final byte[] data;
    /**
     * Offset of the next unread byte; it only moves forward.
     */
    private int pos;

    public DerInputStream(byte[] data) {
        this.data = data;
    }

    /** Reads a SEQUENCE and returns its elements; startLen is only a size hint. */
    public DerValue[] getSequence(int startLen) throws IOException {
        DerValue seq = getDerValue();
        if (seq.tag != DerValue.tag_Sequence)
            throw new IOException("not a SEQUENCE: tag " + seq.tag);
        DerInputStream in = new DerInputStream(seq.value);
        List<DerValue> values = new ArrayList<DerValue>(startLen);
        while (in.pos < in.data.length)
            values.add(in.getDerValue());
        return values.toArray(new DerValue[0]);
    }

    private DerValue getDerValue() throws IOException {
        byte tag = read();
        int len = read() & 0xff;
        // In the long form, the low bits give how many length bytes follow, and only one to three
        // are accepted; for example, 0x82 0x01 0x00 gives 256.
        if (len >= 0x80) {
            int n = len & 0x7f;
            if (n == 0 || n > 3)
                throw new IOException("unsupported DER length");
            for (len = 0; n > 0; n--)
                len = (len << 8) | (read() & 0xff);
        }
        // A length running past the end of the array is rejected before pos moves.
        if (len > data.length - pos)
            throw new IOException("DER length past the end of the data");
        pos += len;
        return new DerValue(tag, Arrays.copyOfRange(data, pos - len, pos));
    }

    private byte read() throws IOException {
        if (pos >= data.length)
            throw new IOException("DER data ends early");
        return data[pos++];
    }
}
