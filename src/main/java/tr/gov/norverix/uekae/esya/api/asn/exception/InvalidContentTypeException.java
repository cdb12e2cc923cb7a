package tr.gov.norverix.uekae.esya.api.asn.exception;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * This class defines an Exception for the situations where the content encountered during the
 * parsing of an asn was not of the expected type
 *
 */
public class InvalidContentTypeException extends ESYAException
{

	public InvalidContentTypeException(String aMsg)
	{
		super(aMsg);
	}

	public InvalidContentTypeException(String aMsg, Throwable aThrowable)
	{
		super(aMsg, aThrowable);
	}
	
	
	/**
	 * @param initialized The initialized to set.
	 */
	public static void setInitialized(boolean initialized) {
		InvalidContentTypeException.initialized = initialized;
	}
	/**
	 * @return Returns the initialized.
	 */
	public static boolean getInitialized() {
		return initialized;
	}

	private static boolean initialized;
	
	static {
		// This runs once at class load. Because initialized starts false, needsInitialization
		// returns true and the flag ends up true.
		boolean needsInit = needsInitialization();
		if (needsInit)
			setInitialized(true);
	}
	/**
	 * True only while the flag is unset.
	 */
	public static boolean needsInitialization() {
		if (!getInitialized())
			return true;
		return false;
	}
}
