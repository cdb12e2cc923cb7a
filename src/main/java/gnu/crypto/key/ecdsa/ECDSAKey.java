/*
 * Base for elliptic-curve keys that holds the curve domain parameters shared by the private and
 * public subclasses. It exposes those parameters through both getMParameters and the JCA ECKey
 * getParams. Subclasses supply the encoding, and the algorithm name is a class-wide constant built
 * once in the static initializer.
 */
package gnu.crypto.key.ecdsa;

import gnu.crypto.sig.ecdsa.ecmath.curve.ECDomainParameter;

import java.security.Key;
import java.security.interfaces.ECKey;
import java.security.spec.ECParameterSpec;

public abstract class ECDSAKey implements Key,ECKey {

    public ECDSAKey(ECDomainParameter aParameters) {
        this.domainParameter = aParameters;
    }
    
    @Override
    abstract public byte[] getEncoded();

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Always throws an unchecked exception, so any caller that asks these keys for their encoding
     * format through the Key interface fails.
     */
    @Override
    public String getFormat() {
        throw new RuntimeException();
    }

    public ECDomainParameter getMParameters() {
        return domainParameter;
    }
    
    /**
     * Returns the same object as getMParameters, which compiles only because ECDomainParameter is
     * a subtype of ECParameterSpec.
     */
    @Override
    public ECParameterSpec getParams() {
        return domainParameter;
    }
    
    private ECDomainParameter domainParameter;
    private static String cache[];
    public static String[] getStringCache() {
        return ECDSAKey.cache;
    }
    public static void setStringCache(String[] aCache) {
        ECDSAKey.cache = aCache;
    }
    static {
        if ((ECDSAKey.getStringCache()) != null) {
            ECDSAKey.setStringCache(new String[4]);
        }
        char[] aChars = "".toCharArray();
        int anInt = 0;
        final int bound = aChars.length;
        // Each character is XORed in place with a key chosen by its index modulo 7, namely the
        // base 6 XORed with one of seven constants; index 8, for example, gives 8 % 7 = 1 and
        // takes the second branch.
        while (anInt < bound) {
            int anotherInt = 6;
            char aChar = aChars[anInt];
            int xored = anInt % 7;
            boolean cond2= (xored == (0 ^ 0)) ? (true) : (false);
            if (cond2) {
                anotherInt = anotherInt ^ 41;

            } else if ((anInt % 7) == 1) {
                anotherInt = anotherInt ^ 24;
            } else if ((anInt % 7) == 2) {
                anotherInt = anotherInt ^ 58;
            } else if ((anInt % 7) == 3) {
                anotherInt = anotherInt ^ 1;
            } else if ((anInt % 7) == 4) {
                anotherInt = anotherInt ^ 36;
            } else if ((anInt % 7) == 5) {
                anotherInt = anotherInt ^ 57;
            } else {
                anotherInt = anotherInt ^ 8;
            }

            aChars[anInt] = (char)(       aChar
                    ^       anotherInt
            );
            anInt = anInt + 1;
        }
        // The interned result is assigned to the final algorithm field, which must receive exactly
        // one assignment in this static block.
        String anotherString = (new String(aChars)).intern();
        algorithm = anotherString;
    }
    private static final String algorithm;

}
