package se.elnolia.sea.util;

import java.util.ArrayList;

/**
 * Splits strings for the array classes' fromCSV, fromString and addHexString.
 */
public class StringUtils {

    /**
     * Splits str at every sep. Empty pieces are kept, so "a,,b," gives "a", "", "b", "". An empty
     * str gives no pieces.
     */
    public static String[] splitString(String str, String sep) {
        ArrayList list = new ArrayList();
        if (str.length() == 0) {
            return new String[0];
        }
        int start = 0;
        int end;
        while ((end = str.indexOf(sep, start)) >= 0) {
            list.add(str.substring(start, end));
            start = end + sep.length();
        }
        list.add(str.substring(start));
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Splits str into the pieces that sep ends, as lines end at '\n': "a\n\nb\n" gives "a", "",
     * "b". Text after the last sep is a piece of its own.
     */
    public static String[] splitStr(String str, char sep) {
        String[] strs = splitString(str, String.valueOf(sep));
        if (strs.length > 0 && strs[strs.length - 1].length() == 0) {
            String[] buffer = new String[strs.length - 1];
            System.arraycopy(strs, 0, buffer, 0, buffer.length);
            return buffer;
        }
        return strs;
    }
}
