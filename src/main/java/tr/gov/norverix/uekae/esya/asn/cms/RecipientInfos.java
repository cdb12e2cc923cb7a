package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1OpenType;

/** RecipientInfos ::= SET SIZE (1..MAX) OF RecipientInfo; each RecipientInfo is kept as it came */
public class RecipientInfos extends ElementList<Asn1OpenType> {
  private static final long serialVersionUID = 55L;

  public RecipientInfos() {
    super(Asn1OpenType::new, Asn1OpenType[]::new, Asn1Tag.SET);
  }
}
