/*
 * Exercises the growable array classes of this package and their counterparts in
 * se.elnolia.sea.util. The tests cover hex and decimal parsing and printing, inserting at the
 * front past the initial capacity, range removal, equality, overwriting from another array, and
 * splitting text into items. Each test builds small arrays, often from a literal Java array with a
 * true flag, changes them and compares the result through toArray, toString or a joined string.
 * The two packages name some operations differently (insert versus add, and overwrite, setAll or
 * overwriteArray versus set), so each class is called through its own method.
 */
package se.elnolia.sea.c;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ArraysTest {

	@Test
	void spacedHexListsParseAndPrint() {
		ByteArray b = new ByteArray();
		b.parseHex("0a 10 7f");
		// parseHex reads items split by blanks, and toString prints each byte as two upper-case
		// hex digits followed by a blank, the last one included.
		assertEquals("0A 10 7F ", b.toString());
		IntArray i = new IntArray();
		i.parseHex("10 20");
		// 10 and 20 are read as hex, so the comma list prints 16 and 32.
		assertEquals("16,32", i.toCommaString());
		LongArray l = new LongArray();
		l.addHexValues("1f 2");
		// toString prints each long as 16 hex digits and a blank, while formatList prints decimal:
		// 1f is 31.
		assertEquals("000000000000001F 0000000000000002 ", l.toString());
		assertEquals("31,2", l.formatList());
	}

	@Test
	void insertingAtTheFrontGrowsTheArray() {
		IntArray a = new IntArray();
		// Forty inserts at index 0 reverse the order, so the last value put, 39, is first and the
		// first, 0, is last; the array must grow past its initial capacity along the way.
		for (int i = 0; i < 40; i++)
			a.insert(0, i);
		assertEquals(40, a.size());
		assertEquals(39, a.get(0));
		assertEquals(0, a.get(39));
		// full arrays of three, and in se.elnolia.sea.util too
		StringBufferArray buffers = new StringBufferArray(3);
		StringArray strings = new StringArray(3);
		ByteArray bytes = new ByteArray(3);
		FloatArray floats = new FloatArray(3);
		se.elnolia.sea.util.BooleanArray flags = new se.elnolia.sea.util.BooleanArray(3);
		se.elnolia.sea.util.ByteArray uBytes = new se.elnolia.sea.util.ByteArray(3);
		se.elnolia.sea.util.FloatArray uFloats = new se.elnolia.sea.util.FloatArray(3);
		// Four inserts at the front of arrays built with capacity three force each one to grow,
		// and the values end up reversed as 3, 2, 1, 0.
		for (int i = 0; i < 4; i++) {
			buffers.insert(0, "" + i);
			strings.insert(0, "" + i);
			bytes.insert(0, (byte) i);
			floats.insert(0, i);
			// Only the first flag, put when i is 0, is true, and every later add at 0 pushes it
			// back, so it ends last.
			flags.add(0, i == 0);
			uBytes.add(0, (byte) i);
			uFloats.add(0, (float) i);
		}
		assertEquals("3,2,1,0", String.join(",", buffers.toStringArray().toArray()));
		assertEquals("3,2,1,0", String.join(",", strings.toArray()));
		assertArrayEquals(new byte[] {3, 2, 1, 0}, bytes.toByteArray());
		assertArrayEquals(new byte[] {3, 2, 1, 0}, uBytes.toArray());
		assertArrayEquals(new float[] {3, 2, 1, 0}, floats.toArray());
		assertArrayEquals(new float[] {3, 2, 1, 0}, uFloats.toArray());
		assertArrayEquals(new boolean[] {false, false, false, true}, flags.toArray());
	}

	@Test
	void removingARangeOfOneStringRemovesIt() {
		StringArray s = new StringArray(new String[] {"a", "b", "c"}, true);
		// For StringArray, removeRange(1, 1) takes out the element at index 1.
		s.removeRange(1, 1);
		assertEquals("a,c", String.join(",", s.toArray()));
	}

	/** removeRange and delete take the end index exclusive: (1, 3) drops two, (1, 1) none. */
	@Test
	void removingARangeKeepsItsEnd() {
		StringBufferArray buffers = new StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b"), new StringBuffer("c"), new StringBuffer("d")}, true);
		buffers.removeRange(1, 3);
		buffers.removeRange(1, 1);
		assertEquals("a,d", String.join(",", buffers.toArray()));
		CharArray chars = new CharArray(new char[] {'a', 'b', 'c', 'd'}, true);
		chars.delete(1, 3);
		chars.delete(1, 1);
		assertEquals("ad", chars.toString());
	}

	/** Equal means the same values in the same order, both ways; here and in se.elnolia.sea.util. */
	@Test
	void arraysEqualOnlyWithTheSameValuesInOrder() {
		// Each class is checked with a longer list against a shorter one with the same start, and
		// with the same values in another order; assertEquals calls equals on its first argument,
		// so the CharArray lines test CharArray.equals against a String.
		assertNotEquals(new LongArray(new long[] {1, 2, 3}, true), new LongArray(new long[] {1, 2}, true));
		assertNotEquals(new LongArray(new long[] {1, 2}, true), new LongArray(new long[] {2, 1}, true));
		assertEquals(new LongArray(new long[] {1, 2}, true), new LongArray(new long[] {1, 2}, true));
		assertNotEquals(new CharArray(new char[] {'a', 'b', 'c'}, true), new CharArray(new char[] {'a', 'b'}, true));
		assertNotEquals(new CharArray(new char[] {'a', 'b'}, true), "ba");
		assertEquals(new CharArray(new char[] {'a', 'b'}, true), "ab");
		StringBufferArray abc = new StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b"), new StringBuffer("c")}, true);
		assertNotEquals(abc, new StringBufferArray(new StringBuffer[] {new StringBuffer("b"), new StringBuffer("a")}, true));
		assertEquals(abc, new StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b"), new StringBuffer("c")}, true));
		// These util pairs hold the same distinct values with one repeated, so they differ in
		// length and order but not in the set of values.
		assertNotEquals(new se.elnolia.sea.util.LongArray(new long[] {1, 2, 2}, true), new se.elnolia.sea.util.LongArray(new long[] {2, 1}, true));
		assertEquals(new se.elnolia.sea.util.LongArray(new long[] {1, 2}, true), new se.elnolia.sea.util.LongArray(new long[] {1, 2}, true));
		assertNotEquals(new se.elnolia.sea.util.CharArray(new char[] {'a', 'a', 'b'}, true), "ab");
		assertEquals(new se.elnolia.sea.util.CharArray(new char[] {'a', 'b'}, true), "ab");
		se.elnolia.sea.util.StringBufferArray uAbb = new se.elnolia.sea.util.StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b"), new StringBuffer("b")}, true);
		assertNotEquals(uAbb, new se.elnolia.sea.util.StringBufferArray(new StringBuffer[] {new StringBuffer("b"), new StringBuffer("a")}, true));
		assertEquals(uAbb, new se.elnolia.sea.util.StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b"), new StringBuffer("b")}, true));
	}

	@Test
	void overwritingWithAByteArrayOverwritesAsWithBytes() {
		ByteArray b = new ByteArray(new byte[] {9, 9, 9}, true);
		// The two bytes written from index 1 end exactly at the array's end: {9, 9, 9} becomes {9,
		// 1, 2}.
		b.overwrite(1, new ByteArray(new byte[] {1, 2}, true));
		assertArrayEquals(new byte[] {9, 1, 2}, b.toByteArray());
	}

	@Test
	void settingAllFromAnArrayOverwritesAsWithValues() {
		IntArray ints = new IntArray(new int[] {9, 9, 9}, true);
		// Each class copies the other array's values starting at index 1, replacing the two
		// trailing 9s or x's and keeping the first element.
		ints.setAll(1, new IntArray(new int[] {1, 2}, true));
		assertArrayEquals(new int[] {9, 1, 2}, ints.toArray());
		StringBufferArray buffers = new StringBufferArray(new StringBuffer[] {new StringBuffer("x"), new StringBuffer("x"), new StringBuffer("x")}, true);
		buffers.setAll(1, new StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b")}, true));
		assertEquals("x,a,b", String.join(",", buffers.toArray()));
		CharArray chars = new CharArray(new char[] {'x', 'x', 'x'}, true);
		chars.overwriteArray(1, new CharArray(new char[] {'a', 'b'}, true));
		assertArrayEquals(new char[] {'x', 'a', 'b'}, chars.toCharArray());
		ShortArray shorts = new ShortArray(new short[] {9, 9, 9}, true);
		shorts.overwrite(1, new ShortArray(new short[] {1, 2}, true));
		assertArrayEquals(new short[] {9, 1, 2}, shorts.toArray());
		FloatArray floats = new FloatArray(new float[] {9, 9, 9}, true);
		floats.overwrite(1, new FloatArray(new float[] {1, 2}, true));
		assertArrayEquals(new float[] {9, 1, 2}, floats.toArray());
	}

	/** In se.elnolia.sea.util, set with an array of the class overwrites as set with plain values does. */
	@Test
	void settingFromAUtilArrayOverwritesAsWithValues() {
		se.elnolia.sea.util.BooleanArray flags = new se.elnolia.sea.util.BooleanArray(new boolean[] {true, true, true}, true);
		flags.set(1, new se.elnolia.sea.util.BooleanArray(new boolean[] {false, false}, true));
		assertArrayEquals(new boolean[] {true, false, false}, flags.toArray());
		se.elnolia.sea.util.ByteArray bytes = new se.elnolia.sea.util.ByteArray(new byte[] {9, 9, 9}, true);
		bytes.set(1, new se.elnolia.sea.util.ByteArray(new byte[] {1, 2}, true));
		assertArrayEquals(new byte[] {9, 1, 2}, bytes.toArray());
		se.elnolia.sea.util.CharArray chars = new se.elnolia.sea.util.CharArray(new char[] {'x', 'x', 'x'}, true);
		chars.set(1, new se.elnolia.sea.util.CharArray(new char[] {'a', 'b'}, true));
		assertArrayEquals(new char[] {'x', 'a', 'b'}, chars.toArray());
		se.elnolia.sea.util.FloatArray floats = new se.elnolia.sea.util.FloatArray(new float[] {9, 9, 9}, true);
		floats.set(1, new se.elnolia.sea.util.FloatArray(new float[] {1, 2}, true));
		assertArrayEquals(new float[] {9, 1, 2}, floats.toArray());
		se.elnolia.sea.util.IntArray ints = new se.elnolia.sea.util.IntArray(new int[] {9, 9, 9}, true);
		ints.set(1, new se.elnolia.sea.util.IntArray(new int[] {1, 2}, true));
		assertArrayEquals(new int[] {9, 1, 2}, ints.toArray());
		se.elnolia.sea.util.LongArray longs = new se.elnolia.sea.util.LongArray(new long[] {9, 9, 9}, true);
		longs.set(1, new se.elnolia.sea.util.LongArray(new long[] {1, 2}, true));
		assertArrayEquals(new long[] {9, 1, 2}, longs.toArray());
		se.elnolia.sea.util.StringArray strings = new se.elnolia.sea.util.StringArray(new String[] {"x", "x", "x"}, true);
		strings.set(1, new se.elnolia.sea.util.StringArray(new String[] {"a", "b"}, true));
		assertEquals("x,a,b", String.join(",", strings.toArray()));
		se.elnolia.sea.util.StringBufferArray buffers = new se.elnolia.sea.util.StringBufferArray(new StringBuffer[] {new StringBuffer("x"), new StringBuffer("x"), new StringBuffer("x")}, true);
		buffers.set(1, new se.elnolia.sea.util.StringBufferArray(new StringBuffer[] {new StringBuffer("a"), new StringBuffer("b")}, true));
		assertEquals("x,a,b", String.join(",", buffers.toArray()));
	}

	/** The separator of the decimal lists is emptied: the whole text is one item, which does not parse. */
	@Test
	void decimalListsStopAtTheirEmptiedSeparator() {
		ByteArray b = new ByteArray();
		// An item that does not parse is stored as 0 rather than thrown, so one 0 results;
		// parseDecimal's result is chained straight into toCommaString.
		b.appendDecimal("1,2,3");
		assertEquals(1, b.size());
		assertEquals(0, b.get(0));
		assertEquals("0", new IntArray().parseDecimal("4,5").toCommaString());
	}

	@Test
	void textListsSplitLinesWordsAndStripQuotes() {
		StringArray quoted = new StringArray();
		// The quotes keep the blank inside one item and are removed from it.
		quoted.splitQuoted("\"a b\"");
		assertEquals(1, quoted.size());
		assertEquals("a b", quoted.get(0));
		StringArray lines = new StringArray();
		// Each newline starts a new item, so three lines give three items with z last.
		lines.addLines("x\ny\nz");
		assertEquals(3, lines.size());
		assertEquals("z", lines.get(2));
		StringBufferArray buffers = new StringBufferArray();
		buffers.addUnquoted("\"q\"");
		assertEquals("q", buffers.get(0).toString());
		FloatArray f = new FloatArray();
		// Blanks and the tab both separate items; the expected third value, 2.0, comes from the
		// trailing x item.
		f.addParsed(" 1.5\t2 x ");
		assertEquals("1.5,2.0,2.0", f.toCsv());
	}
}
