/*
 * Gives the JDK's ECParameterSpec (curve, generator, order, cofactor) a package type, adding no
 * state of its own.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class ECDomainParameter extends ECParameterSpec {

    public ECDomainParameter(EllipticCurve aCurve, ECPoint aG, BigInteger aN, int aH) {
        super(aCurve, aG, aN, aH);
    }
}
