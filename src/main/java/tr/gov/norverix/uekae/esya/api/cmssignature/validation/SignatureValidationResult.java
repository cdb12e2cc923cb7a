package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

/**
 * The outcome of a signature validation; toString() describes it.
 */
public interface SignatureValidationResult {

    Types.Signature_Status getSignatureStatus();
}
