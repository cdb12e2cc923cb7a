/*
 * Maps the PKIHeader generalInfo field, an [8]-tagged SEQUENCE of InfoTypeAndValue, to and from
 * BER. decode strips the [8] tag when explicit and then always strips the inner SEQUENCE, decoding
 * entries until its length runs out. encode builds the same two layers from the inside out.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/** generalInfo [8] SEQUENCE SIZE (1..MAX) OF InfoTypeAndValue; this type reads and writes its own [8] tag. */
public class PKIHeader_generalInfo extends Asn1Type {
    private static final long serialVersionUID = 55L;
    private static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.CTXT, Asn1Tag.CONS, 8);
    public InfoTypeAndValue[] elements;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The [8] wrapper's length is dropped; only the inner SEQUENCE length bounds the loop.
        if (explicit) matchTag(buf, TAG);
        // This header is read even when explicit is false, so the implicit len argument is
        // ignored.
        len = matchTag(buf, Asn1Tag.SEQUENCE);
        LinkedList<InfoTypeAndValue> list = new LinkedList<>();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        while (!context.expired()) {
            InfoTypeAndValue element = new InfoTypeAndValue();
            element.decode(buf, true, 0);
            list.add(element);
        }
        this.elements = list.toArray(new InfoTypeAndValue[0]);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = 0;
        for (int i = this.elements.length - 1; i >= 0; --i) len += this.elements[i].encode(buf, true);
        // Example: 30 bytes of entries get a 2-byte SEQUENCE header, then, if explicit, a 2-byte
        // [8] header, for 34 bytes in total.
        len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        if (explicit) len += buf.encodeTagAndLength(TAG, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        for (int i = 0; i < this.elements.length; ++i) this.elements[i].print(out, name + "[" + i + "]", level);
    }
}
