/*
 * Stores non-null keys and values in two parallel arrays, using open addressing with linear
 * probing. put, get and remove all start at indexFor and step forward one slot at a time, wrapping
 * around, until they reach a match or an empty slot. Removed keys may be replaced by a shared
 * tombstone marker so later entries stay reachable. put calls rehash before the table gets more
 * than half full of live entries and tombstones, so every probe finds an empty slot.
 */
package se.elnolia.sea.c;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CompactHashTable implements Map, Cloneable {
    private final static int DEFAULT_CAPACITY = 10;

    /**
     * Slot i of keyTable and slot i of valueTable always hold the same entry; a tombstone key has
     * a null value.
     */
    Object[] keyTable = null;
    Object[] valueTable = null;
    int count;
    /**
     * Counts tombstone slots. put adds this to count when checking the threshold, because
     * tombstones also lengthen probe chains.
     */
    int tombstones;

    int threshold = 0;
    float loadFactor = 0.5f; 
    
    public CompactHashTable(int initialCapacity) {
        // A capacity of 1 gives threshold (int)(1 * 0.5) = 0, so the first put rehashes to
        // capacity 3 with threshold 1.
        if (initialCapacity <= 0) {
            initialCapacity = 1;
        }

        keyTable = new Object[initialCapacity];
        valueTable = new Object[initialCapacity];
        loadFactor = 0.5f;
        threshold = (int) (initialCapacity * loadFactor);
        count = 0;
    }

    public CompactHashTable() {
        this(DEFAULT_CAPACITY);
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return (size() == 0);
    }
    
    public boolean hasValue(Object o) {
        return containsValue(o);
    }
    
    public boolean containsValue(Object value) {
        // Removed and tombstone slots hold null values, so the null check on each slot skips them.
        if (value == null) {
            throw new NullPointerException();
        }
        for (int index = 0; index < valueTable.length; index++) {
            if (valueTable[index] != null && valueTable[index].equals(value)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsKey(Object key) {
        // put rejects null values, so a null result from get can only mean the key is absent.
        if (get(key) == null) {
            return false;
        }
        return true;
    }

    public Object get(Object key) {
        int index = indexFor(key.hashCode());

        // Tombstones are not null and never equal a real key, so the probe passes over them and
        // continues the chain.
        while (keyTable[index] != null) {
            if (keyTable[index].equals(key)) {
                return valueTable[index];
            }
            index = (index+1) % keyTable.length;
        }
        return null;
    }
    
    public Object put(Object key,Object value) {
        int firstDeleted = -1;

        if ((value == null) || (key == null)) {
            throw new NullPointerException();
        }

        // With capacity 10 and threshold 5, the sixth live entry gives 5 + 0 + 1 > 5 and triggers
        // rehash. That rebuilds the table at 10 * 2 + 1 = 21 slots.
        if (count + tombstones + 1 > threshold) {
            rehash();
        }

        int index = indexFor(key.hashCode());

        while ((keyTable[index] != null) && !keyTable[index].equals(key)) {
            if (keyTable[index] == CompactHashTable.getTombstone()) {
                // Overwritten on each tombstone passed, so this ends up holding the last tombstone
                // seen before the empty slot.
                firstDeleted = index;
            }
            index = (index+1) % keyTable.length;
        }
        
        // A tombstone is reused only once the probe has reached an empty slot, which proves the
        // key is not stored further along.
        if (keyTable[index] == null && firstDeleted != -1) {
            index = firstDeleted;
            tombstones--;
        }
        
        if (keyTable[index] != null && keyTable[index].equals(key)) {
            Object previous = valueTable[index];
            valueTable[index] = value;
            return previous;
        }
        else {
            keyTable[index] = key;
            valueTable[index] = value;
            count++;
        }

        return null;
    }

    public Object remove(Object key) {
        int index = indexFor(key.hashCode());

        while (keyTable[index] != null) {
            if (keyTable[index].equals(key)) {
                Object previous = valueTable[index];
                valueTable[index] = null;
                // When the next slot is empty, no probe chain runs past this slot, so it can be
                // emptied outright. Otherwise a tombstone keeps later keys in the chain findable.
                if (keyTable[(index+1) % keyTable.length] == null) {
                    keyTable[index] = null;
                }
                else {
                    keyTable[index] = CompactHashTable.getTombstone();
                    tombstones++;
                }
                count--;
                return previous;
            }
            index = (index+1) % keyTable.length;
        }

        return null;
    }

    public void clear() {
        for (int index = 0; index < keyTable.length; index++) {
            keyTable[index] = null;
            valueTable[index] = null;
            count = 0;
            tombstones = 0;
        }
    }

    public Enumeration keys() {
        return new CompactHashTableEnumerator(this,KEYS);
    }

    public Enumeration elements() {
        return new CompactHashTableEnumerator(this,VALUES);   
    }

    private final int indexFor(int hash) {
        // Masking the sign bit keeps the index non-negative. A hash of -7 becomes 2147483641,
        // which gives index 1 in a 10-slot table.
        return (hash & 0x7FFFFFFF) % keyTable.length;
    }
    
    private void rehash() {
        int oldCapacity = keyTable.length;
        // Capacity grows only when live entries alone would pass the threshold. If tombstones
        // forced the rehash, the table keeps its size and simply drops them.
        CompactHashTable newHashMap = new CompactHashTable(count + 1 > threshold ? oldCapacity*2+1 : oldCapacity);

        for (int index = 0; index < oldCapacity; index++) {
            // Re-inserting through put places each key in its new probe position; tombstones are
            // left behind.
            if ((keyTable[index] != null) && (keyTable[index] != CompactHashTable.getTombstone())) newHashMap.put(keyTable[index],valueTable[index]);
        }

        keyTable = newHashMap.keyTable;
        valueTable = newHashMap.valueTable;
        threshold = newHashMap.threshold;
        tombstones = 0;
        // The temporary table's arrays are now owned by this table, so its references are cleared.
        newHashMap.keyTable = null;
        newHashMap.valueTable = null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        return entrySet().equals(((Map)o).entrySet());
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Summing the entry hashes makes the result independent of slot order, so equal maps give
        // equal hashes.
        for (Iterator i=entrySet().iterator(); i.hasNext();) {
            result += i.next().hashCode();
        }
        return result;
    }

    @Override
    public synchronized String toString() {
        int i = 0;
        int max = size() - 1;

        StringBuffer buf = new StringBuffer();
        Iterator it = entrySet().iterator();

        buf.append("{"); //$NON-NLS-1$
        Map.Entry e;
        // Exactly size() entries are read, and the separator goes between entries but not after
        // the last one.
        for (; i <= max; i++) {
            e = (Map.Entry) it.next();
            buf.append(e.getKey() + "=" + e.getValue()); //$NON-NLS-1$
            if (i < max) buf.append(entrySeparator);
        }
        buf.append("}"); //$NON-NLS-1$

        return buf.toString();
    }

    public void putAll(Map t) {
        for (Iterator i=t.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            put(e.getKey(),e.getValue());
        }
    }

    @Override
    public Object clone() {
        // The copy starts with the same capacity, and putAll re-inserts every entry without
        // tombstones. The key and value objects themselves are shared, not copied.
        CompactHashTable t = new CompactHashTable(keyTable.length);
        t.putAll(this);
        return t;
    }

    public Set keySet() {
        return new KeySetView(this);
    }

    public Collection values() {
        return new ValuesView(this);
    }

    public Set entrySet() {
        return new EntrySetView(this);
    }
    
    
    /**
     * Compared only with ==, so no stored key can be mistaken for this marker.
     */
    private static Object tombstone = new Object(); 
    private static String entrySeparator;
    
    // decodes the entry separator, each char xor'ed with a key cycling every five positions
    static {
        char key;
        int pos;
        char[] data = "".toCharArray(); //$NON-NLS-1$
        for (pos=0; pos < data.length; pos++) {
            switch (pos % 5) {
            case 0:
                key = '\u0013';
                break;
            case 1:
                key = '\u0040';
                break;
            case 2:
                key = '\u0029';
                break;
            case 3:
                key = '\u0054';
                break;
            default:
                key = '\u0066';
                break;
            }
            data[pos] ^= key;
        }
        entrySeparator = new String(data).intern();
    }

    /**
     * Passed to the enumerator to choose whether it yields keys, values or entries.
     */
    static final int KEYS = 0;
    static final int VALUES = 1;
    static final int ENTRIES = 2;
    
    static Object getTombstone() {
        return CompactHashTable.tombstone;
    }
}
