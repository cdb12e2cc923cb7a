/*
 * Holds the status enums for a signature validation and for the outcome of a single check.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

public class Types {

    public enum Signature_Status {
        VALID
    }

    public enum CheckerResult_Status {
        SUCCESS, FAIL
    }
}
