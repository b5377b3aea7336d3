package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * This class is like a Vector() except that it provides an array
 * implementation. It does not protect itself against Null pointer
 * exceptions; it will throw them when encountered.
 */
public class StringBufferArray {

  /**
   * Elements are StringBuffer objects held by reference, so editing one through any holder changes
   * it here too.
   */
  private StringBuffer[] list;
  private int size;

  /** Creates an StringBufferArray array with an initial starting size.
   * @param initSize
   */
  public StringBufferArray(int initSize) {
    size = 0;
    // A negative initSize throws NegativeArraySizeException. Zero is allowed, because the first
    // add grows the array before writing.
    list = new StringBuffer[initSize];
  }

  /** Creates a StringBufferArray of default size 32.
   *
   */
  public StringBufferArray() {
    this(32);
  }

  /** Creates a StringBufferArray from an array, either by copying the array
   *  or by using it directly.
   * @param a
   * @param buildCopy
   */
  public StringBufferArray(StringBuffer[] a, boolean buildCopy) {
    if(buildCopy) {
      // Ten spare slots let several adds proceed before the array has to grow again.
      list = new StringBuffer[a.length+10];
      System.arraycopy(a, 0, list, 0, a.length);
    } else {
      // Without a copy, the caller's array becomes the backing store, so set writes show through
      // to it until a growth replaces it. Since size equals its length, inserting even one element
      // first moves to a new array.
      list = a;
    }
    size = a.length;
  }  

  /** Clones an StringBufferArray variable.
   *
   * @param c
   */
  public StringBufferArray(StringBufferArray c) {
    // Both arrays are copied, but the StringBuffer objects are shared, so editing a buffer shows
    // in both collections.
    this(c.toArray(), true);
  }

  /**
   *
   * @param index
   * @param size
   */
  private void trimSize(int index, int size) {

    // Grows when index+size would reach the end, leaving at least index+size+1 slots. Example:
    // length 32, index 30, size 2 grows to 42. Only the first this.size slots are carried over;
    // the parameter size shadows the field.
    if (list.length <= index+size) {
      StringBuffer[] buffer = new StringBuffer[index + size + 10];
      System.arraycopy(list, 0, buffer, 0, this.size);

      list = buffer;
    }
  }

  /**
   *
   * @param index
   */
  private void rangeCheck(int index) {
    // Valid indices are 0 to size-1, so on an empty collection every index throws.
    if (index >= size || index < 0)
      throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
  }

  // Array operations

  /** Returns the size of the collection.
   *
   * @return the size of the collection
   */
  public int size() {
    return size;
  }

  /** Returns true if the collection is empty
   *  (contains no elements), false otherwise.
   *
   * @return true, if the collection is empty
   */
  public boolean isEmpty() {
    return size == 0;
  }

  /**
   *
   * @param anObject
   * @return true, if the objects are equal
   */
  public boolean equals(Object anObject) {
    if (this == anObject)
      return true;

    // Equality is by current text: the same values in the same order. null gives false.
    if (anObject instanceof StringBufferArray)
      return Arrays.equals(toStringArray().toArray(), ((StringBufferArray)anObject).toStringArray().toArray());

    return false;
  }

  /**
   *
   * @return an Array representation of the elements.
   */
  public StringBuffer[] toArray() {
    StringBuffer[] temp = new StringBuffer[size];
    return toArray(temp);
  }

  /** Returns an Array representation of the collection.
   *
   * @param a
   * @return an Array representation of the collection
   */
  public StringBuffer[] toArray(StringBuffer[] a) {
    // a must hold at least size elements or arraycopy throws. The buffers are shared, not copied.
    System.arraycopy(list, 0, a, 0, size);
    return a;
  }

  /** Returns an StringArray representation of the collection
   *  by converting each StringBuffer to a String.
   *
   * @return an StringArray representation of the collection
   */
  public StringArray toStringArray() {
    // Takes a snapshot of each buffer's current text; a null element throws NullPointerException.
    StringArray arr = new StringArray(size);
    for(int i = 0; i < size; i++)
      arr.add(list[i].toString());
    return arr;
  }

  // ------------------------------------add-------------------------------------------

  /** Adds the element to the end of the collection
   *  or places it at the specified location.
   *
   * @param element
   */
  public void add(StringBuffer element) {
    add(size, element);
  }

  /** Adds the element to the end of the collection
   *  or places it at the specified location.
   *
   * @param element
   */
  public void add(String element) {
    // The text is wrapped in a new buffer; a null String makes the StringBuffer constructor throw
    // NullPointerException.
    add(size, new StringBuffer(element));
  }

  /** Adds the element to the end of the collection
   *  or places it at the specified location.
   *
   * @param index
   * @param element
   */
  public void add(int index, StringBuffer element) {

    // The base is the larger of index and size, so slot size exists for the shift and slot index
    // exists for the write. Example: size 30, length 32 grows to 42.
    trimSize(index < size ? size : index, 2); // first make sure there is room enough for the new stuff

    if (index < size) { // shift everything over if in range
      // Moves size-index elements one slot right to open index. This must come after the growth so
      // that slot size exists.
      System.arraycopy(list, index, list, index+1,
        size-index);
    }

    list[index] = element;
    size++;

  }

  /** Adds the element to the end of the collection
   *  or places it at the specified location.
   *
   * @param index
   * @param element
   */
  public void add(int index, String element) {
    add(index, new StringBuffer(element));
  }

  /** Adds all the elements of the collection
   *  to the end of this collection.
   *
   * @param a
   */
  public void add(StringBuffer[] a) {
    add(size, a);
  }

  /** Adds all the elements of the collection
   *  to the end of this collection.
   *
   * @param a
   */
  public void add(String[] a) {
    add(size, a);
  }

  /**
   *
   * @param index
   * @param a
   */
  public void add(int index, StringBuffer[] a) {

    if (index < size) { // shift everything over if in range
      // Room is needed for the old size plus the inserted count, because the tail from index moves
      // right by a.length.
      trimSize(size, a.length);
      System.arraycopy(list, index, list, index+a.length,
        size-index);
      size+=a.length;
    } else {
      // Appending at or past the end sets size to index+a.length; slots between the old size and
      // index are not written. Example: size 2, add(4, {x, y}) gives size 6.
      trimSize(index, a.length);
      size=index+a.length;
    }

    // add the new elements
    System.arraycopy(a, 0, list, index, a.length);

  }

  /**
   *
   * @param index
   * @param a
   */
  public void add(int index, String[] a) {
    // All Strings are wrapped first, so a null entry throws before anything is inserted.
    StringBuffer[] arr = new StringBuffer[a.length];
    for(int i = 0; i < a.length; i++) {
      arr[i] = new StringBuffer(a[i]);
    }
    add(index, arr);
  }

  /** Adds all the elements of the collection
   *  to the end of this collection.
   *
   * @param c another collection
   */
  public void add(StringBufferArray c) {
    add(c.toArray());
  }

  /** Adds all the elements of the collection
   *  to the end of this collection.
   *
   * @param strarr another StringArray collection
   */
  public void add(StringArray strarr) {
    if(strarr.size() > 0) {
      for(int i = 0; i < strarr.size(); i++) {
        add(strarr.get(i));
      }
    }
  }

  /** Inserts all the elements of the collection
   *  at the specified location of this collection.
   *
   * @param index
   * @param c
   */
  public void add(int index, StringBufferArray c) {
    add(index, c.toArray());
  }

  /** Inserts all the elements of the collection
   *  at the specified location of this collection.
   *
   * @param index
   * @param strarr
   */
  public void add(int index, StringArray strarr) {
    if(strarr.size() > 0) {
      for(int i = 0; i < strarr.size(); i++) {
        // Inserting at index+i keeps strarr's order at the insertion point.
        add(index+i, strarr.get(i));
      }
    }
  }

  // ------------------------------------contains-------------------------------------------

  /** Returns true if the element occurs in the collection.
   *
   * @param element
   * @return true if the element occurs in the collection
   */
  public boolean contains(StringBuffer element) {
    return indexOf(element) >= 0;
  }

  /** Returns true if the element occurs in the collection.
   *
   * @param element
   * @return true if the element occurs in the collection
   */
  public boolean containsValue(StringBuffer element) {
    return indexOfValue(element) >= 0;
  }

  /** Returns true if all elements of another collection
   * occur in this collection.
   *
   * @param c
   * @return true if all elements of another collection
   * occur in this collection
   */
  public boolean containsAll(StringBufferArray c) {
    // if this array is smaller, there is no way it could contain the other
    if (size < c.size())
      return false;
    // Because of the size check above, [a].containsAll([a, a]) is false even though a occurs.
    for (int i = 0; i < c.size(); i++) {
      // Matching is by reference, so two buffers with equal text do not match.
      if (indexOf(c.get(i)) < 0) // if any element doesn't match
        return false; // return false
    }
    return true;
  }

  /** Returns true if all elements of another collection
   * occur in this collection.
   *
   * @param c
   * @return true if all elements of another collection
   * occur in this collection
   */
  public boolean containsAllValue(StringBufferArray c) {
    // if this array is smaller, there is no way it could contain the other
    if (size < c.size())
      return false;
    for (int i = 0; i < c.size(); i++) {
      // Matching is by the buffers' text at the moment of the call, so the result can change when
      // a buffer is edited later.
      if (indexOfValue(c.get(i)) < 0) // if any element doesn't match
        return false; // return false
    }
    return true;
  }

  /**
   *
   * @param a
   * @return true if all elements of another collection
   * occur in this collection
   */
  public boolean containsAll(StringBuffer[] a) {
    // if this array is smaller, there is no way it could contain the other
    if (size < a.length)
      return false;
    for (int i = 0; i < a.length; i++) {
      if (indexOf(a[i]) < 0) // if any element doesn't match
        return false; // return false
    }
    return true;
  }

  /**
   *
   * @param a
   * @return true if all elements of another collection
   * occur in this collection
   */
  public boolean containsAllValue(StringBuffer[] a) {
    // if this array is smaller, there is no way it could contain the other
    if (size < a.length)
      return false;
    for (int i = 0; i < a.length; i++) {
      if (indexOfValue(a[i]) < 0) // if any element doesn't match
        return false; // return false
    }
    return true;
  }

  /** Removes all elements from the collection.
   *
   */
  public void clear() {
    // Nulls every slot of the backing array, not only those below size, and keeps the capacity.
    Arrays.fill(this.list, null);
    size = 0;
  }   //the garbage collector can recover here

  /**
   *
   * @param index
   * @return an element from the collection.
   */
  public StringBuffer get(int index) {
    rangeCheck(index);
    return list[index];
  }

  /**
   *
   * @param index
   * @param element
   * @return a replaced element in the collection
   */
  public StringBuffer set(int index, StringBuffer element) {
    rangeCheck(index);
    StringBuffer temp = list[index];
    list[index] = element;
    return temp;
  }

  /** Copies the elements into the collection starting at the
   *  specified location; the collection then ends after the
   *  last copied element.
   *
   * @param index
   * @param a
   */
  public void set(int index, StringBuffer[] a) {
    // There is no range check, so index may lie past size. The collection then ends right after
    // the copied elements. Example: size 5, set(1, {x, y}) leaves size 3.
    trimSize(index, a.length);
    System.arraycopy(a, 0, list, index, a.length);
    size = index+a.length;
  }

  /** Copies the elements of the collection into this
   *  collection starting at the specified location; the
   *  collection then ends after the last copied element.
   *
   * @param index
   * @param c
   */
  public void set(int index, StringBufferArray c) {
    set(index, c.toArray());
  }

  /**
   *
   * @param index
   * @return an element at the specified location in the
   * collection and removes it from the list.
   */
  public StringBuffer remove(int index) {
    rangeCheck(index);
    StringBuffer temp = list[index];

    int last = index+1;
    if (last > list.length) last--;

    // Shifts every slot after index up to the end of the backing array. The final backing slot
    // keeps its previous reference.
    System.arraycopy(list, last, list, index,
      list.length - last); // shift over elements beyond and including index+1
    size--;
    return temp;
  }

  /** Removes the elements from fromIndex up to, but not
   *  including, toIndex from the collection.
   *
   * @param fromIndex
   * @param toIndex
   */
  public void removeRange(int fromIndex, int toIndex) {
    // toIndex is exclusive, so it may equal size to drop the tail.
    rangeCheck(fromIndex);
    if (toIndex > size)
      throw new IndexOutOfBoundsException("Index: "+toIndex+", Size: "+size);

    if(toIndex<fromIndex)
      throw new IllegalArgumentException("Start index is higher than end index!");
    if(toIndex==fromIndex)
      return;

    // Example: size 5, removeRange(1, 3) drops elements 1 and 2 and leaves size 3.
    int numMoved = toIndex-fromIndex;

    System.arraycopy(list, toIndex, list, fromIndex,
      size - toIndex); // shift over elements from toIndex on
    size -= numMoved;
  }

  /** Finds the element (object reference) among the elements.
   *
   * @param element
   * @return the index of the element (object reference) or -1
   */
  public int indexOf(StringBuffer element) {
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = 0; i < size; i++) {
      if (list[i] == element)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element (object value) among the elements.
   *
   * @param element
   * @return the index of the element (object value) or -1
   */
  public int indexOfValue(StringBuffer element) {
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = 0; i < size; i++) {
      // Compares text through toString, so a null argument or a null element throws
      // NullPointerException.
      if (element.toString().compareTo(list[i].toString()) == 0)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element (object reference) among the elements
   *  starting at the specified location.
   *
   * @param element
   * @param startIndex
   * @return the index of the element (object reference) or -1
   */
  public int indexOf(StringBuffer element, int startIndex) {
    // startIndex must be an existing index, so an empty collection throws here instead of
    // returning -1.
    rangeCheck(startIndex);
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = startIndex; i < size; i++) {
      if (list[i] == element)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element (object value) among the elements
   *  starting at the specified location.
   *
   * @param element
   * @param startIndex
   * @return the index of the element (object value) or -1
   */
  public int indexOfValue(StringBuffer element, int startIndex) {
    rangeCheck(startIndex);
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = startIndex; i < size; i++) {
      if (element.toString().compareTo(list[i].toString()) == 0)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element among the elements.
   *
   * @param element
   * @return int location of the element or -1
   */
  public int lastIndexOf(StringBuffer element) {
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = size-1; i >= 0; i--) {
      if (list[i] == element)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element among the elements.
   *
   * @param element
   * @return int location of the element or -1
   */
  public int lastIndexOfValue(StringBuffer element) {
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = size-1; i >= 0; i--) {
      if (element.toString().compareTo(list[i].toString()) == 0)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element among the elements
   * previous to startIndex. Scan starts with startIndex.
   * @param element
   * @param startIndex
   * @return int location of the element or -1
   */
  public int lastIndexOf(StringBuffer element, int startIndex) {
    rangeCheck(startIndex);
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    // The scan includes startIndex itself and runs down to 0.
    for (int i = startIndex; i >= 0; i--) {
      if (list[i] == element)
        return i; // when found, return index
    }
    return -1;
  }

  /** Finds the element among the elements
   * previous to startIndex. Scan starts with startIndex.
   * @param element
   * @param startIndex
   * @return int location of the element or -1
   */
  public int lastIndexOfValue(StringBuffer element, int startIndex) {
    rangeCheck(startIndex);
    if (isEmpty())
      return -1; // can't find it if we are empty, so return failure
    for (int i = startIndex; i >= 0; i--) {
      if (element.toString().compareTo(list[i].toString()) == 0)
        return i; // when found, return index
    }
    return -1;
  }

  /** Returns a new StringBufferArray which is a
   * subcollection of the array from the start index to
   * the end index. A reference can be stored in the regular way.
   * @param fromIndex
   * @param toIndex
   * @return a new StringBufferArray which is a
   * subcollection of the array
   */
  public StringBufferArray subArray(int fromIndex, int toIndex) {
    // Unlike removeRange, toIndex is inclusive here: subArray(1, 3) returns three elements.
    rangeCheck(fromIndex);
    rangeCheck(toIndex);

    if(toIndex<fromIndex)
      throw new IllegalArgumentException("Start index is higher than end index!");

    StringBuffer[] buffer = new StringBuffer[toIndex-fromIndex+1];
    System.arraycopy(list, fromIndex, buffer, 0, toIndex-fromIndex+1);
    // The array is new, but the buffers in it are the same objects as in this collection.
    return new StringBufferArray(buffer, false);
  }

  /** Adds the values of the CSV formatted string to this collection.
   *
   * @param csv
   * @return this collection
   */
  public StringBufferArray fromCSV(String csv) {
    String[] strs = StringUtils.splitString(csv, ",");

    CharArray arr = new CharArray();

    for(int i = 0; i < strs.length; i++) {
      // Empty pieces skip quote stripping and are added as they are.
      if(strs[i].length()>0) {
        arr.clear();
        arr.fromString(strs[i]);
        // Only one leading and one trailing double quote are removed; quotes inside the value
        // stay.
        if(arr.get(0) == '"')
          arr.remove(0);
        // The size test covers a piece that was a lone quote, which is empty after the first
        // removal.
        if(arr.size()>0&&arr.get(arr.size()-1) == '"')
          arr.remove(arr.size()-1);
        // A changed length shows that a quote was removed, so only then is the string rebuilt.
        if(strs[i].length() != arr.size()) // if difference, then change
          strs[i] = arr.toString();
      }
    }
    // Each piece is wrapped in a new StringBuffer and appended after the existing elements.
    add(strs);
    return this;
  }

  /**
   *
   * @return a String representation in CSV (comma separated variable)
   * format of the collection.
   */
  public String toCSV() {
    if (size == 0)
      return "";
    // The capacity is only a starting hint; StringBuffer grows as needed.
    StringBuffer str = new StringBuffer(size*10);
    for(int i = 0; i < size; i++) {
      if(i>0)
        str.append(',');
      // Every value is wrapped in double quotes, which fromCSV strips again. A null element throws
      // NullPointerException here.
      str.append('"').append(get(i).toString()).append('"');
    }
    return str.toString();
  }

  /** Returns the elements, each followed by a newline.
   *
   * @return a String representation of the collection.
   */
  public String toString() {
    if (size == 0)
      return "";
    StringBuffer str = new StringBuffer(size*20);
    int i = 0;
    // Every element, including the last, is followed by a newline.
    while(i<size)
      str.append(get(i++).toString()).append('\n');
    return str.toString();
  }

  /** Adds the lines of the string to this collection.
   *
   * @param str
   * @return this collection
   */
  public StringBufferArray fromString(String str) {
    add(StringUtils.splitStr(str, '\n'));
    return this;
  }

}
