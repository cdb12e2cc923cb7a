package tr.gov.norverix.uekae.esya.asn.cms;

/** Key holder passed to the runtime's setKey; no key is made. */
public class AsnKeys {
    public static final Object key = null;
}
