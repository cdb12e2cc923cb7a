/*
 * Checks that the CMP header and protected-part types decode DER produced by Bouncy Castle and
 * re-encode it byte for byte. header() builds one fully populated header. roundTrip decodes into a
 * fresh object, re-encodes, compares and prints. The main test wraps that header with four body
 * kinds in turn and also round trips each body element on its own. Two further tests feed a header
 * without a recipient, and a body outside the choice, and expect a missing-required error.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Type;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class ProtectedPartTest {
    /**
     * An algorithm identifier with only an object identifier and no parameters, reused as the
     * header's protection algorithm and inside the first body.
     */
    private static final AlgorithmIdentifier SHA256 = new AlgorithmIdentifier(new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1"));

    static byte[] header() throws Exception {
        // Every optional header field is set so that decoding exercises each one. The two
        // free-text strings and the two info entries, the first without a value, give
        // multi-element sequences whose counts the test checks.
        return new org.bouncycastle.asn1.cmp.PKIHeaderBuilder(2, new GeneralName(GeneralName.uniformResourceIdentifier, "http://ra.example"),
                new GeneralName(GeneralName.rfc822Name, "ca@ca.example"))
                .setMessageTime(new ASN1GeneralizedTime("20260102030405Z")).setProtectionAlg(SHA256)
                .setSenderKID(new byte[]{1}).setRecipKID(new byte[]{2}).setTransactionID(new byte[]{3, 3})
                .setSenderNonce(new byte[]{4}).setRecipNonce(new byte[]{5})
                .setFreeText(new org.bouncycastle.asn1.cmp.PKIFreeText(new String[]{"first", "second"}))
                .setGeneralInfo(new org.bouncycastle.asn1.cmp.InfoTypeAndValue[]{
                        new org.bouncycastle.asn1.cmp.InfoTypeAndValue(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.4.1")),
                        new org.bouncycastle.asn1.cmp.InfoTypeAndValue(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.4.2"), new ASN1Integer(7))})
                .build().getEncoded();
    }

    /**
     * The true flag makes decode and encode read and write the type's own tag and length. The
     * object is returned so callers can inspect the decoded fields. Printed output is only
     * required to be non-empty; its text is not checked.
     */
    static <T extends Asn1Type> T roundTrip(T fresh, byte[] der) throws Exception {
        fresh.decode(new Asn1BerDecodeBuffer(der), true, 0);
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        fresh.encode(buf, true);
        // Byte equality shows that the decoded model lost nothing and that the encoder produces
        // the same DER that Bouncy Castle wrote.
        assertArrayEquals(der, buf.getMsgCopy());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fresh.print(new PrintStream(out), "v", 0);
        assertTrue(out.size() > 0);
        return fresh;
    }

    private static DERSequence seq(ASN1Encodable... items) {
        return new DERSequence(items);
    }

    @Test
    void headerAndEachBodyContentRoundTrip() throws Exception {
        PKIHeader header = roundTrip(new PKIHeader(), header());
        assertEquals(2, header.pvno.value);
        assertEquals("second", header.freeText.elements[1].value);
        assertEquals(2, header.generalInfo.elements.length);
        assertArrayEquals(new byte[]{3, 3}, header.transactionID.value);

        DERSequence freeText = seq(new DERUTF8String("later"), new DERUTF8String("busy"));
        // Each inner array holds one body element, and index i matches types[i] and contents[i].
        // The first challenge carries an algorithm and the second does not. In the last body, only
        // the first reply carries the freeText list of two strings.
        ASN1Encodable[][] bodies = {
                {seq(seq(SHA256, new DEROctetString(new byte[]{1}), new DEROctetString(new byte[]{2})),
                        seq(new DEROctetString(new byte[]{3}), new DEROctetString(new byte[]{4})))},
                {seq(new ASN1Integer(10), new ASN1Integer(11))},
                {seq(seq(new ASN1Integer(1)), seq(new ASN1Integer(2)))},
                {seq(seq(new ASN1Integer(1), new ASN1Integer(60), freeText), seq(new ASN1Integer(2), new ASN1Integer(120)))}};
        // These are Bouncy Castle body type numbers; the decoded choice ID is one higher, so type
        // 25 gives choice ID 26.
        int[] types = {5, 6, 25, 26};
        Asn1Type[] contents = {new POPODecKeyChallContent(), new POPODecKeyRespContent(), new PollReqContent(), new PollRepContent()};
        for (int i = 0; i < types.length; i++) {
            // The header bytes are parsed again into a Bouncy Castle header, so every wrapped part
            // carries the same header.
            byte[] der = new org.bouncycastle.asn1.cmp.ProtectedPart(org.bouncycastle.asn1.cmp.PKIHeader.getInstance(header()),
                    new org.bouncycastle.asn1.cmp.PKIBody(types[i], bodies[i][0])).getEncoded();
            ProtectedPart part = roundTrip(new ProtectedPart(), der);
            assertEquals(types[i] + 1, part.body.getChoiceID());
            Asn1Type content = part.body.getElement();
            // assertSame on the classes requires exactly the expected class, not a subclass.
            assertSame(contents[i].getClass(), content.getClass());
            assertEquals(2, content.getLength());
            // the element itself round trips on its own as well
            Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
            content.encode(buf, true);
            // roundTrip decodes into contents[i], so after the loop that array holds decoded
            // values, which the checks below inspect.
            roundTrip(contents[i], buf.getMsgCopy());
        }
        PollRepContent rep = (PollRepContent) contents[3];
        assertEquals("busy", rep.elements[0].reason.elements[1].value);
        // The second reply had only two integers, so its optional reason stays null.
        assertNull(rep.elements[1].reason);
        POPODecKeyChallContent chall = (POPODecKeyChallContent) contents[0];
        assertNotNull(chall.elements[0].owf);
        assertNull(chall.elements[1].owf);
    }

    @Test
    void headerWithoutRecipientIsRejected() throws Exception {
        // Only pvno and a sender are present; the required recipient is missing.
        byte[] der = seq(new ASN1Integer(2), new GeneralName(GeneralName.rfc822Name, "a@b")).getEncoded();
        assertThrows(Asn1MissingRequiredException.class, () -> new PKIHeader().decode(new Asn1BerDecodeBuffer(der), true, 0));
    }

    @Test
    void bodyOutsideTheChoiceIsRejected() throws Exception {
        // Context tag 28 is not among the body alternatives this decoder accepts, so the required
        // body counts as missing.
        byte[] der = seq(org.bouncycastle.asn1.cmp.PKIHeader.getInstance(header()),
                new org.bouncycastle.asn1.DERTaggedObject(true, 28, new ASN1Integer(1))).getEncoded();
        assertThrows(Asn1MissingRequiredException.class, () -> new ProtectedPart().decode(new Asn1BerDecodeBuffer(der), true, 0));
    }
}
