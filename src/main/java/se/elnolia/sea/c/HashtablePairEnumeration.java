/*
 * Chains two Enumerations over either the keys or the values of two Hashtables, picked by the keys
 * flag, so every element of oldEntries comes out before any element of recentEntries.
 */
package se.elnolia.sea.c;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Enumerates the keys or the values of two hashtables, the old one first.
 */
class HashtablePairEnumeration implements Enumeration {
    private final Enumeration first;
    private final Enumeration second;

    HashtablePairEnumeration(Hashtable oldEntries, Hashtable recentEntries, boolean keys) {
        first = keys ? oldEntries.keys() : oldEntries.elements();
        second = keys ? recentEntries.keys() : recentEntries.elements();
    }

    public boolean hasMoreElements() {
        return first.hasMoreElements() || second.hasMoreElements();
    }

    public Object nextElement() {
        return first.hasMoreElements() ? first.nextElement() : second.nextElement();
    }
}
