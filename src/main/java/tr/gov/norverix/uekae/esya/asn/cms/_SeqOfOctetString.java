package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;

/** SEQUENCE OF OCTET STRING (the hash lists of an ATSHashIndex) */
public class _SeqOfOctetString extends ElementList<Asn1OctetString> {
  private static final long serialVersionUID = 55L;

  public _SeqOfOctetString() {
    super(Asn1OctetString::new, Asn1OctetString[]::new, Asn1Tag.SEQUENCE);
  }
}
