/*
 * Maps a CMP PKIFreeText, a SEQUENCE of UTF8 strings, to and from BER. decode collects strings
 * until the sequence length is used up. encode writes them last to first under a single SEQUENCE
 * header. print lists each string with its index.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/** PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String */
public class PKIFreeText extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1UTF8String[] elements;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, Asn1Tag.SEQUENCE);
        LinkedList<Asn1UTF8String> list = new LinkedList<>();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        // The loop runs until the context is exhausted; an empty sequence yields a zero-length
        // array.
        while (!context.expired()) {
            Asn1UTF8String element = new Asn1UTF8String();
            element.decode(buf, true, 0);
            list.add(element);
        }
        // encode and print both iterate this array, so it must be set before either is called.
        this.elements = list.toArray(new Asn1UTF8String[0]);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Walking backwards writes the strings in their original order, because the encode buffer
        // is filled from the end.
        for (int i = this.elements.length - 1; i >= 0; --i) len += this.elements[i].encode(buf, true);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        for (int i = 0; i < this.elements.length; ++i) this.elements[i].print(out, name + "[" + i + "]", level);
    }
}
