package tr.gov.norverix.uekae.esya.asn.scencryptedpackage;

import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/** One attribute of an SCObject; no project code reads its inside, so it is kept as it came. */
public class SCObjectAttribute extends Asn1OpenType
{
	private static final long serialVersionUID = 55L;
	private static BaseASNWrapper[] wrappers;

	static {
		wrappers = new BaseASNWrapper[0];
	}

	public static BaseASNWrapper[] getWrappers() {
		return wrappers;
	}
}
