/*
 * Reads and writes the outer OCSP response: a required status enumeration, then an optional
 * ResponseBytes inside an explicit [0] tag. decode reads the status tag first, then takes the [0]
 * wrapper only if it comes next, so a response with only a status leaves responseBytes null.
 * encode works back to front, writing responseBytes before responseStatus and the SEQUENCE header
 * last. print nests each present field one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** OCSPResponse ::= SEQUENCE { responseStatus OCSPResponseStatus, responseBytes [0] EXPLICIT ResponseBytes OPTIONAL } */
public class OCSPResponse extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public OCSPResponseStatus responseStatus;
  public ResponseBytes responseBytes;

  public OCSPResponse() {
    init();
  }

  public OCSPResponse(OCSPResponseStatus responseStatus_, ResponseBytes responseBytes_) {
    responseStatus = responseStatus_;
    responseBytes = responseBytes_;
  }

  public void init() {
    responseStatus = null;
    responseBytes = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    // With explicit false the caller has already read the SEQUENCE header and passes its length in
    // implicitLength.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // Universal primitive tag 10 is ENUMERATED; the status is required, so any other first element
    // throws.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "responseStatus");
    responseStatus = new OCSPResponseStatus();
    responseStatus.decode(buffer, true, elemLen.value);

    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      responseBytes = new ResponseBytes();
      responseBytes.decode(buffer, true, elemLen.value);
      // An indefinite-length [0] wrapper ends with its own end-of-contents octets, which must be
      // taken off after the inner value or the outer end check would meet them instead.
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    if (responseBytes != null) {
      len = responseBytes.encode(buffer, true);
      len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    // The buffer fills from the end, so responseBytes, the later field, is written first and the
    // status goes in front of it.
    if (responseStatus == null) throw new Asn1MissingRequiredException("responseStatus");
    len += responseStatus.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (responseStatus != null) responseStatus.print(out, "responseStatus", level + 1);
    if (responseBytes != null) responseBytes.print(out, "responseBytes", level + 1);
    indent(out, level);
    out.println("}");
  }
}
