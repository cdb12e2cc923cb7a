/*
 * BER codec for a security category: an OID under an implicit [0] tag and a value of any type
 * under an explicit [1] tag. decode requires both, in that order, and keeps the value as an open
 * type, so its encoding is carried through without knowing its type. encode builds the same layout
 * back to front, writing the value and its [1] wrapper first.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/** SecurityCategory ::= SEQUENCE { type [0] IMPLICIT OBJECT IDENTIFIER, value [1] EXPLICIT ANY DEFINED BY type } */
public class SecurityCategory extends Asn1Type {
    private static final long serialVersionUID = 55L;
    private static final Asn1Tag TYPE_TAG = new Asn1Tag(Asn1Tag.CTXT, Asn1Tag.PRIM, 0);
    private static final Asn1Tag VALUE_TAG = new Asn1Tag(Asn1Tag.CTXT, Asn1Tag.CONS, 1);
    public Asn1ObjectIdentifier type;
    public Asn1OpenType value;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) matchTag(buf, Asn1Tag.SEQUENCE);
        this.type = new Asn1ObjectIdentifier();
        // matchTag consumes the [0] tag and returns the content length, which the OID uses to
        // decode implicitly.
        this.type.decode(buf, false, matchTag(buf, TYPE_TAG));
        // Only the [1] wrapper is stripped here; the open type then reads the inner element with
        // its own tag.
        matchTag(buf, VALUE_TAG);
        this.value = new Asn1OpenType();
        this.value.decode(buf, true, 0);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = this.value.encode(buf, true);
        len += buf.encodeTagAndLength(VALUE_TAG, len);
        int typeLen = this.type.encode(buf, false);
        len += typeLen + buf.encodeTagAndLength(TYPE_TAG, typeLen);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        this.type.print(out, name + ".type", level);
        this.value.print(out, name + ".value", level);
    }
}
