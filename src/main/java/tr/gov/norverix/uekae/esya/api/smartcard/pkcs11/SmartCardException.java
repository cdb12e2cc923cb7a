/*
 * A smart card error, which is a kind of ESYAException built from a message.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class SmartCardException extends ESYAException
{
    public SmartCardException(String aMsg)
    {
        super(aMsg);
    }
}
