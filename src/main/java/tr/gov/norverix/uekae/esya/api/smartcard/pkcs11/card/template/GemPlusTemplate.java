/*
 * Supplies GemPlus-specific card settings: a lazily created GemPlusOps instance, RSA key templates
 * extended with extra PKCS#11 attributes, and the list of ATR hashes used to recognise the card.
 * Both RSA methods take the CardTemplate list and append to it, so the base attributes come first.
 * The static initializer fills the ATR list once, addATR can grow it, and getATRHashes copies it
 * to an array.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.template;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_SENSITIVE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_SIGN_RECOVER;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_UNWRAP;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_VERIFY_RECOVER;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_WRAP;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.GemPlusOps;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.IPKCS11Ops;

public class GemPlusTemplate extends CardTemplate {

    /**
     * Static, so an ATR added through addATR is seen by every GemPlusTemplate instance.
     */
    private static List<String> atrHashes;

    @Override
    public synchronized IPKCS11Ops getPKCS11Ops()
    {
        // Because the method is synchronized, concurrent first calls create one GemPlusOps, and
        // every later call returns that same instance.
        if (mIslem == null)
            mIslem = new GemPlusOps();
        return mIslem;
    }

    public GemPlusTemplate() {
        super(CardType.GEMPLUS);
    }

    @Override
    public List<CK_ATTRIBUTE> getRSAPrivateKeyCreateTemplate(String aKeyLabel, boolean aIsSign, boolean aIsEncrypt) {
        List<CK_ATTRIBUTE> lst = super.getRSAPrivateKeyCreateTemplate(aKeyLabel, aIsSign, aIsEncrypt);
        // The private key may unwrap and is marked sensitive, so its value cannot be read off the
        // token; sign-recover follows aIsSign.
        lst.add(new CK_ATTRIBUTE(CKA_UNWRAP, true));
        lst.add(new CK_ATTRIBUTE(CKA_SENSITIVE, true));
        lst.add(new CK_ATTRIBUTE(CKA_SIGN_RECOVER, aIsSign));
        return lst;
    }

    @Override
    public List<CK_ATTRIBUTE> getRSAPublicKeyCreateTemplate(String aKeyLabel, int aModulusBits,BigInteger aPublicExponent,
                                                            boolean aIsSign, boolean aIsEncrypt) {
        List<CK_ATTRIBUTE> lst = super.getRSAPublicKeyCreateTemplate(aKeyLabel, aModulusBits, aPublicExponent, aIsSign, aIsEncrypt);
        // The public key may wrap, and verify-recover follows aIsSign so that it matches the
        // private key's sign-recover setting.
        lst.add(new CK_ATTRIBUTE(CKA_WRAP, true));
        lst.add(new CK_ATTRIBUTE(CKA_VERIFY_RECOVER, aIsSign));
        return lst;
    }

    @Override
    public String[] getATRHashes() {
        // A new array is returned each call, so changes to it by a caller leave the list
        // untouched.
        return atrHashes.toArray(new String[]{});
    }

    public static void addATR(String aATR) {
        atrHashes.add(aATR);
    }

    static{
        // decodes the known ATR hashes; each encoded part is preceded by its length
        String encoded = "" +
                "" +
                "";
        String[] decoded = {"", "", ""};
        int count = 0;
        int position = -1;
        // The first part is 34 characters long. For example, position goes from -1 to 0, the part
        // is indices 0 to 33, and position then becomes 34, whose character gives the next length;
        // the next ++position skips past that character.
        char partLength = 34;
        for(;;)
        {
            String part = encoded.isEmpty() ? "" : encoded.substring(++position, position+partLength);
            char[] chars = part.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char mask;
                // Same scheme as elsewhere: XOR with one of seven masks picked by the index mod 7.
                switch(i % 7){
                    case 0:
                        mask = 98;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 54;
                }
                chars[i] = (char)(chars[i] ^ mask);
            }
            decoded[count++] = (new String(chars)).intern();
            // The loop ends once position reaches the end of the string; decoded has room for
            // three parts.
            if ((position+=partLength) >= encoded.length())
            {
                // The parts are stored in the order third, first, second.
                atrHashes = new ArrayList<String>();
                atrHashes.add(decoded[2]);
                atrHashes.add(decoded[0]);
                atrHashes.add(decoded[1]);
                break;
            }
            partLength = encoded.charAt(position);
        }

    }
}
