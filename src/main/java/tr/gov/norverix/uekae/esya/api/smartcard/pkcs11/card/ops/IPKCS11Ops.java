/*
 * A marker type for card-specific PKCS#11 operation sets, with no methods.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops;

public interface IPKCS11Ops {
}
