/*
 * Configures the shared list base with SignerInfo element and array constructors and the universal
 * SET tag.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;

/** SignerInfos ::= SET OF SignerInfo */
public class SignerInfos extends ElementList<SignerInfo> {
  private static final long serialVersionUID = 55L;

  public SignerInfos() {
    super(SignerInfo::new, SignerInfo[]::new, Asn1Tag.SET);
  }
}
