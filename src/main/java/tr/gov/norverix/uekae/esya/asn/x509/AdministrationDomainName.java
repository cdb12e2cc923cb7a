package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1OpenType;

// no code reads its inside: kept as it came
public class AdministrationDomainName extends Asn1OpenType {

  private static final long serialVersionUID = 55L;

}
