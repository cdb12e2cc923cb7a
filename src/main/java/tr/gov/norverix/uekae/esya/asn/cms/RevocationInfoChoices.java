/*
 * Configures the shared list base for a SET OF revocation choices by supplying element and array
 * constructors. The array constructor keeps the given array itself in elements, replacing what the
 * base setup set.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;

/** RevocationInfoChoices ::= SET OF RevocationInfoChoice */
public class RevocationInfoChoices extends ElementList<RevocationInfoChoice> {
  private static final long serialVersionUID = 55L;

  public RevocationInfoChoices() {
    super(RevocationInfoChoice::new, RevocationInfoChoice[]::new, Asn1Tag.SET);
  }

  public RevocationInfoChoices(RevocationInfoChoice[] elements_) {
    this();
    elements = elements_;
  }
}
