// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

public class Asn1GeneralizedTime extends Asn1Time {
    public Asn1GeneralizedTime() {
        this(null);
    }

    public Asn1GeneralizedTime(String value) {
        super(value, 24);
    }

    /** The flag asks for DER rules, which is all this runtime writes. */
    public Asn1GeneralizedTime(boolean derRules) {
        this(null);
    }

    protected String pattern(int year) {
        return "yyyyMMddHHmmss";
    }
}
