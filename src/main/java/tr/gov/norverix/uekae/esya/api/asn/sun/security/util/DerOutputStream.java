/*
 * Appends DER elements to an in-memory buffer, each written as tag, length and content, and copies
 * the buffer to another stream on request.
 */
package tr.gov.norverix.uekae.esya.api.asn.sun.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Collects DER elements (tag, definite length, content) one after the other.
 */
public class DerOutputStream extends ByteArrayOutputStream {

    public void putOctetString(byte[] octets) throws IOException {
        putTLV(DerValue.tag_OctetString, octets);
    }

    public void putInteger(BigInteger i) throws IOException {
        // toByteArray gives the minimal two's-complement form that DER uses for INTEGER; for
        // example, 128 becomes 00 80.
        putTLV(DerValue.tag_Integer, i.toByteArray());
    }

    public void putDerValue(DerValue val) throws IOException {
        putTLV(val.tag, val.value);
    }

    public void derEncode(OutputStream out) throws IOException {
        writeTo(out);
    }

    private void putTLV(byte tag, byte[] value) {
        write(tag);
        int len = value.length;
        if (len < 0x80) {
            write(len);
        } else {
            int n = 0;
            // n counts the bytes that len needs; for example, 300 gives n = 2 and the header 0x82
            // 0x01 0x2C.
            for (int v = len; v != 0; v >>>= 8)
                n++;
            write(0x80 | n);
            for (int shift = (n - 1) * 8; shift >= 0; shift -= 8)
                write(len >>> shift);
        }
        write(value, 0, len);
    }
}
