package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

/** Key holder passed to the runtime's setKey; no key is made. */
public class KeyHolder {
    public static final Object key = null;
}
