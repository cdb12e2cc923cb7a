/*
 * Converts a SEQUENCE of two optional, implicitly tagged sets between BER and the certs and crls
 * fields: certificates under [0] and revocation entries under [1]. A null field means that set is
 * absent. decode tries each context tag in order and leaves a field null when its tag is not next.
 * encode writes crls before certs, since the buffer is filled from the back, and skips null
 * fields.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** OriginatorInfo ::= SEQUENCE { certs [0] IMPLICIT CertificateSet OPTIONAL, crls [1] IMPLICIT RevocationInfoChoices OPTIONAL } */
public class OriginatorInfo extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public CertificateSet certs;
  public RevocationInfoChoices crls;

  public OriginatorInfo() {
    init();
  }

  public void init() {
    certs = null;
    crls = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // The true flag consumes the [0] tag and its length. certs is therefore decoded with explicit
    // false against the content length held in elemLen.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      certs = new CertificateSet();
      certs.decode(buffer, false, elemLen.value);
      // A [0] set with indefinite length has its own end-of-contents marker, separate from the one
      // that closes the outer SEQUENCE.
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      crls = new RevocationInfoChoices();
      crls.decode(buffer, false, elemLen.value);
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0, elemLen;
    if (crls != null) {
      elemLen = crls.encode(buffer, false);
      // Example: a 40-byte crls body gets a 2-byte [1] header, so 42 is added to len.
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen);
    }
    if (certs != null) {
      elemLen = certs.encode(buffer, false);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen);
    }
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (certs != null) certs.print(out, "certs", level + 1);
    if (crls != null) crls.print(out, "crls", level + 1);
    indent(out, level);
    out.println("}");
  }
}
