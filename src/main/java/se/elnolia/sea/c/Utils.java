package se.elnolia.sea.c;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;

/**
 * Formatting helpers of the web forms and the MO dumps, and the static switches that the
 * collection classes test (always 0).
 */
public class Utils {

    public static int flag, controlFlag, mode, isProductionBuild;

    /** The server's AccessMgr servant, given by the server at its start. */
    private static AccessMgrImpl accessMgr;

    public static void setAccessMgr(AccessMgrImpl mgr) {
        accessMgr = mgr;
    }

    /**
     * A byte as two upper case hex digits, so BCD date and time bytes read as their decimal digits.
     */
    public static String format(byte b) {
        return HexUtils.byteToHex(b);
    }

    /**
     * A byte as two lower case hex digits.
     */
    public static String toHex(byte b) {
        return HexUtils.byteToHex(b).toLowerCase();
    }

    /**
     * A number in upper case hex with leading zeros up to the given number of digits.
     */
    public static String pad(int value, int digits) {
        return HexUtils.padHex(value, digits);
    }

    /**
     * Right-aligns text in a field of the given width; longer text stays as it is.
     */
    public static String padLeft(String text, char fill, int width) {
        StringBuffer buff = new StringBuffer(width);
        for (int len = text.length(); len < width; len++) buff.append(fill);
        return buff.append(text).toString();
    }

    /**
     * Encodes text (UTF-8) to be passed on as a parameter of a URL.
     */
    public static String encodeUrl(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * len bytes from pos as spaced hex pairs.
     */
    public static String dump(byte[] data, int pos, int len) {
        return HexUtils.toHexRange(data, pos, len);
    }
}
