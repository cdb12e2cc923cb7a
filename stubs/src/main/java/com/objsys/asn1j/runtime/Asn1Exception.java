// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends RuntimeException {
    public Asn1Exception(String msg) { super(msg); }
}
