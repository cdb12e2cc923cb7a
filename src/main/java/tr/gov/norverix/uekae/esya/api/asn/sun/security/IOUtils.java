package tr.gov.norverix.uekae.esya.api.asn.sun.security;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class IOUtils {

    private static int[] state;

    private static final String eofMessage;

    static {
        if (getState() == null)
            setState(new int[1]);

        // the message text is stored masked and unmasked here
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 18;
                    break;
                case 4:
                    key = 80;
                    break;
                case 5:
                    key = 38;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (98 ^ key));
        }
        eofMessage = new String(chars).intern();
    }

    /**
     * Returns all the bytes inside the input stream as a byte[].
     *
     * @param in the input stream
     * @param expectedLength expected total length of the bytes, {@code -1}
     *      if unknown. If this value is specified and the stream ends
     *      before it is reached, the bytes read so far are returned when
     *      {@code readAllBytes} equals {@code false}, but an
     *      {@code EOFException} will be thrown if {@code readAllBytes}
     *      equals {@code true}.
     * @param readAllBytes whether an end of stream before
     *      {@code expectedLength} bytes is an error.
     */
    public static byte[] readFully(InputStream in, int expectedLength,
            boolean readAllBytes)
            throws IOException {
        byte[] b = new byte[0];

        if (expectedLength == -1) expectedLength = Integer.MAX_VALUE;

        int readTotal = 0;
        while (readTotal < expectedLength) {
            int bufLen;
            if (readTotal >= b.length) {
                bufLen =
                        Math.min(expectedLength - readTotal, b.length + 1024);
                if (b.length < readTotal + bufLen) {
                    b = Arrays.copyOf(b, readTotal + bufLen);
                    bufLen = b.length - readTotal;
                }
            } else {
                bufLen = b.length - readTotal;
            }
            int readLen = in.read(b, readTotal, bufLen);
            if (readLen < 0) { // EOS
                if (readAllBytes && expectedLength != Integer.MAX_VALUE) {
                    throw new EOFException(eofMessage);
                }
                if (b.length != readTotal) {
                    // (re-)create array of the right length
                    b = Arrays.copyOf(b, readTotal);
                }
                return b;
            }
            readTotal += readLen;
        }
        return b;
    }

    public static void setState(int[] state) {
        IOUtils.state = state;
    }

    public static int[] getState() {
        return state;
    }
}
