/*
 * Holds one certificate extension as an identifier, an optional critical flag and the extension's
 * raw value, and converts it to and from a BER SEQUENCE. decode reads the identifier, takes the
 * flag only when a BOOLEAN comes next, and then requires the octet-string value. encode writes
 * value, flag and identifier in reverse and leaves the flag out unless it is true. equals,
 * hashCode and print treat all three fields alike.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class Extension extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier extnID;
  public Asn1Boolean critical;
  public Asn1OctetString extnValue;

  public Extension () {
    init();
  }

  /**
   * Nulls all fields; because decode calls it, critical stays null whenever the input has no
   * BOOLEAN.
   */
  public void init () {
    extnID = null;
    critical = null;
    extnValue = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "extnID");
    }
    extnID = new Asn1ObjectIdentifier();
    extnID.decode(buffer, true, 0);
    // critical is optional: it is decoded only if content remains and the next tag is BOOLEAN;
    // otherwise the next element is taken as extnValue.
    if (!context.expired() && buffer.peekTag().equals(Asn1Boolean.TAG)) {
      critical = new Asn1Boolean();
      critical.decode(buffer, true, 0);
    }
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "extnValue");
    }
    // extnValue is read as a plain OCTET STRING; its bytes are kept as they came and are not
    // parsed here.
    extnValue = new Asn1OctetString();
    extnValue.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // Fields go into the buffer from last to first, because it grows backwards, so extnID ends up
    // first.
    int len = 0;
    if (extnValue == null) {
      throw new Asn1MissingRequiredException("extnValue");
    }
    len += extnValue.encode(buffer, true);
    // The flag is written only when true, so null and false both give no BOOLEAN. e.g. decoding an
    // extension with an explicit FALSE and encoding it again drops those three bytes (tag, length,
    // value).
    if (critical != null && critical.value) {
      len += critical.encode(buffer, true);
    }
    if (extnID == null) {
      throw new Asn1MissingRequiredException("extnID");
    }
    len += extnID.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof Extension)) return false;
    Extension other = (Extension) obj;
    return Objects.equals(extnID, other.extnID) && Objects.equals(critical, other.critical) && Objects.equals(extnValue, other.extnValue);
  }

  @Override
  public int hashCode () {
    return Objects.hash(extnID, critical, extnValue);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (extnID != null) extnID.print(out, "extnID", level + 1);
    if (critical != null) critical.print(out, "critical", level + 1);
    if (extnValue != null) extnValue.print(out, "extnValue", level + 1);
    indent(out, level);
    out.println("}");
  }

}
