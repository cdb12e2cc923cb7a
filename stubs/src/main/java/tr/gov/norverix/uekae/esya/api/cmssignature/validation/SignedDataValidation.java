// Stand-in for the CAdES signed-data validation of the signature framework, which is not in this project.
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;

public class SignedDataValidation {

    public SignatureValidationResult verifyByGivenSigner(byte[] aSignedData, Signer aSigner,
            Map<String, Object> aParameters) throws CMSSignatureException {
        throw new CMSSignatureException("No CAdES signature validation service here");
    }
}
