/*
 * Maps one CMP poll response entry to and from BER. decode reads certReqId and checkAfter as
 * INTEGERs, and reads a PKIFreeText reason only if the sequence still has bytes left. encode
 * writes the fields back in reverse order. print lists them under dotted names.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/** SEQUENCE { certReqId INTEGER, checkAfter INTEGER, reason PKIFreeText OPTIONAL } */
public class PollRepContent_element extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1Integer certReqId;
    public Asn1Integer checkAfter;
    public PKIFreeText reason;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, Asn1Tag.SEQUENCE);
        // Bounding the context by the sequence length is what lets the optional trailing reason be
        // detected.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        this.certReqId = new Asn1Integer();
        this.certReqId.decode(buf, true, 0);
        this.checkAfter = new Asn1Integer();
        this.checkAfter.decode(buf, true, 0);
        this.reason = null;
        // reason is the last component, so any bytes left after the two INTEGERs belong to it;
        // otherwise it stays null.
        if (!context.expired()) {
            this.reason = new PKIFreeText();
            this.reason.decode(buf, true, 0);
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // The optional reason is encoded first because the buffer grows from the end; a null
        // reason adds zero bytes.
        int len = this.reason == null ? 0 : this.reason.encode(buf, true);
        len += this.checkAfter.encode(buf, true);
        len += this.certReqId.encode(buf, true);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        this.certReqId.print(out, name + ".certReqId", level);
        this.checkAfter.print(out, name + ".checkAfter", level);
        if (this.reason != null) this.reason.print(out, name + ".reason", level);
    }
}
