/*
 * Looks up X.509 certificates in an LDAP directory through JNDI. The constructor builds the
 * connection environment. Each fetchCertificates call stores rootDirectory as the provider URL and
 * turns the inherited limits, the scope and the returning attributes into SearchControls. It then
 * searches from the URL's entry and decodes every value of certificateAttribute into a
 * certificate. The search enumeration and the context are closed in a finally block. A count-limit
 * exception ends the read instead of failing the call.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LDAPCertificateFetcher extends CertificateFetcher {
	/**
	 * Shared by every fetch; each call overwrites the provider URL in it.
	 */
	private Hashtable env;
	protected List returningAttributes = null;
	protected int searchScope = SearchControls.SUBTREE_SCOPE;
	protected String certificateAttribute = null;

	/**
	 * Sets up the JNDI environment and an empty list of returning attributes.
	 */
	public LDAPCertificateFetcher(String uName, String passwd,
		String securityProtocol) {
		env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
			"com.sun.jndi.ldap.LdapCtxFactory");
		// A null protocol leaves the JNDI default in place.
		if (securityProtocol != null)
			env.put(Context.SECURITY_PROTOCOL, securityProtocol);
		// Credentials are added only when both are non-null; otherwise no principal or credentials
		// are set.
		if (uName != null && passwd != null) {
			env.put(Context.SECURITY_PRINCIPAL, uName);
			env.put(Context.SECURITY_CREDENTIALS, passwd);
		}
		returningAttributes = new Vector();
	}

	/**
	 * @param ctl SearchControls object
	 * The SearchControls class specifies controls the method of a search in
	 * a DirContext and the scope of the search.
	 */
	private void prepareSearchControls(SearchControls ctl) {
		// An empty list leaves SearchControls returning all attributes. A non-empty list must
		// include certificateAttribute, or every entry is skipped.
		if (returningAttributes.size() > 0) {
			String[] returnAttrs = new String[returningAttributes.size()];
			// Every list element must be a String, or the copy into String[] throws
			// ArrayStoreException.
			System.arraycopy(returningAttributes.toArray(), 0, returnAttrs,
				0, returnAttrs.length);
			ctl.setReturningAttributes(returnAttrs);
		}
		// The MAX_VALUE sentinel leaves the JNDI default limits untouched.
		if (returnSetLimit != Integer.MAX_VALUE) {
			ctl.setCountLimit(returnSetLimit);
		}
		if (timeLimit != Integer.MAX_VALUE) {
			ctl.setTimeLimit(timeLimit);
		}
		ctl.setSearchScope(searchScope);
	}

	public X509Certificate[] fetchCertificates() throws NamingException,
		CertificateException {
		Vector result = new Vector();
		SearchControls ctl = new SearchControls();

		// rootDirectory must be set, because Hashtable rejects a null value.
		env.put("java.naming.provider.url", rootDirectory);
		prepareSearchControls(ctl);

		// The context opens before the try block, so a failed connection leaves nothing to close.
		DirContext ctx = new InitialDirContext(env);

		NamingEnumeration certs = null;
		try {
			if (matchString != null) {
				// Both branches search from base "", the entry named by the provider URL.
				certs = ctx.search("", matchString, ctl);
			} else {
				certs = ctx.search("", "(objectClass=*)", ctl);
			}

			while (hasMore(certs)) {
				SearchResult sr = (SearchResult)certs.next();
				Attributes attrs = sr.getAttributes();

				// certificateAttribute must be set before fetching.
				Attribute userCertificate = attrs.get(certificateAttribute);
				// entries without the certificate attribute are skipped
				if (userCertificate == null) {
					continue;
				}
				CertificateFactory certFactory = CertificateFactory.getInstance("X509");
				// A multi-valued attribute yields one certificate per value. Each value must be a
				// byte[], or the cast throws ClassCastException.
				for (int i = 0; i < userCertificate.size(); i++) {
					X509Certificate cert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream((byte[])userCertificate.get(
						i)));
					result.addElement(cert);
				}
			}
			// An empty search gives an empty array, not null.
			return (X509Certificate[])result.toArray(new X509Certificate[result.size()]);
		} finally {
			if (certs != null)
				certs.close();
			ctx.close();
		}
	}

	// JNDI throws once the count limit is reached: the entries read up to it are the answer
	private static boolean hasMore(NamingEnumeration certs) throws NamingException {
		try {
			return certs.hasMore();
		} catch (SizeLimitExceededException e) {
			return false;
		}
	}

	public void addReturningAttributes(String attr) {
		// Appends without checking, so duplicates are kept.
		returningAttributes.add(attr);
	}

	public List getReturningAttributes() {
		return returningAttributes;
	}

	public void setReturningAttributes(List retAttr) {
		// Replaces the list, so later adds change the caller's list. It must not be null, because
		// prepareSearchControls calls size() on it.
		returningAttributes = retAttr;
	}

	public int getSearchScope() {
		return searchScope;
	}

	/**
	 * @param scope To set the scope as SUBTREE_SCOPE: SearchControls.SUBTREE_SCOPE,
	 * OBJECT_SCOPE: SearchControls.OBJECT_SCOPE or
	 * ONELEVEL_SCOPE: SearchControls.ONELEVEL_SCOPE
	 *
	 * for more details See {@link javax.naming.directory.SearchControls} class
	 */
	public void setSearchScope(int scope) {
		this.searchScope = scope;
	}

	public String getCertificateAttribute() {
		return certificateAttribute;
	}

	public void setCertificateAttribute(String certificateAttribute) {
		this.certificateAttribute = certificateAttribute;
	}
}
