/*
 * Decodes and encodes the signer identifier CHOICE. It is either an issuer-and-serial SEQUENCE or
 * a key identifier octet string under a primitive [0] tag. decode peeks at the tag to pick the
 * branch, records the matching choice id with the value, and raises an invalid-choice error for
 * any other tag. encode and print work on the element last set.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.io.PrintStream;

/** SignerIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber, subjectKeyIdentifier [0] IMPLICIT OCTET STRING } */
public class SignerIdentifier extends Asn1Choice {
  private static final long serialVersionUID = 55L;

  public static final byte _ISSUERANDSERIALNUMBER = 1;
  public static final byte _SUBJECTKEYIDENTIFIER = 2;

  public SignerIdentifier() {
  }

  public void set_issuerAndSerialNumber(IssuerAndSerialNumber value) {
    setElement(_ISSUERANDSERIALNUMBER, value);
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    Asn1Tag tag = buffer.peekTag();
    if (tag.equals(Asn1Tag.SEQUENCE)) {
      IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
      issuerAndSerialNumber.decode(buffer, true, 0);
      setElement(_ISSUERANDSERIALNUMBER, issuerAndSerialNumber);
    } else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 0)) {
      // The [0] tag stands in for the OCTET STRING tag, so it is consumed here and the string is
      // decoded implicitly. Being primitive, it cannot use indefinite length, so no end marker is
      // read.
      int len = buffer.decodeTagAndLength(tag);
      Asn1OctetString subjectKeyIdentifier = new Asn1OctetString();
      subjectKeyIdentifier.decode(buffer, false, len);
      setElement(_SUBJECTKEYIDENTIFIER, subjectKeyIdentifier);
    } else {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // Any choice other than issuer-and-serial is written in the [0] form.
    if (getChoiceID() == _ISSUERANDSERIALNUMBER)
      return getElement().encode(buffer, true);
    int len = getElement().encode(buffer, false);
    return len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, len);
  }

  public void print(PrintStream out, String name, int level) {
    getElement().print(out, name, level);
  }
}
