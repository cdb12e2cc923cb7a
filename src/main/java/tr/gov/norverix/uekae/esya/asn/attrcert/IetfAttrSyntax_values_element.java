/*
 * BER codec for one value of an IETF attribute: an octet string, an object identifier or a
 * UTF8String. decode peeks at the next tag without consuming it, chooses the matching runtime
 * type, lets that type read its own tag and contents, and only then records the choice. encode and
 * print forward to whichever element was stored.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;

import java.io.IOException;
import java.io.PrintStream;

/** CHOICE { octets OCTET STRING, oid OBJECT IDENTIFIER, string UTF8String } */
public class IetfAttrSyntax_values_element extends Asn1Choice {
    private static final long serialVersionUID = 55L;
    public static final byte _OCTETS = 1;
    public static final byte _OID = 2;
    public static final byte _STRING = 3;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        Asn1Tag tag = buf.peekTag();
        Asn1Type element;
        int id;
        if (tag.equals(Asn1OctetString.TAG)) { element = new Asn1OctetString(); id = _OCTETS; }
        else if (tag.equals(Asn1ObjectIdentifier.TAG)) { element = new Asn1ObjectIdentifier(); id = _OID; }
        else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 12)) { element = new Asn1UTF8String(); id = _STRING; }
        else throw new Asn1InvalidChoiceOptionException(buf, tag);
        element.decode(buf, true, 0);
        // setElement runs only after a successful decode, so a failed decode leaves the previous
        // choice in place.
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // Each alternative carries its own universal tag, so the element is encoded with explicit
        // true and no wrapper.
        return getElement().encode(buf, true);
    }

    public void print(PrintStream out, String name, int level) {
        getElement().print(out, name, level);
    }
}
