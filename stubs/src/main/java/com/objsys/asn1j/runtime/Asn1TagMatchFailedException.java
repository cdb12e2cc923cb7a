// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1TagMatchFailedException extends Asn1Exception {
    public Asn1TagMatchFailedException(Asn1BerDecodeBuffer buf, Asn1Tag expected, Asn1Tag found) { super("expected " + expected + " but found " + found + " at " + buf.getByteCount()); }
}
