/*
 * Describes a 24-byte triple-DES secret key for PKCS#11 token work: it reports the DES3
 * key-generation mechanism and key type, and builds the attribute template used to create the key
 * object. The label-only constructor is for a key without a supplied value. The label-and-value
 * constructor checks that the bytes are exactly 24 long before storing anything. The static
 * initializer builds the message that this check throws.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.key;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_LABEL;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_TOKEN;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_DES3;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKM_DES3_KEY_GEN;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_SECRET_KEY;

import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

@Deprecated
public class DES3SecretKey extends SecretKey
{

    /**
     * 24 bytes is three 8-byte DES keys, the length of a three-key triple-DES value.
     */
    private final static int KEY_SIZE = 24;
    private final static String invalidKeyLengthMessage;

    public DES3SecretKey(String aLabel) {
        mKeySize = KEY_SIZE;
        mLabel = aLabel;
    }

    public DES3SecretKey(String aLabel, byte[] aValue) throws SmartCardException
    {
        // Any other length, including a 16-byte two-key value, throws before a field is set.
        if (aValue.length != KEY_SIZE)
            throw new SmartCardException(invalidKeyLengthMessage);
        mKeySize = KEY_SIZE;
        mValue = aValue;
        mLabel = aLabel;
    }

    @Override
    public long getGenerationMechanism() {
        return CKM_DES3_KEY_GEN;
    }

    @Override
    public long getKeyType() {
        return CKK_DES3;
    }

    @Override
    public List<CK_ATTRIBUTE> getCreationTemplate() {
        List<CK_ATTRIBUTE> lst = new ArrayList<CK_ATTRIBUTE>();
        // CKA_TOKEN true asks for a persistent token object rather than a session object; the
        // template holds only token, class and label.
        lst.add(new CK_ATTRIBUTE(CKA_TOKEN, true));
        lst.add(new CK_ATTRIBUTE(CKA_CLASS, CKO_SECRET_KEY));
        lst.add(new CK_ATTRIBUTE(CKA_LABEL, getLabel()));
        return lst;
    }

    static{
        // decodes the message used when the key value has the wrong length
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char mask;
            // Each character is XORed with one of seven fixed masks chosen by its index mod 7; for
            // example, index 8 uses the case 1 mask.
            switch(i % 7){
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 62;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 111;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        invalidKeyLengthMessage = (new String(chars)).intern();
    }

}
