/*
 * Adapts the generic crypto-service interface to a native CryptoAPI wrapper. Signing,
 * verification, encryption, decryption, certificate listing and provider selection each fill
 * BinaryData holders and call the one shared wrapper. Any unexpected nonzero result code becomes a
 * CryptoServiceException whose text comes from getErrorMessage. The certificate-based overloads
 * reduce a certificate to a user ID taken from its common name, then delegate to the user-ID
 * versions, which map that ID to a key container name. Revocation checking runs in Java: it
 * downloads each certificate's HTTP CRL, verifies it against an issuer found in the same array,
 * and collects certificates whose serial the list names.
 */
package tr.com.ixvivio.uyap.system.pki.ms.spi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.PublicKey;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.security.x509.X500Name;

import tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProvider;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.RevocationStatus;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.Signature;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.Subprovider;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.exception.CryptoServiceException;
import tr.com.ixvivio.uyap.system.pki.ms.BinaryData;
import tr.com.ixvivio.uyap.system.pki.ms.CSP;
import tr.com.ixvivio.uyap.system.pki.ms.MSCryptoAPIWrapper;
import tr.com.ixvivio.uyap.system.pki.ms.MSCryptoServicesException;

public class CAPIServiceProvider implements CryptoServiceProvider {
	/**
	 * Created once in the constructor and shared by all operations of this instance, including
	 * selectSubprovider, which sets the provider name on it.
	 */
	private MSCryptoAPIWrapper wrapper = null;

	/**
	 * Constructor of CAPIServiceProvider.
	 * 
	 * @throws MSCryptoServicesException
	 */
	CAPIServiceProvider() throws MSCryptoServicesException {
		wrapper = new MSCryptoAPIWrapper();
	}

	/**
	 * @see tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProvider#sign(tr.com.ixvivio.uyap.system.pki.crypto.spi.Signature, String)
	 */
	public void sign(Signature signature, String uid)
			throws CryptoServiceException {
		byte[] dataToBeSigned = signature.getDataToBeSigned();

		BinaryData inputData = new BinaryData();
		BinaryData outputData = new BinaryData();

		// Get signing certificate
		String signatureKeyContainerName = MSCryptoAPIWrapper
				.getSignatureKeyContainerName(uid);
		// The signer certificate is fetched into outputData first. That same object is then passed
		// as the output of the signing call, and both the signature bytes and the signer
		// certificates are read from it.
		int rs = wrapper.getSignatureCertificate(outputData,
				signatureKeyContainerName);
		if (rs != 0)
			throw new CryptoServiceException(getErrorMessage(rs),
					new MSCryptoServicesException(rs));

		// Sign data
		inputData.setData(dataToBeSigned);
		rs = wrapper.signUsingSpecifiedKeyContainer(signatureKeyContainerName,
				inputData, outputData);
		if (rs == 0) {

			signature.setSignatureBytes(outputData.getData());
			signature.setSignerCertificates(outputData.getSignerCertificates());
		} else {
			throw new CryptoServiceException(getErrorMessage(rs),
					new MSCryptoServicesException(rs));
		}
	}

	/**
	 * @see tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProvider#verify(tr.com.ixvivio.uyap.system.pki.crypto.spi.Signature)
	 */
	public boolean verify(Signature signature) throws CryptoServiceException {
		byte[] signedData = signature.getDataToBeSigned();
		byte[] signatureData = signature.getSignatureBytes();

		BinaryData inputDataSigned = new BinaryData();
		BinaryData inputDataSignature = new BinaryData();

		inputDataSigned.setData(signedData);
		inputDataSignature.setData(signatureData);
		inputDataSignature.setSignerCertificates(signature
				.getSignerCertificates());

		// Zero means valid and the one code below maps to false. Every other code is raised as an
		// error rather than reported as an invalid signature.
		int rs = wrapper.verify(inputDataSigned, inputDataSignature);
		if (rs == 0) {
			return true;
		} else if (rs == -2146893818) { // Invalid signature
			return false;
		} else {
			throw new CryptoServiceException(getErrorMessage(rs),
					new MSCryptoServicesException(rs));
		}
	}

	private String getErrorMessage(int rs) {
		String errorMessage = MSCryptoServicesException
				.getMessageForErrorCode(rs);
		// A code with no known message gets a generic Turkish message with the numeric code
		// appended, so callers always receive non-null text.
		if (errorMessage == null) {
			errorMessage = new StringBuffer(
					"Bilinmeyen hata olu\u015ftu. L\u00fctfen sistem y\u00f6neticisine ba\u015fvurunuz.\n Hata kodu: ")
					.append(rs).toString();
		}
		return errorMessage;
	}

	private RevocationStatus checkRevocationUsingCAPI(Certificate[] certs)
			throws CryptoServiceException {
		BinaryData signerCertsData = new BinaryData();
		BinaryData revocationData = new BinaryData();

		signerCertsData.setSignerCertificates((X509Certificate[]) certs);

		int resultCode = wrapper.checkRevocationStatus(signerCertsData,
				revocationData);

		RevocationStatus status = new RevocationStatus();
		// Only the one result code below is read as revoked. Any other code, zero included, is
		// recorded as a check failure carrying that code.
		if (resultCode == -2146885616) {
			// This certificate is revoked
			status.setRevoked(true);
			status.setCheckFailure(false);
			status.setUntrustedCertificates(revocationData
					.getSignerCertificates());
		} else {
			status.setCheckFailure(true);
			status.setFailureCode(resultCode);
		}

		return status;
	} // end of method checkRevocationUsingCAPI

	private String getHttpCDPURL(String cdpPoints) {
		int startIndex = cdpPoints.indexOf("http://");
		if (startIndex != -1) {
			int endIndex = cdpPoints.indexOf(".crl", startIndex);
			if (endIndex != -1) {
				return cdpPoints.substring(startIndex, endIndex + 4);
			}
		}
		return null;
	}

	private X509CRL getCRLViaHttp(URL crlURL) throws IOException,
			CRLException,
			CertificateException {
		try (BufferedInputStream bIn = new BufferedInputStream(crlURL.openStream())) {
			return (X509CRL) CertificateFactory.getInstance("X509").generateCRL(
					bIn);
		}
	}

	/**
	 * Looks only inside the supplied array, matching each certificate's subject to the CRL issuer.
	 * If no match is found, the CRLException aborts the whole revocation check through the
	 * caller's catch.
	 */
	private PublicKey getCRLIssuerKey(X509CRL crl, Certificate[] certs)
			throws CRLException {
		for (int i = 0; i < certs.length; i++) {
			if (((X509Certificate) certs[i]).getSubjectX500Principal().equals(
					crl.getIssuerX500Principal()))
				return certs[i].getPublicKey();
		}
		throw new CRLException(
				"Sertifika iptal listesini yay\u0131mlayan sertifika bulunamad\u0131");
	}

	/**
	 * Returns true when the certificate's serial number is absent from the list and false when the
	 * list names it.
	 */
	private boolean checkRevocation(X509CRL crl, X509Certificate aCert) {
		if (crl.getRevokedCertificate(aCert.getSerialNumber()) != null)
			return false;
		else
			return true;
	}

	/**
	 * Certificates lacking the distribution point extension, or lacking an HTTP URL in it, are
	 * skipped and count as not revoked. Any failure in downloading, parsing, verifying or finding
	 * the issuer ends the loop with an exception rather than a failure status.
	 */
	public RevocationStatus checkRevocation(Certificate[] certs)
			throws CryptoServiceException {
		RevocationStatus status = new RevocationStatus();
		Vector revokedCerts = new Vector();
		// A one-element array reused on each pass to hold the certificate currently being checked.
		X509Certificate[] certsToBeChecked = new X509Certificate[1];

		// For all those certificates in certs
		//
		for (int i = 0; i < certs.length; i++) {
			certsToBeChecked[0] = (X509Certificate) certs[i];

			// If CDP (CRL Distribution Points) extension does not exist,
			// then we can not check the revocation of that certificate.
			//
			byte[] cdpBytes = certsToBeChecked[0]
					.getExtensionValue("2.5.29.31"); // 2.5.29.31 -> OID for CDP
														// extension
			if (cdpBytes != null) {
				// Get HTTP CRL URL as String from cdpBytes
				String cdpPoints = new String(cdpBytes);
				// The extension bytes are turned into a String with the platform charset so the
				// ASCII URL can be found by plain text search.
				String httpCRLURL = getHttpCDPURL(cdpPoints);
				// without an HTTP location the list can't be fetched either
				if (httpCRLURL == null)
					continue;

				try {
					X509CRL crl = getCRLViaHttp(new URL(httpCRLURL));
					// The signature is verified before the list is consulted, so a list that fails
					// verification throws and is never used to decide revocation.
					crl.verify(getCRLIssuerKey(crl, certs));
					if (!checkRevocation(crl, certsToBeChecked[0]))
						revokedCerts.addElement(certsToBeChecked[0]);
				} catch (Exception e) {
					throw new CryptoServiceException(
							"Sertifika iptal listesi i\u015flenirken hata olu\u015ftu",
							e);
				}
			}
		}

		// Reaching this point means every certificate was either skipped or checked, so this
		// result never reports a check failure. Revoked certificates are returned in input order.
		status.setCheckFailure(false);
		if (revokedCerts.size() != 0) {
			status.setRevoked(true);
			X509Certificate[] revokedCertsArray = new X509Certificate[revokedCerts
					.size()];
			revokedCerts.copyInto(revokedCertsArray);
			status.setUntrustedCertificates(revokedCertsArray);
		} else
			status.setRevoked(false);

		return status;
	} // end of method checkRevocation

	private Enumeration getPersonalCertificates(int keySpec)
			throws CryptoServiceException, IllegalArgumentException {
		Vector certsVector = new Vector();
		int rs;
		// 1 selects key-exchange certificates and 2 digital-signature certificates, as the two
		// public methods below pass. Any other value throws IllegalArgumentException before the
		// wrapper is called.
		switch (keySpec) {
		case 1:
			rs = wrapper.getPersonalKeyExchangeCertificates(certsVector);
			break;
		case 2:
			rs = wrapper.getPersonalDigitalSignatureCertificates(certsVector);
			break;
		default:
			throw new IllegalArgumentException(
					"Invalid keySpec. Should be either AT_KEYEXCHANGE or AT_SIGNATURE");

		}
		if (rs == 0)
			return certsVector.elements();
		else
			throw new CryptoServiceException(getErrorMessage(rs),
					new MSCryptoServicesException(rs));
	}

	public Enumeration getDigitalSignatureCertificates()
			throws CryptoServiceException {
		return getPersonalCertificates(2);
	}

	public Enumeration getKeyExchangeCertificates()
			throws CryptoServiceException {
		return getPersonalCertificates(1);
	}

	public void sign(Signature signature, X509Certificate signingCert)
			throws CryptoServiceException {
		try {
			// Turns the certificate into a user ID and delegates to the user-ID overload. An
			// IOException from parsing the subject name is wrapped.
			sign(signature, getUserIDFromCertificate(signingCert));
		} catch (IOException ioe) {
			throw new CryptoServiceException(ioe);
		}
	}

	private String getUserIDFromCertificate(X509Certificate cert)
			throws IOException {
		X500Name name = new X500Name(cert.getSubjectDN().getName());
		String cn = name.getCommonName();
		// The user ID is the first whitespace-separated token of the common name; for example, a
		// CN of "u42 Sample Signer" gives "u42". An empty or blank CN makes nextToken throw
		// NoSuchElementException.
		StringTokenizer tt = new StringTokenizer(cn);
		return tt.nextToken();
	}

	public byte[] personalEncrypt(byte[] bytesToBeEncrypted, String uid)
			throws CryptoServiceException {
		BinaryData inputData = new BinaryData();
		BinaryData outputData = new BinaryData();

		String exchangeKeyContainerName = MSCryptoAPIWrapper
				.getExchangeKeyContainerName(uid);
		// The key-exchange certificate is loaded into inputData, which must then hold at least one
		// exchange certificate. The same object receives the plaintext and is passed to encrypt,
		// so these steps must stay in this order.
		int resultCode = wrapper.getKeyExchangeCertificate(inputData,
				exchangeKeyContainerName);
		if (resultCode != 0)
			throw new CryptoServiceException(getErrorMessage(resultCode),
					new MSCryptoServicesException(resultCode));
		else {
			// There should be an exchange certificate
			if (inputData.getExchangeCertificates() == null
					|| inputData.getExchangeCertificates().length == 0)
				throw new CryptoServiceException(new MSCryptoServicesException(
						-2146885628));
		}

		inputData.setData(bytesToBeEncrypted);
		resultCode = wrapper.encrypt(inputData, outputData);

		if (resultCode != 0) {
			throw new CryptoServiceException(getErrorMessage(resultCode),
					new MSCryptoServicesException(resultCode));
		}
		return outputData.getData();
	}

	public byte[] decrypt(byte[] bytesToBeDecrypted)
			throws CryptoServiceException {
		BinaryData input = new BinaryData();
		BinaryData output = new BinaryData();
		input.setData(bytesToBeDecrypted);
		int resultCode = wrapper.decrypt(input, output);
		if (resultCode != 0) {
			throw new CryptoServiceException(getErrorMessage(resultCode),
					new MSCryptoServicesException(resultCode));
		}
		return output.getData();
	}

	public Enumeration getSubproviders() throws CryptoServiceException {
		Vector cspVector = new Vector();
		int resultCode = wrapper.getProviderNames(cspVector);
		if (resultCode != 0) {
			throw new CryptoServiceException(getErrorMessage(resultCode),
					new MSCryptoServicesException(resultCode));
		}
		Vector subproviderVector = new Vector();
		Enumeration nameEnum = cspVector.elements();
		while (nameEnum.hasMoreElements()) {
			Subprovider tempProv = new Subprovider();
			// Only the name of each CSP is carried over into its Subprovider.
			tempProv.setName(((CSP) nameEnum.nextElement()).getName());
			subproviderVector.addElement(tempProv);
		}
		return subproviderVector.elements();
	}

	public void selectSubprovider(Subprovider subprovider)
			throws CryptoServiceException {
		wrapper.setProviderName(subprovider.getName());
	}

	public byte[] personalEncrypt(byte[] bytesToBeEncrypted,
			X509Certificate targetCert) throws CryptoServiceException {
		String userID = null;
		try {
			userID = getUserIDFromCertificate(targetCert);
		} catch (IOException ioe) {
			throw new CryptoServiceException(ioe);
		}
		return personalEncrypt(bytesToBeEncrypted, userID);
	}

} // end of class CAPIServiceProvider
