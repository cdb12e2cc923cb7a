package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;

/** CompleteCertificateRefs ::= SEQUENCE OF OtherCertID (RFC 5126); each OtherCertID is kept as it came */
public class CompleteCertificateRefs extends ElementList<Asn1OpenType> {
  private static final long serialVersionUID = 55L;

  public CompleteCertificateRefs() {
    super(Asn1OpenType::new, Asn1OpenType[]::new, Asn1Tag.SEQUENCE);
  }
}
