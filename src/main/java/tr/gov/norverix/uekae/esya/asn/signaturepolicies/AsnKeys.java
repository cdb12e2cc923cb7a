package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

/** Key holder handed to the runtime's setKey; no key is made. */
public class AsnKeys
{
	public static final Object KEY = null;
}
