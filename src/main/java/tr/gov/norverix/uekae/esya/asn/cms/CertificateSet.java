/*
 * A SET OF CertificateChoices built on ElementList; each element decodes through
 * CertificateChoices, and the set encodes in DER order.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;

/** CertificateSet ::= SET OF CertificateChoices */
public class CertificateSet extends ElementList<CertificateChoices> {
  private static final long serialVersionUID = 55L;

  public CertificateSet() {
    super(CertificateChoices::new, CertificateChoices[]::new, Asn1Tag.SET);
  }

  /**
   * The given array becomes elements itself, with no copy made.
   */
  public CertificateSet(CertificateChoices[] elements_) {
    this();
    elements = elements_;
  }
}
