/*
 * Runs each XAdES time-stamp validator on generated signatures and expects a valid result with no
 * messages for the default timeline. That timeline has the signing time at 0, both data object
 * time-stamps at 60, the signature time-stamp at 120, the two reference time-stamps at 180 and the
 * archive one at 240. Each case then moves its own kind to minutes that break that order and
 * expects a message containing posterior. All tokens are real ones signed with one static
 * self-signed EC key, and the XML is parsed namespace-aware into an XMLSignature.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

/**
 * Each validator on a XAdES signature whose time-stamps are in order, and on one where a time-stamp of its kind is
 * earlier than what it must follow. Times are minutes after the signing time.
 */
class TimeStampValidatorsTest {

    private static final long T0 = 1767225600000L; // 2026-01-01T00:00:00Z, the signing time
    private static final KeyPair KEYS;
    private static final X509Certificate CERT;
    private static final ECertificate SIGN_CERT;

    static {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
            kpg.initialize(256);
            KEYS = kpg.generateKeyPair();
            X500Name name = new X500Name("CN=TSA");
            // Validity runs from a day before T0 to ten days after it, which covers every token
            // time used here, from -60 to 240 minutes.
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                    new Date(T0 - 86400000L), new Date(T0 + 10 * 86400000L), name, KEYS.getPublic());
            // The critical time-stamping extended key usage is there because the BouncyCastle
            // token generator rejects a signing certificate without it.
            builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
            CERT = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(KEYS.getPrivate())));
            // The JCA certificate is decoded from its DER bytes into the library's own certificate
            // type, which is what the validators take.
            Certificate certificate = new Certificate();
            AsnIO.derOku(certificate, CERT.getEncoded());
            SIGN_CERT = new ECertificate(certificate);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so any failure is wrapped.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Each bad minute puts its kind before something the default puts it after: -60 is before the
     * signing time, 30 is before the data object time-stamps at 60, 90 is before the signature
     * time-stamp at 120, and 170 is before the reference time-stamps at 180.
     */
    static Stream<Arguments> cases() {
        // The last case keeps one archive time-stamp at 240 and adds a second at 200, which is
        // after every other kind but before the first archive one, so only the order among archive
        // time-stamps is broken.
        return Stream.of(
                Arguments.of(new AllDataObjectsTimeStampValidator(), "xades:AllDataObjectsTimeStamp", new int[] {-60}),
                Arguments.of(new IndividualDataObjectsTimeStampValidator(), "xades:IndividualDataObjectsTimeStamp", new int[] {-60}),
                Arguments.of(new SignatureTimeStampValidator(), "xades:SignatureTimeStamp", new int[] {30}),
                Arguments.of(new SigAndRefsTimestampValidator(), "xades:SigAndRefsTimeStamp", new int[] {90}),
                Arguments.of(new RefsOnlyTimestampValidator(), "xades:RefsOnlyTimeStamp", new int[] {90}),
                Arguments.of(new ArchiveTimestampValidator(), "xadesv141:ArchiveTimeStamp", new int[] {170}),
                Arguments.of(new ArchiveTimestampValidator(), "xadesv141:ArchiveTimeStamp", new int[] {240, 200}));
    }

    @ParameterizedTest
    @MethodSource("cases")
    void acceptsOrderedRejectsEarlier(BaseTimeStampValidator validator, String kind, int[] badMinutes) throws Exception {
        // signature(null, null) keeps every default time, so each validator should find nothing to
        // report.
        ValidationResult good = validator.validate(signature(null, null), SIGN_CERT);
        assertTrue(good.isValid(), good.getMessages().toString());
        assertEquals(0, good.getMessages().size());

        ValidationResult bad = validator.validate(signature(kind, badMinutes), SIGN_CERT);
        assertFalse(bad.isValid());
        assertTrue(bad.getMessages().get(0).contains("posterior"), bad.getMessages().toString());
    }

    @Test
    void readsASigningTimeWithoutZone() throws Exception {
        // xsd:dateTime with no zone, a day after the time-stamps whatever the local zone
        ValidationResult result = new SignatureTimeStampValidator().validate(signature(null, null, "2026-01-02T00:00:00"), SIGN_CERT);
        // With no zone, the time is read in a local zone whose offset is at most 14 hours, so it
        // still falls at least 10 hours after the latest time-stamp at 4 hours.
        assertFalse(result.isValid());
        assertTrue(result.getMessages().get(0).contains("the signing time is posterior"), result.getMessages().toString());
    }

    private static XMLSignature signature(String kind, int[] minutes) throws Exception {
        return signature(kind, minutes, "2026-01-01T00:00:00Z");
    }

    // a XAdES signature with time-stamps in order, but the given kind's at the given minutes
    private static XMLSignature signature(String kind, int[] minutes, String signingTime) throws Exception {
        // Insertion order fixes the index of each kind for timeStamps, and putting an existing key
        // again keeps its place, so overriding one kind does not move it.
        Map<String, int[]> times = new LinkedHashMap<String, int[]>();
        times.put("xades:AllDataObjectsTimeStamp", new int[] {60});
        times.put("xades:IndividualDataObjectsTimeStamp", new int[] {60});
        times.put("xades:SignatureTimeStamp", new int[] {120});
        times.put("xades:SigAndRefsTimeStamp", new int[] {180});
        times.put("xades:RefsOnlyTimeStamp", new int[] {180});
        times.put("xadesv141:ArchiveTimeStamp", new int[] {240});
        if (kind != null)
            times.put(kind, minutes);
        // The first two kinds go into the signed data object properties, and the other four go
        // into the unsigned signature properties.
        String xml = "<ds:Signature xmlns:ds='http://www.w3.org/2000/09/xmldsig#' xmlns:xades='http://uri.etsi.org/01903/v1.3.2#'"
                + " xmlns:xadesv141='http://uri.etsi.org/01903/v1.4.1#'><ds:Object><xades:QualifyingProperties><xades:SignedProperties>"
                + "<xades:SignedSignatureProperties><xades:SigningTime>" + signingTime + "</xades:SigningTime></xades:SignedSignatureProperties>"
                + "<xades:SignedDataObjectProperties>" + timeStamps(times, 0, 2) + "</xades:SignedDataObjectProperties></xades:SignedProperties>"
                + "<xades:UnsignedProperties><xades:UnsignedSignatureProperties>" + timeStamps(times, 2, 6)
                + "</xades:UnsignedSignatureProperties></xades:UnsignedProperties></xades:QualifyingProperties></ds:Object></ds:Signature>";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Namespace awareness lets the prefixed element names resolve to their namespace URIs,
        // which a parser without it leaves unset.
        return new XMLSignature(factory.newDocumentBuilder().parse(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
    }

    private static String timeStamps(Map<String, int[]> times, int from, int to) throws Exception {
        StringBuilder xml = new StringBuilder();
        String[] kinds = times.keySet().toArray(new String[0]);
        // Each minute of a kind yields one element, so a kind with two minutes gets two sibling
        // time-stamps in array order.
        for (int k = from; k < to; k++)
            for (int minute : times.get(kinds[k]))
                xml.append('<').append(kinds[k]).append("><xades:EncapsulatedTimeStamp>").append(token(minute))
                        .append("</xades:EncapsulatedTimeStamp></").append(kinds[k]).append('>');
        return xml.toString();
    }

    // base64 of a time-stamp token made at the given minute
    private static String token(int minute) throws Exception {
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withECDSA", KEYS.getPrivate(), CERT),
                new JcaDigestCalculatorProviderBuilder().build().get(
                        new org.bouncycastle.asn1.x509.AlgorithmIdentifier(TSPAlgorithms.SHA256)),
                new ASN1ObjectIdentifier("1.2.3.4"));
        // The serial is minute + 1000, which stays positive and differs per minute (940 for -60);
        // the generation time is T0 plus minute × 60000 milliseconds, and the 32-byte imprint
        // matches the SHA-256 digest length.
        return Base64.getEncoder().encodeToString(generator.generate(
                new TimeStampRequestGenerator().generate(TSPAlgorithms.SHA256, new byte[32]),
                BigInteger.valueOf(minute + 1000), new Date(T0 + minute * 60000L)).getEncoded());
    }
}
