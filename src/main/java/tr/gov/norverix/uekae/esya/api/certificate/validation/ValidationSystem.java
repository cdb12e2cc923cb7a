package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckSystem;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * The validation settings: the certificates trusted and the check system that uses them.
 */
public class ValidationSystem {

    private final CheckSystem checkSystem;

    public ValidationSystem(List<ECertificate> aTrustedCertificates) throws ESYAException {
        checkSystem = new CheckSystem(aTrustedCertificates);
    }

    public CheckSystem getCheckSystem() {
        return checkSystem;
    }
}
