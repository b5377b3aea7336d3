// Stand-in for IAIK-JCE's iaik.utils.Util (the library is not served by any registry): bytes as
// hex text and back, and a byte array saved to a file. The text is upper-case hex pairs
// joined by ':' ("0A:1B:..."), so that every third character is a separator.
package iaik.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Util() {
    }

    public static String toString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                text.append(':');
            }
            text.append(HEX[(bytes[i] >> 4) & 0xf]).append(HEX[bytes[i] & 0xf]);
        }
        return text.toString();
    }

    /** The bytes of hex text; ':' and white space between the digits are skipped. */
    public static byte[] toByteArray(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ':' || Character.isWhitespace(c)) {
                continue;
            }
            if (Character.digit(c, 16) < 0) {
                throw new IllegalArgumentException("not a hex digit: '" + c + "'");
            }
            digits.append(c);
        }
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static void saveToFile(byte[] bytes, String fileName) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(bytes);
        }
    }
}
