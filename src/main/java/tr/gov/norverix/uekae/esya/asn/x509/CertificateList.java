/*
 * Holds a signed revocation list as its to-be-signed body, signature algorithm and signature bits,
 * and converts it to and from a BER SEQUENCE of those three in order. decode builds each part and
 * hands the buffer to its decode, stopping with a missing-required exception as soon as the
 * sequence content is used up before a part. encode checks each part for null while writing them
 * back to front. equals, hashCode and print are defined over the same three parts.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1BitString;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class CertificateList extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public TBSCertList tbsCertList;
  public AlgorithmIdentifier signatureAlgorithm;
  public Asn1BitString signature;

  public CertificateList () {
    init();
  }

  /**
   * Clears the three parts; both the constructor and decode start with it, so stale parts from an
   * earlier decode cannot remain.
   */
  public void init () {
    tbsCertList = null;
    signatureAlgorithm = null;
    signature = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    // When explicit, the SEQUENCE tag is matched and its length read here; when not, the caller
    // has consumed the tag and supplies the length.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    // The context is bounded by len, so expired() becomes true once the list's content is
    // consumed; a list holding only its body fails on signatureAlgorithm.
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "tbsCertList");
    }
    tbsCertList = new TBSCertList();
    tbsCertList.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "signatureAlgorithm");
    }
    signatureAlgorithm = new AlgorithmIdentifier();
    signatureAlgorithm.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "signature");
    }
    signature = new Asn1BitString();
    signature.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // Writing runs signature, algorithm, body because the buffer is filled from its end; the body
    // therefore appears first, and len ends as the sum of the three encodings, e.g. 256 + 13 + 400
    // = 669.
    int len = 0;
    if (signature == null) {
      throw new Asn1MissingRequiredException("signature");
    }
    len += signature.encode(buffer, true);
    if (signatureAlgorithm == null) {
      throw new Asn1MissingRequiredException("signatureAlgorithm");
    }
    len += signatureAlgorithm.encode(buffer, true);
    if (tbsCertList == null) {
      throw new Asn1MissingRequiredException("tbsCertList");
    }
    len += tbsCertList.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof CertificateList)) return false;
    CertificateList other = (CertificateList) obj;
    return Objects.equals(tbsCertList, other.tbsCertList) && Objects.equals(signatureAlgorithm, other.signatureAlgorithm) && Objects.equals(signature, other.signature);
  }

  @Override
  public int hashCode () {
    return Objects.hash(tbsCertList, signatureAlgorithm, signature);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (tbsCertList != null) tbsCertList.print(out, "tbsCertList", level + 1);
    if (signatureAlgorithm != null) signatureAlgorithm.print(out, "signatureAlgorithm", level + 1);
    if (signature != null) signature.print(out, "signature", level + 1);
    indent(out, level);
    out.println("}");
  }

}
