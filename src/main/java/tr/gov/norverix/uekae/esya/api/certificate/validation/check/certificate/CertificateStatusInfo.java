/*
 * Holds a detail message about a certificate's status, given once at construction and never
 * changed.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

public class CertificateStatusInfo {

    private final String detailedMessage;

    public CertificateStatusInfo(String aDetailedMessage) {
        detailedMessage = aDetailedMessage;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }
}
