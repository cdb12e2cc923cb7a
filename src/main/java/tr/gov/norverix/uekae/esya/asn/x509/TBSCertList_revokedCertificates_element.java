/*
 * Models one entry of a revoked-certificates list: a serial number as a big integer, a revocation
 * Time and optional entry extensions. decode clears the fields and reads them in order, requiring
 * the first two. encode writes them back to front and skips the extensions when they are null.
 * equals, hashCode and print treat a null extensions field as absent.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1BigInteger;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Objects;

public class TBSCertList_revokedCertificates_element extends Asn1Type {

  private static final long serialVersionUID = 55L;
  /**
   * Serial number of the revoked certificate, held as Asn1BigInteger so large values fit.
   */
  public Asn1BigInteger userCertificate;
  public Time revocationDate;
  /**
   * Null means the entry has no extensions; decode sets this field only when bytes remain after
   * the date.
   */
  public Extensions crlEntryExtensions;

  public TBSCertList_revokedCertificates_element () {
    init();
  }

  public void init () {
    userCertificate = null;
    revocationDate = null;
    crlEntryExtensions = null;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    // Clears all three fields so a reused object cannot keep extensions from a previous entry.
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "userCertificate");
    }
    userCertificate = new Asn1BigInteger();
    userCertificate.decode(buffer, true, 0);
    if (context.expired()) {
      throw new Asn1MissingRequiredException(buffer, "revocationDate");
    }
    revocationDate = new Time();
    revocationDate.decode(buffer, true, 0);
    // Anything left in the entry after revocationDate is decoded as Extensions. For example, an
    // entry holding only a serial and a date stops here with crlEntryExtensions still null.
    if (!context.expired()) {
      crlEntryExtensions = new Extensions();
      crlEntryExtensions.decode(buffer, true, 0);
    }
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len = 0;
    // The optional field is written first because the buffer fills from the back, so it lands
    // after the date in the output; when it is null it adds nothing to len.
    if (crlEntryExtensions != null) {
      len += crlEntryExtensions.encode(buffer, true);
    }
    if (revocationDate == null) {
      throw new Asn1MissingRequiredException("revocationDate");
    }
    len += revocationDate.encode(buffer, true);
    if (userCertificate == null) {
      throw new Asn1MissingRequiredException("userCertificate");
    }
    len += userCertificate.encode(buffer, true);
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public boolean equals (Object obj) {
    if (!(obj instanceof TBSCertList_revokedCertificates_element)) return false;
    TBSCertList_revokedCertificates_element other = (TBSCertList_revokedCertificates_element) obj;
    return Objects.equals(userCertificate, other.userCertificate) && Objects.equals(revocationDate, other.revocationDate) && Objects.equals(crlEntryExtensions, other.crlEntryExtensions);
  }

  @Override
  public int hashCode () {
    return Objects.hash(userCertificate, revocationDate, crlEntryExtensions);
  }

  @Override
  public void print (PrintStream out, String varName, int level) {
    indent(out, level);
    out.println(varName + " {");
    if (userCertificate != null) userCertificate.print(out, "userCertificate", level + 1);
    if (revocationDate != null) revocationDate.print(out, "revocationDate", level + 1);
    if (crlEntryExtensions != null) crlEntryExtensions.print(out, "crlEntryExtensions", level + 1);
    indent(out, level);
    out.println("}");
  }

}
