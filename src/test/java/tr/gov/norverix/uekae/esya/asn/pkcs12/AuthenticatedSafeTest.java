/*
 * Stores the shared key and a certificate in a JDK PKCS12 keystore and pulls the
 * authenticated-safe bytes out of the written file with Bouncy Castle. The project type must
 * decode those bytes into two elements and re-encode them unchanged.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs12;

import static org.junit.jupiter.api.Assertions.*;
import static tr.gov.norverix.uekae.esya.asn.cms.CmsTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.pkcs.Pfx;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.junit.jupiter.api.Test;

class AuthenticatedSafeTest {

    @Test
    void decodesAndReencodesTheAuthenticatedSafeOfAJdkKeyStore() throws Exception {
        char[] password = "pass".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load with nulls initializes an empty store; this is required before entries can be set.
        store.load(null, null);
        store.setKeyEntry("key", KEYS.getPrivate(), password,
                new Certificate[] {new JcaX509CertificateConverter().getCertificate(certificate())});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        store.store(file, password);
        // The auth-safe content is an octet string whose octets are the AuthenticatedSafe encoding
        // tested here.
        byte[] encoded = ASN1OctetString.getInstance(Pfx.getInstance(file.toByteArray()).getAuthSafe().getContent())
                .getOctets();

        AuthenticatedSafe safe = decode(new AuthenticatedSafe(), encoded);
        // The test expects two elements for the single key entry with its one-certificate chain.
        assertEquals(2, safe.elements.length);
        assertArrayEquals(encoded, encode(safe));
    }
}
