/*
 * Compares the RSA key templates of the card template subclass with those of a bare CardTemplate
 * of the same card type. The subclass must keep the base attributes in the same order and append a
 * fixed tail. The test also checks that an ATR hash added through the static addATR shows up on an
 * instance, and that the ops object is created once and reused.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.template;

import static org.junit.jupiter.api.Assertions.*;
import static sun.security.pkcs11.wrapper.PKCS11Constants.*;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;
import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.IPKCS11Ops;

class GemPlusTemplateTest {

    /**
     * Turns each attribute into a type and value pair so the lists compare by value, since byte
     * arrays compare only by identity.
     */
    private static List<List<Object>> pairs(List<CK_ATTRIBUTE> aList) {
        // the JDK stores a BigInteger value as its magnitude bytes
        return aList.stream().map(a -> List.<Object>of(a.type,
                a.pValue instanceof byte[] b ? new BigInteger(1, b) : a.pValue)).toList();
    }

    @Test
    void templatesOpsAndAtrHashes() {
        // The anonymous subclass only overrides the two methods with null results, so its key
        // templates are those of CardTemplate itself.
        CardTemplate base = new CardTemplate(CardType.GEMPLUS) {
            public IPKCS11Ops getPKCS11Ops() { return null; }
            public String[] getATRHashes() { return null; }
        };
        BigInteger e = BigInteger.valueOf(65537);
        GemPlusTemplate t = new GemPlusTemplate();

        List<List<Object>> priv = pairs(t.getRSAPrivateKeyCreateTemplate("rsa", true, false));
        List<List<Object>> basePriv = pairs(base.getRSAPrivateKeyCreateTemplate("rsa", true, false));
        assertTrue(basePriv.contains(List.of(CKA_LABEL, "rsa")));
        assertEquals(basePriv, priv.subList(0, basePriv.size()));
        assertEquals(List.of(List.of(CKA_UNWRAP, true), List.of(CKA_SENSITIVE, true), List.of(CKA_SIGN_RECOVER, true)),
                priv.subList(basePriv.size(), priv.size()));

        List<List<Object>> pub = pairs(t.getRSAPublicKeyCreateTemplate("rsa", 2048, e, false, true));
        List<List<Object>> basePub = pairs(base.getRSAPublicKeyCreateTemplate("rsa", 2048, e, false, true));
        // The modulus length comes back as a Long, so it is compared with 2048L and not with an
        // int.
        assertTrue(basePub.containsAll(List.of(List.of(CKA_MODULUS_BITS, 2048L), List.of(CKA_PUBLIC_EXPONENT, e))));
        assertEquals(basePub, pub.subList(0, basePub.size()));
        assertEquals(List.of(List.of(CKA_WRAP, true), List.of(CKA_VERIFY_RECOVER, false)), pub.subList(basePub.size(), pub.size()));

        // addATR is static, so a hash added after t was built still shows through t.
        GemPlusTemplate.addATR("3b7f96");
        assertTrue(List.of(t.getATRHashes()).contains("3b7f96"));
        assertNotNull(t.getPKCS11Ops());
        assertSame(t.getPKCS11Ops(), t.getPKCS11Ops());
    }
}
