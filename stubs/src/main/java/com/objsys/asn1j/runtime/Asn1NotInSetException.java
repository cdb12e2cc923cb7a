// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1NotInSetException extends Asn1Exception {
    public Asn1NotInSetException(Asn1BerDecodeBuffer buf, Asn1Tag tag) { super("unexpected " + tag + " in set at " + buf.getByteCount()); }
}
