/*
 * A JDK ECPoint with affine coordinates under a package type.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import java.math.BigInteger;
import java.security.spec.ECPoint;

public class ECGNUPoint extends ECPoint {

    public ECGNUPoint(BigInteger aX, BigInteger aY) {
        super(aX, aY);
    }
}
