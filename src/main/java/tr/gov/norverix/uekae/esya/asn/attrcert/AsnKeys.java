package tr.gov.norverix.uekae.esya.asn.attrcert;

/** Keys handed to the runtime's setKey by this package's types; no key is made. */
public class AsnKeys {
    public static final Object KEY = null;
    public static final Object key = null;
}
