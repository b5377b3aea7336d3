/*
 * Serves as both an Enumeration and an Iterator over a CompactHashTable, reading its keyTable and
 * valueTable slots in array order and skipping empty and tombstone slots. remove hands removal
 * back to the table.
 */
package se.elnolia.sea.c;

import java.util.AbstractMap;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the used slots of a CompactHashTable and gives their keys, values or entries
 * (CompactHashTable.KEYS, VALUES or ENTRIES).
 */
class CompactHashTableEnumerator implements Enumeration, Iterator {
    final CompactHashTable table;
    final int kind;
    int index;          // next slot to look at
    int last = -1;      // slot of the element given last

    CompactHashTableEnumerator(CompactHashTable table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    public boolean hasMoreElements() {
        Object[] keys = table.keyTable;
        // Skipping here and not in nextElement means repeated calls with no nextElement between
        // them stay at the same slot.
        while (index < keys.length && (keys[index] == null || keys[index] == CompactHashTable.getTombstone())) {
            index++;
        }
        return index < keys.length;
    }

    public Object nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        last = index++;
        switch (kind) {
        case CompactHashTable.KEYS:
            return table.keyTable[last];
        case CompactHashTable.VALUES:
            return table.valueTable[last];
        default:
            // A fresh entry holding the key and value; calling setValue on it does not write back
            // to the table.
            return new AbstractMap.SimpleEntry(table.keyTable[last], table.valueTable[last]);
        }
    }

    public boolean hasNext() {
        return hasMoreElements();
    }

    public Object next() {
        return nextElement();
    }

    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        // Removes by key through the table; resetting last makes a second remove before the next
        // element throw.
        table.remove(table.keyTable[last]);
        last = -1;
    }
}
