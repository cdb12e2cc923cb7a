/*
 * Verifies an OCSP response against a fixed set of trusted certificates. The constructor turns
 * each trusted certificate into a JDK X509Certificate. checkOCSPResponse checks the basic
 * response's signature with the first certificate the response embeds, then accepts that
 * certificate if it equals a trusted one or is directly signed by one. ASN.1 objects are turned
 * into bytes with the DER encoder and parsed with the JDK X.509 CertificateFactory. Only one
 * issuing level is tried, and no chain is built.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.ocsp.BasicOCSPResponse;

/**
 * Checks made against the trusted certificates of a validation system.
 */
public class CheckSystem {

    /**
     * This list is filled once in the constructor, and if it is empty every response that passes
     * the signature check comes out NO_TRUSTED_CERTIFICATE.
     */
    private final List<X509Certificate> trusted = new ArrayList<X509Certificate>();

    /**
     * A trusted certificate that fails to parse aborts construction with an ESYAException.
     */
    public CheckSystem(List<ECertificate> aTrustedCertificates) throws ESYAException {
        for (ECertificate cert : aTrustedCertificates)
            trusted.add(toX509(cert.getEncoded()));
    }

    /**
     * The basic response must verify with the first certificate it carries, and that certificate must be trusted or
     * issued and signed by a trusted one.
     */
    public PathValidationResult checkOCSPResponse(OCSPResponseStatusInfo aStatusInfo, EOCSPResponse aOCSPResponse)
            throws ESYAException {
        BasicOCSPResponse basic = aOCSPResponse.getBasicOCSPResponse().getObject();
        // A response without embedded certificates has no key to verify with, so it is reported as
        // untrusted rather than as a signature failure.
        if (basic.certs == null || basic.certs.elements.length == 0)
            return PathValidationResult.NO_TRUSTED_CERTIFICATE;
        // Only the first embedded certificate is taken as the signer, and any further ones are not
        // looked at.
        X509Certificate responder = toX509(encode(basic.certs.elements[0]));
        try {
            // The algorithm is looked up by the string form of the signature algorithm OID, and if
            // no provider knows that name, the resulting exception is wrapped below.
            Signature signature = Signature.getInstance(basic.signatureAlgorithm.algorithm.toString());
            signature.initVerify(responder.getPublicKey());
            // The signed bytes are the DER re-encoding of tbsResponseData, so the signature only
            // verifies if it re-encodes exactly as the responder signed it.
            signature.update(encode(basic.tbsResponseData));
            if (!signature.verify(basic.signature.value))
                return PathValidationResult.SIGNATURE_FAILURE;
        } catch (InvalidKeyException e) {
            // a key that does not fit the signature
            return PathValidationResult.SIGNATURE_FAILURE;
        } catch (GeneralSecurityException e) {
            throw new ESYAException(e);
        }
        // The signature is checked before trust, so a bad signature is reported as
        // SIGNATURE_FAILURE even when the signer is trusted.
        for (X509Certificate cert : trusted) {
            // Certificate equality compares the encoded forms, so a trusted copy of the responder
            // certificate counts the same as one signed by a trusted issuer.
            if (cert.equals(responder) || isIssuedBy(responder, cert))
                return PathValidationResult.SUCCESS;
        }
        return PathValidationResult.NO_TRUSTED_CERTIFICATE;
    }

    private static boolean isIssuedBy(X509Certificate aCert, X509Certificate aIssuer) {
        // The name comparison comes first so that no signature verification is spent on
        // certificates from unrelated issuers.
        if (!aCert.getIssuerX500Principal().equals(aIssuer.getSubjectX500Principal()))
            return false;
        try {
            aCert.verify(aIssuer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private static byte[] encode(Asn1Type aObject) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        aObject.encode(buffer);
        return buffer.getMsgCopy();
    }

    private static X509Certificate toX509(byte[] aEncoded) throws ESYAException {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(aEncoded));
        } catch (GeneralSecurityException e) {
            // Parse errors of the certificate bytes are GeneralSecurityExceptions and are wrapped
            // as ESYAException.
            throw new ESYAException(e);
        }
    }
}
