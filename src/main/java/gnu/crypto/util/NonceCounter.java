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
        BaseCipher[] ciphers = Util.b();
        this.step = new BigInteger("");
        this.counter = new BigInteger("", 10);
        this.buffer = new byte[0];
        if (ciphers != null) {
            BaseCipher.b("");
        }
    }

    byte[] getBlock() {
        byte[] digitBytes;
        BaseCipher[] ciphers = Util.b();
        byte[] digits = this.counter.toString(10).getBytes();
        int i = 0;
        // Turns the ASCII decimal digits into their numeric values
        while (true) {
            digitBytes = digits;
            if (i >= digitBytes.length) {
                break;
            } else if (digitBytes[i] <= 0) {
                i++;
                if (ciphers != null) {
                    break;
                }
            } else {
                digitBytes[i] = (byte) (digitBytes[i] - 48);
                i++;
                if (ciphers != null) {
                    break;
                }
            }
        }
        // Right-aligns the digits in a 16-byte block
        byte[] result = new byte[16];
        System.arraycopy(digitBytes, 0, result, 16 - digitBytes.length, digitBytes.length);
        return result;
    }

    void increment() {
        this.counter = this.counter.add(this.step);
    }
}
