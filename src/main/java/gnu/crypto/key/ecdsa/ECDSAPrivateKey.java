/*
 * Private elliptic-curve key that holds the secret scalar next to the inherited domain parameters.
 * Both encoding and conversion from another provider's key go through ECDSAKeyPairX509Codec.
 */
package gnu.crypto.key.ecdsa;

import gnu.crypto.sig.ecdsa.ecmath.curve.ECDomainParameter;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;

public class ECDSAPrivateKey extends ECDSAKey implements ECPrivateKey{

    /**
     * Converts by passing the foreign key's encoded bytes through the codec; the cast throws
     * ClassCastException if decoding yields another key type.
     */
    public static ECDSAPrivateKey fromECPrivateKey(ECPrivateKey aJCEPrivateKey) {
        return (ECDSAPrivateKey)new ECDSAKeyPairX509Codec().decodePrivateKey(aJCEPrivateKey.getEncoded());
    }
    
    public ECDSAPrivateKey(ECDomainParameter aParameters, BigInteger aD) {
        super(aParameters);
        this.secretScalar = aD;
    }
    
    public BigInteger getMD() {
        return secretScalar;
    }

    @Override
    public BigInteger getS() {
        return secretScalar;
    }

    @Override
    public byte[] getEncoded() {
        return new ECDSAKeyPairX509Codec().encodePrivateKey(this);
    }
    
    private BigInteger secretScalar;
    
}
