/*
 * Tests the X509 wrapper classes against DER they produce themselves or that BouncyCastle
 * produces. It builds a TBSCertList from wrapper parts and reads it back. It streams a CRL file
 * through EStreamedCRLParser to hash the TBS part and find revoked serials, including CRLs without
 * entries. It also checks SubjectAltName text and a SubjectInfoAccess extension. X509TestData
 * supplies the issuer name, certificate, CRL bytes and serials. Times are compared as UTC
 * milliseconds through utc and millis.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import static org.junit.jupiter.api.Assertions.*;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Time;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.gov.norverix.uekae.esya.api.asn.RandomAccessInputStream;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extension;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectAltName;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList;
import tr.gov.norverix.uekae.esya.asn.x509.X509TestData;

class X509WrappersTest {

    /**
     * Arcs of ecdsa-with-SHA256.
     */
    private static final int[] SHA256_WITH_ECDSA = {1, 2, 840, 10045, 4, 3, 2};

    /**
     * Calendar months are zero-based, and clear() zeroes every other field, so the result is
     * midnight UTC with no milliseconds and compares exactly.
     */
    private static Calendar utc(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Unwraps the time CHOICE to Asn1Time, so it reads UTCTime and GeneralizedTime alike.
     */
    private static long millis(ETime time) {
        return ((Asn1Time) time.getObject().getElement()).getTime().getTimeInMillis();
    }

    @Test
    void tbsCertListBuiltFromWrappersReadsBack() throws Exception {
        Name issuer = new Name();
        // The issuer is copied into a generated Name by decoding its DER.
        AsnIO.derOku(issuer, X509TestData.ISSUER.getEncoded());
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier();
        algorithm.algorithm = new Asn1ObjectIdentifier(SHA256_WITH_ECDSA);
        // One access description with a URI location, later checked to survive the round trip.
        Extension sia = new ESubjectInfoAccessSyntax(new int[][] {{1, 3, 6, 1, 5, 5, 7, 48, 5}}, new String[] {"http://repo"})
                .toExtension(false).getObject();
        Extensions extensions = new Extensions();
        extensions.elements = new Extension[] {sia};
        // The revocation date goes through calendarToTimeFor3280, which picks the time type for
        // the date.
        ERevokedCertificateElement revoked = new ERevokedCertificateElement(BigInteger.TEN,
                new ETime(UtilTime.calendarToTimeFor3280(utc(2024, 0, 2))));

        // thisUpdate and nextUpdate straddle the end of 2049, so each should take a different time
        // type.
        ETBSCertList list = new ETBSCertList(1, new EAlgorithmIdentifier(algorithm), new EName(issuer), utc(2049, 11, 31),
                utc(2050, 0, 1), new ERevokedCertificateElement[] {revoked}, new EExtensions(extensions));
        ETBSCertList read = new ETBSCertList();
        // Read back by decoding the DER into a fresh object.
        AsnIO.derOku(read.getObject(), list.getEncoded());

        assertEquals(1, read.getVersion().getObject().value);
        assertArrayEquals(SHA256_WITH_ECDSA, read.getSignatureAlgorithm().getObject().algorithm.value);
        assertEquals("Test CA", read.getIssuer().getCommonNameAttribute());
        // RFC 5280: UTCTime through 2049, GeneralizedTime from 2050
        assertTrue(read.thisUpdate().getObject().getElement() instanceof Asn1UTCTime);
        assertEquals(utc(2049, 11, 31).getTimeInMillis(), millis(read.thisUpdate()));
        assertTrue(read.nextUpdate().getObject().getElement() instanceof Asn1GeneralizedTime);
        assertEquals(utc(2050, 0, 1).getTimeInMillis(), millis(read.nextUpdate()));
        ERevokedCertificateElement[] entries = read.getRevokedCertificates();
        assertEquals(BigInteger.TEN, entries[0].getObject().userCertificate.value);
        assertEquals(utc(2024, 0, 2).getTimeInMillis(), millis(new ETime(entries[0].getObject().revocationDate)));
        // The extension value survives encoding and decoding.
        assertEquals(sia.extnValue, read.getCrlExtensions().getObject().elements[0].extnValue);

        // Setting null removes the optional nextUpdate.
        read.setNextUpdate(null);
        assertNull(read.nextUpdate());
    }

    @Test
    void streamedCrlParserHashesAndFindsRevokedSerials(@TempDir Path dir) throws Exception {
        byte[] crl = X509TestData.crl();
        // The CRL is written to a file because the parser reads a stream.
        Path file = Files.write(dir.resolve("test.crl"), crl);
        X509CRLHolder holder = new X509CRLHolder(crl);
        // BouncyCastle's DER of the TBS part gives the expected hash.
        byte[] tbs = holder.toASN1Structure().getTBSCertList().getEncoded("DER");

        try (RandomAccessInputStream in = new RandomAccessInputStream(new FileInputStream(file.toFile()))) {
            EStreamedCRLParser parser = new EStreamedCRLParser(in);
            // The parser's hash must equal the digest of exactly the TBS bytes.
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(tbs), parser.getTBSHash(MessageDigest.getInstance("SHA-256")));
            assertNotNull(parser.getCertificateList().tbsCertList.crlExtensions);

            // A listed serial returns its entry with the revocation date; an unlisted one returns
            // null.
            ERevokedCertificateElement found = parser.getRevocationInfo(X509TestData.REVOKED[0]);
            assertEquals(X509TestData.NOW.getTime(), millis(new ETime(found.getObject().revocationDate)));
            assertNull(parser.getRevocationInfo(X509TestData.CERT_SERIAL));

            // fillRevocationInfos pushes the CRL entries into the repository, which then answers
            // by serial.
            EStreamedCRLParser.InMemoryRevocationStatusRepository repository = new EStreamedCRLParser.InMemoryRevocationStatusRepository();
            parser.fillRevocationInfos(repository);
            assertTrue(repository.isRevoked(X509TestData.REVOKED[0]));
            assertTrue(repository.isRevoked(X509TestData.REVOKED[1]));
            assertFalse(repository.isRevoked(X509TestData.CERT_SERIAL));
        }
    }

    @Test
    void streamedCrlParserAnswersForCrlsWithoutEntries(@TempDir Path dir) throws Exception {
        // The full variant has a GeneralizedTime nextUpdate and extensions; the other has neither,
        // as asserted below.
        for (boolean full : new boolean[] {true, false}) {
            byte[] crl = X509TestData.emptyCrl(full);
            Path file = Files.write(dir.resolve(full + ".crl"), crl);
            try (RandomAccessInputStream in = new RandomAccessInputStream(new FileInputStream(file.toFile()))) {
                EStreamedCRLParser parser = new EStreamedCRLParser(in);
                TBSCertList tbs = parser.getCertificateList().tbsCertList;
                assertEquals(full, tbs.nextUpdate != null && tbs.nextUpdate.getElement() instanceof Asn1GeneralizedTime);
                assertEquals(full, tbs.crlExtensions != null);
                // With no entries, lookups return null and the repository knows no revoked serial.
                assertNull(parser.getRevocationInfo(X509TestData.CERT_SERIAL));
                EStreamedCRLParser.InMemoryRevocationStatusRepository repository = new EStreamedCRLParser.InMemoryRevocationStatusRepository();
                parser.fillRevocationInfos(repository);
                assertFalse(repository.isRevoked(X509TestData.CERT_SERIAL));
            }
            ETBSCertList list = new ETBSCertList();
            AsnIO.derOku(list.getObject(), new X509CRLHolder(crl).toASN1Structure().getTBSCertList().getEncoded("DER"));
            // The wrapper returns null, not an empty array, when revokedCertificates is absent.
            assertNull(list.getRevokedCertificates());
        }
    }

    @Test
    void subjectAltNameToString() throws Exception {
        X509CertificateHolder holder = new X509CertificateHolder(X509TestData.certificate());
        SubjectAltName names = new SubjectAltName();
        // The extension's OCTET STRING holds the DER of SubjectAltName.
        AsnIO.derOku(names, holder.getExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName).getExtnValue().getOctets());

        // Each general name is printed followed by a newline: the DNS name as is, the directory
        // name as an X.500 string.
        assertEquals("host.example\nO=Alt Org,CN=Alt\n", new ESubjectAltName(names).toString());
    }

    @Test
    void subjectInfoAccessExtensionDecodesBack() throws Exception {
        int[][] methods = {{1, 3, 6, 1, 5, 5, 7, 48, 5}, {1, 3, 6, 1, 5, 5, 7, 48, 10}};
        // The argument true marks the extension critical.
        EExtension extension = new ESubjectInfoAccessSyntax(methods, new String[] {"http://a", "ldap://b"}).toExtension(true);

        Extension decoded = new Extension();
        AsnIO.derOku(decoded, extension.getEncoded());
        assertArrayEquals(EExtensions.oid_pe_subjectInfoAccess, decoded.extnID.value);
        assertTrue(decoded.critical.value);
        SubjectInfoAccessSyntax access = new SubjectInfoAccessSyntax();
        AsnIO.derOku(access, decoded.extnValue.value);
        assertArrayEquals(methods[1], access.elements[1].accessMethod.value);
        assertEquals(GeneralName._UNIFORMRESOURCEIDENTIFIER, access.elements[1].accessLocation.getChoiceID());
        assertEquals("ldap://b", access.elements[1].accessLocation.getElement().toString());
        // BouncyCastle parses the same encoding.
        assertNotNull(org.bouncycastle.asn1.x509.Extension.getInstance(extension.getEncoded()));

        // Two methods with one location make the constructor throw.
        assertThrows(ESYAException.class, () -> new ESubjectInfoAccessSyntax(methods, new String[] {"http://a"}));
    }
}
