/*
 * Wraps one revoked-certificate entry of a CRL's TBSCertList, either taken from decoded data or
 * built from a serial number and a revocation date.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1BigInteger;

import java.math.BigInteger;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList_revokedCertificates_element;

public class ERevokedCertificateElement extends BaseASNWrapper<TBSCertList_revokedCertificates_element> {

    public ERevokedCertificateElement(TBSCertList_revokedCertificates_element aObject) {
        super(aObject);
    }

    /**
     * Only the serial number and the revocation date are filled in on the new entry.
     */
    public ERevokedCertificateElement(BigInteger aSerial, ETime aRevocationDate) {
        super(new TBSCertList_revokedCertificates_element());
        mObject.userCertificate = new Asn1BigInteger(aSerial);
        mObject.revocationDate = aRevocationDate.getObject();
    }
}
