package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * <p>
 * A boolean array that act as a (trimmed down) collection.
 */
public class BooleanArray
{
   //The array containing all data for this list
   private boolean[] list;
   //The value returned by size()
   private int size = 0;

   /**
   * Constructor
   *
   * @param initSize Initial size of list.
   */
   public BooleanArray(int initSize)
   {
      // Only the capacity is set here. size stays 0, so get(0) throws until something is added. A
      // negative initSize makes the array creation throw NegativeArraySizeException.
      list = new boolean[initSize];
   }

   /**
   * Default constructor.
   * Calls the constructor BooleanArray(int) with the value 32 passed to it.
   *
   * @see se.elnolia.sea.util.BooleanArray#BooleanArray(int)
   */
   public BooleanArray()
   {
      this(32);
   }

   /**
   * Constructor
   *
   * @param a List to contain in this list
   * @param buildCopy if true the array will be contained in a new array. If false, the given
   * array will be reused as the internal array.
   */
   public BooleanArray(boolean[] a, boolean buildCopy)
   {
      if (buildCopy)
      {
         // The copy gets 10 spare slots so the first appends need no reallocation. size still
         // counts only the a.length copied values.
         list = new boolean[a.length + 10];
         System.arraycopy( a, 0, list, 0, a.length );
      }
      else
      {
         // Without a copy the caller's array becomes the storage and all of it counts as content.
         // Writes through either side are seen by the other until a growth replaces the internal
         // array.
         list = a;
      }
      size = a.length;
   }

   /**
   * Constructor
   *
   * @param c Array to clone
   */
   public BooleanArray(BooleanArray c)
   {
      // toArray already returns a fresh array of exactly c.size() values. Building a copy from it
      // adds spare slots and never touches c's storage.
      this( c.toArray(), true );
   }

   /**
   * Trims the size of the internal list if needed. I.e. if an element outside the list's
   * size is added, the internal list is expanded.<BR>
   * Important! This method does not perform boundary checks!
   *
   * @param index The index for the addition/insertion of an element
   */
   private void trimSize(int index, int size)
   {
      // Growth starts when index+size reaches the capacity, not only when it passes it. The new
      // capacity is index+size+10; for example, capacity 32 with index 32 and size 2 gives 44
      // slots. The parameter size shadows the field: this.size is the element count, and only
      // those elements are carried over, so fresh slots start as false.
      if (list.length <= (index + size))
      {
         boolean[] buffer = new boolean[index+size+10];
         System.arraycopy( list, 0, buffer, 0, this.size );
         list = buffer;
      }
   }

   /**
   * Checks if the given index is out of array bounds, and throws an
   * exception if that is the case.
   *
   * @param index
   * @exception java.lang.IndexOutOfBoundsException if the index is missing
   * @throws IndexOutOfBoundsException if the index is missing
   */
   private void rangeCheck(int index)
   {
      // Valid indexes are 0 to size-1. Spare capacity beyond size never counts.
      if (index >= size || index < 0)
      {
         throw new java.lang.IndexOutOfBoundsException("Index: "+index+", Size: "+size);
      }
   }

   /**
   * Get the internal size of this boolean array.
   *
   * @return The size
   */
   public int size()
   {
      return size;
   }

   /**
   * Checks if this array is empty. Same as checking the size() method for the value zero.
   *
   * @return true if empty, else false
   */
   public boolean isEmpty()
   {
      return (size == 0);
   }

   /**
   * A BooleanArray is equal to another if it contains the same values in the same order.
   *
   * @param anObject The object to compare with
   * @return true if the array is equal, else false
   */
   public boolean equals(Object anObject)
   {
      if (this == anObject)
      {
         return true;
      }
      if (anObject instanceof BooleanArray)
      {
         // Equal means the same size and the same value at every index.
         return Arrays.equals( toArray(), ((BooleanArray)anObject).toArray() );
      }
      return false;
   }

   public int hashCode()
   {
      return Arrays.hashCode( toArray() );
   }

   /**
   * Get the internal list of this BooleanArray, i.e. the actual booleans contained in this array.
   *
   * @return The array
   */
   public boolean[] toArray()
   {
      // The result is sized to size, not to capacity, so spare slots are never returned.
      boolean[] temp = new boolean[size];
      return toArray( temp );
   }

   /**
   * Get the internal list of this BooleanArray, i.e. the actual booleans contained in this array.
   *
   * @param a The array to copy this BooleanArray into. Must be large enough.
   * @return The array
   */
   public boolean[] toArray(boolean[] a)
   {
      // a's length is not checked. An array shorter than size makes arraycopy throw
      // IndexOutOfBoundsException, and a longer one keeps its trailing values.
      System.arraycopy( list, 0, a, 0, size );
      return a;
   }

   /**
   * Add a boolean at the end of this array.
   *
   * @param element The boolean to add
   * @see se.elnolia.sea.util.BooleanArray#add(int, boolean)
   */
   public void add(boolean element)
   {
      add( size, element );
   }

   /**
   * Add a boolean at the given index. If there already are booleans at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the boolean
   * @param element The boolean to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.BooleanArray#add(boolean)
   */
   public void add(int index, boolean element)
   {
      // Create a new array if needed
      trimSize( Math.max(index, size), 2 );

      // Only an insert inside the current content needs the tail moved. Appending at size writes
      // straight into the next free slot.
      if (index < size)
      {
         // Move all positions 1 step forward
         System.arraycopy( list, index, list, index+1, size - index );
      }
      // Set the new value
      list[index] = element;
      ++size;
   }

   /**
   * Add boolean at the end of this array.
   *
   * @param a The array to insert into this array
   * @see se.elnolia.sea.util.BooleanArray#add(int, boolean[])
   */
   public void add(boolean[] a)
   {
      add( size, a );
   }

   /**
   * Add booleans at the given index. If there already are booleans at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the booleans
   * @param a The array to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.BooleanArray#add(boolean[])
   */
   public void add(int index, boolean[] a)
   {
      // For an insert inside the content, capacity is checked against size+a.length because the
      // whole tail moves right by a.length. Otherwise the block starts at index, which may lie
      // past size. size then becomes index+a.length, and the slots in between keep what the
      // storage held (false if never used). For example, size 3, index 5 and 2 values give size 7.
      if (index < size)
      {
         // Create a new array if needed
         trimSize( size, a.length );

         // Move all positions a.length steps forward
         System.arraycopy( list, index, list, index+a.length, size - index );
         size += a.length;
      }
      else
      {
         // Create a new array if needed
         trimSize( index, a.length );

         // The BooleanArray grows beyond its current size. Increase size accordingly.
         size = index + a.length;
      }

      // The block is written only after the tail has moved, so the shift cannot carry the new
      // values along.
      System.arraycopy( a, 0, list, index, a.length );
   }

   /**
   * Add booleans at the end of this array.
   *
   * @param c The BooleanArray to insert into this array
   * @see se.elnolia.sea.util.BooleanArray#add(int, BooleanArray)
   */
   public void add(BooleanArray c)
   {
      // toArray takes a snapshot first, so adding an array to itself doubles the old content
      // instead of reading values that are being written.
      add( c.toArray() );
   }

   /**
   * Add booleans at the given index. If there already are booleans at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the booleans
   * @param c The BooleanArray to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.BooleanArray#add(int, boolean[])
   */
   public void add(int index, BooleanArray c)
   {
      add( index, c.toArray() );
   }

   /**
   * Add booleans at the given index. If there already are booleans at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the array
   * @param value The boolean to insert into this array
   * @param length The number of values to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.BooleanArray#add(boolean, int)
   */
   public void add(int index, boolean value, int length)
   {
      // A negative length throws here before anything changes. With length 0 and an index inside
      // the content, nothing is added.
      boolean[] arr = new boolean[length];
      Arrays.fill( arr, value );
      add( index, arr );
   }

   /**
   * Add the given booleans at the end of this array.
   *
   * @param value The boolean to insert into this array
   * @param length The number of values to add
   * @see se.elnolia.sea.util.BooleanArray#add(int, boolean, int)
   */
   public void add(boolean value, int length)
   {
      add( size, value, length );
   }

   /**
   * Check if the given value is contained in this array.
   *
   * @param element The boolean to search for
   * @return true if found, else false
   * @see se.elnolia.sea.util.BooleanArray#indexOf(boolean)
   */
   public boolean contains(boolean element)
   {
      // Only two values exist, so this is true as soon as any element equals the given one.
      return (indexOf( element ) >= 0);
   }

   /**
   * Check if the given BooleanArray is contained in this array. The given array can
   * be subset of this array but not larger.
   *
   * @param c The array to check
   * @return true if contained, else false
   */
   public boolean containsAll(BooleanArray c)
   {
      // Containment is per value, not per position or count: each element of c only has to occur
      // somewhere in this array.
      if (size < c.size())
      {
         return false;
      }
      for (int i=0 ; i < c.size() ; ++i)
      {
         int res = indexOf( c.get(i) );
         if (res < 0)
         {
            return false;
         }
      }
      return true;
   }

   /**
   * Check if the given booleans are contained in this array. The given boolean array must be
   * a subset of this array.
   *
   * @param a The array to check
   * @return true if contained, else false
   * @see se.elnolia.sea.util.BooleanArray#containsAll(BooleanArray)
   */
   public boolean containsAll(boolean[] a)
   {
      if (size < a.length)
      {
         return false;
      }
      for (int i=0 ; i < a.length ; ++i)
      {
         if (indexOf( a[i] ) < 0)
         {
            return false;
         }
      }
      return true;
   }

   /**
   * Clear this BooleanArray.
   */
   public void clear()
   {
      // Only the count is reset. The storage, its capacity and the old values in it are kept.
      size = 0;
   }

   /**
   * Get the boolean at the given index.
   *
   * @param index The index of the boolean to get
   * @return The boolean at the given index
   * @exception IndexOutOfBoundsException if the index is missing
   */
   public boolean get(int index)
   {
      rangeCheck( index );
      return list[index];
   }

   /**
   * Set the boolean at the given index.
   *
   * @param index The index of the value to set
   * @param element The value of the current index will be replaced by this value
   * @throws IndexOutOfBoundsException if index is missing
   * @return The previous boolean at the given index
   */
   public boolean set(int index, boolean element)
   {
      rangeCheck( index );
      boolean temp = list[index];
      list[index] = element;
      return temp;
   }

   /**
   * Set the boolean at the given index.
   *
   * @param index The index of the array to set
   * @param a The boolean array to replace the current array at the given index
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.BooleanArray#set(int, BooleanArray)
   */
   public void set(int index, boolean[] a)
   {
      // Remove all booleans from the given index
      // and add the given array
      trimSize( index, a.length );
      // Everything from index onward is replaced, and size becomes exactly index+a.length, either
      // shrinking or growing. For example, size 10, index 4 and 2 values leave size 6.
      System.arraycopy( a, 0, list, index, a.length );
      size = index+a.length;
   }

   /**
   * Set the boolean at the given index.
   *
   * @param index The index of the value to set
   * @param c The values of the BooleanArray will replace the current array at the given index.
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.BooleanArray#set(int, boolean[])
   */
   public void set(int index, BooleanArray c)
   {
      set( index, c.toArray() );
   }

   /**
   * Removes the value at the given index, and shifts all values up from the given index.
   *
   * @param index The index of the array to remove
   * @throws IndexOutOfBoundsException if index is missing
   */
   public boolean remove(int index)
   {
      rangeCheck( index );
      boolean temp = list[index];
      int last = index + 1;
      if (last > list.length)
      {
         last--;
      }
      // Everything after index moves down one slot, up to the end of the storage rather than to
      // size.
      System.arraycopy( list, last, list, index, list.length - last );
      --size;
      return temp;
   }

   /**
   * Removes the values in the range fromIndex (inclusive) to toIndex (exclusive), and shifts
   * all values up from the given fromIndex.
   *
   * @param fromIndex The index of the array to remove
   * @param toIndex The index where to stop
   * @exception IllegalArgumentException If the toIndex is less than the fromIndex
   * @throws IndexOutOfBoundsException if index is missing
   */
   public void removeRange(int fromIndex, int toIndex)
   {
      rangeCheck( fromIndex );
      if (toIndex > size)
      {
         throw new java.lang.IndexOutOfBoundsException("Index: "+toIndex+", Size: "+size);
      }
      if (toIndex < fromIndex)
      {
         throw new IllegalArgumentException("Start index is higher than end index!");
      }
      if (toIndex == fromIndex)
      {
         return;
      }
      // For example, size 8 and range 2..5 move elements 5..7 to 2..4 and leave size 5.
      int numMoved = toIndex - fromIndex;
      System.arraycopy( list, toIndex, list, fromIndex, size - toIndex );
      size -= numMoved;
   }

   /**
   * Get the index of the first occurance of the given boolean.
   *
   * @param element The boolean to seach for
   * @return The index of the boolean, or -1 if not found
   */
   public int indexOf(boolean element)
   {
      if (isEmpty())
      {
         return -1;
      }
      for (int i=0 ; i < size ; ++i)
      {
         if (list[i] == element)
         {
            return i;
         }
      }
      return -1;
   }

   /**
   * Get the index of the first occurance of the given boolean.
   *
   * @param element The boolean to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the boolean, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int indexOf(boolean element, int startIndex)
   {
      // startIndex must be a valid index, so on an empty array this throws rather than returning
      // -1.
      rangeCheck( startIndex );
      if (isEmpty())
      {
         return -1;
      }
      for (int i=startIndex ; i < size ; ++i)
      {
         if (list[i] == element)
         {
            return i;
         }
      }
      return -1;
   }

   /**
   * Get the index of the last occurance of the given boolean.
   *
   * @param element The boolean to seach for
   * @return The index of the boolean, or -1 if not found
   */
   public int lastIndexOf(boolean element)
   {
      if (isEmpty())
      {
         return -1;
      }
      for (int i=size-1 ; i >= 0 ; --i)
      {
         if (list[i] == element)
         {
            return i;
         }
      }
      return -1;
   }

   /**
   * Get the index of the last occurance of the given boolean.
   *
   * @param element The boolean to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the boolean, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int lastIndexOf(boolean element, int startIndex)
   {
      rangeCheck( startIndex );
      if (isEmpty())
      {
         return -1;
      }
      // The search runs backwards from startIndex, inclusive, down to 0.
      for (int i=startIndex ; i >= 0 ; --i)
      {
         if (list[i] == element)
         {
            return i;
         }
      }
      return -1;
   }

   /**
   * Get a chunk of the list. If the <code>startIndex</code> equals <code>endIndex</code>,
   * then one boolean will be returned.
   *
   * @param fromIndex The index of where to start the search
   * @param toIndex The index of where to end the search
   * @return The sub array
   * @throws IndexOutOfBoundsException if index is missing
   */
   public BooleanArray subArray(int fromIndex, int toIndex)
   {
      rangeCheck( fromIndex );
      rangeCheck( toIndex );
      if (toIndex < fromIndex)
      {
         throw new IllegalArgumentException("Start index is higher than end index!");
      }
      // Both ends are inclusive: 2 and 4 give three values. The result wraps its own buffer with
      // no spare slots, so its first add reallocates.
      boolean[] buffer = new boolean[toIndex-fromIndex+1];
      System.arraycopy( list, fromIndex, buffer, 0, toIndex-fromIndex+1 );
      return new BooleanArray( buffer, false );
   }

   /**
   * Get the contents of the BooleanArray as a string.
   * Each Boolean in this array is followed by one space, i.e. ' '.
   *
   * @return The string representing the BooleanArray
   */
   public String toString()
   {
      if (size == 0)
      {
         return "";
      }

      // Six characters per value fits "false " without the buffer growing.
      StringBuffer str = new StringBuffer(size * 6);
      for (int i=0 ; i < size ; i++)
      {
         // Every value is followed by a space, including the last: "true false ".
         str.append( get(i) ? "true " : "false " );
      }

      return str.toString();
   }

   /**
   * Set the contents of the BooleanArray from a string.
   * Each Boolean in the string are separated by one space, i.e. ' '.
   *
   * @param str A string of booleans
   */
   public void fromString(String str)
   {
      // Parsed values are appended to the current content, not put in its place. Any token other
      // than exactly "true", such as "True" or "1", becomes false.
      String[] strs = StringUtils.splitString(str, " ");
      for (int i=0 ; i < strs.length ; i++)
      {
         add( (strs[i].compareTo("true") == 0) );
      }
   }

   /**
    * Appends comma-separated values with the same rule as fromString: only the exact token "true"
    * gives true. It returns this so calls can be chained.
    */
   public BooleanArray fromCSV(String csv)
   {
      String[] strs = StringUtils.splitString(csv, ",");
      for (int i=0 ; i < strs.length ; i++)
      {
         add( (strs[i].compareTo("true") == 0) );
      }
      return this;
   }

   /**
    * Writes "true,false"-style text, with commas only between values and none at the end, unlike
    * toString. An empty array gives an empty string.
    */
   public String toCSV()
   {
      if (size == 0)
      {
         return "";
      }

      StringBuffer str = new StringBuffer(size * 6);
      for (int i=0 ; i < size ; i++)
      {
         if (i > 0)
         {
            str.append(',');
         }
         str.append( get(i) ? "true" : "false" );
      }

      return str.toString();
   }
}
