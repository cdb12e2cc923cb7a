/*
 * An ASN.1 INTEGER type whose constructors pass straight to Asn1Integer, with or without a value.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Integer;

public class Version extends Asn1Integer {

  private static final long serialVersionUID = 55L;

  public Version () {
    super();
  }

  public Version (long value_) {
    super(value_);
  }

}
