// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1UTF8String extends Asn1CharString {
    public Asn1UTF8String() {
        this(null);
    }

    public Asn1UTF8String(String value) {
        super(value, 12, StandardCharsets.UTF_8);
    }
}
