/*
 * An Asn1Integer subtype for the TSTInfo version, built empty or from a long value.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

public class TSTInfo_version extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    public TSTInfo_version() {
    }

    public TSTInfo_version(long value_) {
        super(value_);
    }
}
