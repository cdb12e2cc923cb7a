/*
 * Checks that JDK elliptic-curve keys survive conversion into ECDSAPublicKey and ECDSAPrivateKey.
 */
package gnu.crypto.key.ecdsa;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import org.junit.jupiter.api.Test;

class ECDSAKeyTest {

    @Test
    void convertsJdkP256Pair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair kp = kpg.generateKeyPair();
        ECPublicKey jdkPub = (ECPublicKey) kp.getPublic();
        ECPrivateKey jdkPriv = (ECPrivateKey) kp.getPrivate();

        // The conversion must keep the public point, the private scalar and every curve parameter,
        // and must produce the same encoded bytes as the JDK keys.
        ECDSAPublicKey pub = ECDSAPublicKey.fromECPublicKey(jdkPub);
        ECDSAPrivateKey priv = ECDSAPrivateKey.fromECPrivateKey(jdkPriv);
        assertEquals(jdkPub.getW(), pub.getW());
        assertEquals(jdkPriv.getS(), priv.getS());
        ECParameterSpec p = pub.getParams(), q = jdkPub.getParams();
        assertEquals(q.getCurve(), p.getCurve());
        assertEquals(q.getGenerator(), p.getGenerator());
        assertEquals(q.getOrder(), p.getOrder());
        assertEquals(q.getCofactor(), p.getCofactor());
        // Byte-for-byte equality of getEncoded covers the key value together with its algorithm
        // identifier wrapping.
        assertArrayEquals(jdkPub.getEncoded(), pub.getEncoded());
        assertArrayEquals(jdkPriv.getEncoded(), priv.getEncoded());

        // The converted public key's encoding is fed back to a JDK KeyFactory as an X.509 key
        // spec. A signature made with the JDK private key over three bytes verifies only if that
        // encoding is a usable public key.
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(jdkPriv);
        s.update(new byte[] {1, 2, 3});
        byte[] sig = s.sign();
        PublicKey rebuilt = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(pub.getEncoded()));
        s.initVerify(rebuilt);
        s.update(new byte[] {1, 2, 3});
        assertTrue(s.verify(sig));
    }
}
