/*
 * Checks the X.509 types in three ways. TBSCertificate and TBSCertList come from the certificate
 * and CRL in X509TestData, parsed by Bouncy Castle, then decoded, checked field by field,
 * re-encoded byte for byte and printed. A set of X.400 name and notice types is built by hand,
 * encoded, decoded into fresh instances and compared with equals. Two more tests check that a SET
 * OF is sorted on encoding and that an overlong terminal identifier fails at encode.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import static org.junit.jupiter.api.Assertions.*;

import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bouncycastle.asn1.x509.TBSCertList.CRLEntry;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.asn.util.UtilName;

class X509StructuresTest {

    static byte[] encode(Asn1Type type) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        type.encode(buffer, true);
        return buffer.getMsgCopy();
    }

    static <T extends Asn1Type> T decode(T type, byte[] bytes) throws Exception {
        type.decode(new Asn1BerDecodeBuffer(bytes), true, 0);
        return type;
    }

    static String print(Asn1Type type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush plus the final toString return everything printed, decoded with the platform
        // charset.
        type.print(new PrintStream(out, true), "value", 0);
        return out.toString();
    }

    @Test
    void tbsCertificateDecodesReencodesAndPrints() throws Exception {
        X509CertificateHolder holder = new X509CertificateHolder(X509TestData.certificate());
        // DER is requested so the re-encoding can be compared exactly.
        byte[] tbs = holder.toASN1Structure().getTBSCertificate().getEncoded("DER");
        TBSCertificate cert = decode(new TBSCertificate(), tbs);

        assertEquals(X509TestData.CERT_SERIAL, cert.serialNumber.value);
        // Value 2 is how X.509 encodes a version 3 certificate.
        assertEquals(2, cert.version.value);
        assertEquals("CN=Test CA,O=Test Org,C=TR", UtilName.name2String(cert.issuer));
        assertEquals("CN=Subject,C=TR", UtilName.name2String(cert.subject));
        // notBefore is a time choice; the cast requires the UTC alternative to be the one decoded.
        assertEquals(X509TestData.NOW.getTime(), ((Asn1UTCTime) cert.validity.notBefore.getElement()).getTime().getTimeInMillis());
        assertArrayEquals(new int[] {2, 5, 29, 17}, cert.extensions.elements[0].extnID.value);
        assertArrayEquals(tbs, encode(cert));
        assertTrue(print(cert).contains("2.5.29.17"));
    }

    @Test
    void tbsCertListDecodesReencodesAndPrints() throws Exception {
        X509CRLHolder holder = new X509CRLHolder(X509TestData.crl());
        byte[] tbs = holder.toASN1Structure().getTBSCertList().getEncoded("DER");
        TBSCertList list = decode(new TBSCertList(), tbs);

        // Value 1 marks a version 2 CRL.
        assertEquals(1, list.version.value);
        TBSCertList_revokedCertificates_element[] entries = list.revokedCertificates.elements;
        assertEquals(2, entries.length);
        CRLEntry[] expected = holder.toASN1Structure().getRevokedCertificates();
        for (int i = 0; i < 2; i++) {
            assertEquals(X509TestData.REVOKED[i], entries[i].userCertificate.value);
            assertEquals(expected[i].getRevocationDate().getDate().getTime(),
                    ((Asn1UTCTime) entries[i].revocationDate.getElement()).getTime().getTimeInMillis());
        }
        // Only the first revoked entry carries extensions, so both the present and absent optional
        // cases are covered.
        assertNotNull(entries[0].crlEntryExtensions);
        assertNull(entries[1].crlEntryExtensions);
        assertArrayEquals(new int[] {2, 5, 29, 20}, list.crlExtensions.elements[0].extnID.value);
        assertNotNull(list.nextUpdate);
        assertArrayEquals(tbs, encode(list));
        assertTrue(print(list).contains("2.5.29.20"));
    }

    @Test
    void x400AndNoticeTypesRoundTrip() throws Exception {
        // country TR, two organizational unit names
        CountryName country = new CountryName();
        // The value holds pre-encoded bytes that are written out unchanged.
        country.value = new byte[] {0x61, 4, 0x13, 2, 'T', 'R'};
        OrganizationalUnitNames units = new OrganizationalUnitNames();
        units.value = new byte[] {0x13, 1, 'A', 0x13, 1, 'B'};
        // The nulls leave the matching optional components out of the encoding.
        BuiltInStandardAttributes attributes = new BuiltInStandardAttributes(country, null, "123", "term", null, "Org", "42", null, units);
        TeletexPersonalName person = new TeletexPersonalName("Surname", "Given", "GS", "Jr");
        NoticeReference_noticeNumbers numbers = new NoticeReference_noticeNumbers(new Asn1Integer[] {new Asn1Integer(1), new Asn1Integer(2)});
        _SetOfDocumentType documents = new _SetOfDocumentType(new Asn1PrintableString[] {new Asn1PrintableString("a"), new Asn1PrintableString("b")});

        for (Asn1Type value : new Asn1Type[] {attributes, person, numbers, documents}) {
            byte[] bytes = encode(value);
            // A fresh instance comes from the no-argument constructor of the same class; equals
            // then compares the decoded value with the original.
            Asn1Type copy = decode(value.getClass().getDeclaredConstructor().newInstance(), bytes);
            assertEquals(value, copy, value.getClass().getSimpleName());
            assertArrayEquals(bytes, encode(copy));
            print(copy);
        }
    }

    @Test
    void setOfDocumentTypeEncodesInDerOrder() throws Exception {
        // The elements are given as b then a. Decoding yields a then b, because DER sorts the SET
        // OF by encoding.
        _SetOfDocumentType documents = new _SetOfDocumentType(new Asn1PrintableString[] {new Asn1PrintableString("b"), new Asn1PrintableString("a")});
        _SetOfDocumentType copy = decode(new _SetOfDocumentType(), encode(documents));
        assertEquals("a", copy.elements[0].value);
        assertEquals("b", copy.elements[1].value);
    }

    @Test
    void builtInStandardAttributesRejectsOverlongTerminalIdentifier() {
        BuiltInStandardAttributes attributes = new BuiltInStandardAttributes(
                null, null, "1", "x".repeat(25), null, "Org", "1", null, null);
        assertThrows(Asn1ConsVioException.class, () -> encode(attributes));
    }
}
