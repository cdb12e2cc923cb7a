/*
 * Holds an ordered list of general names and converts it to and from a BER SEQUENCE OF. Each
 * element is decoded by GeneralName, which picks its form from the element's own tag. decode
 * collects the elements into an array until the enclosing length runs out, and encode writes them
 * back in reverse so the encoded order matches the array. equals and hashCode follow array
 * contents.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

public class GeneralNames extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public GeneralName elements[];

  public GeneralNames () {
    elements = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    // explicit true consumes the SEQUENCE tag and reads the length; false uses a length the caller
    // already decoded.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    ArrayList<GeneralName> list = new ArrayList<GeneralName>();
    // Stops exactly at the end of the content; no names yields an empty array, never null.
    while (!context.expired()) {
      GeneralName element = new GeneralName();
      element.decode(buffer, true, 0);
      list.add(element);
    }
    elements = list.toArray(new GeneralName[list.size()]);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // Encoding is back to front because the buffer fills from its end; for [X, Y, Z], Z goes in
    // first and X ends up leading the output.
    for (int i = elements.length - 1; i >= 0; i--) {
      len += elements[i].encode(buffer, true);
    }
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    return obj instanceof GeneralNames && Arrays.equals(elements, ((GeneralNames) obj).elements);
  }

  @Override
  public int hashCode () {
    return Arrays.hashCode(elements);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    // Labels are element[0], element[1] and so on, indented one level under the list.
    for (int i = 0; i < elements.length; i++) {
      elements[i].print(out, "element[" + i + "]", level + 1);
    }
    indent(out, level);
    out.println("}");
  }

}
