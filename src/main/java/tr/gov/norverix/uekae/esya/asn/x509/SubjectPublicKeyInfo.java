/*
 * Maps a two-field SEQUENCE, an AlgorithmIdentifier followed by a BIT STRING, to the fields
 * algorithm and subjectPublicKey. decode clears both fields and then reads them in that fixed
 * order, failing if either is absent. encode requires both fields to be set and writes them back
 * to front.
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

public class SubjectPublicKeyInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public AlgorithmIdentifier algorithm;
  public Asn1BitString subjectPublicKey;

  public SubjectPublicKeyInfo () {
    init();
  }

  public void init () {
    algorithm = null;
    subjectPublicKey = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    // Clearing first means no field from an earlier decode is left behind.
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    // Content that ends before a field is reached is reported by that field's name; for example, a
    // zero-length SEQUENCE fails on algorithm.
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "algorithm");
    }
    algorithm = new AlgorithmIdentifier();
    algorithm.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "subjectPublicKey");
    }
    subjectPublicKey = new Asn1BitString();
    subjectPublicKey.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // The key is written before the algorithm because the buffer grows from the back. Each check
    // sits beside its write, so a missing field stops encoding with its own name.
    if (subjectPublicKey == null) {
      throw new Asn1MissingRequiredException("subjectPublicKey");
    }
    len += subjectPublicKey.encode(buffer, true);
    if (algorithm == null) {
      throw new Asn1MissingRequiredException("algorithm");
    }
    len += algorithm.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof SubjectPublicKeyInfo)) return false;
    SubjectPublicKeyInfo other = (SubjectPublicKeyInfo) obj;
    // Null-aware comparison: two instances with both fields null compare equal.
    return Objects.equals(algorithm, other.algorithm) && Objects.equals(subjectPublicKey, other.subjectPublicKey);
  }

  @Override
  public int hashCode () {
    return Objects.hash(algorithm, subjectPublicKey);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (algorithm != null) algorithm.print(out, "algorithm", level + 1);
    if (subjectPublicKey != null) subjectPublicKey.print(out, "subjectPublicKey", level + 1);
    indent(out, level);
    out.println("}");
  }

}
