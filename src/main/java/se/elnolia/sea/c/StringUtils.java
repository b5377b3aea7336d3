package se.elnolia.sea.c;

import java.util.Vector;

/**
 * Splitting, padding and wildcard matching of strings.
 */
public class StringUtils {

    /**
     * Splits text at every occurrence of sep; empty parts are kept. An empty sep gives the whole
     * text as one part, an empty text no part.
     */
    public static String[] split(String text, String sep) {
        if (text.length() == 0) return new String[0];
        Vector parts = new Vector();
        int start = 0;
        int end;
        while (sep.length() > 0 && (end = text.indexOf(sep, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + sep.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static String[] split(String text, char sep) {
        return split(text, String.valueOf(sep));
    }

    /**
     * Splits text at any of the delimiter chars, except inside double quotes, which stay in the
     * part; empty parts are kept.
     */
    public static String[] tokenize(String text, String delims) {
        if (text.length() == 0) return new String[0];
        Vector parts = new Vector();
        StringBuffer part = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '"') quoted = !quoted;
            if (!quoted && delims.indexOf(ch) >= 0) {
                parts.addElement(part.toString());
                part.setLength(0);
            } else {
                part.append(ch);
            }
        }
        parts.addElement(part.toString());
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * The words of text: the runs of chars that are neither whitespace nor one of delims.
     */
    public static String[] getWords(String text, String delims) {
        Vector words = new Vector();
        StringBuffer word = new StringBuffer();
        for (int i = 0; i <= text.length(); i++) {
            char ch = i < text.length() ? text.charAt(i) : ' ';
            if (Character.isWhitespace(ch) || delims.indexOf(ch) >= 0) {
                if (word.length() > 0) words.addElement(word.toString());
                word.setLength(0);
            } else {
                word.append(ch);
            }
        }
        String[] result = new String[words.size()];
        words.copyInto(result);
        return result;
    }

    /**
     * True if text matches pattern, where '*' stands for any run of chars and '?' for one char.
     */
    public static boolean matchesWildcard(String pattern, String text) {
        int p = 0, t = 0, star = -1, mark = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
                p++;
                t++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                star = p++;
                mark = t;
            } else if (star >= 0) {
                p = star + 1;
                t = ++mark;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*') p++;
        return p == pattern.length();
    }

    /**
     * Puts count fill chars before text.
     */
    public static String padStart(String text, char fill, int count) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < count; i++) buff.append(fill);
        return buff.append(text).toString();
    }

    /**
     * Puts count fill chars after text.
     */
    public static String padEnd(String text, char fill, int count) {
        StringBuffer buff = new StringBuffer(text);
        for (int i = 0; i < count; i++) buff.append(fill);
        return buff.toString();
    }
}
