/*
 * A SET OF Attribute built on ElementList; each element decodes as an Attribute, and the set
 * encodes in DER order.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

/** AuthAttributes ::= SET SIZE (1..MAX) OF Attribute */
public class AuthAttributes extends ElementList<Attribute> {
  private static final long serialVersionUID = 55L;

  public AuthAttributes() {
    super(Attribute::new, Attribute[]::new, Asn1Tag.SET);
  }
}
