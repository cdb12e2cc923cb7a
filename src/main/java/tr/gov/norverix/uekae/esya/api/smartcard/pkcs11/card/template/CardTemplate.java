/*
 * Base of per-card settings. Subclasses supply the PKCS#11 operations and ATR hashes of a card
 * type. The shared methods build CK_ATTRIBUTE templates for creating an RSA key pair on the token.
 * Both templates mark the key as a token object with the given label, and they set the usage flags
 * from the sign and encrypt arguments.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.template;

import static sun.security.pkcs11.wrapper.PKCS11Constants.*;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.IPKCS11Ops;

public abstract class CardTemplate {

    protected final CardType mCardType;
    /**
     * This stays null after this constructor and is left for subclasses to set.
     */
    protected IPKCS11Ops mIslem;

    public CardTemplate(CardType aCardType) {
        mCardType = aCardType;
    }

    public abstract IPKCS11Ops getPKCS11Ops();

    public abstract String[] getATRHashes();

    public List<CK_ATTRIBUTE> getRSAPrivateKeyCreateTemplate(String aKeyLabel, boolean aIsSign, boolean aIsEncrypt) {
        List<CK_ATTRIBUTE> lst = new ArrayList<CK_ATTRIBUTE>();
        lst.add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PRIVATE_KEY));
        lst.add(new CK_ATTRIBUTE(CKA_KEY_TYPE, CKK_RSA));
        lst.add(new CK_ATTRIBUTE(CKA_TOKEN, true));
        lst.add(new CK_ATTRIBUTE(CKA_PRIVATE, true));
        lst.add(new CK_ATTRIBUTE(CKA_LABEL, aKeyLabel));
        lst.add(new CK_ATTRIBUTE(CKA_SIGN, aIsSign));
        // The private key's decrypt flag follows aIsEncrypt, so it matches the public key's
        // encrypt flag.
        lst.add(new CK_ATTRIBUTE(CKA_DECRYPT, aIsEncrypt));
        return lst;
    }

    public List<CK_ATTRIBUTE> getRSAPublicKeyCreateTemplate(String aKeyLabel, int aModulusBits, BigInteger aPublicExponent,
                                                            boolean aIsSign, boolean aIsEncrypt) {
        List<CK_ATTRIBUTE> lst = new ArrayList<CK_ATTRIBUTE>();
        lst.add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PUBLIC_KEY));
        lst.add(new CK_ATTRIBUTE(CKA_KEY_TYPE, CKK_RSA));
        lst.add(new CK_ATTRIBUTE(CKA_TOKEN, true));
        lst.add(new CK_ATTRIBUTE(CKA_LABEL, aKeyLabel));
        // The key size in bits used for key-pair generation, for example 2048.
        lst.add(new CK_ATTRIBUTE(CKA_MODULUS_BITS, aModulusBits));
        lst.add(new CK_ATTRIBUTE(CKA_PUBLIC_EXPONENT, aPublicExponent));
        // The verify flag follows aIsSign, so the public half pairs with a private key made for
        // signing.
        lst.add(new CK_ATTRIBUTE(CKA_VERIFY, aIsSign));
        lst.add(new CK_ATTRIBUTE(CKA_ENCRYPT, aIsEncrypt));
        return lst;
    }
}
