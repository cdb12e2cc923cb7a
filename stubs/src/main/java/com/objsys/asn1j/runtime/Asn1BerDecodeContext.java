// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The contents of one constructed element being decoded: definite length, or open until end-of-contents. */
public class Asn1BerDecodeContext {
    private final Asn1BerDecodeBuffer buffer;
    private final int start;
    private final int length;
    private final List<Asn1Tag> decoded = new ArrayList<>();

    public Asn1BerDecodeContext(Asn1BerDecodeBuffer buffer, int length) {
        this.buffer = buffer;
        this.length = length;
        this.start = buffer.getByteCount();
    }

    public boolean expired() {
        if (length == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) return buffer.atEOC();
        return buffer.getByteCount() - start >= length;
    }

    public boolean matchElemTag(short tagClass, short form, int idCode, IntHolder len, boolean advance)
            throws IOException {
        if (expired() || !buffer.peekTag().equals(tagClass, form, idCode)) return false;
        if (advance) len.value = buffer.decodeTagAndLength(new Asn1Tag());
        return true;
    }

    public boolean hasDecoded(Asn1Tag tag) {
        return decoded.contains(tag);
    }

    public void addTag(Asn1Tag tag) {
        decoded.add(new Asn1Tag(tag.mClass, tag.mForm, tag.mIDCode));
    }
}
