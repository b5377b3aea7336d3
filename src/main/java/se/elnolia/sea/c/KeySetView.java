/*
 * Exposes the keys of a CompactHashTable as a Set without copying them: iteration, size and
 * membership each go straight to the table at the time of the call.
 */
package se.elnolia.sea.c;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The keys of a CompactHashTable, backed by the table.
 */
class KeySetView extends AbstractSet {
    private final CompactHashTable table;

    KeySetView(CompactHashTable table) {
        this.table = table;
    }

    public Iterator iterator() {
        return new CompactHashTableEnumerator(table, CompactHashTable.KEYS);
    }

    public int size() {
        return table.size();
    }

    public boolean contains(Object o) {
        return table.containsKey(o);
    }
}
