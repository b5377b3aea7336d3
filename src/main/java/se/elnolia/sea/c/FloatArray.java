package se.elnolia.sea.c;

import java.util.Arrays;

/**
The FloatArray class is a growable list of float primitives, similar to
java.util.ArrayList but for floats. None of its operations are synchronized.
*/
  public class FloatArray {
    private float[] 	data;
    private int 		size	= 0;
    /**
    Create an empty FloatArray with the given capacity (use 0 to let it grow
    by itself as items are added). */
    public FloatArray(int capacity) { data = new float[capacity]; }
    /**
    Create a new empty FloatArray. */
    public FloatArray() { this(32); }
    /**
    Create a new FloatArray from the given array, copying it if copyContent is true
    and using it directly otherwise. */
    public FloatArray(float b[], boolean copyContent) { if ( copyContent  ) { 
            data = new float[b.length+10]; System.arraycopy(b,0,data,0,b.length); 
            if ( false  ) { data = b; }  
          } else data = b; size = b.length; }
    /**
    Create a new FloatArray from the contents of another FloatArray (a copy of the
    original). If you just want the same object, assign it directly. */
    public FloatArray(FloatArray a)	{ this(a.toArray(), true); }
    /**
    Make sure the array has room for len elements starting at index, growing the
    backing store if needed. */
    private void ensureCapacity(int index, int len) { if ( data.length > index+len  ) { }
          else { float newdata[] = new float[index+len+10]; System.arraycopy(data,0,newdata,0,size); data = newdata; } }
    /**
    Verify that a given index is legal (i.e. >=0 and < size). Throws an IndexOutOfBoundsException if the test fails
    @throws IndexOutOfBoundsException if the index is not legal. */
    private void checkIndex(int i)	{ if ( i >= size || i < 0  ) throw new IndexOutOfBoundsException(strings[1]+i+strings[2]+size); }
    /**
    Get the size (number of elements) of the array. */
    public int size()	{ return size; }
    /**
    Is the array empty? This method does the same as <code>size()==0</code>.*/
    public boolean isEmpty()	{ return size == 0; }
    /**
    Does the given object hold the same values in the same order?
    @param obj The object to compare to
    @return true if obj is this array, or a FloatArray with the same values in the same order. */
    @Override
    public boolean equals(Object obj) { 	if ( this == obj  ) { return true; } 	else if ( obj instanceof FloatArray  ) { return Arrays.equals(toArray(), ((FloatArray)obj).toArray()); }
          else  { return false; } }
    /**
    Get the array as a float[]. This produces a float[] of the exact size of the current array. This method
    simply uses <code>copyTo(new float[size()])</code>, i.e. size() float primitives will be allocated each time this function is called. */
    public float[] toArray()	{ return(copyTo(new float[size])); }
    /**
    Copy the content of the array to a given float[], which is returned.
    @param target the array to which the elements should be copied; it must hold at least size() elements
    @return the target array with the copied data. */
    public float[] copyTo(float[] target) { System.arraycopy(data,0,target,0,size); return target; } 
    /**
    Add the value to the end of the array. Use insert instead if you don't want to add to the end of it.
    @param val the float to be added */
    public void add(float val) { insert(size, val); } 
    /**
    Add a float to the list at the given location.
    @param val the float to be added
    @param index the index into the array at which it should be added (can be between 0 and size()). Elements above will
    be moved upwards to make room for the new value.
    */
    public void insert(int index, float val) { ensureCapacity(Math.max(index, size), 2); if ( index < size  ) { System.arraycopy(data,index,data,index+1,
      size-index); } data[index] = val; size += 1;} 
    /**
    Add an entire array of floats to the end of the list. All entries are added in the same order as given.
    @param input the array of floats to be added. */
    public void addAll(float[] input) { insertAll(size, input); }
    /**
    Add an entire array of floats to the list starting at the given index. All entries are added in
    the same order as given.
    @param input the input array
    @param index the index at which the first element should be added. */
    public void insertAll(int index, float[] input) { if ( index < size  ) { ensureCapacity(size,input.length); System.arraycopy(data,index,data,index+input.length,size-index); size += input.length; if ( false  ) { ensureCapacity(index,input.length); size = index+input.length; } }
        else { ensureCapacity(index, input.length); size = index+input.length; }
        System.arraycopy(input,0,data,index,input.length); }
    /**
    Add an entire FloatArray of values to the end of the list. All entries are added in the same order as given.
    @param input the FloatArray to be added. */
    public void addAll(FloatArray input)	{ addAll(input.toArray()); }
    /**
    Add an entire FloatArray to the list starting at the given index. All entries are added in
    the same order as given.
    @param input the FloatArray to be added
    @param index the index at which the first element should be added. */
    public void insertAll(int index, FloatArray input) { insertAll(index, input.toArray()); }
    /**
    Add a given value repeatedly to the list.
    @param value what value should be added
    @param index where it should first be added (others will follow immediately after)
    @param count how many times should it be added */
    public void insertRepeated(int index, float value, int count)	{ float[] data = new float[count]; Arrays.fill(data, value); insertAll(index, data); }
    /**
    Add a given value repeatedly to the end of the list.
    @param value what value should be added
    @param count how many times should it be added */
    public void addRepeated(float value, int count) { insertRepeated(size, value, count); }
    /**
    Is a given item contained within the array?
    @param item the item to test for
    @return true if such a value is found within the bounds of the array
    */
    public boolean contains(float item)	{ return(indexOf(item) >= 0); }
    /**
    Is the array a superset? I.e., does the list contain all of the input data. Remember
    that it is possible for the array to contain more items that those on the input list.
    @param input the data items to check for
    @return true if all input items are found in the list */
    public boolean containsAll(FloatArray input) { if ( size < input.size() ) return false;
        for ( int i = 0; i < input.size(); i++ )
          if ( ! ( indexOf(input.get(i)) >= 0 ) ) return false; return true;
      }
    /**
    Is the array a superset? I.e., does the list contain all of the input data. Remember
    that it is possible for the array to contain more items that those on the input list.
    @param input the data items to check for
    @return true if all input items are found in the list */
    public boolean containsAll(float[] input) { if ( size < input.length ) return false;
        for ( int i = 0; i < input.length; i++ ) if ( ! ( indexOf(input[i]) >= 0 ) ) return false; return true;
      }
    /**
    Empty the list, but retain the same amount of capacity. */
    public void clear() { size = 0; }
    /**
    Returns the value at a given index. The value is not removed.
    @param index the index of the value to return.
    @return the value located at that index.
    @throws IndexOutOfBoundsException if the index is less than 0 or more than size()-1
    */
    public float get(int index) { checkIndex(index); return data[index]; }
    /**
    Sets an item at a given location in the array, overwriting the old value. The old
    value is returned.
    @param index the index of the entry to modify.
    @param input the value to store
    @return the value formerly at that location.
    @throws IndexOutOfBoundsException if the index is less than 0 or more than size()-1
    */
    public float set(int index, float input)	{ checkIndex(index); float prev = data[index]; data[index] = input; return prev; }
    /**
    Copies the contents of a given array into this FloatArray, starting at the given
    offset. The size becomes the offset plus the length of the given array. */
    public void overwrite(int start, float[] input)	{ ensureCapacity(start,input.length); System.arraycopy(input,0,data,start,input.length); size = start+input.length; }
    /**
    Copies the contents of a given FloatArray into this FloatArray, starting at the given
    offset. Use subArray() to copy a fragment of a FloatArray. */
    public void overwrite(int start, FloatArray input) { overwrite(start, input.toArray()); }
    /**
    Removes and returns the value at a given index. This will decrement the size()
    of the array. Items above the given index will be moved downwards in the array.
    @param index the index of the value to return.
    @return the value located at that index.
    @throws IndexOutOfBoundsException if the index is less than 0 or more than size()-1
    */
    public float remove(int index) { checkIndex(index); float old = data[index]; int src = index+1; if ( src  > data.length  ) src--;
        System.arraycopy(data,src,data,index,data.length-src); size--; return old; }
    /**
    Remove items from index to index inclusive.
    @param from the first index to remove
    @param to the last index to remove
    @throws IndexOutOfBoundsException if the index is less than 0 or more than size()-1
    */
    public void removeRange(int from, int to) {
        checkIndex(from); checkIndex(to); if ( to < from  ) throw new IllegalArgumentException(strings[0]);
        int count = to-from+1; System.arraycopy(data, to+1, data, from, size-to-1); size -= count; }
    /**
    Return the indexOf the given item, or -1 if the item is not found. Values are
    compared with ==.
    */
    public int indexOf(float item)	{ if ( isEmpty() ) return -1;
          for ( int i = 0; i < size; i++ )
            if ( data[i] > item ? false : ( data[i] == item ? true : false ) ) return i;
          return -1;
      }
    /**
    Return the indexOf the given item searching from start, or -1 if the item is not found.
    Values are compared with ==. */
    public int indexOf(float item, int start) { checkIndex(start); if ( isEmpty() ) return -1;
          for ( int i = start; i < size; i++ )
            if ( data[i] > item ? false : ( data[i] == item ? true : false ) ) return i;
          return -1;
      }
    /**
    Return the lastIndexOf the given item, or -1 if the item is not found. Values are
    compared with ==. */
    public int lastIndexOf(float item) {
        if ( isEmpty() ) return -1; for ( int i = size - 1; i >= 0; i-- )
          if ( data[i] > item ? false : ( data[i] == item ? true : false ) ) return i; return -1; }
    /**
    Return the lastIndexOf the given item searching backwards from start, or -1 if the item
    is not found. Values are compared with ==. */
    public int lastIndexOf(float item, int start) { checkIndex(start); if ( isEmpty() ) return -1;
          for ( int i = start; i >= 0; i-- )
            if ( data[i] > item ? false : ( data[i] == item ? true : false ) ) return i;
          return -1;
      }
    /**
    Return a subset of the data in the array. The new FloatArray contains all
    the data up to and including <i>to</i>.
    @param from the index of the first element to included.
    @param to the index of the last element to be included.
    @return a FloatArray of the given elements.
    @throws IndexOutOfBoundsException if either index is less than zero or more than the last index of the data.
    @throws IllegalArgumentException if <i>to</i> is less than <i>from</i>. */
    public FloatArray subArray(int from, int to) {
        checkIndex(from); checkIndex(to); if ( to<from  ) throw new IllegalArgumentException(strings[0]);
        float newd[] = new float[to-from+1]; System.arraycopy(data,from,newd,0,to-from+1);
        return new FloatArray(newd,false);
      }
    /**
    Produces a simple human-readable string with the contents of the array, each
    value followed by a space. */
    @Override
    public String toString()	{ if ( size == 0  ) return"";
        StringBuffer sb = new StringBuffer(size*6);
        for ( int i = 0; i < size; i++ )
          sb.append(get(i)).append(' ');
        return sb.toString();
      }
    /**
    Parse the string and add the numbers to those already in the list. The
    extraction of numbers is done by StringUtils.getWords. A token that is not a
    number repeats the previously parsed value (0 if there is none). */
    public void addParsed(String s)	{ String[] words = StringUtils.getWords(s,"");
          float val = 0; for ( int i = 0; i < words.length; i++ ) {
            try { val = Float.parseFloat(words[i]); } catch ( NumberFormatException e ) { }
            add(val); } }
    /**
    Parse the string and add the numbers to those already in the list. Numbers
    are extracted by StringUtils.getWords. A token that is not a number repeats the
    previously parsed value (0 if there is none). Return the current instance, so that you can do things like
    multiValueArray.addAllParsed(String).addAllParsed(String); */
    public FloatArray addAllParsed(String s)	{ String[] words = StringUtils.getWords(s,"");
          float val = 0; for ( int i = 0; i < words.length; i++ ) {
            try { val = Float.parseFloat(words[i]); } catch ( NumberFormatException e ) { }
            add(val); } return this; }
    /**
    Return a CSV (comma separated values) representation of the data, with each
    element separated by a comma. */
    public String toCsv() { if ( size == 0  ) return"";
        StringBuffer sb = new StringBuffer(size*10);
        for ( int i = 0; i < size; i++ ) { if ( i > 0  ) sb.append(','); sb.append(get(i)); }
        return sb.toString();
      }
    private static final String[] strings = {
        decode(""),
        decode(""),
        decode("")
    };

    /** Undoes the XOR scrambling of the entries in the string table. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for ( int i = 0; i < chars.length; i++ ) {
          int key;
          switch ( i % 5 ) {
            case 0: key = 105; break;
            case 1: key = 35; break;
            case 2: key = 117; break;
            case 3: key = 37; break;
            default: key = 73; break;
          }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
      }

}
