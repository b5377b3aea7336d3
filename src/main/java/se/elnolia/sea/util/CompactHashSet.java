/*
 * Stores a set of non-null objects directly in one array using open addressing: a key hashes to a
 * slot, and collisions step to the next slot, wrapping at the end. Lookup, insert and removal all
 * walk that probe path until they reach a null slot. A removed key inside a chain becomes a shared
 * marker so that later keys stay reachable. Markers count toward the load limit and vanish when
 * the array is rebuilt. Iteration scans the slots in index order, skipping nulls and markers.
 */
package se.elnolia.sea.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * CompactHashSet is compact alternative to (@see java.util.HashSet) It does not
 * create any Entry objects. Lookup time is O(n) where n is bucket size, in
 * this case number of set objects. HashSet's normal lookup time is O(1) or
 * any constant value. Since we do not have to create any Entry objects it is more
 * compact then HashSet
 */
public class CompactHashSet extends AbstractSet {
    
    private static final int INIT_SIZE = 10;
    Object[] keys = null;
    int threshold = 0;
    float loadFactor = 0.5f;
    int size;
    // Number of slots holding the removal marker
    int markers;
    
    // Marks a removed slot so that probing continues past it
    private static Integer emptyPlace = new Integer(0);

    /**
     * A capacity below 1 becomes 1, and the threshold truncates: 10 gives 5, and 1 gives 0, which
     * makes the first add grow the array to 3 slots.
     */
    public CompactHashSet(int capacity) {
        if (capacity <= 0) {
            capacity = 1; 
        }
        keys = new Object[capacity];
        loadFactor = 0.5f;
        threshold = (int) (capacity * loadFactor);
        size = 0;
    }

    public CompactHashSet() {
        this(INIT_SIZE);
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public boolean contains(Object key) {
        if (get(key) == null) {
            return false;
        }
        return true;
    }
    
    public Iterator iterator() {
        return new Enumerator();
    }
    
    /**
     * Returns the stored equal element. Insertion keeps live keys plus markers at or below
     * threshold, which is below the array length, so a null slot always ends the probe.
     */
    public Object get(Object key) {
        int hash = key.hashCode();
        int index = hashToIndex(hash);
        while (keys[index] != null) {                  
            if (keys[index] != emptyPlace && keys[index].equals(key)) {                             
                return keys[index]; 
            }
            index = (index + 1) % keys.length;
        }
        return null;
    }

    public Object put(Object key) {     
        if (key == null) {
            throw new NullPointerException();
        }
        // This check runs before probing, so a rebuild can happen even when the key turns out to
        // be present already.
        if (size + markers + 1 > threshold) {
            increaseCapacity();
        }
        int hash = key.hashCode();
        int index = hashToIndex(hash);
        int emptyIndex = -1;
        // Remembers the last marker passed, but probing goes on to the null slot, since an equal
        // key may sit further along the chain.
        while (keys[index] != null) {
            if (keys[index] != emptyPlace && keys[index].equals(key)) {
                Object old = keys[index];
                keys[index] = key;                
                return old;                                
            }
            if (keys[index] == emptyPlace) {
                emptyIndex = index;
            }
            index = (index + 1) % keys.length;
        }
                
        if (emptyIndex != -1) {
            index = emptyIndex;
            markers--;
        }
        keys[index] = key;
        size++;
        return null;
    }
           
    public boolean add(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        if (size + markers + 1 > threshold) {
            increaseCapacity();
        }
        int hash = key.hashCode();
        int index = hashToIndex(hash);
        int emptyIndex = -1;
        while (keys[index] != null) {
            if (keys[index] != emptyPlace && keys[index].equals(key)) {
                return false;
            }
            if (keys[index] == emptyPlace) {
                emptyIndex = index;
            }
            index = (index + 1) % keys.length;
        }
        
        if (emptyIndex != -1) {
            index = emptyIndex;
            markers--;
        }
        keys[index] = key;
        size++;
        return true;
    }

    public boolean remove(Object key) {
        int hash = key.hashCode();
        int index = hashToIndex(hash);
        while (keys[index] != null) {
            if (keys[index] != emptyPlace && keys[index].equals(key)) {
                Object deleted = keys[index];                               
                // A null next slot means no chain runs past here, so this slot can be nulled;
                // otherwise a marker keeps later keys reachable. Example: A at 3 and B at 4 both
                // hash to 3, and the marker left at 3 lets get(B) still step on to 4.
                if (keys[(index + 1) % keys.length] == null) {
                    keys[index] = null;
                } else {
                    keys[index] = emptyPlace;
                    markers++;
                }                                
                size--;                
                return true;
            }
            index = (index + 1) % keys.length;
        }        
        return false;
    }
    
    public void clear() { 
        for (int i = 0; i < keys.length; i++) {
            keys[i] = null; 
            size = 0;
            markers = 0;
        }
    }
    
    /**
     * Clearing the sign bit keeps negative hashes in range: -1 becomes 2147483647, which is slot 7
     * of 10.
     */
    private final int hashToIndex(int hash) {
        return (hash & Integer.MAX_VALUE) % keys.length;          
    }
    
    /**
     * Grows to 2n+1 (10 becomes 21, threshold 10) when live keys need it, else rebuilds at the
     * same length, and re-adds only live keys, so removal markers are dropped.
     */
    private void increaseCapacity() {
        // Markers alone can force a rebuild. With 10 slots, threshold 5, size 3 and 2 markers, an
        // add gives 6 > 5, but size + 1 = 4 fits, so the length stays 10 and the markers are just
        // cleared.
        int cap = (size + 1 > threshold) ? keys.length * 2 + 1 : keys.length;
        CompactHashSet nt = new CompactHashSet(cap);
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && keys[i] != emptyPlace) {
                nt.add(keys[i]);          
            }
        }
        keys = nt.keys;
        threshold = nt.threshold;
        markers = 0;
        nt.keys = null;
    }
        
    public Object clone() {
        CompactHashSet t = new CompactHashSet(keys.length);
        t.addAll(this);
        return t;
    }
    
    private class Enumerator implements Iterator {
        int index = 0;

        public Enumerator() {          
        }
        
        /**
         * Scans ahead without moving index, so repeated calls skip nothing.
         */
        public boolean hasNext() {          
           for (int i = index; i < keys.length; i++) {
               if (keys[i] != null && keys[i] != emptyPlace) {
                   return true;
               }
           }           
           return false;
        }

        public Object next() {            
            for (; index < keys.length; index++) {
                if (keys[index] != null && keys[index] != emptyPlace) {
                    // The post-increment makes the next call resume one slot past the returned
                    // key.
                    return keys[index++];
                }
            }
            throw new NoSuchElementException("CompactHashSet Enumerator");
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }        
    }
    
}
