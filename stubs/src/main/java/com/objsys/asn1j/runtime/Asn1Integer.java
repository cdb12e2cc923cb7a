// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.math.BigInteger;

public class Asn1Integer extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2);

    public long value;

    public Asn1Integer() {
    }

    public Asn1Integer(long value) {
        this.value = value;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, TAG);
        value = new BigInteger(buf.read(len)).longValueExact();
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        byte[] bytes = BigInteger.valueOf(value).toByteArray();
        buf.copy(bytes);
        return bytes.length + (explicit ? buf.encodeTagAndLength(TAG, bytes.length) : 0);
    }

    public boolean equals(long other) {
        return value == other;
    }

    public boolean equals(Object o) {
        return o instanceof Asn1Integer && ((Asn1Integer) o).value == value;
    }

    public int hashCode() {
        return Long.hashCode(value);
    }

    public String toString() {
        return Long.toString(value);
    }
}
