package se.elnolia.sea.util;

/**
 * String helpers for fixed-width output and line parsing. The hex formatters are in HexUtils.
 */
public class Utils {

    /**
     * Puts fillchar in front of text until it is max chars long; a longer text keeps its last max
     * chars. For example ("1F", ' ', 4) gives "  1F".
     */
    public static String fillUpLead(String text, char fillchar, int max) {
        if (text.length() >= max) {
            return text.substring(text.length() - max);
        }
        StringBuffer sb = new StringBuffer(max);
        for (int i = text.length(); i < max; i++) {
            sb.append(fillchar);
        }
        return sb.append(text).toString();
    }

    /**
     * Appends fillchar to text until it is max chars long; a longer text keeps its first max
     * chars. For example ("ab", '\0', 4) gives "ab\0\0".
     */
    public static String fillUpTail(String text, char fillchar, int max) {
        if (text.length() >= max) {
            return text.substring(0, max);
        }
        StringBuffer sb = new StringBuffer(max).append(text);
        for (int i = text.length(); i < max; i++) {
            sb.append(fillchar);
        }
        return sb.toString();
    }

    /**
     * Index of the first CR or LF at or after from, or the length of str if there is none.
     */
    public static int getEndOfLine(String str, int from) {
        for (int i = from; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\r' || c == '\n') {
                return i;
            }
        }
        return str.length();
    }
}
