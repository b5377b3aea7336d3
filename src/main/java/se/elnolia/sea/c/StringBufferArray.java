/*
 * Keeps a growable list of StringBuffer elements in a backing array whose first size slots are the
 * elements. Inserts go through ensureCapacity, which grows the array with ten spare slots, and
 * reads go through checkIndex, which rejects positions outside 0..size-1 using the messages built
 * once in the static block. Lookups come in two kinds: indexOf and its kin compare by reference,
 * while the Value forms compare the buffers' text. String inputs are wrapped in new StringBuffers,
 * and toStringArray, equals, toQuotedList and toString read the elements back as text.
 */
package se.elnolia.sea.c;

import java.util.Arrays;

public class StringBufferArray {

  /**
   * Only the first size slots count as elements; the array's length is the capacity.
   */
  private StringBuffer[] buffers;
  private int            size = 0;

  /**
   * Text parts of the exception messages, filled once in the static block: entries 0 and 1 frame
   * the index-out-of-range text and entry 2 is the message for a reversed range.
   */
  private static final String[] messages;

  static {
    String[] s = new String[3];

    s[0] = decode("");
    s[1] = decode("");
    s[2] = decode("");

    messages = s;
  }

  // XOR-decodes an obfuscated message with a five-value rolling key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each char is XORed with the key picked by its position modulo 5, so the pattern of five
      // keys repeats along the string; the result is interned.
      switch (i % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 120;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 41;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Starts empty with the given capacity; a capacity of zero still works, because ensureCapacity
   * grows the array before the first store.
   */
  public StringBufferArray(int size) {
    buffers = new StringBuffer[size];
  }

  public StringBufferArray() {
    // Default capacity of 32 slots.
    this(32);
  }

  /**
   * With sizeExactly and a zero Utils.controlFlag the elements are copied into a fresh array with
   * ten spare slots; without sizeExactly buffs itself becomes the backing array, shared with the
   * caller. Either way every slot of buffs counts as an element.
   */
  public StringBufferArray(StringBuffer[] buffs, boolean sizeExactly) {
    if (sizeExactly) {
      buffers = new StringBuffer[buffs.length + 10];
      System.arraycopy(buffs, 0, buffers, 0, buffs.length);
      if (Utils.controlFlag != 0) {
        buffers = buffs;
      }
    } else {
      buffers = buffs;
    }
    size = buffs.length;
  }

  public StringBufferArray(StringBufferArray buffs) {
    // toArray gives a trimmed copy, which the constructor copies again with spare room.
    this(buffs.toArray(), true);
  }

  /**
   * Grows when the array cannot hold more than start + minCapacity slots, to that sum plus ten,
   * copying the first size elements. For example with length 32, start 31 and minCapacity 2 the
   * test 32 <= 33 holds and the new length is 43.
   */
  private void ensureCapacity(int start, int minCapacity) {
    if (buffers.length <= start + minCapacity) {
      StringBuffer[] buff = new StringBuffer[start + minCapacity + 10];
      System.arraycopy(buffers, 0, buff, 0, size);
      buffers = buff;
    }
  }

  /**
   * Valid indexes are 0..size-1, so on an empty array every index fails.
   */
  private void checkIndex(int index) {
    if (index >= size || index < 0) {
      throw new IndexOutOfBoundsException(messages[1] + index + messages[0]
          + size);
    }
  }

  public int size() {
    return size;
  }

  public boolean isEmpty() {
    return size == 0;
  }

  @Override
  public boolean equals(Object buffs) {
    if (this == buffs) {
      return true;
    }
    if (buffs instanceof StringBufferArray) {
      // Equality is by the text of the elements in order, so two arrays of distinct buffers
      // holding the same characters are equal.
      return Arrays.equals(toStringArray().toArray(), ((StringBufferArray) buffs).toStringArray().toArray());
    }
    return false;
  }

  public StringBuffer[] toArray() {
    // The copy holds exactly size elements, so spare capacity is not exposed.
    return copyInto(new StringBuffer[size]);
  }

  /**
   * copyInto must have room for size elements, or System.arraycopy throws.
   */
  public StringBuffer[] copyInto(StringBuffer[] copyInto) {
    System.arraycopy(buffers, 0, copyInto, 0, size);
    return copyInto;
  }

  public StringArray toStringArray() {
    int flag = Utils.controlFlag;
    StringArray arr = new StringArray(size);
    int i = 0;
    while (i < size) {
      if (flag != 0) {
        return arr;
      }
      // Calls toString on each element, so a null element stored through add or set makes this
      // throw NullPointerException.
      arr.add(buffers[i].toString());
      i++;
      if (flag != 0) {
        break;
      }
    }
    return arr;
  }

  public void add(StringBuffer o) {
    insert(size, o);
  }

  public void add(String s) {
    insert(size, new StringBuffer(s));
  }

  public void insert(int index, StringBuffer buff) {
    // Asks for room two past the larger of index and size, which covers both the shifted tail and
    // an index at or past size.
    ensureCapacity(Math.max(index, size), 2);
    if (index < size) {
      // Shifts the tail one slot right to open index; arraycopy handles the overlap of source and
      // target.
      System.arraycopy(buffers, index, buffers, index + 1, size - index);
    }
    buffers[index] = buff;
    size++;
  }

  public void insert(int index, String s) {
    insert(index, new StringBuffer(s));
  }

  public void addAll(StringBuffer[] o) {
    insertAll(size, o);
  }

  public void addAll(String[] o) {
    insertAll(size, o);
  }

  public void insertAll(int index, StringBuffer[] buff) {
    if (index < size) {
      // Grows for the tail shift and moves the elements from index on buff.length slots right;
      // buff is then copied into the gap at the end of the method.
      ensureCapacity(size, buff.length);
      System.arraycopy(buffers, index, buffers, index + buff.length, size
          - index);
      size += buff.length;
      if (Utils.controlFlag != 0) {
        ensureCapacity(index, buff.length);
        size = index + buff.length;
      }
    } else {
      // Index at or past size: capacity for index + buff.length, and size becomes that sum, so any
      // slots between the old size and index count as elements.
      ensureCapacity(index, buff.length);
      size = index + buff.length;
    }
    System.arraycopy(buff, 0, buffers, index, buff.length);
  }

  public void insertAll(int index, String[] s) {
    int flag = Utils.controlFlag;
    // Each string is wrapped in its own StringBuffer before the array form of insertAll runs.
    StringBuffer buff[] = new StringBuffer[s.length];
    int i = 0;
    while (true) {
      if (i == s.length) {
        insertAll(index, buff);

        return;
      }

      buff[i] = new StringBuffer(s[i]);

      i++;
      if (flag != 0) {
        break;
      }
    }
  }

  public void addAll(StringBufferArray buff) {
    addAll(buff.toArray());
  }

  public void addAll(StringArray sa) {
    int flag = Utils.controlFlag;
    if (sa.size() > 0) {
      int i = 0;
      while (i < sa.size()) {
        // Elements are appended one at a time through add.
        add(sa.get(i));

        i++;

        if (flag != 0) {

          return;
        }
      }
    }
  }

  public void insertAll(int index, StringBufferArray buff) {
    insertAll(index, buff.toArray());
  }

  public void insertAll(int index, StringArray sa) {
    int flag = Utils.controlFlag;
    if (sa.size() > 0) {
      int i = 0;
      while (i < sa.size()) {
        // index + i keeps the inserted elements in their order in sa, each going just after the
        // one before it.
        insert(index + i, sa.get(i));

        i++;

        if (flag != 0) {
          return;
        }
      }
    }
  }

  public boolean contains(StringBuffer buff) {
    return (indexOf(buff) >= 0);
  }

  public boolean containsValue(StringBuffer buff) {
    return (indexOfValue(buff) >= 0);
  }

  public boolean containsAll(StringBufferArray buff) {
    int flag = Utils.controlFlag;
    // A shorter array is rejected at once; duplicates in buff count separately here, so [x]
    // against [x, x] gives false though x is present.
    if (size < buff.size()) {
      return false;
    }
    int i = 0;
    while (i < buff.size()) {
      // Reference match: each element of buff must be the very same object somewhere in this
      // array.
      int index = indexOf(buff.get(i));
      if (flag != 0) {
        return (index & 1) != 0;
      }
      if (!(index >= 0)) {
        return false;
      }
      i++;
      if (flag != 0) {
        break;
      }
    }

    return true;

  }

  public boolean containsAllValues(StringBufferArray buff) {
    int flag = Utils.controlFlag;
    if (size < buff.size()) {
      return false;
    }
    int i = 0;
    while (i < buff.size()) {
      // Text match through indexOfValue, so equal contents in different buffers count.
      int index = indexOfValue(buff.get(i));
      if (flag != 0) {
        return (index & 1) != 0;
      }
      if (!(index >= 0)) {
        return false;
      }
      i++;
      if (flag != 0) {
        break;
      }
    }

    return true;

  }

  public boolean containsAll(StringBuffer[] buffs) {
    int flag = Utils.controlFlag;
    if (size < buffs.length) {
      return false;
    }
    int i = 0;
    while (i < buffs.length) {
      // Reference match, as in containsAll(StringBufferArray).
      int index = indexOf(buffs[i]);
      if (flag != 0) {
        return (index & 1) != 0;
      }
      if (!(index >= 0)) {
        return false;
      }
      i++;
      if (flag != 0) {
        break;
      }
    }

    return true;

  }

  public boolean containsAllValues(StringBuffer[] buffs) {
    int flag = Utils.controlFlag;
    if (size < buffs.length) {
      return false;
    }
    int i = 0;
    while (i < buffs.length) {
      // Text match, as in containsAllValues(StringBufferArray).
      int index = indexOfValue(buffs[i]);
      if (flag != 0) {
        return (index & 1) != 0;
      }
      if (!(index >= 0)) {
        return false;
      }
      i++;
      if (flag != 0) {
        break;
      }
    }

    return true;

  }

  public void clear() {
    // Nulls every slot so the array drops its references; the capacity is kept.
    Arrays.fill(buffers, null);
    size = 0;
  }

  public StringBuffer get(int index) {
    checkIndex(index);
    return buffers[index];
  }

  public StringBuffer set(int index, StringBuffer buff) {
    checkIndex(index);
    StringBuffer ret = buffers[index];
    buffers[index] = buff;
    return ret;
  }

  /**
   * Overwrites from index on and sets size to index + buff.length, so elements past the copied
   * range are dropped even when size was larger.
   */
  public void setAll(int index, StringBuffer[] buff) {
    ensureCapacity(index, buff.length);
    System.arraycopy(buff, 0, buffers, index, buff.length);
    size = index + buff.length;
  }

  public void setAll(int index, StringBufferArray buff) {
    setAll(index, buff.toArray());
  }

  public StringBuffer remove(int index) {
    checkIndex(index);
    // The removed element is returned, and the later elements move one slot left.
    StringBuffer ret = buffers[index];
    int toIndex = index + 1;
    if (toIndex > buffers.length) {
      toIndex--;
    }
    System.arraycopy(buffers, toIndex, buffers, index, buffers.length - toIndex);
    size--;
    return ret;
  }

  public void removeRange(int from, int to) {
    checkIndex(from);
    // to is exclusive and may equal size; from must be a valid index, so an empty array rejects
    // every range.
    if (to > size) {
      throw new IndexOutOfBoundsException(messages[1] + to + messages[0] + size);
    }
    if (to < from) {
      throw new IllegalArgumentException(messages[2]);
    }
    if (to == from) {
      return;
    }
    int length = to - from;
    // Moves the elements from to on down to from; for from 1, to 3 and size 5 the element at 3
    // moves to 1, the one at 4 moves to 2, and size becomes 3.
    System.arraycopy(buffers, to, buffers, from, size - to);
    size -= length;
  }

  public int indexOf(StringBuffer buff) {
    int flag = Utils.controlFlag;
    if (isEmpty()) {
      return -1;
    }
    int r = 0;
    while (r < size) {
      // Compares by reference with ==, so a buffer with the same text but another identity is not
      // found.
      if (buffers[r] == buff) {
        return r;
      }
      r++;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int indexOfValue(StringBuffer buff) {
    int flag = Utils.controlFlag;
    if (isEmpty()) {
      return -1;
    }
    int r = 0;
    while (r < size) {
      // compareTo of the two texts is 0 only on equal contents; buff must not be null.
      int comp = buff.toString().compareTo(buffers[r].toString());
      if (flag != 0) {
        return comp;
      }
      if (comp == 0) {
        return r;
      }
      r++;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int indexOf(StringBuffer buff, int start) {
    int flag = Utils.controlFlag;
    // start must be a valid index, and the search runs from it to the end.
    checkIndex(start);
    if (isEmpty()) {
      return -1;
    }
    int r = start;
    while (r < size) {
      if (buffers[r] == buff) {
        return r;
      }
      r++;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int indexOfValue(StringBuffer buff, int start) {
    int flag = Utils.controlFlag;
    checkIndex(start);
    if (isEmpty()) {
      return -1;
    }
    int r = start;
    while (r < size) {
      int comp = buff.toString().compareTo(buffers[r].toString());
      if (flag != 0) {
        return comp;
      }
      if (comp == 0) {
        return r;
      }
      r++;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int lastIndexOf(StringBuffer buff) {
    int flag = Utils.controlFlag;
    if (isEmpty()) {
      return -1;
    }
    // Scans from the last element down, so the highest matching index is returned.
    int r = size - 1;
    while (r >= 0) {
      if (buffers[r] == buff) {
        return r;
      }
      r--;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int lastIndexOfValue(StringBuffer buff) {
    int flag = Utils.controlFlag;
    if (isEmpty()) {
      return -1;
    }
    int r = size - 1;
    while (r >= 0) {
      int comp = buff.toString().compareTo(buffers[r].toString());
      if (flag != 0) {
        return comp;
      }
      if (comp == 0) {
        return r;
      }
      r--;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int lastIndexOf(StringBuffer buff, int start) {
    int flag = Utils.controlFlag;
    checkIndex(start);
    if (isEmpty()) {
      return -1;
    }
    // Scans down from start to 0.
    int r = start;
    while (r >= 0) {
      if (buffers[r] == buff) {
        return r;
      }
      r--;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public int lastIndexOfValue(StringBuffer buff, int start) {
    int flag = Utils.controlFlag;
    checkIndex(start);
    if (isEmpty()) {
      return -1;
    }
    int r = start;
    while (r >= 0) {
      int comp = buff.toString().compareTo(buffers[r].toString());
      if (flag != 0) {
        return comp;
      }
      if (comp == 0) {
        return r;
      }
      r--;
      if (flag != 0) {
        break;
      }
    }
    return -1;
  }

  public StringBufferArray subArray(int from, int to) {
    checkIndex(from);
    checkIndex(to);
    if (to < from) {
      throw new IllegalArgumentException(messages[2]);
    }
    // Both ends are inclusive: from 2 to 4 gives three elements. The result wraps the new array
    // directly with sizeExactly false.
    StringBuffer[] ret = new StringBuffer[to - from + 1];
    System.arraycopy(buffers, from, ret, 0, to - from + 1);
    return new StringBufferArray(ret, false);
  }

  public StringBufferArray addUnquoted(String s) {
    int flag = Utils.controlFlag;
    // With an empty delimiter set tokenize splits nowhere, so parts is the whole text as one
    // element, or no element for empty text.
    String[] parts = StringUtils.tokenize(s, "");
    CharArray ca = new CharArray();
    int i = 0;
    while (i < parts.length) {
      if (flag != 0) {
        return this;
      }
      if (parts[i].length() > 0) {
        ca.clear();
        ca.appendString(parts[i]);
        // One leading and one trailing double quote are stripped, so a part ab in quotes becomes
        // ab and a lone quote becomes empty.
        if (ca.charAt(0) == '"') {
          ca.removeAt(0);
        }
        if (ca.size() > 0 && ca.charAt(ca.size() - 1) == '"') {
          ca.removeAt(ca.size() - 1);
        }
        if (parts[i].length() != ca.size()) {
          parts[i] = ca.toString();
        }
      }
      i++;
      if (flag != 0) {
        break;
      }
    }

    // addAll(String[]) wraps each part in a new buffer and appends them.
    addAll(parts);
    return this;
  }

  public String toQuotedList() {
    int flag = Utils.controlFlag;
    if (size == 0) {
      return "";
    }
    // The initial capacity is only a size guess; the buffer grows as needed.
    StringBuffer ret = new StringBuffer(size * 10);
    int i = 0;
    while (i < size) {
      if (i > 0) {
        ret.append(',');
      }
      // Each element is wrapped in double quotes and the elements are joined with commas, so a and
      // b give "a","b".
      ret.append('"').append(get(i).toString()).append('"');
      i++;
      if (flag != 0) {
        break;
      }
    }

    return ret.toString();
  }

  @Override
  public String toString() {
    int flag = Utils.controlFlag;
    if (size == 0) {
      return "";
    }
    StringBuffer ret = new StringBuffer(size * 20);
    int i = 0;
    while (i < size) {

      // Each element is followed by a newline, so the result ends with one too; a and b give a,
      // newline, b, newline.
      ret.append(get(i++).toString()).append('\n');

      if (flag != 0) {
        break;
      }
    }
    return ret.toString();
  }

  public StringBufferArray addLines(String s) {
    // split keeps empty parts, so text ending in a newline adds a final empty element, and empty
    // text adds nothing.
    addAll(StringUtils.split(s, '\n'));
    return this;
  }

}
