/*
 * Holds one attribute as a type identifier plus a set of values, and converts it to and from a BER
 * SEQUENCE with those two fields in that order. decode reads the identifier and then the value
 * set, and fails if the sequence ends before either one. encode checks that both fields are set
 * and writes them in reverse. equals and hashCode compare both fields, and print writes an
 * indented text dump.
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

public class Attribute extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier type;
  public _SetOfAttributeValue values;

  public Attribute () {
    init();
  }

  /**
   * Clears both fields; the constructor and decode both call it, so nothing from an earlier decode
   * carries over.
   */
  public void init () {
    type = null;
    values = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    // With explicit true, matchTag consumes the SEQUENCE tag and returns its content length;
    // otherwise the caller has already read a tag and passes the length in.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    // The context counts how much of len has been consumed, so expired() tells whether the
    // sequence ended before a required field. If decode throws partway, the fields read so far
    // stay set.
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "type");
    }
    type = new Asn1ObjectIdentifier();
    type.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "values");
    }
    values = new _SetOfAttributeValue();
    values.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // values is written before type because the encode buffer fills from the end backwards, so
    // type still comes first in the output; len accumulates the content length that the SEQUENCE
    // header needs.
    int len = 0;
    if (values == null) {
      throw new Asn1MissingRequiredException("values");
    }
    len += values.encode(buffer, true);
    if (type == null) {
      throw new Asn1MissingRequiredException("type");
    }
    len += type.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof Attribute)) return false;
    Attribute other = (Attribute) obj;
    return Objects.equals(type, other.type) && Objects.equals(values, other.values);
  }

  @Override
  public int hashCode () {
    return Objects.hash(type, values);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (type != null) type.print(out, "type", level + 1);
    if (values != null) values.print(out, "values", level + 1);
    indent(out, level);
    out.println("}");
  }

}
