// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1NumericString extends Asn1CharString {
    public Asn1NumericString() {
        this(null);
    }

    public Asn1NumericString(String value) {
        super(value, 18);
    }
}
