// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps an OBJECT IDENTIFIER as int arcs written base-128, the high bit marking continuation; the
 * first two arcs share one subidentifier, X*40+Y, so 1.2.840 encodes as 0x2A 0x86 0x48.
 */
public class Asn1ObjectIdentifier extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6);

    public int[] value;

    public Asn1ObjectIdentifier() {
    }

    public Asn1ObjectIdentifier(int[] value) {
        this.value = value;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, TAG);
        byte[] bytes = buf.read(len);
        int[] arcs = new int[len + 1];
        int n = 0;
        long arc = 0;
        for (byte b : bytes) {
            arc = (arc << 7) | (b & 0x7F);
            if ((b & 0x80) != 0) continue;
            if (n == 0) {
                int first = (int) Math.min(arc / 40, 2);
                arcs[n++] = first;
                arc -= first * 40L;
            }
            arcs[n++] = (int) arc;
            arc = 0;
        }
        value = Arrays.copyOf(arcs, n);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = 0;
        for (int i = value.length - 1; i >= 1; i--) {
            long arc = i == 1 ? value[0] * 40L + value[1] : value[i] & 0xFFFFFFFFL;
            buf.copy((byte) (arc & 0x7F));
            len++;
            for (arc >>>= 7; arc != 0; arc >>>= 7, len++) buf.copy((byte) (0x80 | (arc & 0x7F)));
        }
        return len + (explicit ? buf.encodeTagAndLength(TAG, len) : 0);
    }

    public boolean equals(Object o) {
        return o instanceof Asn1ObjectIdentifier && Arrays.equals(value, ((Asn1ObjectIdentifier) o).value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int arc : value) sb.append(sb.length() == 0 ? "" : ".").append(arc);
        return sb.toString();
    }
}
