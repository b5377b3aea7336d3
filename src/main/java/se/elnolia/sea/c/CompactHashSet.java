/*
 * Keeps a set of non-null objects in one array using open addressing with linear probing. An
 * element starts at its hash slot and moves to the next slot, wrapping around, until it reaches an
 * empty slot or an equal element. A removed slot may become a shared tombstone marker so that
 * later probes keep walking past it. Before each insert, live elements plus tombstones are checked
 * against a threshold of half the capacity, and the table is rebuilt before that threshold is
 * passed; this keeps at least one empty slot, so every probe loop ends.
 */
package se.elnolia.sea.c;

import java.util.AbstractSet;
import java.util.Iterator;

public class CompactHashSet extends AbstractSet {
    private static final int DEFAULT_CAPACITY = 10;
    
    /**
     * Each slot holds null (never used, which ends a probe), the tombstone, or a live element.
     */
    Object[] table = null;
    int count;
    int tombstones;
    int threshold = 0;
    float loadFactor = 0.5f;
    
    public CompactHashSet(int initialCapacity) {
        if (initialCapacity <= 0) {
            initialCapacity = 1;
        }

        table = new Object[initialCapacity];
        loadFactor = 0.5f;
        threshold = (int) (initialCapacity * loadFactor);
        count = 0;
    }

    public CompactHashSet() {
        this(DEFAULT_CAPACITY);
    }
    
    @Override
    public int size() {
        return count;
    }
    
    @Override
    public boolean isEmpty() {
        return (size() == 0);
    }

    @Override
    public boolean contains(Object element) {
        if (findElement(element) == null) {
            return false;
        }
        return true;
    }

    @Override
    public Iterator iterator() {
        return new CompactHashSetIterator(this);
    }

    public Object findElement(Object element) {
        // A null element throws here from hashCode; tombstones never equal an element, so the
        // probe walks past them.
        int index = indexFor(element.hashCode());

        while (table[index] != null) {
            if (table[index].equals(element)) {
                return table[index];
            }
            index = (index+1) % table.length;
        }
        return null;
    }
    
    public Object put(Object element) {
        if (element == null) {
            throw new NullPointerException();
        }

        // Example: capacity 10 gives threshold 5; with five elements and no tombstones, 5+0+1
        // exceeds 5, so the table grows to 21 slots with threshold 10 before this insert.
        if (count + tombstones + 1 > threshold) {
            rehash();
        }

        int index = indexFor(element.hashCode());
        int firstDeleted = -1;

        // The probe walks past tombstones, and firstDeleted keeps the latest tombstone passed.
        while ((table[index] != null) && !table[index].equals(element)) {
            if (table[index] == CompactHashSet.getTombstone()) {
                firstDeleted = index;
            }
            index = (index+1) % table.length;
        }
        
        // The element is absent, so the element goes into that tombstone slot instead of the empty
        // one, which keeps later probes shorter.
        if (table[index] == null && firstDeleted != -1) {
            index = firstDeleted;
            tombstones--;
        }
        
        // put stores the new element in place of the equal one and returns the old one; add below
        // keeps the stored one and returns false.
        if (table[index] != null && table[index].equals(element)) {
            Object previous = table[index];
            table[index] = element;
            return previous;
        }
        else {
            table[index] = element;
            count++;
        }

        return null;
    }

    @Override
    public boolean add(Object element) {
        if (element == null) {
            throw new NullPointerException();
        }
        
        if (count + tombstones + 1 > threshold) {
            rehash();
        }

        int index = indexFor(element.hashCode());
        int firstDeleted = -1;
        
        while ((table[index] != null) && !table[index].equals(element)) {
            if (table[index] == CompactHashSet.getTombstone()) {
                firstDeleted = index;
            }
            index = (index+1) % table.length;
        }
        
        if (table[index] == null && firstDeleted != -1) {
            index = firstDeleted;
            tombstones--;
        }
        
        if (table[index] != null && table[index].equals(element)) {
            return false;
        }
        else {
            table[index] = element;
            count++;
        }

        return true;
    }

    @Override
    public boolean remove(Object element) {
        int index = indexFor(element.hashCode());

        while (table[index] != null) {
            if (table[index].equals(element)) {
                Object previous = table[index];
                // Every probe path is an unbroken run of non-empty slots, so a slot followed by an
                // empty one ends its run, and emptying it cuts no other element's path; otherwise
                // a tombstone keeps the run intact.
                if (table[(index+1) % table.length] == null) {
                    table[index] = null;
                }
                else {
                    table[index] = CompactHashSet.getTombstone();
                    tombstones++;
                }
                count--;
                return true;
            }
            index = (index+1) % table.length;
        }

        return false;
    }
    

    @Override
    public void clear() {
        for (int index = 0; index < table.length; index++) {
            table[index] = null;
            count = 0;
            tombstones = 0;
        }
    }

    /**
     * Masking the sign bit keeps the index non-negative: hash -7 becomes 2147483641, which modulo
     * 10 gives slot 1.
     */
    private final int indexFor(int hash) {
        return (hash & 0x7FFFFFFF) % table.length;
    }
    
    private void rehash() {
        int oldCapacity = table.length;
        // Grows to 2n+1 only when live elements alone would pass the threshold; when tombstones
        // caused the call, the capacity stays and the rebuild just drops them. count stays valid
        // because the same live elements are re-added.
        CompactHashSet newHashMap = new CompactHashSet(count + 1 > threshold ? oldCapacity*2+1 : oldCapacity);

        for (int index = 0; index < oldCapacity; index++) {
            if ((table[index] != null) && (table[index] != CompactHashSet.getTombstone())) newHashMap.add(table[index]);
        }

        table = newHashMap.table;
        threshold = newHashMap.threshold;
        tombstones = 0;

        // Detaches the array from the temporary set, which is then discarded.
        newHashMap.table = null;
    }
    
    @Override
    public Object clone() {
        // The copy starts at the same capacity and is filled through add, so it holds no
        // tombstones.
        CompactHashSet h = new CompactHashSet(table.length);
        h.addAll(this);
        return h;
    }


    /**
     * One shared marker compared by identity; its equals is Object's, so it equals nothing but
     * itself.
     */
    private static Object tombstone = new Object();
    
    static Object getTombstone() {
        return tombstone;
    }
}
