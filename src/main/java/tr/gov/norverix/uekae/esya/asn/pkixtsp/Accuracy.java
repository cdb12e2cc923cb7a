/*
 * Reads and writes the optional seconds, millis and micros parts of a time-stamp accuracy, any of
 * which may be absent. decode tries each in order and leaves absent ones null, so an empty
 * SEQUENCE gives three nulls. encode writes micros, millis, then seconds, back to front; with all
 * three null it yields len 0, or the two bytes 30 00 when explicit.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/** Accuracy ::= SEQUENCE { seconds INTEGER OPTIONAL, millis [0] INTEGER OPTIONAL, micros [1] INTEGER OPTIONAL } (RFC 3161, implicit tags) */
public class Accuracy extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1Integer seconds;
  public Asn1Integer millis;
  public Asn1Integer micros;

  public Accuracy() {
    init();
  }

  public void init() {
    seconds = null;
    millis = null;
    micros = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      seconds = new Asn1Integer();
      seconds.decode(buffer, true, elemLen.value);
    }
    // millis and micros carry implicit context tags: matching with true takes the [0] or [1]
    // header, and decode with explicit false reads only the integer contents, using elemLen.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, elemLen, true)) {
      millis = new Asn1Integer();
      millis.decode(buffer, false, elemLen.value);
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen, true)) {
      micros = new Asn1Integer();
      micros.decode(buffer, false, elemLen.value);
    }

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0, elemLen;
    if (micros != null) {
      elemLen = micros.encode(buffer, false);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen);
    }
    if (millis != null) {
      // For example millis 500 gives two content bytes, 01 F4, and the [0] primitive header of tag
      // and length adds two more, so len grows by 4.
      elemLen = millis.encode(buffer, false);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, elemLen);
    }
    // seconds keeps its universal INTEGER tag, so encode with true writes tag, length and contents
    // together.
    if (seconds != null) len += seconds.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (seconds != null) seconds.print(out, "seconds", level + 1);
    if (millis != null) millis.print(out, "millis", level + 1);
    if (micros != null) micros.print(out, "micros", level + 1);
    indent(out, level);
    out.println("}");
  }
}
