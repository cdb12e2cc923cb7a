/*
 * Maps a SEQUENCE of an X.509 Name and an INTEGER serial number between BER bytes and two public
 * fields. decode calls init to reset the fields, then reads issuer and serialNumber in that order,
 * and throws a missing-required error if either tag is absent. encode writes them in reverse
 * because the BER encode buffer is filled from its end. print writes an indented, brace-delimited
 * dump of whichever fields are set.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

/** IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber } */
public class IssuerAndSerialNumber extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Name issuer;
  public Asn1BigInteger serialNumber;

  public IssuerAndSerialNumber() {
    init();
  }

  public void init() {
    issuer = null;
    serialNumber = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    // With explicit true, the outer SEQUENCE tag is read here and its length is used. Otherwise
    // the caller has already consumed the tag and passes in the content length.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "issuer");
    issuer = new Name();
    issuer.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "serialNumber");
    serialNumber = new Asn1BigInteger();
    serialNumber.decode(buffer, true, elemLen.value);

    // An indefinite-length SEQUENCE ends with an end-of-contents marker. It must be consumed so
    // the buffer position lands after this value.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    if (serialNumber == null) throw new Asn1MissingRequiredException("serialNumber");
    int len = serialNumber.encode(buffer, true);
    if (issuer == null) throw new Asn1MissingRequiredException("issuer");
    len += issuer.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (issuer != null) issuer.print(out, "issuer", level + 1);
    if (serialNumber != null) serialNumber.print(out, "serialNumber", level + 1);
    indent(out, level);
    out.println("}");
  }
}
