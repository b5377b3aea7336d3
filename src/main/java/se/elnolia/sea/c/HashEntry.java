package se.elnolia.sea.c;

/**
 * One entry of an IntHashtable bucket chain.
 */
class HashEntry {
    int hash;
    int key;
    Object value;
    HashEntry next;

    /**
     * Copies the entry and the rest of its chain; the values are not cloned.
     */
    protected Object clone() {
        HashEntry entry = new HashEntry();
        entry.hash = hash;
        entry.key = key;
        entry.value = value;
        entry.next = (next != null) ? (HashEntry) next.clone() : null;
        return entry;
    }
}
