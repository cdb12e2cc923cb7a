/*
 * Maps a SEQUENCE of two Time values, notBefore then notAfter, to two fields. decode clears both
 * and reads them in that order, failing if the content ends early. encode needs both fields set
 * and writes notAfter first so that the output is in SEQUENCE order.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class Validity extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Time notBefore;
  public Time notAfter;

  public Validity () {
    init();
  }

  public void init () {
    notBefore = null;
    notAfter = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    // Clearing both fields before reading means a failure after notBefore leaves notAfter null
    // rather than holding a previous value.
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    // A zero-length SEQUENCE fails here on notBefore; one holding a single Time fails at the next
    // check, on notAfter.
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "notBefore");
    }
    notBefore = new Time();
    notBefore.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "notAfter");
    }
    notAfter = new Time();
    notAfter.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // Each check comes before its write, so a null notAfter stops encoding before any bytes are
    // added to the buffer.
    if (notAfter == null) {
      throw new Asn1MissingRequiredException("notAfter");
    }
    len += notAfter.encode(buffer, true);
    if (notBefore == null) {
      throw new Asn1MissingRequiredException("notBefore");
    }
    len += notBefore.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof Validity)) return false;
    Validity other = (Validity) obj;
    // Null-aware: two fresh instances compare equal, and hashCode agrees because it hashes the
    // same two fields.
    return Objects.equals(notBefore, other.notBefore) && Objects.equals(notAfter, other.notAfter);
  }

  @Override
  public int hashCode () {
    return Objects.hash(notBefore, notAfter);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (notBefore != null) notBefore.print(out, "notBefore", level + 1);
    if (notAfter != null) notAfter.print(out, "notAfter", level + 1);
    indent(out, level);
    out.println("}");
  }

}
