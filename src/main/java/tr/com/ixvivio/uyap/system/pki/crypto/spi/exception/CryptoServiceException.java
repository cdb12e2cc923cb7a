/*
 * Checked exception for crypto service failures; both constructors keep the cause for chaining.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi.exception;

public class CryptoServiceException extends Exception {

	public CryptoServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public CryptoServiceException(Throwable cause) {
		super(cause);
	}
}
