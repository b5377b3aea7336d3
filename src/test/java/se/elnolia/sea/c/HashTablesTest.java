/*
 * Covers the hash containers of this package: IntHashtable with int keys, the slot-based
 * CompactHashTable and CompactHashSet, LruHashtable, and WildcardDictionary. LruHashtable keeps
 * only recently used entries when it turns over, and WildcardDictionary looks values up by
 * pattern. The tests grow the tables from small capacities and compare their views, equality and
 * hashCode with java.util collections. They also check that removed slots neither stall lookups
 * nor match new keys.
 */
package se.elnolia.sea.c;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class HashTablesTest {

	@Test
	void intHashtableGrowsRemovesEnumeratesAndClones() {
		IntHashtable h = new IntHashtable(2);
		for (int i = 0; i < 20; i++)
			h.put(i * 7, "v" + i);
		// Keys are multiples of 7, so 21 is the fourth put, v3, and 133 = 19 * 7 is the last.
		assertEquals("v3", h.get(Integer.valueOf(21)));
		assertEquals("v2", h.removeInt(14));
		assertFalse(h.containsKey(14));
		assertEquals(19, h.size());
		// keys and elements return Enumerations, turned into lists with Collections.list.
		Set<Object> keys = new HashSet<Object>(Collections.list(h.keys()));
		assertEquals(19, keys.size());
		assertTrue(keys.contains(Integer.valueOf(133)));
		assertTrue(Collections.list(h.elements()).contains("v19"));
		// Replacing 7 and adding 1000 in the clone leaves the original's value for 7 and its size
		// of 19.
		IntHashtable copy = (IntHashtable) h.clone();
		copy.put(7, "changed");
		copy.put(1000, "new");
		assertEquals("v1", h.get(Integer.valueOf(7)));
		assertEquals(19, h.size());
		assertEquals(20, copy.size());
	}

	@Test
	void compactHashTableViewsFollowTheTable() {
		CompactHashTable t = new CompactHashTable(2);
		Map<Object, Object> expected = new HashMap<Object, Object>();
		for (int i = 0; i < 10; i++) {
			t.put("k" + i, Integer.valueOf(i));
			expected.put("k" + i, Integer.valueOf(i));
		}
		t.remove("k3");
		expected.remove("k3");
		assertNull(t.get("k3"));
		assertEquals(Integer.valueOf(9), t.get("k9"));
		assertEquals(expected.keySet(), t.keySet());
		assertTrue(t.values().contains(Integer.valueOf(9)));
		assertFalse(t.values().contains(Integer.valueOf(3)));
		// Equality and hashCode are checked against a HashMap with the same entries, so they must
		// follow the java.util.Map rules.
		assertEquals(t, expected);
		assertEquals(expected.hashCode(), t.hashCode());
		// Removing through the key set iterator removes from the table itself, and every view then
		// reports eight of the ten keys.
		for (Iterator<?> it = t.keySet().iterator(); it.hasNext();)
			if (it.next().equals("k4"))
				it.remove();
		assertFalse(t.containsKey("k4"));
		assertEquals(8, t.size());
		assertEquals(8, Collections.list(t.keys()).size());
		assertEquals(8, Collections.list(t.elements()).size());
		assertEquals(8, t.entrySet().size());
	}

	@Test
	void lruHashtableKeepsRecentlyUsedEntriesWhenItTurnsOver() {
		LruHashtable l = new LruHashtable(8); // turns over at 5 entries
		for (int i = 0; i < 5; i++)
			l.put("a" + i, "x" + i);
		assertEquals(5, l.size());
		assertEquals("x0", l.get("a0"));
		// The sixth put turns the table over: a0, read since the fill, and a5, just put, remain,
		// while a1 to a4 are dropped.
		l.put("a5", "x5");
		assertNull(l.get("a1"));
		assertEquals("x0", l.get("a0"));
		assertEquals(Set.of("a0", "a5"), new HashSet<Object>(Collections.list(l.keys())));
		assertEquals(List.of("x0", "x5"), List.of(l.get("a0"), l.get("a5")));
	}

	@Test
	void lruHashtableViewsAndComparisonsSeeBothParts() {
		LruHashtable l = new LruHashtable(8);
		Map<Object, Object> expected = new HashMap<Object, Object>();
		for (int i = 0; i < 5; i++) {
			l.put("a" + i, "x" + i);
			expected.put("a" + i, "x" + i);
		}
		l.get("a0"); // a0 moves to the recent part, the others stay in the old one
		assertEquals(expected.keySet(), l.keySet());
		assertEquals(new HashSet<Object>(expected.values()), new HashSet<Object>(l.values()));
		assertEquals(expected.entrySet(), l.entrySet());
		assertTrue(l.equals(expected));
		assertEquals(expected.hashCode(), l.hashCode());
		assertTrue(l.toString().contains("a0=x0"));
		expected.put("a0", "other");
		assertFalse(l.equals(expected));
	}

	@Test
	void compactHashSetIteratorSkipsRemovedElements() {
		CompactHashSet s = new CompactHashSet(4);
		s.add("a");
		s.add("b");
		s.add("c");
		s.remove("b");
		Set<Object> seen = new HashSet<Object>();
		for (Iterator<?> it = s.iterator(); it.hasNext();)
			seen.add(it.next());
		assertEquals(Set.of("a", "c"), seen);
	}

	@Test
	void lookupsEndAfterManyAddRemoveCycles() {
		// assertTimeoutPreemptively fails the body after ten seconds, so a lookup that does not
		// end after the many removals shows up as a failure instead of a hang.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			CompactHashSet s = new CompactHashSet();
			CompactHashTable t = new CompactHashTable();
			s.add("kept");
			t.put("kept", "v");
			for (int i = 0; i < 100; i++) {
				s.add("k" + i);
				s.remove("k" + i);
				t.put("k" + i, "v");
				t.remove("k" + i);
			}
			assertFalse(s.contains("absent"));
			assertNull(t.get("absent"));
			assertTrue(s.contains("kept"));
			assertEquals("v", t.get("kept"));
		});
	}

	@Test
	void zeroIsNotTakenForARemovedSlot() {
		CompactHashSet s = new CompactHashSet(8);
		CompactHashTable t = new CompactHashTable(8);
		for (int i = 8; i <= 16; i += 8) { // both land in slot 0
			s.add(Integer.valueOf(i));
			t.put(Integer.valueOf(i), "v");
		}
		// After 8 is removed, slot 0 is a removed slot ahead of 16; 0 must not be found there, and
		// adding 0 makes a second element, not a replacement.
		s.remove(Integer.valueOf(8));
		t.remove(Integer.valueOf(8));
		assertFalse(s.contains(Integer.valueOf(0)));
		assertTrue(s.add(Integer.valueOf(0)));
		assertEquals(2, s.size());
		t.put(Integer.valueOf(0), "z");
		assertEquals(Set.of(0, 16), t.keySet());
	}

	@Test
	void wildcardDictionaryFindsValuesByPattern() {
		WildcardDictionary w = new WildcardDictionary();
		w.put("ab*", "1");
		w.put("x?z", "2");
		// * also matches no chars, so ab matches ab*; ? needs exactly one char, so xz misses x?z;
		// zab misses because the pattern starts at the text's first char.
		assertEquals("1", w.get("abcd"));
		assertEquals("1", w.get("ab"));
		assertEquals("2", w.get("xyz"));
		assertNull(w.get("xz"));
		assertNull(w.get("zab"));
	}
}
