/*
 * Public elliptic-curve key that pairs the curve point Q with the inherited domain parameters, and
 * encodes and decodes through ECDSAKeyPairX509Codec.
 */
package gnu.crypto.key.ecdsa;

import gnu.crypto.sig.ecdsa.ecmath.curve.ECDomainParameter;
import gnu.crypto.sig.ecdsa.ecmath.curve.ECGNUPoint;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

public class ECDSAPublicKey extends ECDSAKey implements ECPublicKey {

    /**
     * Rebuilds the key from the foreign key's encoded form, so the source must support getEncoded;
     * the cast fails if decoding yields another key type.
     */
    public static ECDSAPublicKey fromECPublicKey(ECPublicKey aJCEKey) {
        return (ECDSAPublicKey)new ECDSAKeyPairX509Codec().decodePublicKey(aJCEKey.getEncoded());
    }    
    
    public ECDSAPublicKey(ECDomainParameter aParameters, ECGNUPoint aQ) {
        super(aParameters);
        this.point = aQ;
    }    
    public ECGNUPoint getMQ() {
        return point;
    }
    
    /**
     * Returns the same ECGNUPoint as getMQ, which works because that class is a subtype of the JCA
     * ECPoint.
     */
    @Override
    public ECPoint getW() {
        return point;
    }

    @Override
    public byte[] getEncoded() {
        return new ECDSAKeyPairX509Codec().encodePublicKey(this);
    }     
    
    private final ECGNUPoint point;
}
