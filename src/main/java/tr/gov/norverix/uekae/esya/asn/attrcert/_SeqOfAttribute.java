/*
 * Holds a list of Attribute values and converts it to and from BER as an ASN.1 SEQUENCE OF, with a
 * routine to print it. decode reads elements until the content length is used up, collects them in
 * a list and then copies them into the array. encode writes the elements from last to first and
 * then, if asked, writes the SEQUENCE tag and length after the content, matching a buffer that
 * fills from the end. All three methods call IssuerSerial.getNames() once per call and handle only
 * one element when it returns non-null.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class _SeqOfAttribute extends Asn1Type {
  static {
    setKey(AsnKeys.KEY);
  }

  private static final long serialVersionUID = 55;


  /**
   * Array of Attribute
   */
  public Attribute elements[];

  /**
   * Default constructor:  Does not initialize anything.
   */
  public _SeqOfAttribute() {
    elements = null;
  }

  /**
   * Pre-initializing constructor
   */
  public _SeqOfAttribute(int numRecords) {
    elements = new Attribute[numRecords];
  }

  /**
   * Pre-initializing constructor
   */
  public _SeqOfAttribute(Attribute[] elements_) {
    elements = elements_;
  }


  @Override
  public int getLength() {
      // Returns the number of elements, not an encoded byte length, and expects elements to have
      // been set by a constructor or by decode.
      return elements.length;
    }


  /**
   * Decodes a SEQUENCE_OF element from the specified BER buffer.
   */
  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len)
    throws Asn1Exception, java.io.IOException {
    String[] features = IssuerSerial.getNames(); 


    if (explicit) {
      try {
        // matchTag consumes the SEQUENCE tag and replaces len with the content length it read;
        // when not explicit, the caller's len already bounds the content.
        len = matchTag (buffer, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception e) {
        throw e;
      }
    }

    LinkedList list = new LinkedList();
    // The context expires once len bytes past its start have been read, and each element is
    // decoded explicit with length 0, so it reads its own tag and length.
    for (Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, len);
         ! context.expired ();) {
      Attribute element = new Attribute ();
      element.decode(buffer, true, 0);
      list.add(element);
      // a non-null names array limits processing to a single element
      if (features != null)
        {
        break;
        }
    }
    // Empty content yields a zero-length array, not null.
    elements = new Attribute[list.size()];
    list.toArray (elements);
  }

  /**
   * Encodes this SEQUENCE_OF element to the specified BER buffer.
   */
  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {
    String[] features = IssuerSerial.getNames();
    int len = 0;


    // With three elements, indexes 2, 1 and 0 are encoded in that order, and len adds up the byte
    // count each call returns.
    for (int i = elements.length - 1; i >= 0; --i) {
      len = elements[i].encode(buffer, true) + len;
      if (features != null)
        {
        break;
        }
    }
    if (explicit) {
      len += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, len);
    }
    return (len);
  }

  /**
   * Prints this SEQUENCE_OF element to the specified output stream.
   */
  @Override
  public void print(PrintStream _out, String _varName, int _level) {
    String[] features = IssuerSerial.getNames(); 
    if (elements != null) {
      String elementName;
      for (int i = 0; i < elements.length; ++i) {
        elementName = _varName + "[" + i + "]";
        elements[i].print (_out, elementName, _level);
        if (features != null)
          {
          return;
          }
      }
    }
  }
}
