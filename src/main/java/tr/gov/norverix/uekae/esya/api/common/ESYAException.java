/*
 * The library's checked base exception, wrapping a message, a cause or both, which also holds a
 * public static flag set to false when the class loads.
 */
package tr.gov.norverix.uekae.esya.api.common;

public class ESYAException extends Exception
{
    public static boolean b;

    static {
        b = false;
    }

    public ESYAException(String aMsg)
    {
        super(aMsg);
    }

    public ESYAException(String aMsg, Throwable aThrowable)
    {
        super(aMsg, aThrowable);
    }

    public ESYAException(Throwable aThrowable)
    {
        super(aThrowable);
    }
}
