package tr.gov.norverix.uekae.esya.asn.attrcert;

/** Key handed to the runtime's setKey by AttributeCertificateInfo; no key is made. */
public class LicenseKey {
    public static final Object value = null;
}
