package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

/**
 * A validation message; its text is its toString().
 */
public interface IValidationResult {
}
