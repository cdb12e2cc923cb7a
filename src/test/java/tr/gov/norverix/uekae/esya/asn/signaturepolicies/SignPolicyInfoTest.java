/*
 * Assembles signature-policy structures as hex with small TLV helpers, decodes each into its type,
 * requires byte-identical DER re-encoding and prints the result. Smaller collections are checked
 * alone for their element count. They are then nested into a validation policy and a full
 * SignPolicyInfo, whose validation policy is compared as raw bytes. The second test expects
 * missing-required errors, once on decode without a validation policy and once on encode with
 * required fields unset.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Type;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;

class SignPolicyInfoTest {
    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    /** Tag, definite length (short or long form) and the concatenated contents, in hex. */
    private static String tlv(String aTag, String... aContents) {
        String c = String.join("", aContents);
        // Hex contents must have even length; n counts bytes.
        int n = c.length() / 2;
        // Under 0x80 a single length byte is used. Up to 0xFF it is 81 plus one byte, so 200 bytes
        // give 81C8. Otherwise it is 82 plus two bytes, which limits contents to 65535 bytes.
        String len = n < 0x80 ? String.format("%02X", n) : n < 0x100 ? String.format("81%02X", n) : String.format("82%04X", n);
        return aTag + len + c;
    }

    private static String seq(String... aContents) {
        return tlv("30", aContents);
    }

    private static String oid(int aLast) {
        // Every identifier shares one fixed prefix and ends in aLast as a single content byte; the
        // tests use 1 to 11, so each call yields a distinct identifier.
        return tlv("06", "2A0304", String.format("%02X", aLast));
    }

    private static <T extends Asn1Type> T roundTrip(T aFresh, String aHex) throws Exception {
        aFresh.decode(new Asn1BerDecodeBuffer(HEX.parseHex(aHex)), true, 0);
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        aFresh.encode(buf, true);
        assertEquals(aHex, HEX.formatHex(buf.getMsgCopy()));
        aFresh.print(new PrintStream(new ByteArrayOutputStream()), "p", 0);
        return aFresh;
    }

    @Test
    void signPolicyInfoWithItsPartsRoundTrips() throws Exception {
        String oids = seq(oid(1), oid(2));
        // The same two-identifier sequence is accepted by three different types.
        assertEquals(2, roundTrip(new AcceptablePolicySet(), oids).getLength());
        assertEquals(2, roundTrip(new AttributeTypeConstraints(), oids).getLength());
        assertEquals(2, roundTrip(new CMSAttrs(), oids).getLength());
        // AttributeTypeAndValue { type, value }
        String values = seq(seq(oid(3), tlv("0C", "6161")), seq(oid(4), tlv("13", "62")));
        assertEquals(2, roundTrip(new AttributeValueConstraints(), values).getLength());
        // AlgAndLength { algID, minKeyLength }
        String algs = seq(seq(oid(5), "02020800"), seq(oid(6), "02020100"));
        assertEquals(2, roundTrip(new AlgorithmConstraints(), algs).getLength());
        // CertificateTrustPoint { trustpoint Certificate (a stand-in SEQUENCE here), [0] pathLenConstraint }
        String trust = seq(seq(seq(oid(7)), "800101"), seq(seq(oid(8))));
        assertEquals(2, roundTrip(new CertificateTrustTrees(), trust).getLength());
        // CommitmentRule { selCommitmentTypes SEQUENCE OF { empty NULL }, ... }
        String commitments = seq(seq(seq("0500")), seq(seq("0500"), tlv("A0", algs)));
        assertEquals(2, roundTrip(new CommitmentRules(), commitments).getLength());
        // SignPolExtn { extnID, extnValue }
        String extensions = seq(seq(oid(9), "040101"), seq(oid(10), "040102"));
        assertEquals(2, roundTrip(new SignPolExtensions(), extensions).getLength());

        // signingPeriod, commonRules ([3] attribute trust, [4] algorithm constraint set), commitmentRules
        String validationPolicy = seq(seq("180F" + HEX.formatHex("20260101000000Z".getBytes())),
                seq(tlv("A3", values), tlv("A4", seq(tlv("A0", algs)))), commitments, extensions);
        // Context tags 82 and 86 mark the two general-name alternatives.
        String generalNames = seq(tlv("82", HEX.formatHex("a.example".getBytes())),
                tlv("86", HEX.formatHex("http://a.example/p".getBytes())));
        String info = seq(oid(11), "180F" + HEX.formatHex("20260102030405Z".getBytes()), generalNames,
                tlv("0C", HEX.formatHex("imza".getBytes())), validationPolicy, extensions);
        SignPolicyInfo back = roundTrip(new SignPolicyInfo(), info);
        assertEquals(2, back.signPolExtensions.getLength());
        // The validation policy comes back as its raw encoding, equal to the hex assembled above.
        assertEquals(validationPolicy, HEX.formatHex(back.signatureValidationPolicy.value));
        assertEquals(2026, back.dateOfIssue.getTime().get(java.util.Calendar.YEAR));
    }

    @Test
    void missingRequiredPartsAreReported() {
        // The policy identifier, date, names and text are present, but the validation policy is
        // missing.
        String noValidationPolicy = seq(oid(11), "180F" + HEX.formatHex("20260102030405Z".getBytes()),
                seq(tlv("82", "61")), tlv("0C", "61"));
        assertThrows(Asn1MissingRequiredException.class, () -> roundTrip(new SignPolicyInfo(), noValidationPolicy));
        SignPolicyInfo noField = new SignPolicyInfo();
        noField.signatureValidationPolicy = new SignatureValidationPolicy();
        // seq() with no arguments yields an empty SEQUENCE, so only this field is set and the
        // other required fields stay unset.
        noField.signatureValidationPolicy.value = HEX.parseHex(seq());
        assertThrows(Asn1MissingRequiredException.class, () -> noField.encode(new Asn1DerEncodeBuffer(), true));
    }
}
