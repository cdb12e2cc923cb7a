// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1MissingRequiredException extends Asn1Exception {
    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buf, String name) { super("missing required element " + name + " at " + buf.getByteCount()); }
    public Asn1MissingRequiredException(String name) { super("missing required element " + name); }
    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buf) { this(buf, ""); }
}
