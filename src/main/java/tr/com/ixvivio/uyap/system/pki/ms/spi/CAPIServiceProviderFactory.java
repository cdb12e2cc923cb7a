/*
 * Creates a new CAPIServiceProvider on each getProvider call. A failure to construct its native
 * wrapper is wrapped in a CryptoServiceException.
 */
package tr.com.ixvivio.uyap.system.pki.ms.spi;

import tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProvider;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProviderFactory;
import tr.com.ixvivio.uyap.system.pki.crypto.spi.exception.CryptoServiceException;
import tr.com.ixvivio.uyap.system.pki.ms.MSCryptoServicesException;

public class CAPIServiceProviderFactory implements CryptoServiceProviderFactory {

	/**
	 * @see tr.com.ixvivio.uyap.system.pki.crypto.spi.CryptoServiceProviderFactory#getProvider()
	 */
	public CryptoServiceProvider getProvider() throws CryptoServiceException {
		try {
			return new CAPIServiceProvider();
		} catch (MSCryptoServicesException capiEx) {
			throw new CryptoServiceException(
					"Error while instantiating service provider", capiEx);
		}
	}
}
