// Stand-in for the finder of validation data outside the signature (certificate stores, CRL and OCSP sources) of the
// CAdES signature framework, which is not in this project. It finds nothing: its lists are empty.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;

public class ValueFinderFromElsewhere {

    public ValueFinderFromElsewhere(ValidationInfoResolver aResolver) {
    }

    public BaseASNWrapper<?> findCertValues(ECompleteCertificateReferences aReferences) throws CMSSignatureException {
        throw new CMSSignatureException("No service here to find certificate values elsewhere");
    }

    public BaseASNWrapper<?> findRevocationValues(ECompleteRevocationReferences aReferences)
            throws CMSSignatureException {
        throw new CMSSignatureException("No service here to find revocation values elsewhere");
    }

    public List<ECertificate> getCertificates() {
        return new ArrayList<ECertificate>();
    }

    public List<ECRL> getCRLs() {
        return new ArrayList<ECRL>();
    }

    public List<EBasicOCSPResponse> getOCSPs() {
        return new ArrayList<EBasicOCSPResponse>();
    }
}
