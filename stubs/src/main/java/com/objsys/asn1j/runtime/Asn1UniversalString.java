// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;

public class Asn1UniversalString extends Asn1CharString {
    public Asn1UniversalString() {
        this(null);
    }

    public Asn1UniversalString(String value) {
        super(value, 28, Charset.forName("UTF-32BE"));
    }
}
