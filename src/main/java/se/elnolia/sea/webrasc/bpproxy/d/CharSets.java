package se.elnolia.sea.webrasc.bpproxy.d;

import se.elnolia.sea.dth.DTHException;

/**
 * The PBX's character sets: text is stored one byte a character, ISO 8859-1, except the characters
 * a market maps. A market's mappings pair a PBX character with the character it shows
 * ({pbx, shown}); its reverse mappings pair a shown character with the PBX one ({shown, pbx}).
 * The national tables of the markets 9, 11, 13, 19-23, 26 and 27 are not in the code: they are
 * empty, and a market gets its mappings from the node (BPMarket.loadMappings).
 */
public class CharSets {
	public static final char[][] MAPPINGS_9 = {}, REVERSE_MAPPINGS_9 = {};
	public static final char[][] MAPPINGS_11 = {}, REVERSE_MAPPINGS_11 = {};
	public static final char[][] MAPPINGS_13 = {}, REVERSE_MAPPINGS_13 = {};
	public static final char[][] MAPPINGS_19 = {}, REVERSE_MAPPINGS_19 = {};
	public static final char[][] MAPPINGS_20 = {}, REVERSE_MAPPINGS_20 = {};
	public static final char[][] MAPPINGS_21 = {}, REVERSE_MAPPINGS_21 = {};
	public static final char[][] MAPPINGS_22 = {}, REVERSE_MAPPINGS_22 = {};
	public static final char[][] MAPPINGS_23 = {}, REVERSE_MAPPINGS_23 = {};
	public static final char[][] MAPPINGS_26 = {}, REVERSE_MAPPINGS_26 = {};
	public static final char[][] MAPPINGS_27 = {}, REVERSE_MAPPINGS_27 = {};

	/**
	 * The PBX bytes of s. A character the market does not map must be ASCII (asciiOnly) or
	 * ISO 8859-1; another one throws IllegalArgumentException.
	 */
	public static byte[] encode(String s, BPMarket market, boolean asciiOnly) {
		char[][] reverse = market == null ? null : market.getReverseMappings();
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < bytes.length; i++) {
			char shown = s.charAt(i);
			char c = map(shown, reverse);
			int limit = asciiOnly && c == shown ? 0x7F : 0xFF;
			if (c > limit) {
				throw new IllegalArgumentException(s);
			}
			bytes[i] = (byte) c;
		}
		return bytes;
	}

	public static String decode(byte[] bytes, BPMarket market) {
		return decode(bytes, 0, bytes.length, market);
	}

	/** The text of length bytes from offset. */
	public static String decode(byte[] bytes, int offset, int length, BPMarket market) {
		char[][] mappings = market == null ? null : market.getMappings();
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = map((char) (bytes[offset + i] & 0xFF), mappings);
		}
		return new String(chars);
	}

	public static String decodeByte(byte b, BPMarket market) throws DTHException {
		return decode(new byte[] { b }, market);
	}

	/** The characters of s as the market shows them. */
	public static String translate(String s, BPMarket market) {
		char[][] mappings = market.getMappings();
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = map(chars[i], mappings);
		}
		return new String(chars);
	}

	private static char map(char c, char[][] pairs) {
		for (int i = 0; pairs != null && i < pairs.length; i++) {
			if (pairs[i][0] == c) {
				return pairs[i][1];
			}
		}
		return c;
	}
}
