/*
 * Holds a SEQUENCE OF SCObject values, each of which is itself a sequence of attributes, and moves
 * them between the array and BER form. decode takes the outer content length from its own header
 * or from the caller, then decodes one tagged SCObject after another until that length is used up.
 * encode works in reverse order so that the back-to-front encode buffer keeps the elements in
 * forward order, and it adds the outer header last. print hands each nested SCObject an indexed
 * name.
 */
package tr.gov.norverix.uekae.esya.asn.scencryptedpackage;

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

public class SCObjectBag extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	/**
	 * Null after the no-argument constructor; getLength and encode need it set, while print skips
	 * a null array.
	 */
	public SCObject[] elements;
	
	public SCObjectBag()
	{
		elements = null;
	}
	
	public SCObjectBag(int count)
	{
		elements = new SCObject[count];
	}
	
	public SCObjectBag(SCObject[] val)
	{
		elements = val;
	}
	
	public int getLength()
	{
		return elements.length;
	}

	
	public void decode (Asn1BerDecodeBuffer berBuf, boolean explicit, int elmLen)
		throws Asn1Exception, IOException
		{
		BaseASNWrapper[] wrappers = SCObjectAttribute.getWrappers();
		int decodeLength_elements=0;
		try {
			// explicit true means the SEQUENCE header is still in the buffer and matchTag consumes
			// it; otherwise elmLen must already hold the content length.
			if (explicit) {
				decodeLength_elements = matchTag (berBuf, Asn1Tag.SEQUENCE);
				}
			else
				decodeLength_elements = elmLen;
			
			} catch (Asn1Exception e) {
			throw e;
			}
		int curElements = 0;
		
		LinkedList	list = new LinkedList();
		Asn1Type item;
		// Bounds the loop to this bag's contents, so bytes after the outer SEQUENCE are left for
		// the caller.
		Asn1BerDecodeContext	context_elements =
			   new Asn1BerDecodeContext (berBuf, decodeLength_elements);
		itemDecodeLoop:
			for (;;) {
				if (context_elements.expired())
					break itemDecodeLoop;
				item = new SCObject ();
				// Each nested SCObject is decoded with explicit true, so it reads its own SEQUENCE
				// header before reading its attributes.
				item.decode (berBuf,true, 0);
				list.add (item);
				curElements++;
				if(wrappers==null){break itemDecodeLoop;};
				}
			// The list is copied into an exactly sized array that replaces any previous contents.
			elements = new SCObject[curElements];
			list.toArray (elements);
		}
	public int encode (Asn1BerEncodeBuffer berBuf, boolean explicit)
			throws Asn1Exception
		{
		int size = 0;
		BaseASNWrapper[] wrappers = SCObjectAttribute.getWrappers();
		// The encode buffer grows toward the front, so the last SCObject is written first.
		for (int it = elements.length-1; it>=0; it--) {
			size += elements[it].encode(berBuf, true);
			if(wrappers==null){break;};
			}
		if (explicit) {
			// The tag and length are prepended once the total content size is known, and the
			// returned size includes them.
			size += berBuf.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
			}
		return size;
		}
		
	public void print(PrintStream ps, String varName, int level)
		{
		BaseASNWrapper[] wrappers = SCObjectAttribute.getWrappers();
			if (elements != null)
				for (int it=0; it<elements.length; it++) {
					String sublevel = varName + "[" + it + "]";
					// Nested print extends the label, for example bag[1][0] for the first
					// attribute of the second object.
					elements [it].print (ps, sublevel, level);
					if(wrappers==null){break;};
					}
		}


}
