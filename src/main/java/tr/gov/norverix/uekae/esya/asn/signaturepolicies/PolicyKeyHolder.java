package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

/** Key holder handed to the runtime's setKey; no key is made. */
public class PolicyKeyHolder
{
	public static final Object key = null;
	public static final Object asnKeys = null;
	public static final Object KEY = null;
}
