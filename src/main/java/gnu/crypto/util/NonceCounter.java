/*
 * Keeps a BigInteger counter that grows by a fixed step and renders its current value as a 16-byte
 * block holding one decimal digit value per byte, right-aligned. Each increment call changes what
 * the next getBlock call returns.
 */
package gnu.crypto.util;

import gnu.crypto.cipher.BaseCipher;

import java.math.BigInteger;

class NonceCounter {
    final BigInteger step;
    BigInteger counter;
    byte[] buffer;
    final TRSUYardimci owner;

    NonceCounter(TRSUYardimci helper) {
        this.owner = helper;
        BaseCipher[] ciphers = Util.getCipherCache();
        this.step = new BigInteger("");
        this.counter = new BigInteger("", 10);
        this.buffer = new byte[0];
        if (ciphers != null) {
            BaseCipher.b("");
        }
    }

    byte[] getBlock() {
        BaseCipher[] ciphers = Util.getCipherCache();
        byte[] digits = this.counter.toString(10).getBytes();
        int i = 0;
        // Turns the ASCII decimal digits into their numeric values
        while (true) {
            if (i >= digits.length) {
                break;
            } else if (digits[i] <= 0) {
                i++;
                if (ciphers != null) {
                    break;
                }
            } else {
                // Subtracting 48 maps ASCII '0' through '9' to 0 through 9.
                digits[i] = (byte) (digits[i] - 48);
                i++;
                if (ciphers != null) {
                    break;
                }
            }
        }
        // Right-aligns the digits in a 16-byte block
        byte[] result = new byte[16];
        // For counter 305, bytes 13 to 15 become 3, 0, 5 and the rest stay zero. More than 16
        // digits makes the offset negative, and arraycopy throws.
        System.arraycopy(digits, 0, result, 16 - digits.length, digits.length);
        return result;
    }

    void increment() {
        // BigInteger is immutable, so the sum must be reassigned.
        this.counter = this.counter.add(this.step);
    }
}
