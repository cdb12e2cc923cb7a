/*
 * The PKCS#11 operations class for GEMPLUS cards, with no members of its own.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ops;

public class GemPlusOps implements IPKCS11Ops {
}
