/*
 * Pairs a certificate check with the CertificateStatusInfo it produced, which is fixed at
 * construction and may be null.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class CertificateCheckerResultObject {

    private final CertificateStatusInfo certStatusInfo;

    public CertificateCheckerResultObject(CertificateStatusInfo aCertStatusInfo) {
        certStatusInfo = aCertStatusInfo;
    }

    public CertificateStatusInfo getCertStatusInfo() {
        return certStatusInfo;
    }
}
