/*
 * Holds the typed payload of an OCSP response: an object identifier naming the response type and
 * an octet string carrying the encoded response. decode requires both, OID then OCTET STRING, and
 * throws Asn1MissingRequiredException naming the first one absent. encode checks and writes them
 * in reverse because the buffer fills from the end. The two-argument constructor builds both
 * fields from a raw arc array and raw bytes.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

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

/** ResponseBytes ::= SEQUENCE { responseType OBJECT IDENTIFIER, response OCTET STRING } (RFC 6960) */
public class ResponseBytes extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier responseType;
  public Asn1OctetString response;

  public ResponseBytes() {
    init();
  }

  /**
   * This constructor skips init; both fields are assigned here instead.
   */
  public ResponseBytes(int[] responseType_, byte[] response_) {
    responseType = new Asn1ObjectIdentifier(responseType_);
    response = new Asn1OctetString(response_);
  }

  public void init() {
    responseType = null;
    response = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // Universal primitive tags 6 and 4 are OBJECT IDENTIFIER and OCTET STRING; each is only
    // matched here, and the inner decode with explicit true reads its tag again.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "responseType");
    responseType = new Asn1ObjectIdentifier();
    responseType.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "response");
    response = new Asn1OctetString();
    response.decode(buffer, true, elemLen.value);

    // Only an explicitly tagged, indefinite-length SEQUENCE has end-of-contents octets of its own
    // to take off here.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    if (response == null) throw new Asn1MissingRequiredException("response");
    int len = response.encode(buffer, true);
    if (responseType == null) throw new Asn1MissingRequiredException("responseType");
    len += responseType.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (responseType != null) responseType.print(out, "responseType", level + 1);
    if (response != null) response.print(out, "response", level + 1);
    indent(out, level);
    out.println("}");
  }
}
