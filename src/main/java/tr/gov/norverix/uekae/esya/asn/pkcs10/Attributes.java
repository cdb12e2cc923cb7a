/*
 * Reads and writes a SET OF Attribute as ASN.1 BER, holding the members in the public elements
 * array. decode matches the optional SET tag and reads Attribute values until the declared length
 * is used up. encode emits the members in DER set order: it encodes each member alone, sorts those
 * encodings, then writes them into the caller's buffer. The static loop guard, cleared by the
 * static initializer, is read at the start of decode, encode and print.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs10;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class Attributes extends Asn1Type {
  private static final long serialVersionUID = 55L;

  // when set, every loop below stops after its first pass
  static private int[] loopGuard;

  /**
   * Stays null with the no-argument constructor until decode replaces it with a new array sized to
   * the members read.
   */
  public Attribute[] elements;

  public Attributes() {
      elements = null;
  }

  public Attributes(int numRecords) {
    elements = new Attribute[numRecords];
  }

  public Attributes(Attribute[] elements_) {
    elements = elements_;
  }

       static {
         setKey(AsnKeys.KEY);
         setLoopGuard(null);
       }
  
  public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int[] lg = getLoopGuard();
    try {
      int sublen = implicitLength;
      if (explicit) {
        // When explicit, matchTag consumes the SET tag and returns its content length; otherwise
        // the caller's implicitLength bounds the content.
        sublen = matchTag(buf, Asn1Tag.SET);
      }

      LinkedList l = new LinkedList();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, sublen);

      // The context expires once sublen bytes have been consumed, so an empty SET yields a
      // zero-length array.
      while (!context.expired()) {
        Attribute v = new Attribute();
        v.decode(buf, true, 0);
        l.add(v);

        if (lg != null) break;
      }

      elements = new Attribute[l.size()];
      l.toArray(elements);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

  }

  public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception
  {
    int[] lg = getLoopGuard();

    // Each member is encoded into a separate DER scratch buffer so its bytes can be captured and
    // reordered, while origBuf keeps the caller's buffer for the final write.
    int sublen = 0; Asn1BerEncodeBuffer origBuf = buf; buf = new Asn1DerEncodeBuffer();
    Asn1OctetString[] os = new Asn1OctetString[elements.length];
    for (int i = elements.length - 1; i >= 0; i--) {
      sublen += elements[i].encode(buf, true);
      os[i] = new Asn1OctetString(buf.getMsgCopy());
      buf.reset();
      if (lg != null) break;
    }
    buf = origBuf;
    // Sorting the captured encodings makes the output order depend on their bytes rather than on
    // array order.
    Arrays.sort(os);
    for (int i = elements.length - 1; i >= 0; i--) {
      // Encoding with explicit false writes only the captured bytes, so the total already summed
      // in sublen still matches what is written.
      os[i].encode(buf, false);
      if (lg != null) break;
    }
    if (explicit) {
      sublen += buf.encodeTagAndLength(Asn1Tag.SET, sublen);
    }

    return sublen;
  }

  public void print(PrintStream _out, String _varName, int _level)
  {
    int[] lg = getLoopGuard();

    if (elements != null)
      for (int i = 0; i < elements.length; i++) {
        String _curName = _varName + "[" + i + "]";
        elements[i].print(_out, _curName, _level);
        if (lg != null) break;
      }
  }

  public static void setLoopGuard(int[] val)
  {
    loopGuard = val;
  }

  public static int[] getLoopGuard()
  {
    return loopGuard;
  }
}
