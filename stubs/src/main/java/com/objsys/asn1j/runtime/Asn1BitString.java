// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps a BIT STRING as octets plus a bit count; the first content octet counts unused trailing
 * bits, so 3 octets with 5 unused give 19 bits.
 */
public class Asn1BitString extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 3);

    public int numbits;
    public byte[] value;

    public Asn1BitString() {
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, TAG);
        if (len < 1) throw new Asn1InvalidLengthException();
        int unused = buf.read();
        value = buf.read(len - 1);
        numbits = value.length * 8 - unused;
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int n = (numbits + 7) / 8;
        buf.copy(Arrays.copyOf(value, n));
        buf.copy((byte) (n * 8 - numbits));
        return n + 1 + (explicit ? buf.encodeTagAndLength(TAG, n + 1) : 0);
    }

    public boolean equals(Object o) {
        return o instanceof Asn1BitString && ((Asn1BitString) o).numbits == numbits
                && Arrays.equals(((Asn1BitString) o).value, value);
    }

    public int hashCode() {
        return Arrays.hashCode(value) + numbits;
    }

    public String toString() {
        return numbits + " bits " + new Asn1OctetString(value);
    }
}
