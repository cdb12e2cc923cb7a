/*
 * Decodes and encodes one revocation entry. It is either a certificate list, recognised by a
 * universal SEQUENCE tag, or another format under a constructed [1] tag. decode peeks at the tag
 * without consuming it to choose the branch, stores the result with its choice id, and rejects any
 * other tag. encode and print act on whichever element was last set.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

/** RevocationInfoChoice ::= CHOICE { crl CertificateList, other [1] IMPLICIT OtherRevocationInfoFormat } */
public class RevocationInfoChoice extends Asn1Choice {
  private static final long serialVersionUID = 55L;

  public static final byte _CRL = 1;
  public static final byte _OTHER = 2;

  public RevocationInfoChoice() {
  }

  public void set_crl(CertificateList value) {
    setElement(_CRL, value);
  }

  public void set_other(OtherRevocationInfoFormat value) {
    setElement(_OTHER, value);
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    Asn1Tag tag = buffer.peekTag();
    if (tag.equals(Asn1Tag.SEQUENCE)) {
      CertificateList crl = new CertificateList();
      crl.decode(buffer, true, 0);
      setElement(_CRL, crl);
    } else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 1)) {
      // The [1] tag replaces the inner SEQUENCE tag, so it is consumed here and the body is
      // decoded implicitly with the returned length. If that length is indefinite, the [1]
      // end-of-contents marker is read next.
      int len = buffer.decodeTagAndLength(tag);
      OtherRevocationInfoFormat other = new OtherRevocationInfoFormat();
      other.decode(buffer, false, len);
      if (len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
      setElement(_OTHER, other);
    } else {
      throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    // The explicit flag is not read, since a CHOICE has no tag of its own. Only the [1]
    // alternative needs its context tag written in front of its body.
    if (getChoiceID() == _CRL)
      return getElement().encode(buffer, true);
    int len = getElement().encode(buffer, false);
    return len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
  }

  public void print(PrintStream out, String name, int level) {
    getElement().print(out, name, level);
  }
}
