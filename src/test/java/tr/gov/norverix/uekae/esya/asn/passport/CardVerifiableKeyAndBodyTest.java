/*
 * Checks the card-verifiable public key and certificate body types against hand-assembled hex,
 * including two-byte application tags. der turns a value into upper-case hex. decodeAndCheck
 * parses hex into a fresh object, requires identical re-encoding and prints the result. Two ElcPuK
 * types are tested: the cvc one takes every parameter as bytes, and the passport one takes an
 * identifier array and an integer cofactor. The second test expects errors for a key without its
 * point and for a too-short reference.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Type;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;

class CardVerifiableKeyAndBodyTest {
    /**
     * Upper case makes the encoder output comparable with the hex literals below.
     */
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    /**
     * These arcs go to the passport constructors. OID_HEX holds the content bytes that the
     * expected hex puts after 060A, so the two must describe the same identifier.
     */
    private static final int[] TA_ECDSA_SHA256 = {0, 4, 0, 127, 0, 7, 2, 2, 2, 2, 3};
    private static final String OID_HEX = "04007F00070202020203";

    private static String der(Asn1Type t) {
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        t.encode(buf, true);
        return HEX.formatHex(buf.getMsgCopy());
    }

    private static <T extends Asn1Type> T decodeAndCheck(T t, String hex) throws Exception {
        t.decode(new Asn1BerDecodeBuffer(HEX.parseHex(hex)), true, 0);
        assertEquals(hex, der(t));
        // Printing only has to complete without an exception; its output is discarded.
        t.print(new PrintStream(new ByteArrayOutputStream()), "x", 0);
        return t;
    }

    private static byte[] b(String hex) {
        return HEX.parseHex(hex);
    }

    private static Chat chat() {
        Chat chat = new Chat();
        // The value already includes Chat's own tag and length, and the body encoding copies it
        // unchanged.
        chat.value = b("7F4C0E060904007F0007030102025301C1");
        return chat;
    }

    @Test
    void keysAndBodyRoundTripWithMultiByteApplicationTags() throws Exception {
        // cvc.ElcPuK, every domain parameter: [APPLICATION 73] is 7F49
        tr.gov.norverix.uekae.esya.asn.cvc.ElcPuK cvcFull = new tr.gov.norverix.uekae.esya.asn.cvc.ElcPuK(
                b(OID_HEX), b("01"), b("0A0B"), b("0C"), b("0D"), b("04AABB"), b("0E0F"), b("04CCDD"), b("01"));
        // The length 2A is 42: a 12-byte identifier element plus 3+4+3+3+5+4+5+3 bytes for the
        // eight tagged elements.
        String cvcHex = "7F492A" + "060A" + OID_HEX + "800101" + "81020A0B" + "82010C" + "83010D"
                + "840304AABB" + "85020E0F" + "860304CCDD" + "870101";
        assertEquals(cvcHex, der(cvcFull));
        assertArrayEquals(b("04CCDD"), decodeAndCheck(new tr.gov.norverix.uekae.esya.asn.cvc.ElcPuK(), cvcHex).q.value);
        // A key holding only the 86 point also decodes and re-encodes, so every other element is
        // optional in this type.
        decodeAndCheck(new tr.gov.norverix.uekae.esya.asn.cvc.ElcPuK(), "7F4905860304CCDD");

        // passport.ElcPuK: full form with cofactor f, and the short form of the body below
        ElcPuK full = new ElcPuK(TA_ECDSA_SHA256, b("0A0B"), b("0C"), b("0D"), b("04AABB"), b("0E0F"), b("04CCDD"), 1);
        // The length 27 is 39, which is the cvc total less the 3-byte 80 element that the passport
        // form lacks.
        String fullHex = "7F4927" + "060A" + OID_HEX + "81020A0B" + "82010C" + "83010D" + "840304AABB"
                + "85020E0F" + "860304CCDD" + "870101";
        assertEquals(fullHex, der(full));
        assertEquals(1, decodeAndCheck(new ElcPuK(), fullHex).f.value);

        Chat chat = chat();
        // The leading 0 becomes the one-byte content of the 5F29 element.
        PassportCVCertificateBody body = new PassportCVCertificateBody(0, "DECVCA01".getBytes(),
                new ElcPuK(TA_ECDSA_SHA256, b("04CCDD")), "DEDVCA01".getBytes(), chat,
                b("010200010001"), b("010300010001"));
        // The body length 50 is 80: 4+10, then 20 for the key (its length 11 is 12+5), then 11, 17
        // for the chat, and 9+9 for the two date elements.
        String bodyHex = "7F4E" + "50" + "5F290100" + "4208" + HEX.formatHex("DECVCA01".getBytes())
                + "7F4911" + "060A" + OID_HEX + "860304CCDD" + "5F2008" + HEX.formatHex("DEDVCA01".getBytes())
                + HEX.formatHex(chat.value) + "5F2506010200010001" + "5F2406010300010001";
        assertEquals(bodyHex, der(body));
        PassportCVCertificateBody back = decodeAndCheck(new PassportCVCertificateBody(), bodyHex);
        assertArrayEquals(chat.value, back.chat.value);
        assertArrayEquals(b("04CCDD"), back.puk.y.value);
        assertEquals("DEDVCA01", new String(back.chr.value));
    }

    @Test
    void requiredKeyPointAndReferenceSizeAreEnforced() {
        assertThrows(Asn1MissingRequiredException.class,
                () -> new ElcPuK().decode(new Asn1BerDecodeBuffer(b("7F490C060A" + OID_HEX)), true, 0));
        // The reference is 4 bytes instead of 8, and the two trailing byte arrays are left out.
        PassportCVCertificateBody shortCar = new PassportCVCertificateBody(0, "DE01".getBytes(),
                new ElcPuK(TA_ECDSA_SHA256, b("04")), "DEDVCA01".getBytes(), chat());
        // The constraint is checked when encoding, not when the body is constructed.
        assertThrows(Asn1ConsVioException.class, () -> der(shortCar));
    }
}
