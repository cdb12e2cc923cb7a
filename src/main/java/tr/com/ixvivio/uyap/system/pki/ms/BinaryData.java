/*
 * Mutable holder pairing a data payload with signer and exchange certificate arrays. Setters store
 * and getters return the given array references without copying, so callers share the same arrays;
 * unset fields stay null.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

import java.security.cert.X509Certificate;

public class BinaryData {
	private byte[] data;
	private X509Certificate[] signerCertificates;
	private X509Certificate[] exchangeCertificates;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public X509Certificate[] getSignerCertificates() {
		return signerCertificates;
	}

	public void setSignerCertificates(X509Certificate[] signerCertificates) {
		this.signerCertificates = signerCertificates;
	}

	public X509Certificate[] getExchangeCertificates() {
		return exchangeCertificates;
	}

	public void setExchangeCertificates(X509Certificate[] exchangeCertificates) {
		this.exchangeCertificates = exchangeCertificates;
	}
}
