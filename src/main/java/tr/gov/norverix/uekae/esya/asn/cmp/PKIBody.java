package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/**
 * PKIBody ::= CHOICE { [0] .. [27] EXPLICIT }. Choice id n+1 is alternative [n]. The alternatives this package has
 * types for (popdecc [5], popdecr [6], pollReq [25], pollRep [26]) are decoded as such; the others, which no project
 * code reads, keep their content as an open type.
 */
public class PKIBody extends Asn1Choice {
    private static final long serialVersionUID = 55L;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        len = buf.decodeTagAndLength(tag);
        if (!tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, tag.mIDCode) || tag.mIDCode > 27)
            throw new Asn1InvalidChoiceOptionException(buf, tag);
        Asn1Type element;
        switch (tag.mIDCode) {
            case 5: element = new POPODecKeyChallContent(); break;
            case 6: element = new POPODecKeyRespContent(); break;
            case 25: element = new PollReqContent(); break;
            case 26: element = new PollRepContent(); break;
            default: element = new Asn1OpenType();
        }
        element.decode(buf, true, len);
        setElement(tag.mIDCode + 1, element);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = getElement().encode(buf, true);
        return len + buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, getChoiceID() - 1, len);
    }

    public void print(PrintStream out, String name, int level) {
        getElement().print(out, name + "[" + (getChoiceID() - 1) + "]", level);
    }
}
