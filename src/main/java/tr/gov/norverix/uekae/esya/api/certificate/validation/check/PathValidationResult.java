/*
 * Holds the three outcomes that CheckSystem.checkOCSPResponse returns.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

public enum PathValidationResult {
    SUCCESS, SIGNATURE_FAILURE, NO_TRUSTED_CERTIFICATE
}
