/*
 * Reads and writes an algorithm identifier: a required object identifier and optional parameters
 * kept as one raw element. decode takes the parameters only if content is left after the
 * identifier, so absent parameters stay null, and encode then writes the identifier alone. The
 * class also holds a static wrapper array, starting empty, and its three getters all return the
 * same reference.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class AlgorithmIdentifier extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier algorithm;
  /**
   * Absent parameters (null) and parameters holding an ASN.1 NULL differ: equals tells them apart,
   * and encode writes two fewer bytes for the absent case.
   */
  public Asn1OpenType parameters;

  // the shared wrapper array read by TBSCertList, TBSCertificate and TeletexPersonalName
  private static BaseASNWrapper[] wrapperArray;

  static {
    setWrapperArray(new BaseASNWrapper[0]);
  }

  public static BaseASNWrapper[] getWrapperArray() {
    return wrapperArray;
  }

  public static void setWrapperArray(BaseASNWrapper[] wrapperArray_) {
    wrapperArray = wrapperArray_;
  }

  /**
   * Same reference as getWrapperArray and getWrappers; no copy is made, so a change to an element
   * is seen through all three.
   */
  public static BaseASNWrapper[] getWrapperGuard() {
    return wrapperArray;
  }

  public static BaseASNWrapper[] getWrappers() {
    return wrapperArray;
  }

  public AlgorithmIdentifier () {
    init();
  }

  public AlgorithmIdentifier (int[] algorithm_, Asn1OpenType parameters_) {
    algorithm = new Asn1ObjectIdentifier(algorithm_);
    parameters = parameters_;
  }

  public void init () {
    algorithm = null;
    parameters = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
      throw new Asn1MissingRequiredException(buffer, "algorithm");
    }
    algorithm = new Asn1ObjectIdentifier();
    algorithm.decode(buffer, true, elemLen.value);
    // Whatever element follows the identifier inside the SEQUENCE is read as the parameters,
    // whatever its tag.
    if (!context.expired()) {
      parameters = new Asn1OpenType();
      parameters.decode(buffer, true, 0);
    }
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    if (parameters != null) {
      // Example: an n-byte identifier with NULL parameters gives 2 bytes for 05 00 plus n + 2 for
      // the identifier; with explicit true and that n + 4 under 128, the SEQUENCE tag and length
      // add 2, giving n + 6.
      len += parameters.encode(buffer, true);
    }
    if (algorithm == null) {
      throw new Asn1MissingRequiredException("algorithm");
    }
    len += algorithm.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof AlgorithmIdentifier)) return false;
    AlgorithmIdentifier other = (AlgorithmIdentifier) obj;
    return Objects.equals(algorithm, other.algorithm) && Objects.equals(parameters, other.parameters);
  }

  @Override
  public int hashCode () {
    return Objects.hash(algorithm, parameters);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (algorithm != null) algorithm.print(out, "algorithm", level + 1);
    if (parameters != null) parameters.print(out, "parameters", level + 1);
    indent(out, level);
    out.println("}");
  }

}
