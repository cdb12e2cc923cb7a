/*
 * Checks the verdicts of OCSPResponseController against a ValidationSystem that trusts one
 * self-signed EC CA. Responses come from CadesTestData.ocsp with different responder certificates
 * and signing keys. Only a responder certified by the CA and signing with its own key passes; a
 * response without a successful status yields INVALID_RESPONSE.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.cert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.eCert;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.keyPair;
import static tr.gov.norverix.uekae.esya.api.cmssignature.CadesTestData.ocsp;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo.OCSPResponseStatus;

class OCSPResponseControllerTest {

    @Test
    void checksStatusSignatureAndResponderTrust() throws Exception {
        // Three independent 256-bit EC key pairs.
        KeyPair caKeys = keyPair(), responderKeys = keyPair(), otherKeys = keyPair();
        X509CertificateHolder ca = cert("CA", caKeys.getPublic(), "CA", caKeys.getPrivate(), false);
        X509CertificateHolder responder = cert("Responder", responderKeys.getPublic(), "CA", caKeys.getPrivate(), false);
        // Self-signed, so it does not chain to the trusted CA.
        X509CertificateHolder other = cert("Other", otherKeys.getPublic(), "Other", otherKeys.getPrivate(), false);
        // Only the CA certificate is trusted.
        ValidationSystem system = new ValidationSystem(List.of(eCert(ca)));

        // The responder certificate is issued by the CA and the response is signed with its own
        // key.
        assertEquals(OCSPResponseStatus.VALID, check(system, ocsp(ca, ca, responder, responderKeys.getPrivate())));
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(system, ocsp(ca, ca, other, otherKeys.getPrivate())));
        // carries the trusted responder's certificate but is signed with another key
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(system, ocsp(ca, ca, responder, otherKeys.getPrivate())));
        // carries a trusted RSA responder certificate but is signed SHA256withECDSA: the key does not fit
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        // The RSA key only goes into the responder certificate; the response is still signed with
        // an EC key.
        rsa.initialize(2048);
        X509CertificateHolder rsaResponder = cert("RSA Responder", rsa.generateKeyPair().getPublic(), "CA", caKeys.getPrivate(), false);
        assertEquals(OCSPResponseStatus.PATH_VALIDATION_FAILURE,
                check(system, ocsp(ca, ca, rsaResponder, otherKeys.getPrivate())));
        // A TRY_LATER status with no response body.
        assertEquals(OCSPResponseStatus.INVALID_RESPONSE,
                check(system, new OCSPRespBuilder().build(OCSPRespBuilder.TRY_LATER, null)));
    }

    /**
     * Encodes the BouncyCastle response, wraps it in EOCSPResponse and runs a new controller for
     * each call.
     */
    private static OCSPResponseStatus check(ValidationSystem aSystem, OCSPResp aResponse) throws Exception {
        return new OCSPResponseController().check(aSystem, new EOCSPResponse(aResponse.getEncoded()))
                .getOCSPResponseStatus();
    }
}
