/*
 * Holds a SET OF PrintableString values as an array and converts it to and from BER/DER. Decoding
 * reads elements until the SET's content length is used up. Encoding writes each element alone,
 * sorts the encoded bytes and copies them into the caller's buffer. equals and hashCode walk the
 * array in order, and null entries match only null.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class _SetOfDocumentType extends Asn1Type {

    static {
        setKey(EncodingKeys.KEY);
    }

    public Asn1PrintableString elements[];

    public _SetOfDocumentType() {
        // A null array makes print write nothing, and equals matches it only with another null
        // array.
        elements = null;
    }

    /**
     * Slots start as null and must be filled before encode, which calls encode on every element.
     */
    public _SetOfDocumentType(int numElements) {
        elements = new Asn1PrintableString[numElements];
    }

    /**
     * The given array is stored as is, so later changes to it show through this object.
     */
    public _SetOfDocumentType(Asn1PrintableString _elements[]) {
        elements = _elements;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof _SetOfDocumentType))
            return false;

        Asn1PrintableString comp_element[] = ((_SetOfDocumentType)obj).elements;
        if (elements == null && comp_element != null)
            return false;
        if (elements != null && comp_element == null)
            return false;
        if (elements == null && comp_element == null)
            return true;
        // Comparison is by position, so the same strings in a different order are unequal.
        if (elements.length != comp_element.length)
            return false;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null && comp_element[i] != null)
                return false;
            if (elements[i] != null && comp_element[i] == null)
                return false;
            if (elements[i] == null && comp_element[i] == null)
                continue;
            if (!elements[i].equals(comp_element[i]))
                return false;
        }

        return true;
    }

    public int hashCode() {
        // Null entries leave the code unchanged, so [null] hashes to 1, the same as an empty
        // array.
        int code = 1;
        if (elements != null) {
            for (int i = 0; i < elements.length; i++)
                if (elements[i] != null)
                    code = 31 * code + elements[i].hashCode();

        }
        return code;
    }

    private static final long serialVersionUID = 55L;

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        int len;
        // When explicit, matchTag consumes the SET tag and returns its content length; otherwise
        // the caller has already read the tag and passes the length.
        if (explicit)
            len = matchTag(buffer, Asn1Tag.SET);
        else
            len = implicitLength;
        LinkedList listvalues = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
        // The context expires once len bytes are consumed, and each element carries its own tag,
        // hence decode with explicit true.
        while (!context.expired()) {
            Asn1PrintableString element = new Asn1PrintableString();
            element.decode(buffer, true, 0);
            listvalues.add(element);
        }

        // An empty SET yields a zero-length array, not null.
        elements = new Asn1PrintableString[listvalues.size()];
        listvalues.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int nBytesEncoded;
        Asn1BerEncodeBuffer orig = buffer;
        nBytesEncoded = 0;
        int len = 0;
        // Each element goes into its own DER buffer so its bytes can be captured; reset empties
        // the buffer before the next element.
        buffer = new Asn1DerEncodeBuffer();
        Asn1OctetString[] elementBytes = new Asn1OctetString[elements.length];
        for (int i = elements.length - 1; i >= 0; i--) {
            len += elements[i].encode(buffer, true);
            elementBytes[i] = new Asn1OctetString(buffer.getMsgCopy());
            buffer.reset();
        }

        buffer = orig;
        // DER requires SET OF components in ascending order of their encodings.
        Arrays.sort(elementBytes);
        // The loop runs from last to first because this encode buffer fills from the end, leaving
        // the smallest encoding first. With false, only the raw bytes are written, without an
        // octet-string tag.
        for (int i = elements.length - 1; i >= 0; i--)
            elementBytes[i].encode(buffer, false);

        nBytesEncoded += len;
        // The tag and length are written after the contents for the same reason.
        if (explicit)
            nBytesEncoded += buffer.encodeTagAndLength(Asn1Tag.SET, len);
        return nBytesEncoded;
    }

    public void print(PrintStream stream, String varName, int indentLevel) {
        if (elements == null)
            return;
        for (int i = 0; i < elements.length; i++) {
            // For example, varName "types" gives "types[0]", "types[1]" and so on.
            String indexedVarName = varName + "[" + i + "]";
            elements[i].print(stream, indexedVarName, indentLevel);
        }

    }

}
