/*
 * Reads and writes a pair of an access method object identifier and a GeneralName location. decode
 * only checks that content remains before each field and lets each field's decoder read and check
 * its own tag. encode writes the location first and the method in front of it, because the buffer
 * fills from the end. equals and hashCode compare both fields by value, and print nests each
 * present field one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class AccessDescription extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier accessMethod;
  public GeneralName accessLocation;

  public AccessDescription () {
    init();
  }

  /**
   * Builds the identifier from its arc array and stores the given GeneralName reference as passed.
   */
  public AccessDescription (int[] accessMethod_, GeneralName accessLocation_) {
    accessMethod = new Asn1ObjectIdentifier(accessMethod_);
    accessLocation = accessLocation_;
  }

  public void init () {
    accessMethod = null;
    accessLocation = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    // expired() reports whether the SEQUENCE content is used up, so an empty SEQUENCE throws for
    // accessMethod before any tag is read.
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "accessMethod");
    }
    accessMethod = new Asn1ObjectIdentifier();
    accessMethod.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "accessLocation");
    }
    accessLocation = new GeneralName();
    accessLocation.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    if (accessLocation == null) {
      throw new Asn1MissingRequiredException("accessLocation");
    }
    len += accessLocation.encode(buffer, true);
    if (accessMethod == null) {
      throw new Asn1MissingRequiredException("accessMethod");
    }
    len += accessMethod.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    // instanceof also accepts subclasses and rejects null; Objects.equals makes two null fields
    // compare equal.
    if (!(obj instanceof AccessDescription)) return false;
    AccessDescription other = (AccessDescription) obj;
    return Objects.equals(accessMethod, other.accessMethod) && Objects.equals(accessLocation, other.accessLocation);
  }

  @Override
  public int hashCode () {
    // Uses the same two fields as equals, so equal descriptions hash alike as long as each field
    // type keeps its own equals and hashCode in step.
    return Objects.hash(accessMethod, accessLocation);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (accessMethod != null) accessMethod.print(out, "accessMethod", level + 1);
    if (accessLocation != null) accessLocation.print(out, "accessLocation", level + 1);
    indent(out, level);
    out.println("}");
  }

}
