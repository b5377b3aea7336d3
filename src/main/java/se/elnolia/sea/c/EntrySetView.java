package se.elnolia.sea.c;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The key-value pairs of a CompactHashTable as Map.Entry objects, backed by the table.
 */
class EntrySetView extends AbstractSet {
    private final CompactHashTable table;

    EntrySetView(CompactHashTable table) {
        this.table = table;
    }

    public Iterator iterator() {
        return new CompactHashTableEnumerator(table, CompactHashTable.ENTRIES);
    }

    public int size() {
        return table.size();
    }
}
