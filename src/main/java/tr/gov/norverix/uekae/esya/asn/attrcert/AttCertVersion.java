/*
 * Holds an attribute certificate version as an ASN.1 integer; v2 names the value 1.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class AttCertVersion extends Asn1Integer {

	private static final long serialVersionUID = 55L;
	public static final int v2 = 1;

	private static final String label = "".intern();
	static {
	   setKey(AsnKeys.KEY);
	}

	public AttCertVersion()
	{
		super();
	}

	public AttCertVersion(long value_)
	{
		super(value_);
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level)
	{
		// Indents to the nesting level, then prints name, label and value on one line.
		indent(_out, _level);
		_out.println(_varName + label + toString());
	}
}
