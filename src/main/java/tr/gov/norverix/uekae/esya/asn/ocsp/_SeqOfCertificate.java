/*
 * A sequence of Certificate elements built on ElementList, given a factory for one Certificate,
 * one for Certificate arrays, and the SEQUENCE tag.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1Tag;
import tr.gov.norverix.uekae.esya.asn.cms.ElementList;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

/** SEQUENCE OF Certificate (the certs of a BasicOCSPResponse) */
public class _SeqOfCertificate extends ElementList<Certificate> {
  private static final long serialVersionUID = 55L;

  public _SeqOfCertificate() {
    super(Certificate::new, Certificate[]::new, Asn1Tag.SEQUENCE);
  }
}
