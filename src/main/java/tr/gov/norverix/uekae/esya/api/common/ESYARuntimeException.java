/*
 * An unchecked counterpart of ESYAException, built from a message only.
 */
package tr.gov.norverix.uekae.esya.api.common;

public class ESYARuntimeException extends RuntimeException
{
    public ESYARuntimeException(String aMsg)
    {
        super(aMsg);
    }
}
