package gnu.crypto.util;

import gnu.crypto.cipher.BaseCipher;

public final class Util {

    private Util() {
    }

    /** Cipher cache guard read by NonceCounter; none is set, so its plain path runs. */
    static BaseCipher[] getCipherCache() {
        return null;
    }
}
