/*
 * Base class for certificate checks that holds one shared static flag, false after class loading
 * and settable by any caller.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

/**
 * Base of the certificate validation checks.
 */
public abstract class Checker {

    public static boolean controlFlowState;

    static {
        setControlFlowState(false);
    }

    public static void setControlFlowState(boolean aState) {
        controlFlowState = aState;
    }
}
