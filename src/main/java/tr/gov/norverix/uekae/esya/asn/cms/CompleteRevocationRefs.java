package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;

/** CompleteRevocationRefs ::= SEQUENCE OF CrlOcspRef (RFC 5126); each CrlOcspRef is kept as it came */
public class CompleteRevocationRefs extends ElementList<Asn1OpenType> {
  private static final long serialVersionUID = 55L;

  public CompleteRevocationRefs() {
    super(Asn1OpenType::new, Asn1OpenType[]::new, Asn1Tag.SEQUENCE);
  }
}
