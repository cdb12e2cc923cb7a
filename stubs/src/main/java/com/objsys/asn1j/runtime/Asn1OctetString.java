// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class Asn1OctetString extends Asn1Type implements Comparable<Asn1OctetString> {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4);

    public byte[] value;

    public Asn1OctetString() {
    }

    public Asn1OctetString(byte[] value) {
        this.value = value;
    }

    /** Explicit, BER's constructed form (tag 0x24) is read too: its segments, each an OCTET STRING, joined. */
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit && buf.peekTag().equals(Asn1Tag.UNIV, Asn1Tag.CONS, 4)) {
            len = buf.decodeTagAndLength(new Asn1Tag());
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
            while (!context.expired()) {
                Asn1OctetString segment = new Asn1OctetString();
                segment.decode(buf, true, 0);
                joined.writeBytes(segment.value);
            }
            if (len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) buf.read(2);
            value = joined.toByteArray();
            return;
        }
        if (explicit) len = matchTag(buf, TAG);
        value = buf.read(len);
    }

    /** Not explicit: only the value octets, which is also how a caller copies octets already encoded. */
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy(value);
        return value.length + (explicit ? buf.encodeTagAndLength(TAG, value.length) : 0);
    }

    public int getLength() {
        return value.length;
    }

    /** Unsigned lexicographic order, a prefix first: the DER order of SET OF elements. */
    public int compareTo(Asn1OctetString other) {
        return Arrays.compareUnsigned(value, other.value);
    }

    public boolean equals(Object o) {
        return o instanceof Asn1OctetString && Arrays.equals(value, ((Asn1OctetString) o).value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (value != null) for (byte b : value) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
