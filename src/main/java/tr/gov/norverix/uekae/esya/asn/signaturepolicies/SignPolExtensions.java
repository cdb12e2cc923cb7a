/*
 * Holds a sequence of SignPolExtn values and converts it to and from BER. Decoding fills the
 * public elements array from the buffer, and encoding writes the array back, optionally wrapped in
 * a SEQUENCE header. A static wrapper array, null after class loading, is read by decode, encode
 * and print on each call.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class SignPolExtensions extends Asn1Type {

	private static final long serialVersionUID = 55;
	private static BaseASNWrapper[] wrappers;

	static {
		setKey(PolicyKeyHolder.KEY);
		// With wrappers null, the loops in decode, encode and print cover every element.
		setWrappers(null);
	}
	
    public SignPolExtensions() {
        // Leaves elements null, so getLength and encode throw NullPointerException until elements
        // is filled.
        this.elements = null;
    }

    public SignPolExtensions(int len) {
        this.elements = new SignPolExtn[len];
    }

    public SignPolExtensions(SignPolExtn[] elements) {
        this.elements = elements;
    }

    public int getLength() {
        return this.elements.length;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        BaseASNWrapper[] wrapperList = getWrappers();
        try {
            // When explicit, matchTag consumes the SEQUENCE tag and its returned content length
            // replaces implicitLength.
            if (explicit)
                implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        } catch (Asn1Exception e) {
            throw e;
        }
        java.util.LinkedList acc = new java.util.LinkedList();
        // The context compares consumed bytes with implicitLength; 20 content bytes holding two
        // 10-byte extensions stop the loop after two reads.
        Asn1BerDecodeContext lcontext = new Asn1BerDecodeContext(buffer, implicitLength);

        while (!lcontext.expired()) {
            SignPolExtn element = new SignPolExtn();
            // Each element carries its own tag, so it is decoded explicitly.
            element.decode(buffer, true, 0);
            acc.add(element);
            if (wrapperList != null)
                break;

        }
        elements = new SignPolExtn[acc.size()];
        acc.toArray(elements);


    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        BaseASNWrapper[] wrapperList = getWrappers();
        // BER encode buffers fill from the end, so writing last to first keeps the original order.
        for (int idx = this.elements.length - 1; idx >= 0; idx--) {
            len += elements[idx].encode(buffer, true);
            if (wrapperList != null)
                break;

        }
        // The header's own bytes are added to the returned length.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);

        return len;
    }

    public void print(java.io.PrintStream _ps, String _varName, int _level) {
        BaseASNWrapper[] wrapperList = getWrappers();
        if (this.elements != null) {
            for (int i = 0; i < this.elements.length; i++) {
                String newVar = _varName + "[" + i + "]";
                this.elements[i].print(_ps, newVar, _level);
                if (wrapperList != null)
                    break;
            }
        }
    }

    public static void setWrappers(BaseASNWrapper[] wrappers) {
        SignPolExtensions.wrappers = wrappers;
    }

    public static BaseASNWrapper[] getWrappers() {
        return wrappers;
    }

    public SignPolExtn[] elements;
}
