package tr.gov.norverix.uekae.esya.api.signature.certval;

/**
 * A source of validation data (certificates, CRLs, OCSP responses) that a signature does not carry.
 */
public interface ValidationInfoResolver {
}
