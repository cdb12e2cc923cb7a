/*
 * Checks the DER form of the proof data and sign result types, a round trip of the sign result
 * through its byte constructor, and that malformed bytes raise IOException.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.eqproof;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.ECPoint;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class EQProofTest {

    private static final ECPoint A = new ECPoint(BigInteger.valueOf(0x0102), BigInteger.valueOf(3));
    private static final ECPoint B = new ECPoint(BigInteger.ONE.shiftLeft(1000), BigInteger.TEN);

    @Test
    void dataIsSequenceOfTwoOctetStrings() throws Exception {
        byte[] enc = new EQProofData(A, A).getEncoded();
        // Each point is written as 04 followed by x and y padded to one width (0102, 0003), so
        // each octet string holds 5 bytes and the sequence holds 2 × 7 = 14, which is 0e.
        assertEquals("30 0e 04 05 0401020003 04 05 0401020003".replace(" ", ""), HexFormat.of().formatHex(enc));
    }

    @Test
    void signResultRoundTrips() throws Exception {
        // B has 126-byte coordinates, so the octet string and the sequence take long-form lengths
        byte[] enc = new EQProofSignResult(A, B, BigInteger.valueOf(-129)).getEncoded();
        // Content longer than 255 bytes needs a two-byte length, hence 82 after the 30 tag.
        assertEquals("3082", HexFormat.of().formatHex(enc, 0, 2));
        EQProofSignResult back = new EQProofSignResult(enc);
        assertEquals(A, back.getA1());
        assertEquals(B, back.getA2());
        assertEquals(BigInteger.valueOf(-129), back.getW());
    }

    @Test
    void malformedInputRaisesIOException() {
        // The first input claims five content bytes but carries two, and the second uses the SET
        // tag 31; the lambda spans both the constructor and getW, so either one may throw.
        assertThrows(IOException.class, () -> new EQProofSignResult(new byte[] {0x30, 0x05, 0x04, 0x01}).getW());
        assertThrows(IOException.class, () -> new EQProofSignResult(new byte[] {0x31, 0x00}).getW());
    }
}
