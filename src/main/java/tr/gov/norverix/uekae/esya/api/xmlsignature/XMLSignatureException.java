/*
 * Checked exception the XML signature code throws, carrying a message and the underlying cause.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class XMLSignatureException extends ESYAException {

    public XMLSignatureException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
