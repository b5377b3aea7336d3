/*
 * Exception carrying a numeric code, whose message is strings[1], then the code, a newline and the
 * given text. It logs itself through Report.log as soon as it is constructed.
 */
package se.elnolia.sea.webrasc.bpproxy.session;

import se.elnolia.sea.report.Report;

public class VMUHDException extends Exception {
    public int errorCode =0;
    private static String strings[];

    static {
        String[] tmp = new String[2];
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a five-value repeating key
            while (i < chars.length) {
                chars[i] ^= i % 5 == 0 ? 34 : i % 5 == 1 ? 46 : i % 5 == 2 ? 65 : i % 5 == 3 ? 119 : 45;
                i++;
            }
            tmp[n] = new String(chars).intern();
        }
        strings = tmp;
    }

    public VMUHDException(int code, String s) {
		super(strings[1] + code + "\n" + s);
		this.errorCode = code;
		// Logging happens in the constructor, so every instance created is logged even if it is
		// never thrown.
		Report.log(null, 6291456, this, strings[0], 0, s);
	}
}
