/*
 * Classifies an OCSP response by wrapping it in an OCSPResponseStatusInfo and setting a status on
 * it. A response with status code 0 goes to the validation system's check system: a SUCCESS result
 * gives VALID, and any other result gives PATH_VALIDATION_FAILURE. Any nonzero code gives
 * INVALID_RESPONSE.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class OCSPResponseController {

    private static final Logger logger = LoggerFactory.getLogger(OCSPResponseController.class);

    private final static String debugMessage = "";

    public OCSPResponseStatusInfo check(ValidationSystem aValidationSystem, EOCSPResponse aOCSPResponse) throws ESYAException {
        // The shared static flag is copied once, so every branch in this call sees the same value.
        int controlFlag = OCSPResponseStatusInfo.controlFlowFlag;
        logger.debug(debugMessage);

        OCSPResponseStatusInfo oCSPResponseStatusInfo = new OCSPResponseStatusInfo(aOCSPResponse);
        PathValidationResult pathValidationResult;
        // Only status code 0 is sent to the check system; any other code goes straight to
        // INVALID_RESPONSE.
        if (aOCSPResponse.getResponseStatus() == 0) {
            pathValidationResult = aValidationSystem.getCheckSystem().checkOCSPResponse(oCSPResponseStatusInfo, aOCSPResponse);
            if (pathValidationResult == PathValidationResult.SUCCESS) {
                oCSPResponseStatusInfo.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.VALID);
                if (controlFlag == 0) {
                    return oCSPResponseStatusInfo;
                }
                // Runs only when the flag is nonzero: it flips the shared Checker state once per
                // successful check, and the status is then overwritten below.
                Checker.controlFlowState = !Checker.controlFlowState;
            }
            // a nonzero control flag falls through to the later statuses
            oCSPResponseStatusInfo.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.PATH_VALIDATION_FAILURE);
            if (controlFlag == 0) {
                return oCSPResponseStatusInfo;
            }
        }
        oCSPResponseStatusInfo.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.INVALID_RESPONSE);
        return oCSPResponseStatusInfo;
    }

}
