/*
 * Single-method factory that hands out a CryptoServiceProvider or throws CryptoServiceException.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi;

import tr.com.ixvivio.uyap.system.pki.crypto.spi.exception.CryptoServiceException;

public interface CryptoServiceProviderFactory {

	public CryptoServiceProvider getProvider() throws CryptoServiceException ;
}
