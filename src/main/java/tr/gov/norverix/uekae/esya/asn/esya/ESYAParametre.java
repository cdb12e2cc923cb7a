/*
 * Maps a name-and-value pair, a UTF8String followed by an OCTET STRING inside a SEQUENCE, to two
 * public fields. decode resets both fields and reads them in order, and each is required. encode
 * checks both fields before writing, then emits the value and the name back to front. print dumps
 * the fields that are set.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** ESYAParametre ::= SEQUENCE { paramName UTF8String, paramValue OCTET STRING } */
public class ESYAParametre extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public Asn1UTF8String paramName;
	public Asn1OctetString paramValue;

	public ESYAParametre()
	{
		init();
	}

	public void init()
	{
		paramName = null;
		paramValue = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
		IntHolder elemLen = new IntHolder();
		// The true flag consumes tag 12 and its length, so the string is decoded with explicit
		// false against elemLen.
		if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 12, elemLen, true))
			throw new Asn1MissingRequiredException(buffer, "paramName");
		paramName = new Asn1UTF8String();
		paramName.decode(buffer, false, elemLen.value);
		if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, true))
			throw new Asn1MissingRequiredException(buffer, "paramValue");
		paramValue = new Asn1OctetString();
		paramValue.decode(buffer, false, elemLen.value);
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception
	{
		// Both fields are checked before any byte is written. When both are null, the message
		// names paramName.
		if (paramName == null || paramValue == null)
			throw new Asn1MissingRequiredException(paramName == null ? "paramName" : "paramValue");
		// Example: a 5-byte value encodes to 7 bytes and a 4-character ASCII name to 6, giving 13
		// before the SEQUENCE header.
		int len = paramValue.encode(buffer, true);
		len += paramName.encode(buffer, true);
		if (explicit)
			len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
		return len;
	}

	public void print(PrintStream out, String varName, int level)
	{
		indent(out, level);
		out.println(varName + " {");
		if (paramName != null)
			paramName.print(out, "paramName", level + 1);
		if (paramValue != null)
			paramValue.print(out, "paramValue", level + 1);
		indent(out, level);
		out.println("}");
	}
}
