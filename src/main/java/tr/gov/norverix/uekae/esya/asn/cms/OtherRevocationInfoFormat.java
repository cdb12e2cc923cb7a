/*
 * Holds a revocation-info format identifier together with a value of any type, converting a
 * two-field SEQUENCE between BER and the object identifier and open-type fields. decode requires
 * the OBJECT IDENTIFIER first, then takes whatever single element follows as raw open-type
 * content. encode writes the value and then the identifier, back to front, and print lists the
 * fields that are set. The array constructor builds the identifier from integer arcs and stores
 * the given open type as is.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** OtherRevocationInfoFormat ::= SEQUENCE { otherRevInfoFormat OBJECT IDENTIFIER, otherRevInfo ANY } */
public class OtherRevocationInfoFormat extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier otherRevInfoFormat;
  public Asn1OpenType otherRevInfo;

  public OtherRevocationInfoFormat() {
    init();
  }

  public OtherRevocationInfoFormat(int[] otherRevInfoFormat_, Asn1OpenType otherRevInfo_) {
    otherRevInfoFormat = new Asn1ObjectIdentifier(otherRevInfoFormat_);
    otherRevInfo = otherRevInfo_;
  }

  public void init() {
    otherRevInfoFormat = null;
    otherRevInfo = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "otherRevInfoFormat");
    otherRevInfoFormat = new Asn1ObjectIdentifier();
    otherRevInfoFormat.decode(buffer, true, elemLen.value);

    // The value has no fixed tag, so its presence is judged only by whether the SEQUENCE content
    // has bytes left. An empty remainder counts as missing.
    if (context.expired())
      throw new Asn1MissingRequiredException(buffer, "otherRevInfo");
    otherRevInfo = new Asn1OpenType();
    // Given explicit true and no known length, the open type reads the next element's own tag and
    // length.
    otherRevInfo.decode(buffer, true, 0);

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // The open type is checked and written first because the encode buffer fills from the end, so
    // the identifier ends up in front of it.
    if (otherRevInfo == null) throw new Asn1MissingRequiredException("otherRevInfo");
    int len = otherRevInfo.encode(buffer, true);
    if (otherRevInfoFormat == null) throw new Asn1MissingRequiredException("otherRevInfoFormat");
    len += otherRevInfoFormat.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (otherRevInfoFormat != null) otherRevInfoFormat.print(out, "otherRevInfoFormat", level + 1);
    if (otherRevInfo != null) otherRevInfo.print(out, "otherRevInfo", level + 1);
    indent(out, level);
    out.println("}");
  }
}
