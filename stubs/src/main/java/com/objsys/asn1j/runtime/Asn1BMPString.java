// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1BMPString extends Asn1CharString {
    public Asn1BMPString() {
        this(null);
    }

    public Asn1BMPString(String value) {
        super(value, 30, StandardCharsets.UTF_16BE);
    }
}
