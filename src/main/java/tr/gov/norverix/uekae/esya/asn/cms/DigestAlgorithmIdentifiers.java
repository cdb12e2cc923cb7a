/*
 * A SET OF AlgorithmIdentifier built on ElementList, decoded element by element and encoded with
 * the DER set ordering that ElementList applies to SET-tagged lists.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/** DigestAlgorithmIdentifiers ::= SET OF AlgorithmIdentifier */
public class DigestAlgorithmIdentifiers extends ElementList<AlgorithmIdentifier> {
  private static final long serialVersionUID = 55L;

  public DigestAlgorithmIdentifiers() {
    super(AlgorithmIdentifier::new, AlgorithmIdentifier[]::new, Asn1Tag.SET);
  }
}
