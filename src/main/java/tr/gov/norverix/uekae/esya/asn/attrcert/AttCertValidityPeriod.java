/*
 * BER codec for the two GeneralizedTime bounds of an attribute certificate's validity. Decoding
 * reads the two times in order, each with its own tag. Encoding writes notAfterTime before
 * notBeforeTime because the buffer is filled back to front, so the output still has notBeforeTime
 * first. Both fields must be set before encode or print.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/** AttCertValidityPeriod ::= SEQUENCE { notBeforeTime GeneralizedTime, notAfterTime GeneralizedTime } */
public class AttCertValidityPeriod extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1GeneralizedTime notBeforeTime;
    public Asn1GeneralizedTime notAfterTime;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The sequence length matched here is not kept; each time reads its own tag and length.
        if (explicit) matchTag(buf, Asn1Tag.SEQUENCE);
        this.notBeforeTime = new Asn1GeneralizedTime();
        this.notBeforeTime.decode(buf, true, 0);
        this.notAfterTime = new Asn1GeneralizedTime();
        this.notAfterTime.decode(buf, true, 0);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = this.notAfterTime.encode(buf, true) + this.notBeforeTime.encode(buf, true);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        this.notBeforeTime.print(out, name + ".notBeforeTime", level);
        this.notAfterTime.print(out, name + ".notAfterTime", level);
    }
}
