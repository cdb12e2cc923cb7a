/*
 * Tests low-level encoding helpers, each on input built inline. It covers TLVUtil field lookup in
 * a hand-built DER buffer with long-form lengths, a SignatureAndPukRemainder encode/decode round
 * trip and its tag check, and object identifier encoding. It also covers the length limits of
 * IOUtils.readFully, position counting in RandomAccessInputStream, and unsigned, prefix-first
 * ordering in ByteArrayLexOrder. Each test checks exact bytes, offsets or counts.
 */
package tr.gov.norverix.uekae.esya.api.asn;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import org.junit.jupiter.api.Test;
import tr.gov.norverix.uekae.esya.api.asn.cvc.SignatureAndPukRemainder;
import tr.gov.norverix.uekae.esya.api.asn.sun.security.ByteArrayLexOrder;
import tr.gov.norverix.uekae.esya.api.asn.sun.security.IOUtils;
import tr.gov.norverix.uekae.esya.api.common.asn1.TLVInfo;
import tr.gov.norverix.uekae.esya.api.common.asn1.TLVUtil;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class CoreEncodingTest {

    @Test
    void tlvUtilFindsFieldByIndexWithLongFormLengths() throws Exception {
        // 300 is above 127, so its length needs the long form 0x82 followed by two bytes: 300 =
        // 0x012C.
        byte[] big = new byte[300];
        Arrays.fill(big, (byte) 7);
        // SEQUENCE { INTEGER 5, OCTET STRING (300 bytes) }, both with two-byte long-form lengths
        byte[] full = new byte[311];
        byte[] header = {0x30, (byte) 0x82, 0x01, 0x33, 0x02, 0x01, 0x05, 0x04, (byte) 0x82, 0x01, 0x2C};
        System.arraycopy(header, 0, full, 0, header.length);
        System.arraycopy(big, 0, full, 11, 300);

        // Field index 1 selects the OCTET STRING: its tag sits at 4 + 3 = 7 and its content at 7 +
        // 4 = 11.
        TLVInfo second = TLVUtil.parseField(full, 0, 1);
        assertEquals(0x04, second.getTag());
        assertEquals(11, second.getDataStartIndex());
        assertEquals(300, second.getDataLen());
        assertArrayEquals(big, TLVUtil.copyData(full, second));
        // encodeLen rebuilds the long-form length bytes 82 01 2C from a data length of 300.
        assertArrayEquals(new byte[]{(byte) 0x82, 0x01, 0x2C}, second.encodeLen());
        // Index 0 is the INTEGER, whose tag comes right after the 4-byte outer header.
        assertEquals(4, TLVUtil.parseField(full, 0, 0).getTagStartIndex());
        // A length below 128 encodes as one short-form byte.
        assertArrayEquals(new byte[]{5}, new TLVInfo(2, 0, 5).encodeLen());
    }

    @Test
    void signatureAndPukRemainderRoundTrip() throws Exception {
        byte[] sig = {1, 2, 3, 4, 5};
        byte[] rem = {9, 8, 7};
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        new SignatureAndPukRemainder(sig, rem).encode(buf, true);
        byte[] encoded = buf.getMsgCopy();
        // The first two bytes are the multi-byte application-class tag 5F 37 that decode later
        // checks.
        assertEquals(0x5F, encoded[0] & 0xFF);
        assertEquals(0x37, encoded[1]);

        SignatureAndPukRemainder back = new SignatureAndPukRemainder();
        back.decode(new Asn1BerDecodeBuffer(encoded), true, 0);
        assertArrayEquals(sig, back.signature.value);
        assertArrayEquals(rem, back.puKRemainder.value);

        // Changing the second tag byte makes the explicit tag no longer match, so decode with
        // explicit tagging must throw.
        encoded[1] = 0x38;
        assertThrows(Asn1Exception.class,
                () -> new SignatureAndPukRemainder().decode(new Asn1BerDecodeBuffer(encoded), true, 0));
    }

    @Test
    void objectIdentifierRoundTrip() throws Exception {
        int[] arcs = {1, 2, 840, 113549, 1, 9, 16, 2, 48};
        EAsn1ObjectIdentifier oid = new EAsn1ObjectIdentifier(arcs);
        byte[] encoded = oid.getEncoded();
        // Arcs 1 and 2 fold into 1*40+2 = 0x2A; 840 = 6*128+72 gives 86 48; 113549 =
        // 6*16384+119*128+13 gives 86 F7 0D; the remaining arcs take one byte each, 11 in all.
        assertArrayEquals(new byte[]{6, 11, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 9, 16, 2, 48},
                encoded);
        assertArrayEquals(arcs, new EAsn1ObjectIdentifier(encoded).getOid());
    }

    @Test
    void ioUtilsReadFully() throws Exception {
        byte[] data = new byte[5000];
        Arrays.fill(data, (byte) 3);
        // A length of -1 reads to end of stream.
        assertArrayEquals(data, IOUtils.readFully(new ByteArrayInputStream(data), -1, true));
        assertArrayEquals(Arrays.copyOf(data, 10), IOUtils.readFully(new ByteArrayInputStream(data), 10, true));
        // With the last flag true, asking for more bytes than the stream holds ends in
        // EOFException; with it false, the available 5000 bytes are returned.
        assertThrows(EOFException.class, () -> IOUtils.readFully(new ByteArrayInputStream(data), 6000, true));
        assertEquals(5000, IOUtils.readFully(new ByteArrayInputStream(data), 6000, false).length);
    }

    @Test
    void randomAccessInputStreamCountsPosition() throws Exception {
        RandomAccessInputStream in = new RandomAccessInputStream(new ByteArrayInputStream(new byte[100]));
        in.read();
        in.read(new byte[10], 0, 10);
        in.skip(20);
        // 1 + 10 + 20 = 31 bytes consumed, counting skip as well as both read forms.
        assertEquals(31, in.getPosition());
        // Only 69 bytes remain, so the 200-byte read stops at position 100.
        in.read(new byte[200], 0, 200);
        assertEquals(100, in.getPosition());
        // At end of stream read returns -1 and the position does not move.
        assertEquals(-1, in.read());
        assertEquals(100, in.getPosition());
    }

    @Test
    void byteArrayLexOrderIsUnsignedWithPrefixFirst() {
        ByteArrayLexOrder order = new ByteArrayLexOrder();
        // 0x80 is -128 as a signed byte, so this holds only if bytes compare unsigned.
        assertTrue(order.compare(new byte[]{0x7F}, new byte[]{(byte) 0x80}) < 0);
        // A proper prefix sorts before the longer array.
        assertTrue(order.compare(new byte[]{1, 2}, new byte[]{1, 2, 0}) < 0);
        assertEquals(0, order.compare(new byte[]{1, 2}, new byte[]{1, 2}));
    }
}
