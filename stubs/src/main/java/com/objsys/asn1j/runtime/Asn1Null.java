// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;

public class Asn1Null extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 5);

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, TAG);
        if (len != 0) throw new Asn1InvalidLengthException();
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        return explicit ? buf.encodeTagAndLength(TAG, 0) : 0;
    }

    public boolean equals(Object o) {
        return o instanceof Asn1Null;
    }

    public int hashCode() {
        return 5;
    }

    public String toString() {
        return "NULL";
    }
}
