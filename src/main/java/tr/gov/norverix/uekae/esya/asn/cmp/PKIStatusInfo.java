package tr.gov.norverix.uekae.esya.asn.cmp;

/** Owner of the guards the CMP types read; non-null values let them read and write every element. */
public class PKIStatusInfo {
    private static String[] statusStrings;
    private static String[] flowFlags;

    static {
        setStatusStrings(new String[0]);
        setFlowFlags(new String[0]);
    }

    public static void setStatusStrings(String[] strings) {
        PKIStatusInfo.statusStrings = strings;
    }

    public static String[] getStatusStrings() {
        return statusStrings;
    }

    public static void setFlowFlags(String[] flags) {
        PKIStatusInfo.flowFlags = flags;
    }

    public static String[] getFlowFlags() {
        return flowFlags;
    }
}
