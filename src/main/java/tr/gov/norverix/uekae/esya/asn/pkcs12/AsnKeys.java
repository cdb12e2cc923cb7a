package tr.gov.norverix.uekae.esya.asn.pkcs12;

/** Key holder passed to the runtime's setKey; no key is made. */
public class AsnKeys {
    public static final Object KEY = null;
}
