// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Base of the character string types: a string value under its universal tag, in its character set. */
public abstract class Asn1CharString extends Asn1Type {
    public String value;
    private final transient Asn1Tag tag;
    private final transient Charset charset;

    protected Asn1CharString(String value, int tagId, Charset charset) {
        this.value = value;
        this.tag = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, tagId);
        this.charset = charset;
    }

    protected Asn1CharString(String value, int tagId) {
        this(value, tagId, StandardCharsets.ISO_8859_1);
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, tag);
        value = new String(buf.read(len), charset);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        byte[] bytes = value.getBytes(charset);
        buf.copy(bytes);
        return bytes.length + (explicit ? buf.encodeTagAndLength(tag, bytes.length) : 0);
    }

    /** Number of characters. */
    public int getLength() {
        return value.length();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((Asn1CharString) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
