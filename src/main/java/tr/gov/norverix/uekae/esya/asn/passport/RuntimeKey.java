package tr.gov.norverix.uekae.esya.asn.passport;

/** Key holder handed to the runtime's setKey; no key is made. */
public class RuntimeKey
{
	public static final Object KEY = null;
}
