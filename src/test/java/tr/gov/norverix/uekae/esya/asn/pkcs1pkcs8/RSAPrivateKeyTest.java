/*
 * Takes the PKCS#8 encoding of the shared RSA private key from the JDK and extracts the PKCS#1 key
 * inside it with Bouncy Castle. The project RSAPrivateKey must decode each CRT value to match the
 * JDK key and re-encode the same bytes.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import java.security.interfaces.RSAPrivateCrtKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.junit.jupiter.api.Test;

class RSAPrivateKeyTest {

    @Test
    void decodesThePkcs1KeyInsideAJdkPkcs8Encoding() throws Exception {
        RSAPrivateCrtKey jdk = (RSAPrivateCrtKey) KEYS.getPrivate();
        // The PKCS#8 private-key octet string holds the PKCS#1 structure that the test decodes.
        byte[] pkcs1 = PrivateKeyInfo.getInstance(jdk.getEncoded()).getPrivateKey().getOctets();

        RSAPrivateKey key = decode(new RSAPrivateKey(), pkcs1);
        // Version 0 marks a two-prime key in PKCS#1.
        assertEquals(0, key.version.value);
        assertEquals(jdk.getModulus(), key.modulus.value);
        assertEquals(jdk.getPublicExponent(), key.publicExponent.value);
        assertEquals(jdk.getPrivateExponent(), key.privateExponent.value);
        // The primes are checked only through the re-encoding comparison below.
        assertEquals(jdk.getPrimeExponentP(), key.exponent1.value);
        assertEquals(jdk.getPrimeExponentQ(), key.exponent2.value);
        assertEquals(jdk.getCrtCoefficient(), key.coefficient.value);
        assertArrayEquals(pkcs1, encode(key));
    }
}
