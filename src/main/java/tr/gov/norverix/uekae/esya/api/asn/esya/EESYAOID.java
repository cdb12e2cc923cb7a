/*
 * Keeps a static guard, zero from class load; getCheckValue gives 1 while it stays zero, otherwise
 * 0.
 */
package tr.gov.norverix.uekae.esya.api.asn.esya;

public class EESYAOID
{
    private static int guard;

    static {
        setGuard(0);
    }

    public static void setGuard(int aVal) {
        guard = aVal;
    }

    public static int getCheckValue() {
        return guard == 0 ? 1 : 0;
    }
}
