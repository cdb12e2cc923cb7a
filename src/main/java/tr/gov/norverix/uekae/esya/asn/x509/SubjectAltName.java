/*
 * Reuses GeneralNames unchanged and adds only a serialization version number.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

public class SubjectAltName extends GeneralNames {

  private static final long serialVersionUID = 55L;

}
