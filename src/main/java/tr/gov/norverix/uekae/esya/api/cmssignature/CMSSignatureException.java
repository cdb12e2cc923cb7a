/*
 * A checked exception for CMS signature errors, with the four usual constructors for message and
 * cause combinations.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature;

public class CMSSignatureException extends Exception {

    public CMSSignatureException() {
    }

    public CMSSignatureException(String aMessage) {
        super(aMessage);
    }

    public CMSSignatureException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }

    public CMSSignatureException(Throwable aCause) {
        super(aCause);
    }
}
