// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;

/** A component kept as it came: the value holds the whole encoded element, written back unchanged. */
public class Asn1OpenType extends Asn1OctetString {
    public Asn1OpenType() {
    }

    public Asn1OpenType(byte[] encoded) {
        super(encoded);
    }

    public Asn1OpenType(Asn1Type type) {
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        type.encode(buf, true);
        value = buf.getMsgCopy();
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        value = explicit ? buf.readTLV() : buf.read(len);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy(value);
        return value.length;
    }
}
