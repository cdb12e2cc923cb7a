/*
 * Describes a symmetric key by its size, label and value, while subclasses supply the PKCS#11
 * mechanism, key type and attribute template used to create it on a card.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops.key;

import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

public abstract class SecretKey
{
    protected int mKeySize;
    protected String mLabel;
    protected byte[] mValue;

    public String getLabel() {
        return mLabel;
    }

    public abstract long getGenerationMechanism();

    public abstract long getKeyType();

    public abstract List<CK_ATTRIBUTE> getCreationTemplate();
}
