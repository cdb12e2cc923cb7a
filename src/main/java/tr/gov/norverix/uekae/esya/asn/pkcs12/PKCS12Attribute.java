package tr.gov.norverix.uekae.esya.asn.pkcs12;

/** Owner of the loop guard AuthenticatedSafe reads; null lets every element through. */
public class PKCS12Attribute {
    private static String loopGuard;

    static {
        setLoopGuard(null);
    }

    public static String getLoopGuard() {
        return loopGuard;
    }

    public static void setLoopGuard(String aLoopGuard) {
        loopGuard = aLoopGuard;
    }
}
