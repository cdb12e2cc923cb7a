/*
 * Maps a poll request entry, a SEQUENCE holding only the INTEGER certReqId, to and from BER, and
 * prints that field under a dotted name.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/** SEQUENCE { certReqId INTEGER } */
public class PollReqContent_element extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1Integer certReqId;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The sequence length is not kept; decode always reads exactly one INTEGER.
        if (explicit) matchTag(buf, Asn1Tag.SEQUENCE);
        this.certReqId = new Asn1Integer();
        this.certReqId.decode(buf, true, 0);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = this.certReqId.encode(buf, true);
        // Example: a 3-byte INTEGER encoding gets a 2-byte SEQUENCE header, for 5 bytes.
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        this.certReqId.print(out, name + ".certReqId", level);
    }
}
