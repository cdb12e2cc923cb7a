/*
 * Reports a certificate validation failure by carrying the CheckerResult and, optionally, the
 * certificate it concerns. Both toString and getMessage build the text from these: an optional
 * subject common name, a localized header, then failure details taken from the result.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.text.MessageFormat;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CertificateCheckerResultObject;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;

public class CertificateValidationException extends CMSSignatureException {

    private CheckerResult checkerResult;

    private ECertificate certificate;

    public CertificateValidationException(ECertificate aCertificate, CheckerResult aCheckerResult) {
        this.checkerResult = aCheckerResult;
        this.certificate = aCertificate;
    }

    /**
     * This constructor leaves the certificate null, so no common-name prefix appears in the
     * message.
     */
    public CertificateValidationException(CheckerResult aCheckerResult) {
        this.checkerResult = aCheckerResult;
    }

    public CheckerResult getCheckerResult() {
        return checkerResult;
    }

    /**
     * The result object is cast to CertificateCheckerResultObject; any other type throws
     * ClassCastException, and a null result object throws NullPointerException.
     */
    public CertificateStatusInfo getCertStatusInfo() {
        return ((CertificateCheckerResultObject) checkerResult.getResultObject()).getCertStatusInfo();
    }

    @Override
    public String toString() {
        StringBuilder errorMessage = new StringBuilder();
        if (certificate != null) {
            errorMessage.append(MessageFormat.format(messageFormat,
                    certificate.getSubject().getCommonNameAttribute()));
        }
        errorMessage.append(CMSSignatureI18n.getMsg(E_KEYS.CERTIFICATE_VALIDATION_EXCEPTION));

        // At most one failure detail is reported, and the method returns early. If the top result
        // failed, its status-info detail is used. Otherwise the first failing child's text is
        // used.
        if (checkerResult.getResultObject() != null) {
            if (checkerResult.getResultStatus() != Types.CheckerResult_Status.SUCCESS) {
                errorMessage.append((getCertStatusInfo().getDetailedMessage()));
                return errorMessage.toString();
            }
            for (CheckerResult childResult : checkerResult.getCheckerResults()) {
                if (childResult.getResultStatus() != Types.CheckerResult_Status.SUCCESS) {
                    errorMessage.append((childResult.getCheckResult()));
                    return errorMessage.toString();
                }
            }
        }
        // Messages are appended only when there is no result object or when neither the top result
        // nor any child has failed.
        for (IValidationResult result : checkerResult.getMessages()) {
            errorMessage.append(result.toString());
        }
        return errorMessage.toString();
    }

    @Override
    public String getMessage() {
        // Delegating keeps getMessage and toString identical, so logs and exception handlers show
        // the same text.
        return toString();
    }

    private static final String messageFormat = "".intern();
}
