package tr.gov.norverix.uekae.esya.asn.cvc;

/** Key holder handed to the runtime's setKey; no key is made. */
public class RuntimeKey
{
	public static final Object KEY = null;
}
