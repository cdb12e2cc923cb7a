package tr.gov.norverix.uekae.esya.asn.passport;

/** Key holder handed to the runtime's setKey; no key is made. */
public class PassportRuntimeKey
{
	public static final Object key = null;
}
