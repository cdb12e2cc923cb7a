/*
 * Orders byte arrays lexicographically by comparing bytes as unsigned values. When one array is a
 * prefix of the other, the shorter one sorts first.
 */
package tr.gov.norverix.uekae.esya.api.asn.sun.security;

import java.util.Comparator;

public class ByteArrayLexOrder implements Comparator<byte[]> {

    @Override
    public final int compare(byte[] o1, byte[] o2) {
        for (int i=0; i<o1.length && i<o2.length; i++) {
            int diff = (o1[i] & 0xff) - (o2[i] & 0xff);
            if (diff != 0)
                return diff;
        }
        return o1.length - o2.length;
    }
}
