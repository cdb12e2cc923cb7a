/*
 * Checks the message of the certificate validation exception, which is a fixed prefix followed by
 * a reason taken from a checker result. The reason is the status text of the result object, or the
 * name of a failing child when the top result passed, or the text of a message when there is no
 * object. The certificate is self-signed and made on the fly, and leaving it out does not change
 * the message.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.cert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.eCert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.keyPair;

import java.security.KeyPair;

import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CertificateCheckerResultObject;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;

class CertificateValidationExceptionTest {

    private static final String MESSAGE = "Certificate validation failed: ";

    @Test
    void messageNamesTheFailure() throws Exception {
        KeyPair keys = keyPair();
        ECertificate cert = eCert(cert("Signer", keys.getPublic(), "Signer", keys.getPrivate(), false));
        // The status object carries the reason text that a failed result appends after the prefix.
        CertificateCheckerResultObject status = new CertificateCheckerResultObject(new CertificateStatusInfo("revoked"));

        CheckerResult failed = new CheckerResult("chain", Types.CheckerResult_Status.FAIL, status);
        assertEquals(MESSAGE + "revoked", new CertificateValidationException(cert, failed).getMessage());
        assertEquals(MESSAGE + "revoked", new CertificateValidationException(failed).getMessage(), "no certificate");

        CheckerResult passed = new CheckerResult("chain", Types.CheckerResult_Status.SUCCESS, status);
        // The successful child is passed over, so the reason comes from the failing child added
        // after it.
        passed.getCheckerResults().add(new CheckerResult("signature", Types.CheckerResult_Status.SUCCESS, null));
        passed.getCheckerResults().add(new CheckerResult("no CRL", Types.CheckerResult_Status.FAIL, null));
        assertEquals(MESSAGE + "no CRL", new CertificateValidationException(cert, passed).getMessage());

        CheckerResult noObject = new CheckerResult("chain", Types.CheckerResult_Status.FAIL, null);
        // Only toString is defined here, and the string it returns becomes the reason.
        noObject.getMessages().add(new IValidationResult() {
            public String toString() {
                return "expired";
            }
        });
        assertEquals(MESSAGE + "expired", new CertificateValidationException(cert, noObject).getMessage());
    }
}
