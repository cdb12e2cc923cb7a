package tr.gov.norverix.uekae.esya.asn.x509;

/** Key holder handed to the runtime's setKey; no key is made. */
public class RuntimeKey
{
	public static final Object key = null;
}
