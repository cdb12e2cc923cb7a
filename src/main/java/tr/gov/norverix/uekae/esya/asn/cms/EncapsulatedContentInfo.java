/*
 * Maps the CMS EncapsulatedContentInfo to and from BER. decode requires an OBJECT IDENTIFIER and
 * then reads an OCTET STRING inside an optional constructed [0]. It consumes end-of-contents
 * markers for indefinite lengths. encode omits the [0] entirely when there is no content. init
 * clears both fields at the start of each decode.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** EncapsulatedContentInfo ::= SEQUENCE { eContentType OBJECT IDENTIFIER, eContent [0] EXPLICIT OCTET STRING OPTIONAL } */
public class EncapsulatedContentInfo extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier eContentType;
  public Asn1OctetString eContent;

  public EncapsulatedContentInfo() {
    init();
  }

  public void init() {
    eContentType = null;
    eContent = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    // When decoding implicitly, the caller's length bounds the context instead of a matched
    // SEQUENCE header.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // The content type tag is checked without being consumed, so eContentType decodes it as its
    // own tagged value.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "eContentType");
    eContentType = new Asn1ObjectIdentifier();
    eContentType.decode(buffer, true, elemLen.value);

    // When [0] is present, its header is consumed and the OCTET STRING inside is decoded with its
    // own tag; when absent, eContent stays null.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      eContent = new Asn1OctetString();
      eContent.decode(buffer, true, elemLen.value);
      // An indefinite-length [0] leaves its own end-of-contents marker after the OCTET STRING, and
      // it must be consumed here.
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    // The outer marker is read only when this method consumed the SEQUENCE header itself.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // Without content, nothing is written, not even the [0] header, so the SEQUENCE holds only the
    // OID.
    if (eContent != null) {
      len = eContent.encode(buffer, true);
      len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    // The type is checked only after any content has been written, so a missing OID fails with
    // those bytes already in the buffer.
    if (eContentType == null) throw new Asn1MissingRequiredException("eContentType");
    len += eContentType.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (eContentType != null) eContentType.print(out, "eContentType", level + 1);
    if (eContent != null) eContent.print(out, "eContent", level + 1);
    indent(out, level);
    out.println("}");
  }
}
