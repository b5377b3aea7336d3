/*
 * Formats byte, short, int and long values as hexadecimal or binary text, and parses hex text back
 * into bytes. The table-driven formatters turn each 4-bit nibble into an upper-case digit through
 * hexDigits and put a space after every value, so a value of n digits takes n + 1 characters. Its
 * only state is the two static tables filled when the class loads.
 */
package se.elnolia.sea.c;

public class HexUtils {

    /**
     * Maps a nibble 0..15 to its upper-case digit; each caller shifts or masks its value into that
     * range first.
     */
    static final char[] hexDigits = {
        '0','1','2','3','4','5','6','7',
        '8','9','A','B','C','D','E','F'
    };

    /**
     * Dump texts built by decode at class load: toHexDump uses entries 0 and 1, toHexDumpFrom uses
     * entries 1, 2 and 3.
     */
    private static final String[] labels = {
        decode(""), decode(""), decode(""), decode("")
    };

    // Labels are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        // Each character is XORed with a key picked by its position modulo 5, so decoding twice
        // restores the input; the result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 63; break;
                case 1: key = 27; break;
                case 2: key = 15; break;
                case 3: key = 99; break;
                default: key = 77; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Example: {0x0A, 0xFF} yields the body 0A FF with a space after each byte, wrapped in the
     * labels, the byte count and a closing bracket.
     */
    public static String toHexDump(byte[] d) {
        char[] spaces = new char[d.length * 3];
        for (int i=0;i<spaces.length;i+=3) {
            // i advances by three, so i / 3 is the byte index; & 0xFF stops sign extension, so
            // byte -1 becomes 255 and prints FF.
            int x = d[i/3] & 0xFF;
            spaces[i]   = hexDigits[x >>> 4];
            spaces[i+1] = hexDigits[x & 0x0F];
            spaces[i+2] = ' ';
        }
        StringBuffer s = new StringBuffer(spaces.length + 20);
        s.append(labels[1]).
            append(d.length).append(labels[0]).
            append(spaces).append(']');
        return s.toString();
    }

    /**
     * Counts only the bytes from start on; toHexString gives a single digit below 0x10, hence the
     * extra '0', and the closing toUpperCase also applies to the label texts.
     */
    public static String toHexDumpFrom(byte[] d, int start) {
        int x;
        StringBuffer s = new StringBuffer(25 + d.length * 3);
        s.append(labels[1]).
            append(d.length - start).
            append(labels[3]);
        for (int i=start;i<d.length;i++) {
            x = (d[i]) & 0xFF;
            if (x < 0x10) s.append('0');
            s.append(Integer.toHexString(x)).append(' ');
        }
        s.append(labels[2]);
        return s.toString().toUpperCase();  // Integer.toHexString() yields lower case
    }

    public static String toHexRange(byte[] d, int pos, int len) {
        // A pos past the end gives an empty string; len is clipped to the bytes left, so 4 bytes
        // with pos 3 and len 10 give one byte in 3 characters. pos itself serves as the read
        // cursor.
        if (pos > d.length) return "";
        char[] spaces = new char[Math.min(d.length - pos, len) * 3];
        for (int i=0;i<spaces.length;i+=3) {
            int x = d[pos++] & 0xFF;
            spaces[i]   = hexDigits[x >>> 4];
            spaces[i+1] = hexDigits[x & 0x0F];
            spaces[i+2] = ' ';
        }
        return new String(spaces);
    }


    public static String toHexString(byte[] d) {
        return toHexRange(d, 0, d.length);
    }

    public static String toSpacedHex(byte[] d) {
        return toHexRange(d, 0, d.length);
    }

    public static String toHexShortRange(short[] data, int pos, int len) {
        if (pos > data.length) return "";
        char[] spaces = new char[Math.min(data.length - pos, len) * 5];
        for (int i=0;i<spaces.length;i+=5) {
            // & 0xFFFF drops sign extension, so (short) -1 prints FFFF.
            int x = data[pos++] & 0xFFFF;
            spaces[i]   = hexDigits[x >>> 12];
            spaces[i+1] = hexDigits[(x >>> 8) & 0x0F];
            spaces[i+2] = hexDigits[(x >>> 4) & 0x0F];
            spaces[i+3] = hexDigits[x & 0x0F];
            spaces[i+4] = ' ';
        }
        return new String(spaces);
    }

    public static String toHexShorts(short[] d) {
        return toHexShortRange(d, 0, d.length);
    }

    public static String toHexShortsCompact(short[] d) {
        return toHexShortRange(d, 0, d.length);
    }

    public static String toHexIntRange(int[] data, int pos, int len) {
        if (pos > data.length) return "";
        char[] spaces = new char[Math.min(data.length - pos, len) * 9];
        for (int i=0;i<spaces.length;i+=9) {
            int x = data[pos++];
            // An unsigned shift by 28 leaves only the top nibble even for negative values, so that
            // digit needs no mask.
            spaces[i]   = hexDigits[x >>> 28];
            spaces[i+1] = hexDigits[(x >>> 24) & 0x0F];
            spaces[i+2] = hexDigits[(x >>> 20) & 0x0F];
            spaces[i+3] = hexDigits[(x >>> 16) & 0x0F];
            spaces[i+4] = hexDigits[(x >>> 12) & 0x0F];
            spaces[i+5] = hexDigits[(x >>> 8) & 0x0F];
            spaces[i+6] = hexDigits[(x >>> 4) & 0x0F];
            spaces[i+7] = hexDigits[x & 0x0F];
            spaces[i+8] = ' ';
        }
        return new String(spaces);
    }

    public static String toHexInts(int[] d) {
        return toHexIntRange(d, 0, d.length);
    }

    public static String toHexIntsCompact(int[] d) {
        return toHexIntRange(d, 0, d.length);
    }

    public static String toHexLongRange(long[] data, int pos, int len) {
        if (pos > data.length) return "";
        char[] spaces = new char[Math.min(data.length - pos, len) * 17];
        for (int i=0;i<spaces.length;i+=17) {
            long x = data[pos++];
            // Fills right to left: j = 15 takes the lowest nibble (shift 0) and j = 0 the highest
            // (shift 60).
            for (int j=15,shft=0;j>=0;j--,shft+=4) {
                spaces[i+j] = hexDigits[((int) (x >>> shft)) & 0x0F];
            }
            spaces[i+16] = ' ';
        }
        return new String(spaces);
    }

    public static String toHexLongs(long[] d) {
        return toHexLongRange(d, 0, d.length);
    }

    public static String toHexLongsCompact(long[] d) {
        return toHexLongRange(d, 0, d.length);
    }

    public static String byteToHex(byte b) {
        char[] chars = new char[2];
        int x = b & 0xFF;
        chars[0] = hexDigits[x >>> 4];
        chars[1] = hexDigits[x & 0x0F];
        return new String(chars);
    }

    public static String shortToHex(short s) {
        char[] chars = new char[4];
        int x = s & 0xFFFF;
        chars[0] = hexDigits[x >>> 12];
        chars[1] = hexDigits[(x >>> 8) & 0x0F];
        chars[2] = hexDigits[(x >>> 4) & 0x0F];
        chars[3] = hexDigits[x & 0x0F];
        return new String(chars);
    }

    public static String intToHex(int s) {
        char[] chars = new char[8];
        chars[0] = hexDigits[s >>> 28];
        chars[1] = hexDigits[(s >>> 24) & 0x0F];
        chars[2] = hexDigits[(s >>> 20) & 0x0F];
        chars[3] = hexDigits[(s >>> 16) & 0x0F];
        chars[4] = hexDigits[(s >>> 12) & 0x0F];
        chars[5] = hexDigits[(s >>> 8) & 0x0F];
        chars[6] = hexDigits[(s >>> 4) & 0x0F];
        chars[7] = hexDigits[s & 0x0F];
        return new String(chars);
    }

    /**
     * Left-pads with zeros to l characters and never truncates; a negative s prints all eight
     * digits. Example: padHex(255, 4) gives 00FF.
     */
    public static String padHex(int s, int l) {
        String str = Integer.toHexString(s).toUpperCase();
        if (str.length() > l) return str;

        StringBuffer buff = new StringBuffer();
        int len = str.length();
        while (len < l) { buff.append('0'); len++; }
        buff.append(str);

        return buff.toString();
    }

    public static String longToHex(long s) {
        char[] chars = new char[16];
        for (int i=15,shft=0;i>=0;i--,shft+=4) {
            chars[i] = hexDigits[((int) (s >>> shft)) & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Keeps the lower-case digits of Long.toHexString, so padLongHex(255, 4) gives 00ff.
     */
    public static String padLongHex(long s, int l) {
        String str = Long.toHexString(s);
        if (str.length() > l) return str;

        StringBuffer buff = new StringBuffer(l);
        int len = str.length();
        while (len < l) { buff.append('0'); len++; }
        buff.append(str);

        return buff.toString();
    }

    public static String padBinary(int s, int l) {
        String str = Integer.toBinaryString(s);
        if (str.length() > l) return str;

        StringBuffer buff = new StringBuffer();
        int len = str.length();
        while (len < l) { buff.append('0'); len++; }
        buff.append(str);

        return buff.toString();
    }

    /**
     * Either case is accepted; any other character maps to 0 instead of failing.
     */
    public static byte hexDigitValue(char ch) {
        return ch >= '0' && ch <= '9' ? (byte) (ch - '0') 
               : ch >= 'a' && ch <= 'f' ? (byte) (ch - 'a' + 10)
               : ch >= 'A' && ch <= 'F' ? (byte) (ch - 'A' + 10) 
               : (byte) 0;
    }

    /**
     * Characters above 'F' drop by 32 to fold lower case onto upper case, then anything below 'A'
     * is read as a decimal digit. Example: 'a' and '3' give 0xA0 | 0x03, the byte 0xA3 (-93).
     */
    public static byte hexPairToByte(char ch1, char ch2) {
        int x = (ch1 > 'F'? ch1 - 32 : ch1);
        int y = (ch2 > 'F'? ch2 - 32 : ch2);
        x = (x < 'A'? x - '0' : x - 'A' + 10) << 4;
        y = (y < 'A'? y - '0' : y - 'A' + 10);
        return (byte) (x | y); 
    }

    /**
     * Big-endian: each byte shifts the total left by 8, so {0x01, 0x02} gives 258; beyond four
     * bytes the leading ones are shifted out.
     */
    public static int bytesToInt(byte[] bytes) {
        int val = 0;
        for (int i=0;i<bytes.length;i++) {
            val = (val << 8) | (bytes[i] & 0xFF);
        }
        return val;
    }

    /**
     * Upper-casing first means letters only need the 'A'-based branch. Two characters are consumed
     * per byte, so an odd number of characters after start makes the second read run past the
     * array and throw.
     */
    public static byte[] hexStringToBytes(String hex, int start) {
        if (start > hex.length()) return new byte[0];
        hex = hex.toUpperCase();

        ByteArray array = new ByteArray();
        char[] s = hex.toCharArray();
        for (int i=start;i<s.length;) {
            char ch1 = s[i++];
            int x = (ch1 < 'A'? ch1 - '0' : ch1 - 'A' + 10) << 4;

            char ch2 = s[i++];
            int y = (ch2 < 'A'? ch2 - '0' : ch2 - 'A' + 10);

            array.append((byte) (x | y));
        }
        return array.toByteArray();
    }

}
