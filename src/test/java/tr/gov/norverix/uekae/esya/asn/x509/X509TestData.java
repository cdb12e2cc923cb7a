package tr.gov.norverix.uekae.esya.asn.x509;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** A certificate and a CRL made with BouncyCastle for the tests. */
public class X509TestData {

    public static final X500Name ISSUER = new X500Name("C=TR,O=Test Org,CN=Test CA");
    public static final BigInteger CERT_SERIAL = BigInteger.valueOf(0x1234567);
    /** Revoked serials: 255 and 256 differ in byte length, so a byte-wise order would differ from their value order. */
    public static final BigInteger[] REVOKED = {BigInteger.valueOf(256), BigInteger.valueOf(255)};
    public static final Date NOW = new Date(1_700_000_000_000L);

    private static ContentSigner signer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        return new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate());
    }

    /** A certificate with a subject alternative name holding a DNS name and a directory name. */
    public static byte[] certificate() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(ISSUER, CERT_SERIAL, NOW,
                new Date(NOW.getTime() + 86_400_000L), new X500Name("C=TR,CN=Subject"), generator.generateKeyPair().getPublic());
        builder.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.dNSName, "host.example"),
                new GeneralName(new X500Name("CN=Alt,O=Alt Org"))}));
        return builder.build(signer()).getEncoded();
    }

    /** A CRL with the two revoked serials (the first with a reason code) and a CRL number. */
    public static byte[] crl() throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(ISSUER, NOW);
        builder.setNextUpdate(new Date(NOW.getTime() + 86_400_000L));
        builder.addCRLEntry(REVOKED[0], NOW, CRLReason.keyCompromise);
        builder.addCRLEntry(REVOKED[1], new Date(NOW.getTime() - 1000), 0);
        builder.addExtension(org.bouncycastle.asn1.x509.Extension.cRLNumber, false, new CRLNumber(BigInteger.TEN));
        return builder.build(signer()).getEncoded();
    }

    /** A CRL with no revoked entries: with a nextUpdate in 2051 (a GeneralizedTime) and a CRL number, or with neither. */
    public static byte[] emptyCrl(boolean aNextUpdateAndNumber) throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(ISSUER, NOW);
        if (aNextUpdateAndNumber) {
            builder.setNextUpdate(new Date(2_569_190_400_000L));
            builder.addExtension(org.bouncycastle.asn1.x509.Extension.cRLNumber, false, new CRLNumber(BigInteger.ONE));
        }
        return builder.build(signer()).getEncoded();
    }
}
