/*
 * Reads and writes a hash algorithm identifier followed by the hashed message bytes, both
 * required. decode hands the first element to AlgorithmIdentifier and the second to an octet
 * string, throwing Asn1MissingRequiredException naming whichever is absent. encode checks and
 * writes hashedMessage first because the buffer fills from the end. The class also keeps two
 * static flags with getters and setters, which decode and encode here do not read.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/** MessageImprint ::= SEQUENCE { hashAlgorithm AlgorithmIdentifier, hashedMessage OCTET STRING } (RFC 3161) */
public class MessageImprint extends Asn1Type {
  private static final long serialVersionUID = 55L;

  // read by TSTInfo: a set decode flag or a cleared encode flag makes each required element count as missing
  private static boolean decodeFlag;
  private static boolean encodeFlag;

  static {
    // The static block sets the defaults once, when the class loads: decodeFlag false and
    // encodeFlag true. The fields are shared by every instance and thread, so a setter call
    // changes what all later readers see.
    setDecodeFlag(false);
    setEncodeFlag(true);
  }

  public AlgorithmIdentifier hashAlgorithm;
  public Asn1OctetString hashedMessage;

  public MessageImprint() {
    init();
  }

  public static boolean decodeFlag() {
    return decodeFlag;
  }

  public static void setDecodeFlag(boolean aFlag) {
    decodeFlag = aFlag;
  }

  public static boolean encodeFlag() {
    return encodeFlag;
  }

  public static void setEncodeFlag(boolean aFlag) {
    encodeFlag = aFlag;
  }

  public void init() {
    hashAlgorithm = null;
    hashedMessage = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    // Universal constructed tag 16 marks the AlgorithmIdentifier SEQUENCE; it is only matched
    // here, and AlgorithmIdentifier.decode reads the tag itself.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "hashAlgorithm");
    hashAlgorithm = new AlgorithmIdentifier();
    hashAlgorithm.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "hashedMessage");
    hashedMessage = new Asn1OctetString();
    hashedMessage.decode(buffer, true, elemLen.value);

    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // A null hashedMessage throws before hashAlgorithm is checked, so when both are missing encode
    // names hashedMessage, while decode would name hashAlgorithm.
    if (hashedMessage == null) throw new Asn1MissingRequiredException("hashedMessage");
    int len = hashedMessage.encode(buffer, true);
    if (hashAlgorithm == null) throw new Asn1MissingRequiredException("hashAlgorithm");
    len += hashAlgorithm.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (hashAlgorithm != null) hashAlgorithm.print(out, "hashAlgorithm", level + 1);
    if (hashedMessage != null) hashedMessage.print(out, "hashedMessage", level + 1);
    indent(out, level);
    out.println("}");
  }
}
