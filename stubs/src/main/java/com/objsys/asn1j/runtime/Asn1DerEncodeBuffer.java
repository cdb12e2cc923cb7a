// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

/** Every encoding here is definite-length and minimal, so DER needs nothing more; SET OF callers sort themselves. */
public class Asn1DerEncodeBuffer extends Asn1BerEncodeBuffer {
}
