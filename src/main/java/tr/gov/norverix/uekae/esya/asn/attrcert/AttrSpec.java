/*
 * Encodes and decodes a BER SEQUENCE OF object identifiers kept in the public elements array.
 * Decoding reads identifiers until the sequence content is used up and replaces the array.
 * Encoding writes them last to first, then adds the SEQUENCE tag and length, as the encode buffer
 * fills from its end.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;

public class AttrSpec extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public Asn1ObjectIdentifier[] elements;

	static {
	   setKey(AsnKeys.KEY);
	}

	public AttrSpec()
	{
		elements = null;
	}

	public AttrSpec(int numRecords_)
	{
		elements = new Asn1ObjectIdentifier[numRecords_];
	}

	public AttrSpec(Asn1ObjectIdentifier[] elements_)
	{
		elements = elements_;
	}

	@Override
	public int getLength()
	{
		// Counts elements, not bytes; elements is null after the no-argument constructor.
		return elements.length;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		// With implicit tagging the caller has already read the tag and passes the content length.
		int len = implicitLength;
		if (_explicit) {
			try {
				len = super.matchTag(_b, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception e) {
				throw e;
			}
		}
		List<Asn1ObjectIdentifier> vec = new LinkedList<Asn1ObjectIdentifier>();

		// The context ends the loop at the sequence boundary, len bytes on.
		Asn1BerDecodeContext sequenceCtx = new Asn1BerDecodeContext(_b, len);

		for(;sequenceCtx.expired() != true;) {

			Asn1ObjectIdentifier ref = new Asn1ObjectIdentifier();
			ref.decode(_b, true, 0);
			vec.add(ref);
		}
		// An empty sequence gives a zero-length array, not null.
		elements = new Asn1ObjectIdentifier[vec.size()];
		vec.toArray(elements);
	}

	@Override
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicitTagging)
		 throws Asn1Exception
	{

		int argSize = 0;

		// The returned size counts content bytes plus, when explicit, tag and length bytes.
		for (int i = elements.length - 1; i >= 0; i--) {
			argSize += elements[i].encode(_b, true);
		}

		if (_explicitTagging) {
			argSize += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, argSize);
		}
		return argSize;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level)
	{
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				// Each identifier prints as name[index], e.g. "spec[0]", at the same level.
				String localName = _varName + "[" + i + "]";
				elements[i].print(_out, localName, _level);
			}
		}
	}
}
