/*
 * Checks the PKCS#11 attributes and constants that the triple-DES secret key type reports, and
 * that the value length is checked when a key is built from bytes.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.key;

import static org.junit.jupiter.api.Assertions.*;
import static sun.security.pkcs11.wrapper.PKCS11Constants.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

class DES3SecretKeyTest {

    @Test
    void templateMechanismAndValueLength() throws Exception {
        List<CK_ATTRIBUTE> t = new DES3SecretKey("k1").getCreationTemplate();
        // List equality also fixes the order as token, class, label, with nothing else for a key
        // made from a label alone.
        assertEquals(List.of(CKA_TOKEN, CKA_CLASS, CKA_LABEL), t.stream().map(a -> a.type).toList());
        assertEquals(List.of(true, CKO_SECRET_KEY, "k1"), t.stream().map(a -> a.pValue).toList());

        DES3SecretKey imported = new DES3SecretKey("k2", new byte[24]);
        assertEquals(CKM_DES3_KEY_GEN, imported.getGenerationMechanism());
        assertEquals(CKK_DES3, imported.getKeyType());
        assertEquals("k2", imported.getLabel());
        // The 24-byte value above is accepted, while a 16-byte one throws.
        assertThrows(SmartCardException.class, () -> new DES3SecretKey("k3", new byte[16]));
    }
}
