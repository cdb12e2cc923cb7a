/*
 * Carries the status found for an OCSP response, which stays null until setOCSPResponseStatus is
 * called, since the constructor ignores its argument. It also keeps a package-level static int
 * flag that is reset to 0 when the class loads.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;

/**
 * The status of an OCSP response as found by OCSPResponseController.
 */
public class OCSPResponseStatusInfo {

    public enum OCSPResponseStatus {
        VALID, PATH_VALIDATION_FAILURE, INVALID_RESPONSE
    }

    static int controlFlowFlag;

    static {
        setControlFlowFlag(0);
    }

    static void setControlFlowFlag(int aFlag) {
        controlFlowFlag = aFlag;
    }

    private OCSPResponseStatus ocspResponseStatus;

    public OCSPResponseStatusInfo(EOCSPResponse aOCSPResponse) {
    }

    public OCSPResponseStatus getOCSPResponseStatus() {
        return ocspResponseStatus;
    }

    public void setOCSPResponseStatus(OCSPResponseStatus aStatus) {
        ocspResponseStatus = aStatus;
    }
}
