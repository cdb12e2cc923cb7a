/*
 * Converts a signed OCSP response structure between BER and four fields: the response data,
 * signature algorithm, signature bit string and an optional certificate sequence. decode reads
 * them in order, raising a missing-required error when a mandatory tag is absent and leaving certs
 * null when no [0] follows. encode goes back to front, from certs to tbsResponseData. print lists
 * the non-null fields.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * BasicOCSPResponse ::= SEQUENCE { tbsResponseData ResponseData, signatureAlgorithm AlgorithmIdentifier,
 * signature BIT STRING, certs [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL } (RFC 6960)
 */
public class BasicOCSPResponse extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public ResponseData tbsResponseData;
  public AlgorithmIdentifier signatureAlgorithm;
  public Asn1BitString signature;
  public _SeqOfCertificate certs;

  public BasicOCSPResponse() {
    init();
  }

  public void init() {
    tbsResponseData = null;
    signatureAlgorithm = null;
    signature = null;
    certs = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // Response data and signature algorithm both start with the universal SEQUENCE tag 16, so only
    // their order distinguishes them.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "tbsResponseData");
    tbsResponseData = new ResponseData();
    tbsResponseData.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "signatureAlgorithm");
    signatureAlgorithm = new AlgorithmIdentifier();
    signatureAlgorithm.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 3, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "signature");
    signature = new Asn1BitString();
    signature.decode(buffer, true, elemLen.value);

    // The [0] tag is EXPLICIT. The true flag consumes it, and certs is then decoded with explicit
    // true so that it reads its own SEQUENCE tag inside.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      certs = new _SeqOfCertificate();
      certs.decode(buffer, true, elemLen.value);
      // Indefinite length on the [0] wrapper leaves an end-of-contents marker inside the outer
      // SEQUENCE, and it must be consumed here.
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    // The outer end-of-contents marker is read only for an explicit, indefinite-length SEQUENCE.
    // In implicit use the enclosing decoder reads it, as the [0] and [1] branches in this package
    // do.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    if (certs != null) {
      // The [0] header wraps the full encoded certs, SEQUENCE tag included. For example, 500
      // encoded bytes gain a 4-byte [0] header, making len 504.
      len = certs.encode(buffer, true);
      len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (signature == null) throw new Asn1MissingRequiredException("signature");
    len += signature.encode(buffer, true);
    if (signatureAlgorithm == null) throw new Asn1MissingRequiredException("signatureAlgorithm");
    len += signatureAlgorithm.encode(buffer, true);
    if (tbsResponseData == null) throw new Asn1MissingRequiredException("tbsResponseData");
    len += tbsResponseData.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (tbsResponseData != null) tbsResponseData.print(out, "tbsResponseData", level + 1);
    if (signatureAlgorithm != null) signatureAlgorithm.print(out, "signatureAlgorithm", level + 1);
    if (signature != null) signature.print(out, "signature", level + 1);
    if (certs != null) certs.print(out, "certs", level + 1);
    indent(out, level);
    out.println("}");
  }
}
