/*
 * Builds CAdES test material with BouncyCastle: EC key pairs, certificates, single-entry CRLs,
 * attribute tables, time-stamp tokens, CMS signatures and OCSP responses. Every signature goes
 * through signer with SHA256withECDSA, so every signing or issuing key must be EC. Names are just
 * CN=<name>, so an issuer is matched to a subject by that string. A certificate is self-signed
 * when subject, issuer and key belong together. eCert moves a BouncyCastle certificate into the
 * project's ECertificate by DER.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.bouncycastle.util.CollectionStore;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

/** Keys, certificates, CRLs and OCSP responses made with BouncyCastle for the CAdES tests. */
public class CadesTestData {

    /**
     * Serial counter shared by every cert call in the JVM, starting at 1; serials differ within a
     * run but depend on call order.
     */
    private static long serial = 1;

    /**
     * Decodes the certificate's DER into the generated Certificate and wraps it.
     */
    public static ECertificate eCert(X509CertificateHolder aCert) throws Exception {
        Certificate certificate = new Certificate();
        AsnIO.derOku(certificate, aCert.getEncoded());
        return new ECertificate(certificate);
    }

    public static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // A 256-bit EC key, so it can be used with signer.
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    public static ContentSigner signer(PrivateKey aKey) throws Exception {
        // The algorithm is fixed, so a non-EC key such as RSA cannot sign here.
        return new JcaContentSignerBuilder("SHA256withECDSA").build(aKey);
    }

    /** A certificate for the subject key, issued by the named issuer; a time-stamping one when aTsa is set. */
    public static X509CertificateHolder cert(String aSubject, PublicKey aKey, String aIssuer, PrivateKey aIssuerKey,
            boolean aTsa) throws Exception {
        // Validity runs from one minute (60000 ms) before now to one day (86400000 ms) after,
        // which leaves room for small clock differences.
        Date now = new Date();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=" + aIssuer),
                BigInteger.valueOf(serial++), new Date(now.getTime() - 60000), new Date(now.getTime() + 86400000L),
                new X500Name("CN=" + aSubject), aKey);
        // A critical extended key usage with only id-kp-timeStamping, for TSA certificates.
        if (aTsa)
            builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        return builder.build(signer(aIssuerKey));
    }

    public static X509CRLHolder crl(String aIssuer, PrivateKey aIssuerKey, long aRevokedSerial) throws Exception {
        // thisUpdate is now; no nextUpdate is set.
        X509v2CRLBuilder builder = new X509v2CRLBuilder(new X500Name("CN=" + aIssuer), new Date());
        // One entry revoked now with reason code 0 (unspecified).
        builder.addCRLEntry(BigInteger.valueOf(aRevokedSerial), new Date(), 0);
        return builder.build(signer(aIssuerKey));
    }

    /**
     * One attribute with a single-value SET, for use as unsigned attributes.
     */
    public static SimpleAttributeTableGenerator attributes(String aOid, ASN1Encodable aValue) {
        return new SimpleAttributeTableGenerator(new AttributeTable(
                new Attribute(new ASN1ObjectIdentifier(aOid), new DERSet(aValue))));
    }

    /** A time-stamp token (its ContentInfo) of the TSA, with the given unsigned attributes. */
    public static ASN1Encodable token(PrivateKey aTsaKey, X509CertificateHolder aTsaCert,
            SimpleAttributeTableGenerator aUnsigned) throws Exception {
        DigestCalculatorProvider digests = new JcaDigestCalculatorProviderBuilder().build();
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(new JcaSignerInfoGeneratorBuilder(digests)
                .setUnsignedAttributeGenerator(aUnsigned).build(signer(aTsaKey), aTsaCert),
                digests.get(new AlgorithmIdentifier(TSPAlgorithms.SHA1)), new ASN1ObjectIdentifier("1.2.3.4"));
        // The TSA certificate is embedded in the token.
        generator.addCertificates(new CollectionStore<X509CertificateHolder>(List.of(aTsaCert)));
        TimeStampRequestGenerator request = new TimeStampRequestGenerator();
        // With certReq set, the token includes the added certificate.
        request.setCertReq(true);
        // The request imprint is 32 zero bytes under SHA-256 and the token serial is 1; the
        // token's ContentInfo is returned.
        return generator.generate(request.generate(TSPAlgorithms.SHA256, new byte[32]),
                BigInteger.ONE, new Date()).toCMSSignedData().toASN1Structure();
    }

    /** A DER CMS signature by the key, with the certificates and revocation data the generator already holds. */
    public static byte[] sign(PrivateKey aKey, X509CertificateHolder aCert, SimpleAttributeTableGenerator aUnsigned,
            CMSSignedDataGenerator aGenerator) throws Exception {
        // Adds a signer to the caller's generator, keeping whatever it already holds.
        aGenerator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
                .build()).setUnsignedAttributeGenerator(aUnsigned).build(signer(aKey), aCert));
        // The content "data" is encapsulated (true) and the result is DER-encoded.
        return aGenerator.generate(new CMSProcessableByteArray("data".getBytes()), true).getEncoded("DER");
    }

    /** A successful OCSP response saying aCert (issued by aIssuer) is good, signed by the responder. */
    public static OCSPResp ocsp(X509CertificateHolder aCert, X509CertificateHolder aIssuer,
            X509CertificateHolder aResponder, PrivateKey aResponderKey) throws Exception {
        // The certificate ID uses SHA-1 hashes of the issuer's name and key plus the certificate's
        // serial.
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
                .get(CertificateID.HASH_SHA1), aIssuer, aCert.getSerialNumber());
        // The responder is identified by its subject name.
        BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(new RespID(aResponder.getSubject()));
        builder.addResponse(id, CertificateStatus.GOOD);
        // The responder certificate is included in the response, produced now, under a SUCCESSFUL
        // status.
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
                builder.build(signer(aResponderKey), new X509CertificateHolder[] {aResponder}, new Date()));
    }
}
