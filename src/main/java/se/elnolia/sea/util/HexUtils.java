/*
 * Turns byte, short, int and long values and arrays into upper-case hexadecimal text, mostly by
 * indexing the digits table with 4-bit groups, and parses hex characters or strings back into
 * bytes. The array formatters emit a fixed-width field for each value, each followed by a space.
 * The single-value getters give a fixed width with no separator, while the variants that take len
 * pad on the left with zeros and never truncate. hexStringToByteArray collects bytes in a
 * ByteArray and then returns a plain array.
 */
package se.elnolia.sea.util;

public class HexUtils {

    /**
     * Index n holds the character for the nibble value n, from 0 to 15.
     */
    static final char[] digits ={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    /**
     * Each byte takes three chars (high nibble, low nibble, space), and the result is wrapped with
     * a length header. Example: {0x1F} gives "DATA LENGTH = 1\n[ 1F ]".
     */
    public static String bytesToString(byte[] bs) {
        char[] buffer = new char[bs.length * 3];

        int b;
        // i moves through the output in steps of three while idx moves through the input, so the
        // loop stops when the buffer is full.
        for (int i = 0, idx = 0; i < buffer.length; i += 3, idx++) {
            b = bs[idx] & 0xFF;
            buffer[i] =  digits[b >>> 4];
            buffer[i + 1] =  digits[b & 15];
            buffer[i + 2] = ' ';
        }

        StringBuffer sb = new StringBuffer(buffer.length + 20);
        sb.append("DATA LENGTH = ").append(bs.length)
          .append("\n[ ").append(buffer).append(']');

        return sb.toString();
    }

    /**
     * Formats from begin to the end and prefixes '0' for values below 16, because
     * Integer.toHexString drops leading zeros; upper-casing the whole string also upper-cases the
     * header. Example: begin 1 of {0, 10} reports length 1 and prints "0A ".
     */
    public static String bytesToString(byte[] bs, int begin) {
        StringBuffer sb = new StringBuffer(25 + bs.length * 3);
        sb.append("DATA LENGTH = ").append(bs.length - begin)
          .append(" \n[ ");

        int b;
        for (int i = begin; i < bs.length; i++) {
            b = bs[i] & 0xFF;
            if (b < 16) {
                sb.append('0');
            }

            sb.append(Integer.toHexString(b)).append(' ');
        }

        sb.append(" ]");
        return sb.toString().toUpperCase();
    }

    /**
     * len is clamped to what remains after idx, so idx equal to the length gives "" and a larger
     * idx returns "" early. Example: length 4, idx 2 and len 10 print two bytes.
     */
    public static String getByteFieldAsString(byte[] arr, int idx, int len) {
        if (idx > arr.length) {
            return "";
        }

        int rlen = Math.min(arr.length - idx, len);

        char[] buffer = new char[rlen * 3];

        int b;
        for (int i = 0, index = idx; i < buffer.length; i += 3, index++) {
            b = arr[index] & 0xFF;
            buffer[i] =  digits[b >>> 4];
            buffer[i + 1] =  digits[b & 15];
            buffer[i + 2] = ' ';
        }

        return new String(buffer);
    }

    public static String getByteFieldAsString(byte[] arr) {
        return getByteFieldAsString(arr, 0, arr.length);
    }

    public static String toHex(byte[] b) {
        return getByteFieldAsString(b, 0, b.length);
    }

    /**
     * Uses the byte layout with four digits and a space per value; masking with 0xFFFF stops sign
     * extension of negative shorts. Example: -1 gives "FFFF ".
     */
    public static String getShortFieldAsString(short[] arr, int idx, int len) {
        if (idx > arr.length) {
            return "";
        }

        int rlen = Math.min(arr.length - idx, len);

        char[] buffer = new char[rlen * 5];

        int b;
        for (int i = 0, index = idx; i < buffer.length; i += 5, index++) {
            b = arr[index] & 0xFFFF;
            buffer[i] =  digits[b >>> 12];
            buffer[i + 1] =  digits[(b >>> 8) & 15];
            buffer[i + 2] =  digits[(b >>> 4) & 15];
            buffer[i + 3] =  digits[b & 15];
            buffer[i + 4] = ' ';
        }

        return new String(buffer);
    }

    public static String getShortFieldAsString(short[] arr) {
        return getShortFieldAsString(arr, 0, arr.length);
    }

    public static String toHex(short[] arr) {
        return getShortFieldAsString(arr, 0, arr.length);
    }

    /**
     * Eight digits per value; the unsigned shift >>> 28 already gives 0 to 15, so the top nibble
     * needs no mask.
     */
    public static String getIntFieldAsString(int[] arr, int idx, int len) {
        if (idx > arr.length) {
            return "";
        }

        int rlen = Math.min(arr.length - idx, len);

        char[] buffer = new char[rlen * 9];

        int b;
        for (int i = 0, index = idx; i < buffer.length; i += 9, index++) {
            b = arr[index];
            buffer[i] =  digits[b >>> 28];
            buffer[i + 1] =  digits[(b >>> 24) & 15];
            buffer[i + 2] =  digits[(b >>> 20) & 15];
            buffer[i + 3] =  digits[(b >>> 16) & 15];
            buffer[i + 4] =  digits[(b >>> 12) & 15];
            buffer[i + 5] =  digits[(b >>> 8) & 15];
            buffer[i + 6] =  digits[(b >>> 4) & 15];
            buffer[i + 7] =  digits[b & 15];
            buffer[i + 8] = ' ';
        }

        return new String(buffer);
    }

    public static String getIntFieldAsString(int[] arr) {
        return getIntFieldAsString(arr, 0, arr.length);
    }

    public static String toHex(int[] arr) {
        return getIntFieldAsString(arr, 0, arr.length);
    }

    /**
     * The inner loop fills digits from the right, moving four bits up at each step. Example: 255
     * ends in "00FF ".
     */
    public static String getLongFieldAsString(long[] arr, int idx, int len) {
        if (idx > arr.length) {
            return "";
        }

        int rlen = Math.min(arr.length - idx, len);

        char[] buffer = new char[rlen * 17];

        long b;
        for (int i = 0, index = idx; i < buffer.length; i += 17, index++) {
            b = arr[index];
            for (int j = 15, bits = 0; j >= 0; j--, bits+=4) {
                buffer[i + j] =  digits[(int) ((b >>> bits) & 15)];
            }

            buffer[i + 16] = ' ';
        }

        return new String(buffer);
    }

    public static String getLongFieldAsString(long[] arr) {
        return getLongFieldAsString(arr, 0, arr.length);
    }

    public static String toHex(long[] arr) {
        return getLongFieldAsString(arr, 0, arr.length);
    }

    public static String getByteAsString(byte b) {
        char[] buffer = new char[2];

        int i = b & 0xFF;
        buffer[0] =  digits[i >>> 4];
        buffer[1] =  digits[i & 15];

        return new String(buffer);
    }

    public static String getShortAsString(short s) {
        char[] buffer = new char[4];

        int i = s & 0xFFFF;
        buffer[0] =  digits[i >>> 12];
        buffer[1] =  digits[(i >>> 8) & 15];
        buffer[2] =  digits[(i >>> 4) & 15];
        buffer[3] =  digits[i & 15];

        return new String(buffer);
    }

    public static String getIntAsString(int i) {
        char[] buffer = new char[8];

        buffer[0] =  digits[i >>> 28];
        buffer[1] =  digits[(i >>> 24) & 15];
        buffer[2] =  digits[(i >>> 20) & 15];
        buffer[3] =  digits[(i >>> 16) & 15];
        buffer[4] =  digits[(i >>> 12) & 15];
        buffer[5] =  digits[(i >>> 8) & 15];
        buffer[6] =  digits[(i >>> 4) & 15];
        buffer[7] =  digits[i & 15];

        return new String(buffer);
    }

    /**
     * Pads with zeros up to len, and a longer hex string is returned whole. Example: (255, 4)
     * gives "00FF".
     */
    public static String getIntAsString(int i, int len) {
        String s = Integer.toHexString(i).toUpperCase();

        if (s.length() > len) {
            return s;
        }

        StringBuffer str = new StringBuffer();
        for (int idx = s.length(); idx < len; idx++) {
            str.append('0');
        }

        str.append(s);
        return str.toString();
    }

    public static String getLongAsString(long l) {
        char[] buffer = new char[16];

        for (int i = 15, bits = 0; i >= 0; i--, bits+=4) {
            buffer[i] =  digits[(int) ((l >>> bits) & 15)];
        }

        return new String(buffer);
    }

    /**
     * Unlike the int version, the result is not upper-cased, so any letters stay lower case.
     */
    public static String getLongAsString(long l, int len) {
        String s = Long.toHexString(l);
        if (s.length() > len) {
            return s;
        }

        StringBuffer str = new StringBuffer(len);
        for (int idx = s.length(); idx < len; idx++) {
            str.append('0');
        }

        str.append(s);
        return str.toString();
    }

    /**
     * A negative value already has 32 binary digits, so it is padded only when len is above 32.
     */
    public static String getBinAsString(int i, int len) {
        String s = Integer.toBinaryString(i);

        if (s.length() > len) {
            return s;
        }

        StringBuffer str = new StringBuffer();
        for (int idx = s.length(); idx < len; idx++) {
            str.append('0');
        }

        str.append(s);
        return str.toString();
    }

    /**
     * Maps a hex digit char to 0 to 15 with ASCII offsets: 'a' - 'W' and 'A' - '7' both equal 10.
     * Any other char returns 0.
     */
    public static byte hexToByte(char c) {

        if (c >= '0' && c <= '9')
            return (byte) (c - '0');
        else if (c >= 'a' && c <= 'f')
            return (byte) (c - 'W');
        else if (c >= 'A' && c <= 'F')
            return (byte) (c - '7');

        return 0;
    }

    public static byte hexToByte(char cMSB, char cLSB) {
        // Chars above 'F' are moved down by 32, which turns lower-case letters into upper case.
        // Example: 'a' (97) becomes 'A' (65).
        int c1 = (cMSB > 'F' ? (int) cMSB - 32 : (int) cMSB);
        int c2 = (cLSB > 'F' ? (int) cLSB - 32 : (int) cLSB);

        // Chars below 'A' subtract '0', and letters subtract '7' so 'A' maps to 10; the first char
        // fills the high nibble. Example: ('3', 'c') gives 0x3C.
        int value = ((c1 < 'A' ? c1 - '0' : c1 - '7') << 4);
            value |= (c2 < 'A' ? c2 - '0' : c2 - '7');

        return (byte) value;
    }

    /**
     * Big-endian: each byte shifts the value left 8 bits, so only the last four bytes survive in a
     * longer array. Example: {1, 2} gives 258.
     */
    public static int byteArrayToInt(byte[] arr) {
        if (arr.length == 0) {
            return 0;
        }

        int value = 0;
        for (int i = 0; i < arr.length; i++) {
            value = (value << 8) | (arr[i] & 0xFF);
        }

        return value;
    }

    /**
     * Reads two chars per byte from idx after upper-casing, where 0x30 is '0', 0x37 is '7' and
     * 0x41 is 'A'. Because pairs are read, the text from idx must have an even length. Example:
     * ("0A10", 0) gives {10, 16}.
     */
    public static byte[] hexStringToByteArray(String str, int idx) {
        if (idx > str.length()) {
            return new byte[0];
        }

        ByteArray arr = new ByteArray();

        char[] carr = str.toUpperCase().toCharArray();

        int i, j;
        while (idx < carr.length) {
            i = carr[idx++];
            j = (i < 0x41 ? i - 0x30 : i - 0x37) << 4;
            i = carr[idx++];
            j |= i < 0x41 ? i - 0x30 : i - 0x37;
            arr.add((byte) j);
        }

        return arr.toArray();
    }
}
