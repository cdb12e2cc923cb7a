/*
 * BER codec for an attribute-certificate issuer that is either a plain GeneralNames sequence or a
 * [0]-tagged V2Form. decode reads the outer tag and length itself, picks the alternative from the
 * tag, records it with setElement, and then lets the alternative decode its contents implicitly.
 * encode works the other way: contents first and the matching tag after, as the buffer is written
 * back to front.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/** AttCertIssuer ::= CHOICE { v1Form GeneralNames, v2Form [0] IMPLICIT V2Form } */
public class AttCertIssuer extends Asn1Choice {
    private static final long serialVersionUID = 55L;
    public static final byte _V1FORM = 1;
    public static final byte _V2FORM = 2;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The explicit flag and the len argument are ignored; the tag is always read here.
        Asn1Tag tag = new Asn1Tag();
        len = buf.decodeTagAndLength(tag);
        Asn1Type element;
        if (tag.equals(Asn1Tag.SEQUENCE)) {
            element = new GeneralNames();
            setElement(_V1FORM, element);
        } else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
            element = new V2Form();
            setElement(_V2FORM, element);
        } else throw new Asn1InvalidChoiceOptionException(buf, tag);
        element.decode(buf, false, len);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = getElement().encode(buf, false);
        // Any choice ID other than _V1FORM gets the [0] constructed tag.
        if (getChoiceID() == _V1FORM) return len + buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len + buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }

    public void print(PrintStream out, String name, int level) {
        getElement().print(out, name, level);
    }
}
