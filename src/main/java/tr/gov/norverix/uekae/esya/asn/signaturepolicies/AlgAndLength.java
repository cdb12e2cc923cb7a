package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1OpenType;

/** AlgAndLength ::= SEQUENCE (RFC 3125); no project code reads its inside, so it is kept as it came. */
public class AlgAndLength extends Asn1OpenType
{
	private static final long serialVersionUID = 55L;
}
