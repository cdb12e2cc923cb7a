/*
 * Holds directory text in one of five string types, chosen by the universal tag of the next
 * element. decode peeks that tag, creates the matching string object and records it as the chosen
 * alternative. That object then reads its own tag and content. encode writes whichever alternative
 * is set, with its own universal tag. Equality and hash follow the held string only.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1CharString;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class DirectoryString extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  /**
   * Choice IDs given to setElement; decode maps universal tags 20, 19, 28, 12 and 30 to IDs 1 to 5
   * in that order.
   */
  public final static byte _TELETEXSTRING = 1;
  public final static byte _PRINTABLESTRING = 2;
  public final static byte _UNIVERSALSTRING = 3;
  public final static byte _UTF8STRING = 4;
  public final static byte _BMPSTRING = 5;

  public DirectoryString () {
    super();
  }

  // a CHOICE carries no tag of its own: explicit is ignored
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    // peekTag leaves the tag in the buffer, which is why value.decode is called with explicit true
    // and reads it again.
    Asn1Tag tag = buffer.peekTag();
    Asn1CharString value;
    // Only primitive forms are matched, so a constructed string encoding falls through to the
    // invalid-choice exception.
    if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 20)) {
      value = new Asn1T61String();
      setElement(_TELETEXSTRING, value);
    } else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 19)) {
      value = new Asn1PrintableString();
      setElement(_PRINTABLESTRING, value);
    } else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 28)) {
      value = new Asn1UniversalString();
      setElement(_UNIVERSALSTRING, value);
    } else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 12)) {
      value = new Asn1UTF8String();
      setElement(_UTF8STRING, value);
    } else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 30)) {
      value = new Asn1BMPString();
      setElement(_BMPSTRING, value);
    } else {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
    value.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // With no alternative chosen, encoding throws rather than writing nothing; otherwise the
    // string writes its own universal tag, since the choice adds none.
    if (getElement() == null) {
      throw new Asn1MissingRequiredException("directoryString");
    }
    return getElement().encode(buffer, true);
  }

  @Override
  public boolean equals (Object obj) {
    // Only the held string is compared; unlike GeneralName, the choice ID is not checked
    // separately.
    return obj instanceof DirectoryString && Objects.equals(getElement(), ((DirectoryString) obj).getElement());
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
