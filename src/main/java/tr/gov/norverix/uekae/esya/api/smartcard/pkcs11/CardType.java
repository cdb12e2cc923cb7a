/*
 * Lists the card models known to the card templates, where GEMPLUS is the only constant.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

public enum CardType {
    GEMPLUS
}
