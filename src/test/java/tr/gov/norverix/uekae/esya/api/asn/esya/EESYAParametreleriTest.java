/*
 * Tests EESYAParametreleri and EESYASimAnahtarlari, which wrap a SEQUENCE OF parameters
 * (UTF8String name, OCTET STRING value) and a SEQUENCE OF keys stored as raw TLV bytes. Helpers
 * build the generated objects from int varargs. Each list is encoded to DER and compared with
 * hand-written bytes, then decoded back and read as a name-to-value map or a key array. Empty
 * lists are covered too.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import org.junit.jupiter.api.Test;
import tr.gov.norverix.uekae.esya.asn.esya.ESYAParametre;
import tr.gov.norverix.uekae.esya.asn.esya.ESYASimAnahtari;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class EESYAParametreleriTest {

    /**
     * Each int is cast to byte, so only its low 8 bits are kept.
     */
    private static EESYAParametre param(String aName, int... aValue) {
        ESYAParametre p = new ESYAParametre();
        p.paramName = new Asn1UTF8String(aName);
        byte[] value = new byte[aValue.length];
        for (int i = 0; i < value.length; i++) value[i] = (byte) aValue[i];
        p.paramValue = new Asn1OctetString(value);
        return new EESYAParametre(p);
    }

    /**
     * The bytes are stored as the key's whole encoding and must be a complete TLV: the list
     * encoding below is just their concatenation.
     */
    private static EESYASimAnahtari key(int... aTlv) {
        ESYASimAnahtari k = new ESYASimAnahtari();
        k.value = new byte[aTlv.length];
        for (int i = 0; i < aTlv.length; i++) k.value[i] = (byte) aTlv[i];
        return new EESYASimAnahtari(k);
    }

    @Test
    void parameterMapAndSymmetricKeysFromObjectsAndBytes() throws Exception {
        EESYAParametreleri params = new EESYAParametreleri(
                new EESYAParametre[]{param("ad", 1), param("sure", 2, 3), param("şifre", 4, 5, 6)});
        byte[] encoded = params.getEncoded();
        // 0x24 = 36 = 9 ("ad") + 12 ("sure") + 15 ("şifre"); each element is 2 header bytes + name
        // TLV + value TLV.
        assertArrayEquals(new byte[]{0x30, 0x24, 0x30, 0x07, 0x0C, 0x02, 'a', 'd', 0x04, 0x01, 1},
                java.util.Arrays.copyOf(encoded, 11));
        // The same checks run on the in-memory list and on the copy decoded from its bytes.
        for (EESYAParametreleri p : new EESYAParametreleri[]{params, new EESYAParametreleri(encoded)}) {
            Map<String, byte[]> map = p.getAsMap();
            assertEquals(3, map.size());
            assertArrayEquals(new byte[]{1}, map.get("ad"));
            assertArrayEquals(new byte[]{2, 3}, map.get("sure"));
            assertArrayEquals(new byte[]{4, 5, 6}, map.get("şifre"));
        }

        EESYASimAnahtarlari keys = new EESYASimAnahtarlari(new EESYASimAnahtari[]{
                key(0x04, 0x02, 0x11, 0x22), key(0x30, 0x03, 0x02, 0x01, 0x07)});
        byte[] keyBytes = keys.getEncoded();
        // Content length 9 = 4 + 5; each key's stored bytes appear verbatim.
        assertArrayEquals(new byte[]{0x30, 0x09, 0x04, 0x02, 0x11, 0x22, 0x30, 0x03, 0x02, 0x01, 0x07}, keyBytes);
        EESYASimAnahtari[] back = new EESYASimAnahtarlari(keyBytes).getEsyaSimAnahtarlari();
        assertEquals(2, back.length);
        assertArrayEquals(new byte[]{0x04, 0x02, 0x11, 0x22}, back[0].getEncoded());
        assertArrayEquals(new byte[]{0x30, 0x03, 0x02, 0x01, 0x07}, back[1].getEncoded());
        // The original list still reports both keys after being encoded.
        assertEquals(2, keys.getEsyaSimAnahtarlari().length);
    }

    @Test
    void emptyListsEncodeAsEmptySequences() throws Exception {
        byte[] params = new EESYAParametreleri(new EESYAParametre[0]).getEncoded();
        // An empty list is a SEQUENCE of length zero, and decodes to an empty map.
        assertArrayEquals(new byte[]{0x30, 0x00}, params);
        assertTrue(new EESYAParametreleri(params).getAsMap().isEmpty());
        byte[] keys = new EESYASimAnahtarlari(new EESYASimAnahtari[0]).getEncoded();
        assertArrayEquals(new byte[]{0x30, 0x00}, keys);
        assertEquals(0, new EESYASimAnahtarlari(keys).getEsyaSimAnahtarlari().length);
    }
}
