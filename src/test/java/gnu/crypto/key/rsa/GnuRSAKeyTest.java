/*
 * Checks a GnuRSAKey built from a JDK RSA public key's modulus and exponent.
 */
package gnu.crypto.key.rsa;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.Test;

class GnuRSAKeyTest {

    @Test
    void loadsAndComparesByModulus() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        RSAPublicKey jdk = (RSAPublicKey) kpg.generateKeyPair().getPublic();
        // Each key is an anonymous subclass whose getEncoded(int) returns null; only comparison is
        // exercised.
        GnuRSAKey key = new GnuRSAKey(jdk.getModulus(), jdk.getPublicExponent()) {
            public byte[] getEncoded(int aDemand) { return null; }
        };
        assertEquals("", key.getAlgorithm());
        // The key is equal to the JDK key it came from, yet unequal to a key with the same
        // exponent but modulus ten, so the modulus decides equality.
        assertTrue(key.equals(jdk));
        assertFalse(key.equals(new GnuRSAKey(BigInteger.TEN, jdk.getPublicExponent()) {
            public byte[] getEncoded(int aDemand) { return null; }
        }));
    }
}
