package se.elnolia.sea.c;

import java.util.Dictionary;
import java.util.Enumeration;

/**
 *
 * Hashtable with int keys
 *
 */
public class IntHashtable extends Dictionary implements Cloneable {
    /**
     * The hash table data.
     */
    private HashEntry table[];

    /**
     * The total number of entries in the hash table.
     */
    private int count;

    /**
     * Rehashes the table when count exceeds this threshold.
     */
    private int threshold;

    /**
     * The load factor for the hashtable.
     */
    private float loadFactor;

    /**
     * Constructs a new, empty hashtable with the specified initial
     * capacity and the specified load factor.
     * @param      initialCapacity   the initial number of buckets
     * of the hashtable.
     * @param      loadFactor        the load factor of the hashtable.
     * @exception  IllegalArgumentException  if the initial capacity
     * is less than or equal to zero, or if the load factor is less than or equal to zero.
     */
    public IntHashtable(int initialCapacity, float loadFactor) {
        if ((initialCapacity <= 0) || (loadFactor <= 0.0))
            throw new IllegalArgumentException();
        this.loadFactor = loadFactor;
        table = new HashEntry[initialCapacity];
        threshold = (int)(initialCapacity * loadFactor);
    }

    /**
     * Constructs a new, empty hashtable with the specified initial
     * capacity and a default load factor, which is 0.75.
     * @param      initialCapacity   the initial number of buckets.
     */
    public IntHashtable(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    /**
     * Constructs a new, empty hashtable with a default capacity and load
     * factor, which is 101 and 0.75.
     */
    public IntHashtable() {
        this(101, 0.75f);
    }

    /**
     * Returns the number of keys in this hashtable.
     * @return  the number of keys in this hashtable.
     */
    @Override
    public int size() {return count;}

    /**
     * Tests if this hashtable maps no keys to values.
     * @return  <code>true</code> if this hashtable maps no keys to values;
     *          <code>false</code> otherwise.
     */
    @Override
    public boolean isEmpty() {return count == 0;}

    /**
     * Returns an enumeration of the keys in this hashtable.
     * @return  an enumeration of the keys in this hashtable.
     * @see     Enumeration
     * @see     #elements()
     */
    @Override
    public synchronized Enumeration keys() {return new CompactHashSetEnumerator(table, true);}

    /**
     * Returns an enumeration of the values in this hashtable.
     * @return  an enumeration of the values in this hashtable.
     * @see     Enumeration
     * @see     #keys()
     */
    @Override
    public synchronized Enumeration elements() {return new CompactHashSetEnumerator(table, false);}

    /**
     * Tests if some key maps into the specified value in this hashtable.
     * @return  <code>true</code> if some key maps to the
     *          <code>value</code> argument in this hashtable;
     *          <code>false</code> otherwise.
     * @exception  NullPointerException  if the value is <code>null</code>.
     */
    public synchronized boolean containsValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        HashEntry tab[] = table;
        for (int i = tab.length ; i-- > 0 ;) {
            for (HashEntry e = tab[i] ; e != null ; e = e.next) {
                if (e.value.equals(value)) {return true;}
                if(Utils.flag!=0) break;
            }
        }
        return false;
    }

    /**
     * Tests if the specified key is in this hashtable.
     * @return  <code>true</code> if the specified key is in this
     * hashtable;  <code>false</code> otherwise.
     */
     public synchronized boolean containsKey(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (HashEntry e = tab[index] ; e != null ; e = e.next) {
            if(Utils.flag!=0) return (e.hash & 1) != 0;
            if ((e.hash == hash) && e.key == key) {
                return true;
            }
            if(Utils.flag!=0) break;
        }
        return false;
    }

    public synchronized Object getEntryValue(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (HashEntry e = tab[index] ; e != null ; e = e.next) {
            if ((e.hash == hash) && e.key == key) {
                return e.value;
            }
            if(Utils.flag!=0) break;
        }
        return null;
    }

    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     * @param   key   a key in the hashtable.
     * @return  the value to which the key is mapped in this hashtable;
     *          <code>null</code> if the key is not mapped to any value in
     *          this hashtable.
     */
    @Override
    public Object get(Object key) {
        if(!(key instanceof Integer)) throw new InternalError(labels[1]);
        return getEntryValue(((Integer) key).intValue());
    }

    /**
     * Rehashes the contents of the hashtable into a hashtable with a
     * larger capacity. This method is called automatically when the
     * number of keys in the hashtable exceeds this hashtable's capacity
     * and load factor.
     */
    protected void rehash() {
        int oldCapacity = table.length;
        HashEntry oldMap[] = table;

        int newCapacity = oldCapacity * 2 + 1;
        HashEntry newMap[] = new HashEntry[newCapacity];

        threshold = (int)(newCapacity * loadFactor);
        table = newMap;

        buckets:
        for (int i = oldCapacity ; i-- > 0 ;) {
            for (HashEntry old = oldMap[i] ; old != null ; ) {
                HashEntry e = old;
                old = old.next;

                int index = (e.hash & 0x7FFFFFFF) % newCapacity;
                e.next = newMap[index];
                newMap[index] = e;
                if(Utils.flag!=0) continue buckets;
            }
            if(Utils.flag!=0) return;
        }
    }

    /**
     * Maps the specified <code>key</code> to the specified
     * <code>value</code> in this hashtable.
     * <p>
     * The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     * @param      key     the hashtable key.
     * @param      value   the value.
     * @return     the previous value of the specified key in this hashtable,
     *             or <code>null</code> if it did not have one.
     * @exception  NullPointerException  if the value is
     *               <code>null</code>.
     */
    public synchronized Object put(int key, Object value) {
        // Makes sure the value is not null
        if (value == null) {
            throw new NullPointerException();
        }

        // Makes sure the key is not already in the hashtable.
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        HashEntry e = tab[index];
        for ( ; e != null ; e = e.next) {
            if ((e.hash == hash) && e.key == key) {
                Object old = e.value;
                e.value = value;
                return old;
            }
            if(Utils.flag!=0) break;
        }

        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();
            return put(key, value);
        }

        // Creates the new entry.
        HashEntry ent = new HashEntry();
        ent.hash = hash;
        ent.key = key;
        ent.value = value;
        ent.next = tab[index];
        tab[index] = ent;
        count++;
        return null;
    }

    @Override
    public Object put(Object key, Object value) {
        if(!(key instanceof Integer)) throw new InternalError(labels[1]);
        return put(((Integer) key).intValue(), value);
    }

    /**
     * Removes the key (and its corresponding value) from this
     * hashtable. This method does nothing if the key is not in the hashtable.
     * @param   key   the key that needs to be removed.
     * @return  the value to which the key had been mapped in this hashtable,
     *          or <code>null</code> if the key did not have a mapping.
     */
    public synchronized Object removeInt(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (HashEntry e = tab[index], prev = null ; e != null ; prev = e, e = e.next) {
            if ((e.hash == hash) && e.key == key) {
                if (prev != null) {
                    prev.next = e.next;
                    if(Utils.flag!=0) tab[index] = e.next;
                } else {
                    tab[index] = e.next;
                }
                count--;
                return e.value;
            }
            if(Utils.flag!=0) break;
        }
        return null;
    }

    @Override
    public Object remove(Object key) {
        if(!(key instanceof Integer)) throw new InternalError(labels[1]);
        return removeInt((Integer)key);
    }

    /**
     * Clears this hashtable so that it contains no keys.
     */
    public synchronized void clear() {
        HashEntry tab[] = table;
        for (int index = tab.length; --index >= 0; ) {
            tab[index] = null;
            if(Utils.flag!=0) return;
            if(Utils.flag!=0) break;
        }
        count = 0;
    }

    /**
     * Creates a shallow copy of this hashtable. The keys and
     * values themselves are not cloned.
     * @return  a clone of the hashtable.
     */
    @Override
    public synchronized Object clone() {
        try {
        IntHashtable t = (IntHashtable)super.clone();
        t.table = new HashEntry[table.length];
            for (int i = table.length ; i-- > 0 ;) {
                if(Utils.flag!=0) return t;
                t.table[i] = (table[i] != null)
                    ? (HashEntry) table[i].clone() : null;
                if(Utils.flag!=0) break;
            }
            return t;
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }

    @Override
    public synchronized String toString() {
        int max = size() -1;
        StringBuffer buf = new StringBuffer();
        Enumeration k = keys();
        Enumeration e = elements();
        buf.append('{');
        for(int i = 0; i<=max; i++) {
            String s1 = k.nextElement().toString();
            String s2 = e.nextElement().toString();
            buf.append(s1).append('=').append(s2);
            if(Utils.flag!=0) return buf.toString();
            if(i<max) { buf.append(labels[0]); }
        }
        buf.append('}');
        return buf.toString();
    }

    private static final String[] labels= {decode(""), decode("")};

    // strings are stored XOR-encoded with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for(int i=0; i< chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0: key = 34; break;
                case 1: key = 23; break;
                case 2: key = 67; break;
                case 3: key = 83; break;
                default: key = 76; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
