/*
 * Holds a SET OF values of any ASN.1 type as Asn1OpenType elements. decode collects elements until
 * the SET content is consumed. encode hands the array to AsnIO.derSetOf and adds a SET header when
 * explicit is true.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1OpenType;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

public class _SetOfAttributeValue extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1OpenType elements[];

  public _SetOfAttributeValue () {
    elements = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SET) : implicitLength;
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    ArrayList<Asn1OpenType> list = new ArrayList<Asn1OpenType>();
    while (!context.expired()) {
      // An open type accepts a member with any tag, so this loop never chooses a type; it only
      // splits the content into members.
      Asn1OpenType element = new Asn1OpenType();
      element.decode(buffer, true, 0);
      list.add(element);
    }
    // An empty SET gives a zero-length array.
    elements = list.toArray(new Asn1OpenType[list.size()]);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // The content comes from derSetOf and its returned size becomes the SET length; when explicit
    // is false, the caller writes its own tag.
    int len = AsnIO.derSetOf(buffer, elements);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SET, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    return obj instanceof _SetOfAttributeValue && Arrays.equals(elements, ((_SetOfAttributeValue) obj).elements);
  }

  @Override
  public int hashCode () {
    return Arrays.hashCode(elements);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    for (int i = 0; i < elements.length; i++) {
      elements[i].print(out, "element[" + i + "]", level + 1);
    }
    indent(out, level);
    out.println("}");
  }

}
