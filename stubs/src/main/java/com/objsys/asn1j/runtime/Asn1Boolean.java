// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;

public class Asn1Boolean extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 1);

    public boolean value;

    public Asn1Boolean() {
    }

    public Asn1Boolean(boolean value) {
        this.value = value;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, TAG);
        if (len != 1) throw new Asn1InvalidLengthException();
        value = buf.read() != 0;
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy((byte) (value ? 0xFF : 0));
        return 1 + (explicit ? buf.encodeTagAndLength(TAG, 1) : 0);
    }

    public boolean equals(boolean other) {
        return value == other;
    }

    public boolean equals(Object o) {
        return o instanceof Asn1Boolean && ((Asn1Boolean) o).value == value;
    }

    public int hashCode() {
        return Boolean.hashCode(value);
    }

    public String toString() {
        return Boolean.toString(value);
    }
}
