package tr.com.ixvivio.uyap.system.pki.ms;

public class MSCryptoServicesException extends Exception {

	public MSCryptoServicesException(int errorCode) {
		super(getMessageForErrorCode(errorCode));
	}

	/**
	 * @return the message for a CryptoAPI error code the provider uses, null for any other code
	 */
	public static String getMessageForErrorCode(int errorCode) {
		switch (errorCode) {
		case -2146893818: // NTE_BAD_SIGNATURE
			return "\u0130mza ge\u00e7ersiz";
		case -2146885616: // CRYPT_E_REVOKED
			return "Sertifika iptal edilmi\u015f";
		case -2146885628: // CRYPT_E_NOT_FOUND
			return "Nesne veya \u00f6zellik bulunamad\u0131";
		default:
			return null;
		}
	}
}
