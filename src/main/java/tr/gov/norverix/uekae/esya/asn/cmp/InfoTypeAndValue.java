/*
 * Maps a CMP InfoTypeAndValue pair to and from BER. decode reads the OID and then, only if bytes
 * remain in the enclosing length, reads the value as an undecoded open type. encode writes the
 * value first and the OID second. print wraps both in braces, one indent level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/** InfoTypeAndValue ::= SEQUENCE { infoType OBJECT IDENTIFIER, infoValue ANY DEFINED BY infoType OPTIONAL } */
public class InfoTypeAndValue extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier infoType;
    public Asn1OpenType infoValue;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The matched SEQUENCE length bounds the context; when decoding implicitly, the caller's
        // len is used instead.
        if (explicit) len = matchTag(buf, Asn1Tag.SEQUENCE);
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        this.infoType = new Asn1ObjectIdentifier();
        this.infoType.decode(buf, true, 0);
        this.infoValue = null;
        // Any bytes left after infoType can only be the optional value; if none are left,
        // infoValue stays null.
        if (!context.expired()) {
            this.infoValue = new Asn1OpenType();
            this.infoValue.decode(buf, true, 0);
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // A null infoValue adds zero bytes, so an absent value is simply left out of the SEQUENCE.
        int len = this.infoValue == null ? 0 : this.infoValue.encode(buf, true);
        len += this.infoType.encode(buf, true);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        indent(out, level);
        out.println(name + " {");
        this.infoType.print(out, "infoType", level + 1);
        if (this.infoValue != null) this.infoValue.print(out, "infoValue", level + 1);
        indent(out, level);
        out.println("}");
    }
}
