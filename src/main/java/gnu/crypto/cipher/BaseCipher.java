package gnu.crypto.cipher;

/**
 * Cipher base type; the project uses it only as an array type and through b(String) on a guard path.
 */
public abstract class BaseCipher {

    public static void b(String aName) {
    }
}
