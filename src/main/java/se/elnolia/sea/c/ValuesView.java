/*
 * Presents the values of a CompactHashTable as a collection: iteration walks the table's values,
 * and size and contains ask the table directly, so changes to the table show here.
 */
package se.elnolia.sea.c;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values of a CompactHashTable, backed by the table.
 */
class ValuesView extends AbstractCollection {
    private final CompactHashTable table;

    ValuesView(CompactHashTable table) {
        this.table = table;
    }

    public Iterator iterator() {
        return new CompactHashTableEnumerator(table, CompactHashTable.VALUES);
    }

    public int size() {
        return table.size();
    }

    public boolean contains(Object o) {
        return table.containsValue(o);
    }
}
