package tr.gov.norverix.uekae.esya.asn.util;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

public class AsnIO
{
    /** Decodes the DER (or BER) bytes into the given object. */
    public static void derOku(Asn1Type aObject, byte[] aBytes) throws Asn1Exception, IOException
    {
        aObject.decode(new Asn1BerDecodeBuffer(aBytes), true, 0);
    }
}
