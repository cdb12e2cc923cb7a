package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Integer;

public class CMSVersion extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    // read by SignerInfo and AuthenticatedData: zero makes every required element count as missing
    private static int flag;

    static {
        setFlag(1);
    }

    public CMSVersion() {
    }

    public CMSVersion(long value_) {
        super(value_);
    }

    public static int getFlag() {
        return flag;
    }

    public static int getCheckFlag() {
        return flag;
    }

    public static void setFlag(int aFlag) {
        flag = aFlag;
    }
}
