/*
 * Models a CHOICE between UTCTime and GeneralizedTime. decode picks the option from the next tag
 * and records it through setElement. encode and print pass the work to whichever option is held,
 * and equals and hashCode look only at that held value.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Time;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class Time extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  /**
   * Choice identifiers passed to setElement; decode uses the same values as the two setters.
   */
  public final static byte _UTCTIME = 1;
  public final static byte _GENERALTIME = 2;

  public Time () {
    super();
  }

  public void set_utcTime (Asn1UTCTime value) {
    setElement(_UTCTIME, value);
  }

  public void set_generalTime (Asn1GeneralizedTime value) {
    setElement(_GENERALTIME, value);
  }

  // a CHOICE carries no tag of its own: explicit is ignored
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    // peekTag reads the tag without consuming it, so the chosen option's own decode below still
    // sees and checks the tag.
    Asn1Tag tag = buffer.peekTag();
    Asn1Time time;
    // Universal primitive tag 23 selects the UTCTime option and 24 selects the GeneralizedTime
    // option; any other tag fails before a value is stored.
    if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 23)) {
      time = new Asn1UTCTime();
      setElement(_UTCTIME, time);
    } else if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) {
      time = new Asn1GeneralizedTime();
      setElement(_GENERALTIME, time);
    } else {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
    time.decode(buffer, true, 0);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // An empty choice is refused instead of writing zero bytes.
    if (getElement() == null) {
      throw new Asn1MissingRequiredException("time");
    }
    return getElement().encode(buffer, true);
  }

  @Override
  public boolean equals (Object obj) {
    return obj instanceof Time && Objects.equals(getElement(), ((Time) obj).getElement());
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
