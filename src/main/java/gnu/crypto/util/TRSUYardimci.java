package gnu.crypto.util;

/**
 * Owner of NonceCounter; the counter only keeps a reference to it.
 */
public class TRSUYardimci {
}
