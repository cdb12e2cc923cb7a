/*
 * Shared fixtures for the tests of several packages, which import them statically. One RSA key
 * pair is created at class load. A signer and a self-signed certificate are built over that key
 * pair. decode and encode wrap the asn1j buffers. Every certificate and signature made through
 * these helpers uses the same key.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Type;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Inputs shared by the tests of these packages: an RSA key pair, a certificate, DER round trips. */
public class CmsTestSupport {
    /**
     * It is generated once and shared by every caller.
     */
    public static final KeyPair KEYS;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KEYS = generator.generateKeyPair();
        } catch (Exception e) {
            // A generation failure is rethrown unchecked and fails class initialization, so no
            // test runs with a missing key.
            throw new IllegalStateException(e);
        }
    }

    public static ContentSigner signer() throws Exception {
        // A new signer is built on every call, always SHA256withRSA over the shared private key.
        return new JcaContentSignerBuilder("SHA256withRSA").build(KEYS.getPrivate());
    }

    /** Self-signed; with the time-stamping purpose a TSA may use it. */
    public static X509CertificateHolder certificate() throws Exception {
        X500Name name = new X500Name("CN=Test,O=Example,C=TR");
        Date now = new Date();
        // Issuer and subject are the same name, which makes the certificate self-signed. The
        // serial is always 7, and validity runs from now until 86400000 ms, that is 24 hours,
        // later.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(7), now,
                new Date(now.getTime() + 86400000L), name, KEYS.getPublic());
        // The extension is marked critical.
        builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        return builder.build(signer());
    }

    /**
     * The given object is filled in place and returned for chaining; malformed input surfaces as
     * an exception from decode.
     */
    public static <T extends Asn1Type> T decode(T object, byte[] encoded) throws Exception {
        object.decode(new Asn1BerDecodeBuffer(encoded), true, 0);
        return object;
    }

    public static byte[] encode(Asn1Type object) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        // true writes the outer tag, and getMsgCopy returns the finished bytes.
        object.encode(buffer, true);
        return buffer.getMsgCopy();
    }
}
