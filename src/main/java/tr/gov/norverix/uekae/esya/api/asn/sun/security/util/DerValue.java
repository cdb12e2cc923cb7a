/*
 * Holds one DER element's tag and content bytes, with typed readers that check the tag before
 * converting.
 */
package tr.gov.norverix.uekae.esya.api.asn.sun.security.util;

import java.io.IOException;
import java.math.BigInteger;

/**
 * One DER element: its tag and the bytes of its content.
 */
public class DerValue {

    public static final byte tag_Integer = 0x02;
    public static final byte tag_OctetString = 0x04;
    public static final byte tag_Sequence = 0x30;

    final byte tag;
    final byte[] value;

    public DerValue(byte tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public byte[] getOctetString() throws IOException {
        if (tag != tag_OctetString)
            throw new IOException("not an OCTET STRING: tag " + tag);
        // A copy is returned, so callers cannot change the stored content.
        return value.clone();
    }

    public BigInteger getBigInteger() throws IOException {
        // Empty content is refused because new BigInteger throws on a zero-length array.
        if (tag != tag_Integer || value.length == 0)
            throw new IOException("not an INTEGER: tag " + tag);
        return new BigInteger(value);
    }
}
