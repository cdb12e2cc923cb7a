/*
 * Maps the ATSHashIndex structure to and from BER. The optional first component and all three
 * required lists carry the same SEQUENCE tag, so decode cannot tell them apart by tag. It first
 * captures every component's raw TLV bytes, then works out from the count which is which, and
 * decodes each one from its own buffer. encode writes the required lists last to first and adds
 * the algorithm only when it is set.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ATSHashIndex ::= SEQUENCE { hashIndAlgorithm AlgorithmIdentifier DEFAULT {algorithm id-sha256},
 * certificatesHashIndex SEQUENCE OF OCTET STRING, crlsHashIndex SEQUENCE OF OCTET STRING,
 * unsignedAttrsHashIndex SEQUENCE OF OCTET STRING } (ETSI TS 101 733)
 */
public class ATSHashIndex extends Asn1Type {
  private static final long serialVersionUID = 55L;

  /**
   * When null, nothing is written for it; encode does not put a default in its place.
   */
  public AlgorithmIdentifier hashIndAlgorithm;  // optional
  public _SeqOfOctetString certificatesHashIndex;
  public _SeqOfOctetString crlsHashIndex;
  public _SeqOfOctetString unsignedAttrsHashIndex;

  public ATSHashIndex() {
    init();
  }

  /**
   * Called by the constructor and at the start of decode, so a reused object never keeps fields
   * from an earlier value.
   */
  public void init() {
    hashIndAlgorithm = null;
    certificatesHashIndex = null;
    crlsHashIndex = null;
    unsignedAttrsHashIndex = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    // When decoding implicitly, the caller's length bounds the components instead of a SEQUENCE
    // header.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    // every component has the SEQUENCE tag: four components mean the algorithm is present
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    List<byte[]> components = new ArrayList<byte[]>();
    // Each readTLV returns one whole component, tag and length included, so it can be decoded
    // again later from a fresh buffer.
    while (!context.expired())
      components.add(buffer.readTLV());
    // With fewer than three components the exception always names unsignedAttrsHashIndex,
    // whichever list is actually absent.
    if (components.size() < 3)
      throw new Asn1MissingRequiredException(buffer, "unsignedAttrsHashIndex");
    // i is the index of certificatesHashIndex: 0 with three components, and 1 with four, where
    // component 0 is the algorithm. With five, i is 2 and component 1 is not decoded.
    int i = components.size() - 3;
    if (i > 0) {
      hashIndAlgorithm = new AlgorithmIdentifier();
      hashIndAlgorithm.decode(new Asn1BerDecodeBuffer(components.get(0)), true, 0);
    }
    certificatesHashIndex = new _SeqOfOctetString();
    certificatesHashIndex.decode(new Asn1BerDecodeBuffer(components.get(i)), true, 0);
    crlsHashIndex = new _SeqOfOctetString();
    crlsHashIndex.decode(new Asn1BerDecodeBuffer(components.get(i + 1)), true, 0);
    unsignedAttrsHashIndex = new _SeqOfOctetString();
    unsignedAttrsHashIndex.decode(new Asn1BerDecodeBuffer(components.get(i + 2)), true, 0);

    // For an indefinite-length SEQUENCE, the end-of-contents marker is consumed so the caller's
    // buffer ends up positioned after this value.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // Each required field is checked just before it is written, so a missing earlier field fails
    // after later ones are already in the buffer.
    if (unsignedAttrsHashIndex == null) throw new Asn1MissingRequiredException("unsignedAttrsHashIndex");
    int len = unsignedAttrsHashIndex.encode(buffer, true);
    if (crlsHashIndex == null) throw new Asn1MissingRequiredException("crlsHashIndex");
    len += crlsHashIndex.encode(buffer, true);
    if (certificatesHashIndex == null) throw new Asn1MissingRequiredException("certificatesHashIndex");
    len += certificatesHashIndex.encode(buffer, true);
    if (hashIndAlgorithm != null) len += hashIndAlgorithm.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (hashIndAlgorithm != null) hashIndAlgorithm.print(out, "hashIndAlgorithm", level + 1);
    if (certificatesHashIndex != null) certificatesHashIndex.print(out, "certificatesHashIndex", level + 1);
    if (crlsHashIndex != null) crlsHashIndex.print(out, "crlsHashIndex", level + 1);
    if (unsignedAttrsHashIndex != null) unsignedAttrsHashIndex.print(out, "unsignedAttrsHashIndex", level + 1);
    indent(out, level);
    out.println("}");
  }
}
