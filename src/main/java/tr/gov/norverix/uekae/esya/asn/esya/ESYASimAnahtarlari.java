/*
 * Keeps a SEQUENCE OF ESYASimAnahtari entries as an array, with each entry carried as raw
 * open-type content. decode collects entries in a linked list until the SEQUENCE content runs out,
 * each entry reading its own tag and length, then turns the list into elements. encode goes from
 * the last entry to the first to suit the back-to-front buffer. print names each entry by its
 * index.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/** ESYASimAnahtarlari ::= SEQUENCE OF ESYASimAnahtari */
public class ESYASimAnahtarlari extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public ESYASimAnahtari[] elements;

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
		LinkedList<ESYASimAnahtari> list = new LinkedList<ESYASimAnahtari>();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
		while (!context.expired()) {
			ESYASimAnahtari item = new ESYASimAnahtari();
			item.decode(buffer, true, 0);
			list.add(item);
		}
		// Zero entries give an empty array rather than null.
		elements = list.toArray(new ESYASimAnahtari[list.size()]);
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception
	{
		int len = 0;
		for (int i = elements.length - 1; i >= 0; i--)
			len += elements[i].encode(buffer, true);
		if (explicit)
			len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
		return len;
	}

	public void print(PrintStream out, String varName, int level)
	{
		if (elements != null)
			for (int i = 0; i < elements.length; i++)
				elements[i].print(out, varName + "[" + i + "]", level);
	}
}
