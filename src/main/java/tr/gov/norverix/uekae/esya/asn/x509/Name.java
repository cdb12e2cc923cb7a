/*
 * Represents a distinguished name as a choice whose only alternative is a sequence of relative
 * distinguished names. decode checks that a SEQUENCE comes next, builds an RDNSequence and records
 * it as the chosen alternative. encode refuses any other state and delegates to that sequence.
 * Equality, hash and print all go through the held element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class Name extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  public final static byte _RDNSEQUENCE = 1;

  public Name () {
    super();
  }

  /**
   * Sets the single alternative; encode succeeds only after this or a decode has run.
   */
  public void set_rdnSequence (RDNSequence value) {
    setElement(_RDNSEQUENCE, value);
  }

  // a CHOICE carries no tag of its own: explicit is ignored
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    Asn1Tag tag = buffer.peekTag();
    // The only alternative is rdnSequence, so any tag other than a universal SEQUENCE is rejected;
    // the tag is only peeked, and RDNSequence consumes it.
    if (!tag.equals(Asn1Tag.SEQUENCE)) {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
    RDNSequence rdnSequence = new RDNSequence();
    rdnSequence.decode(buffer, true, 0);
    setElement(_RDNSEQUENCE, rdnSequence);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // Throws unless the chosen alternative is rdnSequence, which also covers a Name that was never
    // set.
    if (getChoiceID() != _RDNSEQUENCE) {
      throw new Asn1MissingRequiredException("rdnSequence");
    }
    return getElement().encode(buffer, true);
  }

  @Override
  public boolean equals (Object obj) {
    return obj instanceof Name && Objects.equals(getElement(), ((Name) obj).getElement());
  }

  @Override
  public int hashCode () {
    return Objects.hashCode(getElement());
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    // Unlike the other choice types here, Name wraps its element in a labelled block, and a Name
    // with nothing set prints as an empty pair of braces.
    indent(out, level);
    out.println(varName + " {");
    if (getElement() != null) getElement().print(out, "rdnSequence", level + 1);
    indent(out, level);
    out.println("}");
  }

}
