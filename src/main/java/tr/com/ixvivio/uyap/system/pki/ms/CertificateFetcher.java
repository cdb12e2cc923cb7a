/*
 * Abstract base for certificate lookups. It holds the query settings: a result-count limit, a time
 * limit, a match filter and a root directory. Subclasses read these protected fields when
 * fetchCertificates runs, so the setters must be called before fetching.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.naming.NamingException;

public abstract class CertificateFetcher {

	/**
	 * Integer.MAX_VALUE means unset. LDAPCertificateFetcher applies a limit only when the value
	 * differs from it.
	 */
	protected int returnSetLimit = Integer.MAX_VALUE;
	protected int timeLimit = Integer.MAX_VALUE;//inf
	protected String matchString = null;
	protected String rootDirectory = null;

	public abstract X509Certificate[] fetchCertificates() throws NamingException, CertificateException;

	public int getReturnSetLimit() {
		return returnSetLimit;
	}

	public void setReturnSetLimit(int returnSetLimit) {
		this.returnSetLimit = returnSetLimit;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getMatchString() {
		return matchString;
	}

	public void setMatchString(String matchString) {
		this.matchString = matchString;
	}

	public String getRootDirectory() {
		return rootDirectory;
	}

	public void setRootDirectory(String rootDirectory) {
		this.rootDirectory = rootDirectory;
	}
}
