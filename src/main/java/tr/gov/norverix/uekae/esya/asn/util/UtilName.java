package tr.gov.norverix.uekae.esya.asn.util;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;

import javax.security.auth.x500.X500Principal;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class UtilName
{
    /** The name in the string form of RFC 2253 (most significant part last, e.g. "CN=x,O=y,C=TR"). */
    public static String name2String(Name aName)
    {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        aName.encode(buffer, true);
        return new X500Principal(buffer.getMsgCopy()).getName();
    }
}
