/*
 * Mutable result of a revocation check: a revoked flag, the certificates that could not be
 * trusted, and a separate checkFailure flag with a numeric code for a failed check.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi;

import java.security.cert.Certificate;

public class RevocationStatus {	
		
	private boolean  checkFailure = false;
	/**
	 * Defaults to 0, and no setter ties it to checkFailure, so callers must read both.
	 */
	private int failureCode;
	
	public boolean isRevoked() {
		return revoked;
	}
	public Certificate[] getUntrustedCertificates() {
		return untrustedCertificates;
	}
	public void setRevoked(boolean revoked) {
		this.revoked = revoked;
	}
	public void setUntrustedCertificates(Certificate[] untrustedCertificates) {
		this.untrustedCertificates = untrustedCertificates;
	}
	private boolean revoked = false ;
	/**
	 * Stays null until set, so readers must handle null as well as an empty array.
	 */
	private Certificate [] untrustedCertificates = null;
	
	public boolean isCheckFailure() {
		return checkFailure;
	}
	public int getFailureCode() {
		return failureCode;
	}
	public void setCheckFailure(boolean checkFailure) {
		this.checkFailure = checkFailure;
	}
	public void setFailureCode(int failureCode) {
		this.failureCode = failureCode;
	}
}
