/*
 * Hands the shared list base the Attribute and Attribute-array constructors plus the SET tag, so
 * that it codes a SET OF Attribute.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

/** UnauthAttributes ::= SET SIZE (1..MAX) OF Attribute */
public class UnauthAttributes extends ElementList<Attribute> {
  private static final long serialVersionUID = 55L;

  public UnauthAttributes() {
    super(Attribute::new, Attribute[]::new, Asn1Tag.SET);
  }
}
