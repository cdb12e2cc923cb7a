package tr.gov.norverix.uekae.esya.asn.util;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.Arrays;

public class AsnIO
{
    /** Decodes the DER (or BER) bytes into the given object. */
    public static void derOku(Asn1Type aObject, byte[] aBytes) throws Asn1Exception, IOException
    {
        aObject.decode(new Asn1BerDecodeBuffer(aBytes), true, 0);
    }

    /** Encodes the elements of a SET OF in DER order, sorted by their encodings; returns the length written. */
    public static int derSetOf(Asn1BerEncodeBuffer aBuffer, Asn1Type[] aElements) throws Asn1Exception
    {
        Asn1OctetString[] encodings = new Asn1OctetString[aElements.length];
        Asn1DerEncodeBuffer elementBuffer = new Asn1DerEncodeBuffer();
        for (int i = 0; i < aElements.length; i++) {
            aElements[i].encode(elementBuffer, true);
            encodings[i] = new Asn1OctetString(elementBuffer.getMsgCopy());
            elementBuffer.reset();
        }
        Arrays.sort(encodings);
        int len = 0;
        for (int i = encodings.length - 1; i >= 0; i--)
            len += encodings[i].encode(aBuffer, false);
        return len;
    }
}
