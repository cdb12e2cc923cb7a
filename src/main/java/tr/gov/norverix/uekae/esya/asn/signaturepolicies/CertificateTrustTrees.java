/*
 * Holds a BER SEQUENCE OF CertificateTrustPoint in the public elements array. decode reads items
 * until the enclosing length is used up, then copies them into a new array. encode writes them
 * back and adds the SEQUENCE header when explicit, and print shows each item under an indexed
 * name. All three read SignPolExtensions.getWrappers on every call, and a non-null result stops
 * each of them after one item.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class CertificateTrustTrees extends Asn1Type {
    public CertificateTrustTrees() {
        // Leaves elements null, so elements must be set before getLength or encode, which both
        // read its length.
        this.elements = null;
    }

    public CertificateTrustTrees(int elementCount) {
        this.elements = new CertificateTrustPoint[elementCount];
    }

    public CertificateTrustTrees(CertificateTrustPoint[] value) {
        this.elements = value;
    }

    @Override
    public int getLength() {
        return this.elements.length;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit,int implicitLength) throws Asn1Exception, IOException {
		try {
			if (explicit)
				implicitLength = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
		}
		catch (Asn1Exception re) { throw re; }
        BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();

        LinkedList<CertificateTrustPoint> list =new LinkedList<>();

        // The context ends the loop once implicitLength content bytes are consumed, and each item
        // is decoded with its own tag and length.
        Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(decodeBuffer, implicitLength);
		while (!ctxt.expired()) {
            CertificateTrustPoint elm = new CertificateTrustPoint();
            elm.decode(decodeBuffer, true, 0);
            list.add(elm);
            // only the first element is handled when extension wrappers are present
            if(wrappers != null)
            	break;
		}
        elements =new CertificateTrustPoint[list.size()] ;
        list.toArray(elements);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
		int total = 0;
        BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();

        // Goes from last to first because the BER encode buffer is filled from the back. When
        // wrappers is non-null, only the last item, elements[length-1], is written.
        for (int i = elements.length - 1; i >= 0; i--) {
			total += elements[i].encode(buffer, true);
            if(wrappers != null)
            	break;
		}

		if (explicit)
			total += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total);
		return total;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _indent) {
        BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();

        if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String cmpname = _varName + "[" + i + "]";
				elements[i].print(_out, cmpname, _indent);
				if(wrappers != null)
            		break;
			}
		}
    }

    
    public CertificateTrustPoint elements[];
    private static final long serialVersionUID = 55L;
	static {
		setKey(AsnKeys.KEY);
	}
}
