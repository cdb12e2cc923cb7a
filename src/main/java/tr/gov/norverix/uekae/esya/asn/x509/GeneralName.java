/*
 * Represents a name in one of nine forms, chosen by the context-specific tag number of the next
 * element. decode maps tag number n to choice ID n + 1 and decodes each form in one of three ways:
 * as a raw open type, as an explicitly wrapped Name, or as an implicitly tagged primitive. encode
 * reverses the same mapping. Equality includes the choice ID, so equal contents under different
 * forms differ.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class GeneralName extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  // otherName, x400Address and ediPartyName are kept as they came, tag included
  public final static byte _OTHERNAME = 1;
  /**
   * Each choice ID is the context tag number plus one; decode and encode convert between them with
   * that offset.
   */
  public final static byte _RFC822NAME = 2;
  public final static byte _DNSNAME = 3;
  public final static byte _X400ADDRESS = 4;
  public final static byte _DIRECTORYNAME = 5;
  public final static byte _EDIPARTYNAME = 6;
  public final static byte _UNIFORMRESOURCEIDENTIFIER = 7;
  public final static byte _IPADDRESS = 8;
  public final static byte _REGISTEREDID = 9;

  public GeneralName () {
    super();
  }

  /**
   * Marks the URI form as chosen, so encode will write the string under context tag [6].
   */
  public void set_uniformResourceIdentifier (Asn1IA5String value) {
    setElement(_UNIFORMRESOURCEIDENTIFIER, value);
  }

  // a CHOICE carries no tag of its own: explicit is ignored
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    Asn1Tag tag = buffer.peekTag();
    // Only context-specific tags 0 to 8 are accepted; any other class, or a higher number, is an
    // invalid choice.
    if (tag.mClass != Asn1Tag.CTXT || tag.mIDCode > 8) {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
    Asn1Type element;
    switch (tag.mIDCode) {
    // otherName, x400Address and ediPartyName become open types: the whole element, tag and
    // content, is kept unparsed.
    case 0: case 3: case 5:
      element = new Asn1OpenType();
      element.decode(buffer, true, 0);
      break;
    case 4:
      // directoryName is explicitly tagged: the [4] wrapper is consumed here, and the inner Name
      // then reads the SEQUENCE inside it.
      buffer.decodeTagAndLength(tag);
      element = new Name();
      element.decode(buffer, true, 0);
      break;
    default:
      // The other forms are implicitly tagged: the context tag stands in for the universal one, so
      // tag and length are consumed here and the element reads only len content bytes. Tag 7 is an
      // OCTET STRING, tag 8 an OBJECT IDENTIFIER, and tags 1, 2 and 6 are IA5 strings.
      int len = buffer.decodeTagAndLength(tag);
      element = tag.mIDCode == 7 ? new Asn1OctetString() : tag.mIDCode == 8 ? new Asn1ObjectIdentifier() : new Asn1IA5String();
      element.decode(buffer, false, len);
    }
    // e.g. tag [6] is stored as choice 7, the URI form.
    setElement(tag.mIDCode + 1, element);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    if (getElement() == null) {
      throw new Asn1MissingRequiredException("generalName");
    }
    // Turns the choice ID back into the context tag number.
    int id = getChoiceID() - 1;
    switch (id) {
    // Open types already hold their own tag, so they are written unchanged.
    case 0: case 3: case 5:
      return getElement().encode(buffer, true);
    case 4:
      // Name writes its full SEQUENCE first, then a constructed [4] header is placed in front of
      // it, rebuilding the explicit wrapper.
      int len = getElement().encode(buffer, true);
      return len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, id, len);
    default:
      // Only the content is written, then a primitive context tag with the form's number; e.g. a
      // 20-character URI (choice 7) becomes tag [6], length 20 and then the bytes, so 22 is
      // returned.
      len = getElement().encode(buffer, false);
      return len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, id, len);
    }
  }

  @Override
  public boolean equals (Object obj) {
    // The choice ID is compared too, since the same IA5 text as rfc822Name and as dNSName must not
    // be equal.
    return obj instanceof GeneralName && getChoiceID() == ((GeneralName) obj).getChoiceID()
        && Objects.equals(getElement(), ((GeneralName) obj).getElement());
  }

  @Override
  public int hashCode () {
    return Objects.hashCode(getElement());
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    getElement().print(out, varName, level);
  }

}
