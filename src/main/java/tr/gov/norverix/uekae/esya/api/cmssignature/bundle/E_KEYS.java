/*
 * Holds the keys of the CMS signature message bundle, where each constant's name() is the key that
 * CMSSignatureI18n.getMsg looks up.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

public enum E_KEYS {
    CERTIFICATE_VALIDATION_EXCEPTION
}
