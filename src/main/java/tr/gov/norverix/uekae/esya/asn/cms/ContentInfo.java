/*
 * Maps the CMS ContentInfo wrapper to and from BER. decode requires an OBJECT IDENTIFIER followed
 * by a constructed [0] element, whose inner value is kept as an open type. It consumes
 * end-of-contents markers when lengths are indefinite. encode writes the content, then its [0]
 * header, then the OID. init clears both fields before each decode.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** ContentInfo ::= SEQUENCE { contentType OBJECT IDENTIFIER, content [0] EXPLICIT ANY } (RFC 5652) */
public class ContentInfo extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier contentType;
  public Asn1OpenType content;

  public ContentInfo() {
    init();
  }

  public void init() {
    contentType = null;
    content = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // The OBJECT IDENTIFIER tag, universal primitive 6, is only checked here, not consumed; its
    // length goes into elemLen, and the decode that follows reads the tag itself.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "contentType");
    contentType = new Asn1ObjectIdentifier();
    contentType.decode(buffer, true, elemLen.value);

    // With true, the [0] header is consumed, so the open type takes the inner element as it
    // stands; a missing [0] is an error here.
    if (!context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true))
      throw new Asn1MissingRequiredException(buffer, "content");
    content = new Asn1OpenType();
    content.decode(buffer, true, elemLen.value);
    // An indefinite-length [0] ends with its own end-of-contents marker, which must be consumed
    // before the outer one.
    if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);

    // The outer marker is read only when this method read the SEQUENCE header itself.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    if (content == null) throw new Asn1MissingRequiredException("content");
    int len = content.encode(buffer, true);
    // The [0] header wraps the content already written; for example, 50 content bytes get 2 more,
    // giving 52 before the OID is added.
    len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    if (contentType == null) throw new Asn1MissingRequiredException("contentType");
    len += contentType.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (contentType != null) contentType.print(out, "contentType", level + 1);
    if (content != null) content.print(out, "content", level + 1);
    indent(out, level);
    out.println("}");
  }
}
