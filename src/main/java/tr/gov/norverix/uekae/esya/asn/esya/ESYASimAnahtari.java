package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1OpenType;

/** One symmetric key entry; no project code reads its inside, so it is kept as it came. */
public class ESYASimAnahtari extends Asn1OpenType
{
	private static final long serialVersionUID = 55L;
}
