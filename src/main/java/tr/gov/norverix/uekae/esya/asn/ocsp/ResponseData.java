/*
 * Reads and writes the body of an OCSP response. decode walks the fields in order: an optional
 * explicit [0] version, a responder id tagged [1] or [2], the GeneralizedTime producedAt, the
 * SEQUENCE of responses and optional explicit [1] extensions. The responder id and the responses
 * are taken as whole raw elements through Asn1OpenType, so this class does not parse their inside.
 * encode writes the same fields last to first, because the buffer fills from the end, and adds the
 * outer SEQUENCE header only when explicit is true.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/**
 * ResponseData ::= SEQUENCE { version [0] EXPLICIT Version DEFAULT v1, responderID ResponderID,
 * producedAt GeneralizedTime, responses SEQUENCE OF SingleResponse, responseExtensions [1] EXPLICIT Extensions OPTIONAL }.
 * The responder id and the responses are kept as they came; a version present on the wire is written back.
 */
public class ResponseData extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1Integer version;
  public Asn1OpenType responderID;
  public Asn1GeneralizedTime producedAt;
  public Asn1OpenType responses;
  public Extensions responseExtensions;

  public ResponseData() {
    init();
  }

  public void init() {
    version = null;
    responderID = null;
    producedAt = null;
    responses = null;
    responseExtensions = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // The version is optional, so a missing [0] leaves version null and decode goes on; the true
    // flag takes the wrapper tag so Asn1Integer reads the INTEGER inside it.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      version = new Asn1Integer();
      version.decode(buffer, true, elemLen.value);
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    // The first call tries [1] and only if that fails does the second try [2]; if neither matches,
    // decode throws.
    if (!context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, false)
        && !context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "responderID");
    responderID = new Asn1OpenType();
    // The length is passed as 0 because the open type reads the tag and length of the whole
    // element itself.
    responderID.decode(buffer, true, 0);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 24, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "producedAt");
    producedAt = new Asn1GeneralizedTime();
    producedAt.decode(buffer, true, elemLen.value);

    // Universal constructed tag 16 is SEQUENCE; the SEQUENCE OF SingleResponse is kept undecoded
    // as one raw element.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "responses");
    responses = new Asn1OpenType();
    responses.decode(buffer, true, 0);

    // This [1] is the extensions wrapper, not the responder id's [1], because it is matched only
    // after producedAt and responses.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      responseExtensions = new Extensions();
      responseExtensions.decode(buffer, true, elemLen.value);
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0, elemLen;
    if (responseExtensions != null) {
      elemLen = responseExtensions.encode(buffer, true);
      // elemLen is the inner Extensions length and the [1] tag and length add their own bytes, so
      // both go into len: 40 bytes of extensions plus a two-byte [1] header add 42.
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen);
    }
    if (responses == null) throw new Asn1MissingRequiredException("responses");
    len += responses.encode(buffer, true);
    if (producedAt == null) throw new Asn1MissingRequiredException("producedAt");
    len += producedAt.encode(buffer, true);
    if (responderID == null) throw new Asn1MissingRequiredException("responderID");
    len += responderID.encode(buffer, true);
    if (version != null) {
      elemLen = version.encode(buffer, true);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen);
    }
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (version != null) version.print(out, "version", level + 1);
    if (responderID != null) responderID.print(out, "responderID", level + 1);
    if (producedAt != null) producedAt.print(out, "producedAt", level + 1);
    if (responses != null) responses.print(out, "responses", level + 1);
    if (responseExtensions != null) responseExtensions.print(out, "responseExtensions", level + 1);
    indent(out, level);
    out.println("}");
  }
}
