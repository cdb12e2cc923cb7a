// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

/** Encodes back to front: each call puts its octets in front of those already written. Lengths are definite. */
public class Asn1BerEncodeBuffer {
    private byte[] data = new byte[256];
    private int offset = data.length;

    public void copy(byte[] bytes) {
        ensure(bytes.length);
        offset -= bytes.length;
        System.arraycopy(bytes, 0, data, offset, bytes.length);
    }

    public void copy(byte b) {
        ensure(1);
        data[--offset] = b;
    }

    private void ensure(int n) {
        if (n <= offset) return;
        int used = data.length - offset;
        byte[] bigger = new byte[Math.max(data.length * 2, used + n)];
        System.arraycopy(data, offset, bigger, bigger.length - used, used);
        offset = bigger.length - used;
        data = bigger;
    }

    public int encodeLength(int len) {
        if (len < 0x80) {
            copy((byte) len);
            return 1;
        }
        int n = 0;
        for (; len != 0; len >>>= 8, n++) copy((byte) len);
        copy((byte) (0x80 | n));
        return n + 1;
    }

    public int encodeTag(short tagClass, short form, int idCode) {
        if (idCode < 0x1F) {
            copy((byte) (tagClass | form | idCode));
            return 1;
        }
        int n = 1;
        copy((byte) (idCode & 0x7F));
        for (idCode >>>= 7; idCode != 0; idCode >>>= 7, n++) copy((byte) (0x80 | (idCode & 0x7F)));
        copy((byte) (tagClass | form | 0x1F));
        return n + 1;
    }

    public int encodeTagAndLength(short tagClass, short form, int idCode, int len) {
        int n = encodeLength(len);
        return n + encodeTag(tagClass, form, idCode);
    }

    public int encodeTagAndLength(Asn1Tag tag, int len) {
        return encodeTagAndLength(tag.mClass, tag.mForm, tag.mIDCode, len);
    }

    public byte[] getMsgCopy() {
        return Arrays.copyOfRange(data, offset, data.length);
    }

    public void reset() {
        offset = data.length;
    }
}
