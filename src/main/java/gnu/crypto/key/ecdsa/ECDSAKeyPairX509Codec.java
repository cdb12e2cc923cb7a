/*
 * Converts EC keys between JDK key objects and their standard encodings by round-tripping through
 * the JDK's EC KeyFactory. Encoding rebuilds a key from its point or scalar plus curve parameters
 * and returns getEncoded(). Decoding parses the bytes and copies curve, generator, order, cofactor
 * and coordinates into the package's ECDSA key types. Every checked security failure, such as
 * malformed bytes, surfaces as IllegalArgumentException.
 */
package gnu.crypto.key.ecdsa;

import gnu.crypto.sig.ecdsa.ecmath.curve.ECDomainParameter;
import gnu.crypto.sig.ecdsa.ecmath.curve.ECGNUPoint;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Public keys as X.509 SubjectPublicKeyInfo, private keys as PKCS#8; the JDK's EC KeyFactory does the work.
 */
public class ECDSAKeyPairX509Codec {

    public byte[] encodePublicKey(PublicKey aKey) {
        // A key that is not an ECPublicKey fails here with ClassCastException, before any
        // KeyFactory work.
        ECPublicKey key = (ECPublicKey) aKey;
        try {
            // Rebuilding the key through the factory gives a provider key whose getEncoded() is
            // the X.509 SubjectPublicKeyInfo form.
            return factory().generatePublic(new ECPublicKeySpec(key.getW(), key.getParams())).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] encodePrivateKey(PrivateKey aKey) {
        ECPrivateKey key = (ECPrivateKey) aKey;
        try {
            return factory().generatePrivate(new ECPrivateKeySpec(key.getS(), key.getParams())).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public PublicKey decodePublicKey(byte[] aEncoded) {
        try {
            ECPublicKey key = (ECPublicKey) factory().generatePublic(new X509EncodedKeySpec(aEncoded));
            // The JDK key is not kept; its parameters and affine coordinates are copied into new
            // package key objects.
            return new ECDSAPublicKey(toDomain(key.getParams()),
                    new ECGNUPoint(key.getW().getAffineX(), key.getW().getAffineY()));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public PrivateKey decodePrivateKey(byte[] aEncoded) {
        try {
            ECPrivateKey key = (ECPrivateKey) factory().generatePrivate(new PKCS8EncodedKeySpec(aEncoded));
            return new ECDSAPrivateKey(toDomain(key.getParams()), key.getS());
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static KeyFactory factory() throws GeneralSecurityException {
        // A new factory is looked up on each call; if no installed provider offers "EC", the
        // NoSuchAlgorithmException reaches callers as IllegalArgumentException.
        return KeyFactory.getInstance("EC");
    }

    private static ECDomainParameter toDomain(ECParameterSpec aSpec) {
        return new ECDomainParameter(aSpec.getCurve(), aSpec.getGenerator(), aSpec.getOrder(), aSpec.getCofactor());
    }
}
