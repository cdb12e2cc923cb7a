/*
 * Wraps a decoded X.509 Certificate and returns its subject name in a new wrapper on each call.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class ECertificate extends BaseASNWrapper<Certificate> {

    public ECertificate(Certificate aObject) {
        super(aObject);
    }

    public EName getSubject() {
        return new EName(mObject.tbsCertificate.subject);
    }
}
