/*
 * Base for RSA keys that stores the modulus n and the public exponent e shared by its subclasses.
 * Each value is exposed under both the JCA RSAKey name and a short alias: getModulus delegates to
 * getN and getPublicExponent to getE. Encoding is left to subclasses through getEncoded(int), and
 * the no-argument form passes the fixed argument 2. The algorithm name is a static constant built
 * once in the static initializer.
 */
package gnu.crypto.key.rsa;

import gnu.crypto.cipher.BaseCipher;

import java.math.BigInteger;
import java.security.Key;
import java.security.interfaces.RSAKey;

public abstract class GnuRSAKey implements Key, RSAKey {

    private final BigInteger modulus;
    private final BigInteger publicExponent;
    
    protected GnuRSAKey(BigInteger n, BigInteger e) {
        super();
        this.modulus = n;
        this.publicExponent = e;
    }
    @Override    
    public BigInteger getModulus() {
        return getN();
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public byte[] getEncoded() {
        return getEncoded(2);
    }

    /**
     * Returns null, which the Key contract allows for a key that offers no standard encoding
     * format.
     */
    @Override
    public String getFormat() {
        return null;
    }

    public BigInteger getN() {
        return modulus;
    }

    public BigInteger getPublicExponent() {
        return getE();
    }

    public BigInteger getE() {
        return publicExponent;
    }
    
    /**
     * Only the modulus is compared, so any RSAKey with the same n counts as equal whatever its
     * exponent or key type; a null modulus here would throw NullPointerException.
     */
    @Override
    public boolean equals(Object aObj) {
        if (aObj == null)
            return false;
        if (! (aObj instanceof RSAKey))
            return false;
        
        RSAKey aKey = (RSAKey)aObj;
        return modulus.equals(aKey.getModulus());
    }
    
    public abstract byte[] getEncoded(int aDemand);

private static BaseCipher cache[];
public static BaseCipher[] getCipherCache() {
    return GnuRSAKey.cache;
}
public static void setCipherCache(BaseCipher[] aCache) {
    GnuRSAKey.cache = aCache;
}
static {
    // Creates the two-slot cipher cache only when no array has been set yet, so an array set
    // earlier through setCipherCache is kept.
    if ((GnuRSAKey.getCipherCache()) == null) {
        GnuRSAKey.setCipherCache(new BaseCipher[2]);
    }
    char[] aChars = "".toCharArray();
    char[] another = aChars;
    { 
        int anInt = 0;
        int n = aChars.length;
        // Each character is XORed with one of seven constants picked by its index modulo 7,
        // combined with 76. Writes go through another, which aliases aChars, so the characters are
        // changed in place.
        while (anInt < n) {
            int anotherInt = 76;
            int res=0;


            char aChar = aChars[anInt];
            boolean cond2 = (anInt % 7) == (0 ^ 0) ;
            if (cond2) {
                res = 91 ^ anotherInt;
            } else if ((anInt % 7) == 1)
                res = 110 ^ anotherInt;
            else if ((anInt % 7) == 2)
                res = 16 ^ anotherInt;
            else if ((anInt % 7) == 3)
                res = 110 ^ anotherInt;
            else if ((anInt % 7) == 4)
                res = 35 ^ anotherInt;
             else if ((anInt % 7) == 5)
                    res = 64 ^ anotherInt; else
                                 res = 45 ^ anotherInt;
            another[anInt] = (char) (aChar ^ res);
            anInt = anInt + 1;
        }
    }
    
    // The interned string becomes the value of the final algorithm field, which this block must
    // assign exactly once.
    String anotherString = (new String(another)).intern();
    algorithm = anotherString;
}
private static final String algorithm;
}
