/*
 * Holds three fixed string tables and turns one of them into per-language display rows. During
 * class initialisation each table slot is filled by passing a literal through toXorChars and then
 * fromXorChars, and the I18n instance is fetched only after all tables are set. getEntry reads the
 * flat entries table by index. localize first checks cache for the language; otherwise it builds a
 * new table in which most rows of patterns are translated one to one, while rows 1, 2 and 6 have
 * one slot replaced by a run of numbered copies.
 */
package se.elnolia.sea.webrasc.bpproxy.d;

import java.util.HashMap;

import se.elnolia.sea.webrasc.common.i18n.I18n;

/**
 * All members are static, so the tables and the translator are shared by every caller once the
 * class is initialised.
 */
public class COS
{
	/**
	 * Jagged table of 8 rows with lengths 16, 4, 2, 13, 29, 6, 5 and 5; slots [3][8], [4][3] and
	 * [6][2] hold null, which the row builders turn into "".
	 */
	public static final String[][] patterns;
	/**
	 * Flat table of 8 strings, reachable from outside only through getEntry.
	 */
	private static final String[] entries;
	/**
	 * Jagged table of 8 rows with lengths 15, 10, 8, 12, 28, 5, 11 and 4, each exactly one less
	 * than the length of the matching row that localize returns.
	 */
	public static final String[][] labels;
	/**
	 * Raw map keyed by language code; localize returns the stored table directly when the key is
	 * present.
	 */
	private static final HashMap cache;
	/**
	 * Fetched as the last step of static initialisation, after every table is in place.
	 */
	private static I18n translator;

	// table entries are XOR-decoded at class initialisation
	static {
		// The array is built in a local and published to the final field only once all its rows
		// are filled.
		String[][] tmpPatterns = new String[8][];
		tmpPatterns[0] = new String[16];
		tmpPatterns[0][0] = fromXorChars(toXorChars(""));
		tmpPatterns[0][1] = fromXorChars(toXorChars(""));
		tmpPatterns[0][2] = fromXorChars(toXorChars(""));
		tmpPatterns[0][3] = fromXorChars(toXorChars(""));
		tmpPatterns[0][4] = fromXorChars(toXorChars(""));
		tmpPatterns[0][5] = fromXorChars(toXorChars(""));
		tmpPatterns[0][6] = fromXorChars(toXorChars(""));
		tmpPatterns[0][7] = fromXorChars(toXorChars(""));
		tmpPatterns[0][8] = fromXorChars(toXorChars(""));
		tmpPatterns[0][9] = fromXorChars(toXorChars(""));
		tmpPatterns[0][10] = fromXorChars(toXorChars(""));
		tmpPatterns[0][11] = fromXorChars(toXorChars(""));
		tmpPatterns[0][12] = fromXorChars(toXorChars(""));
		tmpPatterns[0][13] = fromXorChars(toXorChars(""));
		tmpPatterns[0][14] = fromXorChars(toXorChars(""));
		tmpPatterns[0][15] = fromXorChars(toXorChars(""));
		tmpPatterns[1] = new String[4];
		tmpPatterns[1][0] = fromXorChars(toXorChars(""));
		tmpPatterns[1][1] = fromXorChars(toXorChars(""));
		tmpPatterns[1][2] = fromXorChars(toXorChars(""));
		tmpPatterns[1][3] = fromXorChars(toXorChars(""));
		tmpPatterns[2] = new String[2];
		tmpPatterns[2][0] = fromXorChars(toXorChars(""));
		tmpPatterns[2][1] = fromXorChars(toXorChars(""));
		tmpPatterns[3] = new String[13];
		tmpPatterns[3][0] = fromXorChars(toXorChars(""));
		tmpPatterns[3][1] = fromXorChars(toXorChars(""));
		tmpPatterns[3][2] = fromXorChars(toXorChars(""));
		tmpPatterns[3][3] = fromXorChars(toXorChars(""));
		tmpPatterns[3][4] = fromXorChars(toXorChars(""));
		tmpPatterns[3][5] = fromXorChars(toXorChars(""));
		tmpPatterns[3][6] = fromXorChars(toXorChars(""));
		tmpPatterns[3][7] = fromXorChars(toXorChars(""));
		// A null slot is translated as "" by translateRow and expandRow rather than passed to the
		// translator.
		tmpPatterns[3][8] = null;
		tmpPatterns[3][9] = fromXorChars(toXorChars(""));
		tmpPatterns[3][10] = fromXorChars(toXorChars(""));
		tmpPatterns[3][11] = fromXorChars(toXorChars(""));
		tmpPatterns[3][12] = fromXorChars(toXorChars(""));
		tmpPatterns[4] = new String[29];
		tmpPatterns[4][0] = fromXorChars(toXorChars(""));
		tmpPatterns[4][1] = fromXorChars(toXorChars(""));
		tmpPatterns[4][2] = fromXorChars(toXorChars(""));
		tmpPatterns[4][3] = null;
		tmpPatterns[4][4] = fromXorChars(toXorChars(""));
		tmpPatterns[4][5] = fromXorChars(toXorChars(""));
		tmpPatterns[4][6] = fromXorChars(toXorChars(""));
		tmpPatterns[4][7] = fromXorChars(toXorChars(""));
		tmpPatterns[4][8] = fromXorChars(toXorChars(""));
		tmpPatterns[4][9] = fromXorChars(toXorChars(""));
		tmpPatterns[4][10] = fromXorChars(toXorChars(""));
		tmpPatterns[4][11] = fromXorChars(toXorChars(""));
		tmpPatterns[4][12] = fromXorChars(toXorChars(""));
		tmpPatterns[4][13] = fromXorChars(toXorChars(""));
		tmpPatterns[4][14] = fromXorChars(toXorChars(""));
		tmpPatterns[4][15] = fromXorChars(toXorChars(""));
		tmpPatterns[4][16] = fromXorChars(toXorChars(""));
		tmpPatterns[4][17] = fromXorChars(toXorChars(""));
		tmpPatterns[4][18] = fromXorChars(toXorChars(""));
		tmpPatterns[4][19] = fromXorChars(toXorChars(""));
		tmpPatterns[4][20] = fromXorChars(toXorChars(""));
		tmpPatterns[4][21] = fromXorChars(toXorChars(""));
		tmpPatterns[4][22] = fromXorChars(toXorChars(""));
		tmpPatterns[4][23] = fromXorChars(toXorChars(""));
		tmpPatterns[4][24] = fromXorChars(toXorChars(""));
		tmpPatterns[4][25] = fromXorChars(toXorChars(""));
		tmpPatterns[4][26] = fromXorChars(toXorChars(""));
		tmpPatterns[4][27] = fromXorChars(toXorChars(""));
		tmpPatterns[4][28] = fromXorChars(toXorChars(""));
		tmpPatterns[5] = new String[6];
		tmpPatterns[5][0] = fromXorChars(toXorChars(""));
		tmpPatterns[5][1] = fromXorChars(toXorChars(""));
		tmpPatterns[5][2] = fromXorChars(toXorChars(""));
		tmpPatterns[5][3] = fromXorChars(toXorChars(""));
		tmpPatterns[5][4] = fromXorChars(toXorChars(""));
		tmpPatterns[5][5] = fromXorChars(toXorChars(""));
		tmpPatterns[6] = new String[5];
		tmpPatterns[6][0] = fromXorChars(toXorChars(""));
		tmpPatterns[6][1] = fromXorChars(toXorChars(""));
		tmpPatterns[6][2] = null;
		tmpPatterns[6][3] = fromXorChars(toXorChars(""));
		tmpPatterns[6][4] = fromXorChars(toXorChars(""));
		tmpPatterns[7] = new String[5];
		tmpPatterns[7][0] = fromXorChars(toXorChars(""));
		tmpPatterns[7][1] = fromXorChars(toXorChars(""));
		tmpPatterns[7][2] = fromXorChars(toXorChars(""));
		tmpPatterns[7][3] = fromXorChars(toXorChars(""));
		tmpPatterns[7][4] = fromXorChars(toXorChars(""));
		// Assigning the finished local keeps the final field from ever being seen half filled by
		// code in this class.
		patterns = tmpPatterns;

		String[] tmpEntry = new String[8];
		tmpEntry[0] = fromXorChars(toXorChars(""));
		tmpEntry[1] = fromXorChars(toXorChars(""));
		tmpEntry[2] = fromXorChars(toXorChars(""));
		tmpEntry[3] = fromXorChars(toXorChars(""));
		tmpEntry[4] = fromXorChars(toXorChars(""));
		tmpEntry[5] = fromXorChars(toXorChars(""));
		tmpEntry[6] = fromXorChars(toXorChars(""));
		tmpEntry[7] = fromXorChars(toXorChars(""));
		entries = tmpEntry;

		// Filled the same way as patterns; a few slots take a literal directly instead of going
		// through the two helpers.
		String[][] tmpCl = new String[8][];
		tmpCl[0] = new String[15];
		tmpCl[0][0] = fromXorChars(toXorChars(""));
		tmpCl[0][1] = fromXorChars(toXorChars(""));
		tmpCl[0][2] = fromXorChars(toXorChars(""));
		tmpCl[0][3] = fromXorChars(toXorChars(""));
		tmpCl[0][4] = fromXorChars(toXorChars(""));
		tmpCl[0][5] = fromXorChars(toXorChars(""));
		tmpCl[0][6] = fromXorChars(toXorChars(""));
		tmpCl[0][7] = fromXorChars(toXorChars(""));
		tmpCl[0][8] = fromXorChars(toXorChars(""));
		tmpCl[0][9] = fromXorChars(toXorChars(""));
		tmpCl[0][10] = fromXorChars(toXorChars(""));
		tmpCl[0][11] = fromXorChars(toXorChars(""));
		tmpCl[0][12] = fromXorChars(toXorChars(""));
		tmpCl[0][13] = fromXorChars(toXorChars(""));
		tmpCl[0][14] = fromXorChars(toXorChars(""));
		tmpCl[1] = new String[10];
		tmpCl[1][0] = fromXorChars(toXorChars(""));
		tmpCl[1][1] = fromXorChars(toXorChars(""));
		tmpCl[1][2] = fromXorChars(toXorChars(""));
		tmpCl[1][3] = fromXorChars(toXorChars(""));
		tmpCl[1][4] = fromXorChars(toXorChars(""));
		tmpCl[1][5] = fromXorChars(toXorChars(""));
		tmpCl[1][6] = fromXorChars(toXorChars(""));
		tmpCl[1][7] = fromXorChars(toXorChars(""));
		tmpCl[1][8] = fromXorChars(toXorChars(""));
		tmpCl[1][9] = fromXorChars(toXorChars(""));
		tmpCl[2] = new String[8];
		tmpCl[2][0] = fromXorChars(toXorChars(""));
		tmpCl[2][1] = fromXorChars(toXorChars(""));
		tmpCl[2][2] = fromXorChars(toXorChars(""));
		tmpCl[2][3] = fromXorChars(toXorChars(""));
		tmpCl[2][4] = fromXorChars(toXorChars(""));
		tmpCl[2][5] = fromXorChars(toXorChars(""));
		tmpCl[2][6] = fromXorChars(toXorChars(""));
		tmpCl[2][7] = fromXorChars(toXorChars(""));
		tmpCl[3] = new String[12];
		tmpCl[3][0] = fromXorChars(toXorChars(""));
		tmpCl[3][1] = fromXorChars(toXorChars(""));
		tmpCl[3][2] = fromXorChars(toXorChars(""));
		tmpCl[3][3] = fromXorChars(toXorChars(""));
		tmpCl[3][4] = fromXorChars(toXorChars(""));
		tmpCl[3][5] = fromXorChars(toXorChars(""));
		tmpCl[3][6] = fromXorChars(toXorChars(""));
		tmpCl[3][7] = "";
		tmpCl[3][8] = fromXorChars(toXorChars(""));
		tmpCl[3][9] = fromXorChars(toXorChars(""));
		tmpCl[3][10] = fromXorChars(toXorChars(""));
		tmpCl[3][11] = fromXorChars(toXorChars(""));
		tmpCl[4] = new String[28];
		tmpCl[4][0] = fromXorChars(toXorChars(""));
		tmpCl[4][1] = fromXorChars(toXorChars(""));
		tmpCl[4][2] = "";
		tmpCl[4][3] = fromXorChars(toXorChars(""));
		tmpCl[4][4] = fromXorChars(toXorChars(""));
		tmpCl[4][5] = fromXorChars(toXorChars(""));
		tmpCl[4][6] = fromXorChars(toXorChars(""));
		tmpCl[4][7] = fromXorChars(toXorChars(""));
		tmpCl[4][8] = fromXorChars(toXorChars(""));
		tmpCl[4][9] = fromXorChars(toXorChars(""));
		tmpCl[4][10] = fromXorChars(toXorChars(""));
		tmpCl[4][11] = fromXorChars(toXorChars(""));
		tmpCl[4][12] = fromXorChars(toXorChars(""));
		tmpCl[4][13] = fromXorChars(toXorChars(""));
		tmpCl[4][14] = fromXorChars(toXorChars(""));
		tmpCl[4][15] = fromXorChars(toXorChars(""));
		tmpCl[4][16] = fromXorChars(toXorChars(""));
		tmpCl[4][17] = fromXorChars(toXorChars(""));
		tmpCl[4][18] = fromXorChars(toXorChars(""));
		tmpCl[4][19] = fromXorChars(toXorChars(""));
		tmpCl[4][20] = fromXorChars(toXorChars(""));
		tmpCl[4][21] = fromXorChars(toXorChars(""));
		tmpCl[4][22] = fromXorChars(toXorChars(""));
		tmpCl[4][23] = fromXorChars(toXorChars(""));
		tmpCl[4][24] = fromXorChars(toXorChars(""));
		tmpCl[4][25] = fromXorChars(toXorChars(""));
		tmpCl[4][26] = fromXorChars(toXorChars(""));
		tmpCl[4][27] = fromXorChars(toXorChars(""));
		tmpCl[5] = new String[5];
		tmpCl[5][0] = fromXorChars(toXorChars(""));
		tmpCl[5][1] = fromXorChars(toXorChars(""));
		tmpCl[5][2] = fromXorChars(toXorChars(""));
		tmpCl[5][3] = fromXorChars(toXorChars(""));
		tmpCl[5][4] = fromXorChars(toXorChars(""));
		tmpCl[6] = new String[11];
		tmpCl[6][0] = fromXorChars(toXorChars(""));
		tmpCl[6][1] = "";
		tmpCl[6][2] = fromXorChars(toXorChars(""));
		tmpCl[6][3] = fromXorChars(toXorChars(""));
		tmpCl[6][4] = fromXorChars(toXorChars(""));
		tmpCl[6][5] = fromXorChars(toXorChars(""));
		tmpCl[6][6] = fromXorChars(toXorChars(""));
		tmpCl[6][7] = fromXorChars(toXorChars(""));
		tmpCl[6][8] = fromXorChars(toXorChars(""));
		tmpCl[6][9] = fromXorChars(toXorChars(""));
		tmpCl[6][10] = fromXorChars(toXorChars(""));
		tmpCl[7] = new String[4];
		tmpCl[7][0] = fromXorChars(toXorChars(""));
		tmpCl[7][1] = fromXorChars(toXorChars(""));
		tmpCl[7][2] = fromXorChars(toXorChars(""));
		tmpCl[7][3] = fromXorChars(toXorChars(""));
		labels = tmpCl;

		// Thread Safe: it's read only
		cache = new HashMap();

		// Must come after the tables; the helpers called above touch no fields, so they work
		// before this assignment runs.
		translator = I18n.getInstance();
	}

	/**
	 * No bounds check here: an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String getEntry(int i) {
		return entries[i];
	}

	/**
	 * Returns an 8-row table whose row i comes from patterns[i] translated for lang; the result is
	 * a newly built array unless cache already holds the language.
	 */
	public static final String[][] localize(String lang) {
		if (cache.containsKey(lang)) {
			return (String[][])cache.get(lang);
		}
		// The row count matches patterns, but rows 1, 2 and 6 grow because expandRow inserts extra
		// slots.
		String[][] tl = new String[patterns.length][];
		for (int i = 0; i < tl.length; i++) {
			// Row 1 (4 slots) becomes 11 by turning slot 3 into copies numbered 1 to 8; row 2 (2
			// slots) becomes 9 with slot 1 numbered 0 to 7; row 6 (5 slots) becomes 12 with slot 3
			// numbered 0 to 7.
			switch (i) {
			case 1:
				tl[i] = expandRow(i, lang, 1, 8, 3);
				break;
			case 2:
				tl[i] = expandRow(i, lang, 0, 7, 1);
				break;
			case 6:
				tl[i] = expandRow(i, lang, 0, 7, 3);
				break;
			// Rows 0, 3, 4, 5 and 7 keep their length, so localized rows are 16, 11, 9, 13, 29, 6,
			// 12 and 5 long.
			default:
				tl[i] = translateRow(i, lang);
				break;
			}
		}
		return tl;
	}

	/**
	 * Produces a same-length row with each pattern translated for lang.
	 */
	private static String[] translateRow(int row, String lang) {
		String[] pa = patterns[row];
		String[] rs = new String[pa.length];
		for (int j = 0; j < rs.length; j++) {
			// Null slots become "" without calling the translator.
			rs[j] = pa[j] != null ? translator.translate(pa[j], lang) : "";
		}
		return rs;
	}

	/**
	 * Copies row translated, but the slot at position is translated once and written last - first
	 * + 1 times with a space and the numbers first to last appended, e.g. with first 1 and last 8
	 * the translated text T becomes "T 1" through "T 8".
	 */
	private static String[] expandRow(int row, String lang, int first, int last, int position) {
		String[] pa = patterns[row];
		// One slot is replaced by last - first + 1, so the length is pa.length - 1 + last - first
		// + 1, which simplifies to this expression; for row 1 that is 4 - 1 + 8 = 11.
		String[] rs = new String[pa.length - first + last];
		// j walks the source row and k the result; the loop ends on k, so when position is the
		// final slot j never runs past pa once the expansion fills the remaining space.
		for (int j = 0, k = 0; k < rs.length; j++) {
			if (j == position) {
				// Unlike other slots, the expanded one gets no null check and is passed to the
				// translator as is.
				String tmp = translator.translate(pa[j], lang);
				for (int l = first; l <= last; l++) {
					rs[k++] = tmp + " " + l;
				}
			}
			else {
				// Same null-to-"" rule as translateRow, so both builders treat null slots alike.
				rs[k++] = pa[j] != null ? translator.translate(pa[j], lang) : "";
			}
		}
		return rs;
	}

	/**
	 * Returns a fresh array from toCharArray, so the in-place XOR in fromXorChars never alters the
	 * source literal.
	 */
	private static char[] toXorChars(String s) {
		char[] c = s.toCharArray();
		// Only a one-character string is altered here, its single char XORed with 38; empty and
		// longer strings pass through unchanged.
		if (c.length < 2) {
			if (c.length != 0) {
				c[0] ^= 38;
			}
		}
		return c;
	}

	/**
	 * XORs each char in place with a key that repeats every 5 positions: 118, 16, 34, 39, 38; for
	 * example index 7 gives 7 % 5 = 2, so key 34.
	 */
	private static String fromXorChars(char[] c) {
		for (int i = 0, j = c.length; i < j; i++) {
			// Because XOR is its own inverse, running this loop twice on the same array restores
			// it; a one-character input also carries the 38 from toXorChars, so its char is XORed
			// with both 38 and 118.
			c[i] ^= (char)((i % 5 == 0) ? 118 : ((i % 5 == 1) ? 16 : ((i % 5 == 2) ? 34 : ((i % 5 == 3) ? 39 : 38))));
		}
		// Interning makes equal results across the tables share one String instance.
		return new String(c).intern();
	}
}
