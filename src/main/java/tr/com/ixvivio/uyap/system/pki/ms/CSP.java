/*
 * Pairs a provider name with an integer type, and compares two instances by both values.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

public class CSP {

    private String name = "";

    private int providerType;

    public CSP(String name, int type) {
        this.name = name;
        this.providerType = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int providerType) {
        this.providerType = providerType;
    }

    public int getType() {
        return providerType;
    }

    public String getName() {
        return name;
    }

    /**
     * Names are compared with String.equals, so matching is case-sensitive. A non-CSP argument is
     * never equal.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof CSP) && (((CSP)obj).providerType == providerType) && (((CSP)obj).name.equals(name)))
            return true;
        else
            return false;
    }

}
