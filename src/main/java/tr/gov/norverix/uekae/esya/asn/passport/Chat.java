package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1OpenType;

/** The certificate holder authorization template, [APPLICATION 76]; no project code reads its inside, so it is kept as it came. */
public class Chat extends Asn1OpenType
{
	private static final long serialVersionUID = 55L;
}
