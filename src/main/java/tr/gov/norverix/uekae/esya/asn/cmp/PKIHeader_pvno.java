/*
 * An INTEGER type for the pvno field; all of its encoding and decoding is inherited from
 * Asn1Integer.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

public class PKIHeader_pvno extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    public PKIHeader_pvno() {
        super();
    }

    public PKIHeader_pvno(long value_) {
        super(value_);
    }
}
