/*
 * Defines the operations a signing and encryption backend offers behind one interface. A caller
 * can list and select a subprovider, enumerate signature and key-exchange certificates, sign or
 * verify through a Signature holder, check a certificate chain for revocation, and decrypt or
 * encrypt byte arrays. Every operation reports failure as CryptoServiceException.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import tr.com.ixvivio.uyap.system.pki.crypto.spi.exception.CryptoServiceException;

public interface CryptoServiceProvider {
	/**
	 * The Enumeration is raw, so callers must cast each element themselves.
	 */
	public Enumeration getSubproviders() throws CryptoServiceException;
	
	public void selectSubprovider(Subprovider subprovider) throws CryptoServiceException;
	
	public Enumeration getDigitalSignatureCertificates() throws CryptoServiceException ;
	
	public Enumeration getKeyExchangeCertificates()throws CryptoServiceException ;
	
	/**
	 * Both overloads return nothing, so the passed Signature, with its setters for bytes and
	 * signer certificates, is the only place a result can be recorded.
	 */
	public void sign(Signature sign, String password) throws CryptoServiceException;			
	public void sign(Signature sign, X509Certificate x509Certificate) throws CryptoServiceException;
	
	public boolean verify(Signature sign) throws CryptoServiceException;	
	/**
	 * The answer separates a failed check (checkFailure and failureCode) from a revoked result.
	 */
	public RevocationStatus checkRevocation(Certificate[] allCA) throws CryptoServiceException; 	
	
	public byte[] decrypt(final byte[] data) throws CryptoServiceException;	
	public byte[] personalEncrypt(final byte[] data, final String password) throws CryptoServiceException;	
	public byte[] personalEncrypt(final byte[] data, final X509Certificate receivingX509Certificate) throws CryptoServiceException;	
	
}
