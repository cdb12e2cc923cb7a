/*
 * Shared engine for the list types. A subclass supplies a factory for one element, a factory for a
 * typed array, and the outer tag. decode creates one element per component until the enclosing
 * length runs out. encode passes the array to AsnIO.derSetOf when the tag is SET, and otherwise
 * writes the elements last to first. Either way, the subclass's tag wraps the result when
 * explicit.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.asn.util.AsnIO;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/** Base of the SET OF / SEQUENCE OF types of these packages: the elements in the order they came, each with its own tag;
 * a SET OF encodes them in DER order. */
public abstract class ElementList<T extends Asn1Type> extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public T[] elements;

  /**
   * decode calls elementMaker once per element and arrayMaker once, with the final count.
   */
  private final transient Supplier<T> elementMaker;
  private final transient IntFunction<T[]> arrayMaker;
  private final Asn1Tag tag;

  protected ElementList(Supplier<T> elementMaker, IntFunction<T[]> arrayMaker, Asn1Tag tag) {
    this.elementMaker = elementMaker;
    this.arrayMaker = arrayMaker;
    this.tag = tag;
  }

  /**
   * elements is null until decode or a subclass constructor sets it.
   */
  public int getLength() {
    return elements.length;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, tag) : implicitLength;
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    List<T> list = new ArrayList<T>();
    while (!context.expired()) {
      T element = elementMaker.get();
      element.decode(buffer, true, 0);
      list.add(element);
    }
    // The array is sized to the count, so toArray fills it directly; three elements give a
    // three-slot array.
    elements = list.toArray(arrayMaker.apply(list.size()));
    // An indefinite-length list ends with an end-of-contents marker, consumed here only when this
    // method read the header.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // This is a reference comparison, so only a subclass that passes the Asn1Tag.SET constant
    // itself gets DER set ordering; any other tag object takes the element-by-element path.
    if (tag == Asn1Tag.SET)
      len = AsnIO.derSetOf(buffer, elements);
    else
      for (int i = elements.length - 1; i >= 0; i--)
        len += elements[i].encode(buffer, true);
    // The header uses the subclass's tag, so SET lists get a SET header and the others a SEQUENCE
    // header.
    if (explicit) len += buffer.encodeTagAndLength(tag, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (elements != null)
      for (int i = 0; i < elements.length; i++)
        elements[i].print(out, "element" + i, level + 1);
    indent(out, level);
    out.println("}");
  }
}
