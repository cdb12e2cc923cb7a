// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/** Decodes from a message held whole in memory; the byte count is the offset of the next octet. */
public class Asn1BerDecodeBuffer {
    public static final int INDEFINITE_LENGTH = -9999;

    private final byte[] data;
    private int pos;
    private int markPos;

    public Asn1BerDecodeBuffer(byte[] data) {
        this.data = data;
    }

    public int getByteCount() {
        return pos;
    }

    public void mark(int readLimit) {
        markPos = pos;
    }

    public void reset() {
        pos = markPos;
    }

    public int read() throws IOException {
        if (pos >= data.length) throw new EOFException("end of ASN.1 data at " + pos);
        return data[pos++] & 0xFF;
    }

    public byte[] read(int n) throws IOException {
        if (n < 0 || n > data.length - pos) throw new EOFException("end of ASN.1 data at " + pos);
        pos += n;
        return Arrays.copyOfRange(data, pos - n, pos);
    }

    /** True when the next octets are end-of-contents; they are not consumed. */
    boolean atEOC() {
        return pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0;
    }

    public Asn1Tag peekTag() throws IOException {
        int start = pos;
        try {
            Asn1Tag tag = new Asn1Tag();
            readTag(tag);
            return tag;
        } finally {
            pos = start;
        }
    }

    public int decodeTagAndLength(Asn1Tag tag) throws IOException {
        readTag(tag);
        return readLength();
    }

    private void readTag(Asn1Tag tag) throws IOException {
        int b = read();
        tag.mClass = (short) (b & 0xC0);
        tag.mForm = (short) (b & 0x20);
        int id = b & 0x1F;
        if (id == 0x1F) {
            id = 0;
            do {
                b = read();
                id = (id << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        tag.mIDCode = id;
    }

    private int readLength() throws IOException {
        int b = read();
        if (b == 0x80) return INDEFINITE_LENGTH;
        if (b < 0x80) return b;
        int len = 0;
        for (int i = b & 0x7F; i > 0; i--) len = (len << 8) | read();
        if (len < 0 || len > data.length - pos) throw new Asn1InvalidLengthException();
        return len;
    }

    /** Reads one whole element (tag, length and contents, nested indefinite lengths included) as it stands. */
    public byte[] readTLV() throws IOException {
        int start = pos;
        Asn1Tag tag = new Asn1Tag();
        int len = decodeTagAndLength(tag);
        if (len != INDEFINITE_LENGTH) {
            read(len);
        } else {
            while (!atEOC()) readTLV();
            pos += 2;
        }
        return Arrays.copyOfRange(data, start, pos);
    }
}
