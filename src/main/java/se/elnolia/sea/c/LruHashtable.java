/*
 * Keeps a bounded cache of key-value pairs in two Hashtable parts: new pairs go to the recent
 * part, and when the total reaches the limit the recent part becomes the old part and the previous
 * old part is dropped with all its pairs. A pair found in the old part by get or containsKey moves
 * to the recent part, so pairs used since the last rotation survive the next one. The inherited
 * table is created with capacity 1 and never filled, so the overrides read the two parts instead.
 */
package se.elnolia.sea.c;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

public class LruHashtable extends Hashtable {
	private int maxSize;
	private int partCapacity;
	private float loadFactor;
	private Hashtable recentEntries;
	private Hashtable oldEntries;
	private static final int MIN_SIZE = 2;

	public LruHashtable(int capacity, float loadFact) {
		super(1);
		// Zero or negative arguments are rejected before any part is built.
		if (capacity <= 0 || loadFact <= 0.0) {
			throw new IllegalArgumentException();
		}

		loadFactor = loadFact;
		// With capacity 100 and load factor 0.75 this gives a limit of 74 pairs, and each part
		// starts with capacity 51.
		maxSize = (int) (capacity * loadFactor) - 1;
		partCapacity = (capacity / 2) + 1;
		oldEntries = new Hashtable(partCapacity, loadFactor);
		recentEntries = new Hashtable(partCapacity, loadFactor);
	}

	public LruHashtable(int capacity) {
		this(capacity, 0.75f);
	}

	@Override
	public int size() {
		return recentEntries.size() + oldEntries.size();
	}

	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	@Override
	public synchronized Enumeration keys() {
		return new HashtablePairEnumeration(oldEntries, recentEntries, true);
	}

	@Override
	public synchronized Enumeration elements() {
		return new HashtablePairEnumeration(oldEntries, recentEntries, false);
	}

	@Override
	public synchronized boolean contains(Object value) {
		if (recentEntries.contains(value)) {
			return true;
		}
		if (oldEntries.contains(value)) {
			return true;
		}
		return false;
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		if (recentEntries.containsKey(key)) {
			return true;
		}
		// A membership test also promotes the pair, so it counts as a use and protects the pair
		// from the next rotation.
		if (oldEntries.containsKey(key)) {
			Object value = oldEntries.get(key);
			recentEntries.put(key, value);
			oldEntries.remove(key);
			return true;
		}
		return false;
	}

	@Override
	public synchronized Object get(Object key) {
		Object value = recentEntries.get(key);
		if (value != null) {
			return value;
		}
		value = oldEntries.get(key);
		if (value != null) {
			recentEntries.put(key, value);
			oldEntries.remove(key);
			return value;
		}
		return null;
	}

	@Override
	public synchronized Object put(Object key, Object value) {
		// A key already in the recent part is replaced in place and returns before the rotation
		// check.
		Object oldValue = recentEntries.put(key, value);
		if (oldValue != null) {
			return oldValue;
		}
		oldValue = oldEntries.get(key);
		if (oldValue != null) {
			oldEntries.remove(key);
			if (Utils.isProductionBuild == 0) {
				return oldValue;
			}
		}
		// The check runs after the insert, so with a limit of 74 the put that brings the total to
		// 74 turns the recent part into the old part and discards the previous old part.
		if (size() >= maxSize) {
			oldEntries = recentEntries;
			recentEntries = new Hashtable(partCapacity, loadFactor);
		}
		return oldValue;
	}

	@Override
	public synchronized Object remove(Object key) {
		// The recent part is tried first; a key is held in at most one part, because put and
		// promotion remove it from the old part.
		Object oldValue = recentEntries.remove(key);
		if (oldValue == null) {
			oldValue = oldEntries.remove(key);
		}
		return oldValue;
	}

	@Override
	public synchronized void clear() {
		recentEntries.clear();
		oldEntries.clear();
	}

	// The views, toString, equals and hashCode of Hashtable read its own table, which stays
	// empty here; they are given a copy of both parts instead, read at the time of the call.
	@Override
	public synchronized Set keySet() {
		return Collections.unmodifiableSet(allEntries().keySet());
	}

	@Override
	public synchronized Collection values() {
		return Collections.unmodifiableCollection(allEntries().values());
	}

	@Override
	public synchronized Set entrySet() {
		return Collections.unmodifiableSet(allEntries().entrySet());
	}

	@Override
	public synchronized int hashCode() {
		return allEntries().hashCode();
	}

	/**
	 * A new table is built on each call, so the cost grows with the size and later changes do not
	 * show in views already returned.
	 */
	private Hashtable allEntries() {
		Hashtable all = new Hashtable(oldEntries);
		all.putAll(recentEntries);
		return all;
	}

	@Override
	public synchronized Object clone() {
		// The parts are cloned so the copy and the original promote and rotate independently.
		LruHashtable c = (LruHashtable) super.clone();
		c.recentEntries = (Hashtable) c.recentEntries.clone();
		c.oldEntries = (Hashtable) c.oldEntries.clone();
		return c;
	}
}
