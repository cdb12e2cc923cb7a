// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.math.BigInteger;

public class Asn1BigInteger extends Asn1Type {
    public BigInteger value;

    public Asn1BigInteger() {
    }

    public Asn1BigInteger(BigInteger value) {
        this.value = value;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, Asn1Integer.TAG);
        value = new BigInteger(buf.read(len));
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        byte[] bytes = value.toByteArray();
        buf.copy(bytes);
        return bytes.length + (explicit ? buf.encodeTagAndLength(Asn1Integer.TAG, bytes.length) : 0);
    }

    public boolean equals(Object o) {
        return o instanceof Asn1BigInteger && value.equals(((Asn1BigInteger) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
