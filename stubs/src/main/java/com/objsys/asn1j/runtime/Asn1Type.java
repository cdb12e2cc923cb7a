// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;

public abstract class Asn1Type implements Serializable {
    private static Object key;

    /** Stores the key it is given; nothing is checked. */
    public static void setKey(Object aKey) {
        key = aKey;
    }

    /** Reads the next tag and length; fails unless the tag is the one given. Returns the content length (or Asn1BerDecodeBuffer.INDEFINITE_LENGTH). */
    public int matchTag(Asn1BerDecodeBuffer buf, Asn1Tag tag) throws IOException {
        Asn1Tag found = new Asn1Tag();
        int len = buf.decodeTagAndLength(found);
        if (!found.equals(tag)) throw new Asn1TagMatchFailedException(buf, tag, found);
        return len;
    }

    public abstract void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException;

    public abstract int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception;

    public int encode(Asn1BerEncodeBuffer buf) throws Asn1Exception {
        return encode(buf, true);
    }

    /** Number of content octets of the encoding. */
    public int getLength() {
        return encode(new Asn1DerEncodeBuffer(), false);
    }

    public void indent(PrintStream out, int level) {
        for (int i = 0; i < level; i++) out.print("   ");
    }

    public void print(PrintStream out, String name, int level) {
        indent(out, level);
        out.println(name + " = " + this);
    }
}
