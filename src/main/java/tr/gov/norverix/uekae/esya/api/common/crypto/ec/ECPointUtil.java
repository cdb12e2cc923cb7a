package tr.gov.norverix.uekae.esya.api.common.crypto.ec;

import java.math.BigInteger;
import java.security.spec.ECPoint;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECPointUtil {

    /**
     * Uncompressed point 04 || X || Y. Without the curve the coordinate length is that of the longer
     * coordinate, so a point whose coordinates both have leading zero bytes comes out shorter.
     */
    public static byte[] encodePointUnsafely(ECPoint aPoint) {
        BigInteger x = aPoint.getAffineX(), y = aPoint.getAffineY();
        int len = (Math.max(x.bitLength(), y.bitLength()) + 7) / 8;
        byte[] out = new byte[1 + 2 * len];
        out[0] = 0x04;
        putUnsigned(x, out, 1, len);
        putUnsigned(y, out, 1 + len, len);
        return out;
    }

    public static ECPoint getECPoint(byte[] aEncoded) throws ESYAException {
        if (aEncoded.length < 3 || aEncoded[0] != 0x04 || aEncoded.length % 2 == 0)
            throw new ESYAException("not an uncompressed EC point");
        int len = aEncoded.length / 2;
        return new ECPoint(new BigInteger(1, Arrays.copyOfRange(aEncoded, 1, 1 + len)),
                           new BigInteger(1, Arrays.copyOfRange(aEncoded, 1 + len, aEncoded.length)));
    }

    private static void putUnsigned(BigInteger aValue, byte[] aOut, int aOffset, int aLen) {
        byte[] b = aValue.toByteArray();
        int skip = b.length > aLen ? b.length - aLen : 0;
        System.arraycopy(b, skip, aOut, aOffset + aLen - (b.length - skip), b.length - skip);
    }
}
