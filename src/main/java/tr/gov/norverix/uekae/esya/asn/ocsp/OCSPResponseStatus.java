/*
 * Wraps the OCSP status enumeration; successful() builds a new value 0 on each call, so a caller
 * can change it without touching other holders.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1Enumerated;

/** OCSPResponseStatus ::= ENUMERATED { successful (0), malformedRequest (1), internalError (2), tryLater (3), sigRequired (5), unauthorized (6) } */
public class OCSPResponseStatus extends Asn1Enumerated {
  private static final long serialVersionUID = 55L;

  public OCSPResponseStatus() {
  }

  public OCSPResponseStatus(int value_) {
    super(value_);
  }

  public static OCSPResponseStatus successful() {
    return new OCSPResponseStatus(0);
  }
}
