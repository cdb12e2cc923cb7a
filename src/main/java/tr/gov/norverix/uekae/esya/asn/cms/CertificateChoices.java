/*
 * Maps the CMS CertificateChoices CHOICE to and from BER. decode peeks at the next tag without
 * consuming it. A SEQUENCE becomes a full Certificate, and any context-tagged alternative [0] to
 * [3] becomes an undecoded open type. encode and print pass straight through to whichever element
 * was stored.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

/**
 * CertificateChoices ::= CHOICE { certificate Certificate, extendedCertificate [0], v1AttrCert [1], v2AttrCert [2],
 * other [3] }; the tagged alternatives are kept as they came.
 */
public class CertificateChoices extends Asn1Choice {
  private static final long serialVersionUID = 55L;

  public static final byte _CERTIFICATE = 1;

  public CertificateChoices() {
  }

  public void set_certificate(Certificate value) {
    setElement(_CERTIFICATE, value);
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    Asn1Tag tag = buffer.peekTag();
    // Only the untagged certificate alternative begins with a universal SEQUENCE tag.
    if (tag.equals(Asn1Tag.SEQUENCE)) {
      Certificate certificate = new Certificate();
      certificate.decode(buffer, true, 0);
      setElement(_CERTIFICATE, certificate);
    } else if (tag.mClass == Asn1Tag.CTXT && tag.mIDCode <= 3) {
      Asn1OpenType other = new Asn1OpenType();
      other.decode(buffer, true, 0);
      setElement(tag.mIDCode + 2, other);
    } else {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // A CHOICE carries its alternative's tag, so no header of its own is written and the explicit
    // flag is ignored.
    return getElement().encode(buffer, true);
  }

  public void print(PrintStream out, String name, int level) {
    getElement().print(out, name, level);
  }
}
