/*
 * Builds an ESCObjectBag of two objects, each holding two attributes given as raw TLV bytes. The
 * bag is encoded, then decoded from bytes and from Base64 text. Each decoded bag is checked for
 * object and attribute counts, order, content and byte-identical re-encoding; a single object is
 * round-tripped as well.
 */
package tr.gov.norverix.uekae.esya.api.asn.scencryptedpackage;

import org.junit.jupiter.api.Test;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObjectAttribute;
import tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObjectBag;

import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class ESCObjectBagTest {

    /**
     * Each attribute is exactly 8 bytes: a 2-byte header plus two 3-byte TLVs.
     */
    private static byte[] attr(int aLabel, int aValue) {
        // SEQUENCE { UTF8String label-char, OCTET STRING value }
        return new byte[]{0x30, 0x06, 0x0C, 0x01, (byte) aLabel, 0x04, 0x01, (byte) aValue};
    }

    private static ESCObjectAttribute wrap(byte[] aTlv) {
        SCObjectAttribute a = new SCObjectAttribute();
        a.value = aTlv;
        return new ESCObjectAttribute(a);
    }

    @Test
    void bagOfTwoObjectsWithTwoAttributesEachThroughBytesAndBase64() throws Exception {
        ESCObjectBag bag = new ESCObjectBag(new ESCObject[]{
                new ESCObject(new ESCObjectAttribute[]{wrap(attr('a', 1)), wrap(attr('b', 2))}),
                new ESCObject(new ESCObjectAttribute[]{wrap(attr('c', 3)), wrap(attr('d', 4))})});
        byte[] encoded = bag.getEncoded();
        // 38 = 2 outer header bytes + 2 objects * (2 header bytes + 2 attributes * 8).
        assertEquals(2 + 2 * (2 + 2 * 8), encoded.length);

        ESCObjectBag fromBytes = new ESCObjectBag(encoded);
        // The Base64 constructor is given an empty SCObjectBag to decode into.
        ESCObjectBag fromBase64 = new ESCObjectBag(Base64.getEncoder().encodeToString(encoded), new SCObjectBag());
        for (ESCObjectBag b : new ESCObjectBag[]{fromBytes, fromBase64}) {
            ESCObject[] objects = b.getESCObjects();
            assertEquals(2, objects.length);
            // Labels run 'a' to 'd' across both objects with value label-'a'+1, so nesting order
            // must be kept.
            char label = 'a';
            for (ESCObject o : objects) {
                ESCObjectAttribute[] attrs = o.getESCObjectAttributes();
                assertEquals(2, attrs.length);
                for (ESCObjectAttribute a : attrs) {
                    assertArrayEquals(attr(label, label - 'a' + 1), a.getObject().value);
                    label++;
                }
            }
            // Re-encoding a decoded bag must give back the original bytes.
            assertArrayEquals(encoded, b.getEncoded());
        }
        // One object decoded from its own encoding re-encodes to the same bytes.
        assertArrayEquals(objectBytes(bag, 1), new ESCObject(objectBytes(bag, 1), new tr.gov.norverix.uekae.esya.asn.scencryptedpackage.SCObject()).getEncoded());
    }

    private static byte[] objectBytes(ESCObjectBag aBag, int aIndex) {
        return aBag.getESCObjects()[aIndex].getEncoded();
    }
}
