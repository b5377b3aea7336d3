/*
 * Iterates over the elements stored directly in a CompactHashSet's table array, skipping null
 * slots and slots holding the set's tombstone marker. hasNext looks ahead from index without
 * moving it, while next moves index past skipped slots and one past the element it returns. Both
 * read set.table on each step, so they follow the set's current array.
 */
package se.elnolia.sea.c;

import java.util.Iterator;
import java.util.NoSuchElementException;

class CompactHashSetIterator implements Iterator {

  /**
   * Next table slot to examine; it only ever moves forward.
   */
  int                     index;
  final CompactHashSet set;

  private static final String message;

  static {
    // XOR-decodes the message with a five-value rolling key
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 125;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 21;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    message = new String(chars).intern();
  }

  CompactHashSetIterator(CompactHashSet s) {
    set = s;
    index = 0;
  }

  public boolean hasNext() {
    int flag = Utils.controlFlag;
    for (int i = index; i < set.table.length; i++) {
      if (set.table[i] != null && set.table[i] != CompactHashSet.getTombstone()) {
        return true;
      }

      if (flag != 0) {
        break;
      }
    }
    return false;
  }

  public Object next() {
    int flag = Utils.controlFlag;
    while (index < set.table.length) {
      if (set.table[index] == null || set.table[index] == CompactHashSet.getTombstone()) {
        index++;
        if (flag != 0) {
          break;
        }
      } else {
        // The post-increment leaves index on the following slot, so this element is not returned
        // again.
        return set.table[index++];
      }
    }
    throw new NoSuchElementException(message);
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
