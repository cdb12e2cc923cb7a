// Stand-in for the certificate and revocation information finder of the CAdES signature framework, which is not in
// this project: it stands for certificate path and revocation validation.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class CertRevocationInfoFinder {

    public CertRevocationInfoFinder(boolean aCheckAllChains) {
    }

    public CertificateStatusInfo validateCertificate(ECertificate aCertificate, Map<String, Object> aParameters,
            Calendar aTime) throws CMSSignatureException {
        throw new CMSSignatureException("No certificate path and revocation validation service here");
    }

    public List<Object> getCertRevRefs(CertificateStatusInfo aStatusInfo) throws CMSSignatureException {
        throw new CMSSignatureException("No certificate path and revocation validation service here");
    }
}
