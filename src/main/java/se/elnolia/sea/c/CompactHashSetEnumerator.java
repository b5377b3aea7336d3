/*
 * Enumerates the entries of a chained bucket array, scanning buckets from the highest index down
 * and following each bucket's next links before moving to a lower bucket. Depending on keysMode it
 * yields each entry's int key boxed as an Integer, or its value object. hasMoreElements and
 * nextElement share the index and current fields, so a bucket found by hasMoreElements stays in
 * current for the next nextElement call.
 */
package se.elnolia.sea.c;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class CompactHashSetEnumerator implements Enumeration {

  HashEntry[]                     buckets;
  /**
   * Buckets are checked from index - 1 downward; the count starts at buckets.length.
   */
  int                       index;
  /**
   * Entry to return next; null means the scan must move on to a lower bucket.
   */
  HashEntry                       current;
  boolean                         keysMode;

  private static final String message;

  static {
    // XOR-decodes the message with a five-value rolling key
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 115;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    message = new String(chars).intern();
  }

  CompactHashSetEnumerator(HashEntry[] buckets, boolean keysMode) {
    this.buckets = buckets;
    this.keysMode = keysMode;
    index = buckets.length;
  }

  public boolean hasMoreElements() {
    if (current != null) {
      return true;
    }
    // The post-decrement tests and then lowers index, so with three buckets it checks 2, 1 and 0.
    while (index-- > 0) {
      if ((current = buckets[index]) != null) {
        return true;
      }
    }
    return false;
  }

  public Object nextElement() {
    int flag = Utils.controlFlag;
    HashEntry e = current;
    if (current == null) {
      while (index-- > 0) {
        if ((e = buckets[index]) != null) {
          current = e;
          break;
        }
        if (flag != 0) {
          break;
        }
      }
      e = current;
    }
    if (e != null) {
      HashEntry ret = current;
      // Moving along the chain first keeps later calls in the same bucket until its chain ends.
      current = current.next;
      return (keysMode) ? (new Integer(ret.key)) : (ret.value);
    }
    throw new NoSuchElementException(message);
  }
}
