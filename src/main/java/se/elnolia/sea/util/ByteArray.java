package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * <p>
 * A byte array that act as a (trimmed down) collection.
 */
public class ByteArray
{
   //The array containing all data for this list
   private byte[] list;
   //The value returned by size()
   private int size = 0;

   /**
   * Constructor
   *
   * @param initSize Initial size of list.
   */
   public ByteArray(int initSize)
   {
      // Only the capacity is set here. size stays 0, so get(0) throws until a byte is added. A
      // negative initSize throws NegativeArraySizeException.
      list = new byte[initSize];
   }

   /**
   * Default constructor.
   * Calls the constructor ByteArray(int) with the value 32 passed to it.
   * @see se.elnolia.sea.util.ByteArray#ByteArray(int)
   */
   public ByteArray()
   {
      this(32);
   }

   /**
   * Constructor
   *
   * @param a List to contain in this list
   * @param buildCopy <code>true</code> will clone the array, <code>false</code> will use the given array.
   */
   public ByteArray(byte[] a, boolean buildCopy)
   {
      if (buildCopy)
      {
         // The copy gets 10 spare slots, while size counts only the copied bytes.
         list = new byte[a.length + 10];
         System.arraycopy( a, 0, list, 0, a.length );
      }
      else
      {
         // The caller's array becomes the storage. Changes through either reference are shared
         // until a growth swaps in a new array.
         list = a;
      }
      size = a.length;
   }

   /**
   * Constructor
   *
   * @param c Array to clone
   */
   public ByteArray(ByteArray c)
   {
      // toArray returns exactly c.size() bytes in a fresh array, so the new instance never shares
      // storage with c.
      this(c.toArray(), true);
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
      // Growth starts when index+size reaches the capacity. The new capacity is index+size+10; for
      // example, 32 slots with index 32 and size 2 become 44. Only this.size bytes are copied
      // over, and the parameter size shadows the field.
      if (list.length <= (index + size))
      {
         byte[] buffer = new byte[index+size+10];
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
      // Indexes at or beyond size are rejected even when the storage is larger.
      if (index >= size || index < 0)
      {
         throw new java.lang.IndexOutOfBoundsException("Index: "+index+", Size: "+size);
      }
   }

   /**
   * Get the internal size of this byte array.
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
   * A ByteArray is equal to another if it holds the same bytes in the same order.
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

      if (anObject instanceof ByteArray)
      {
         // Two arrays are equal when they have the same size and the same byte at each index.
         ByteArray other = (ByteArray)anObject;
         if (size != other.size)
         {
            return false;
         }
         for (int i=0 ; i < size ; ++i)
         {
            if (list[i] != other.list[i])
            {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   /**
   * Hash code consistent with {@link #equals(Object)}.
   *
   * @return The hash code of the contained bytes
   */
   public int hashCode()
   {
      int h = 1;
      for (int i=0 ; i < size ; ++i)
      {
         h = 31 * h + list[i];
      }
      return h;
   }

   /**
   * Get the internal list of this ByteArray, i.e. the actual bytes contained in this array.
   *
   * @return The array
   */
   public byte[] toArray()
   {
      byte[] temp = new byte[size];
      return toArray( temp );
   }

   /**
   * Get the internal list of this ByteArray, i.e. the actual bytes contained in this array.
   *
   * @param a The array to copy this ByteArray into
   * @return The array
   */
   public byte[] toArray(byte[] a)
   {
      // a's length is not checked. An array shorter than size makes arraycopy throw.
      System.arraycopy( list, 0, a, 0, size );
      return a;
   }

   /**
   * Add byte at the end of this array.
   *
   * @param element The byte to add
   * @see se.elnolia.sea.util.ByteArray#add(int, byte)
   */
   public void add(byte element)
   {
      add( size, element );
   }

   /**
   * Add byte at the given index. If there already are bytes at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the byte
   * @param element The byte to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.ByteArray#add(byte)
   */
   public void add(int index, byte element)
   {
      // Create a new array if needed
      trimSize( Math.max(index, size), 2 );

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
   * Add bytes at the end of this array.
   *
   * @param a The array to insert into this array
   * @see se.elnolia.sea.util.ByteArray#add(int, byte[])
   */
   public void add(byte[] a)
   {
      add( size, a );
   }

   /**
   * Add bytes at the given index. If there already are bytes at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the bytes
   * @param a The array to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.ByteArray#add(byte[])
   */
   public void add(int index, byte[] a)
   {
      // An insert inside the content moves the tail right by a.length, so capacity must cover
      // size+a.length. Past the end, size jumps to index+a.length and the skipped slots keep their
      // stored bytes (0 if never used). For example, size 3, index 5 and 2 bytes give size 7.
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

         // The ByteArray grows beyond its current size. Increase size accordingly.
         size = index + a.length;
      }
      // The new bytes go in after the tail has moved, so the shift cannot displace them.
      System.arraycopy( a, 0, list, index, a.length );
   }

   /**
   * Add bytes at the end of this array.
   *
   * @param c The Bytearray to insert into this array
   * @see se.elnolia.sea.util.ByteArray#add(int, ByteArray)
   */
   public void add(ByteArray c)
   {
      // toArray snapshots c first, so adding an array to itself works on its old content.
      add( c.toArray() );
   }

   /**
   * Add bytes at the given index. If there already are bytes at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the bytes
   * @param c The Bytearray to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.ByteArray#add(int, byte[])
   */
   public void add(int index, ByteArray c)
   {
      add( index, c.toArray() );
   }

   /**
   * Add bytes at the given index. If there already are bytes at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the array
   * @param value The Byte to insert into this array
   * @param length The number of values to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.ByteArray#add(byte, int)
   */
   public void add(int index, byte value, int length)
   {
      // A negative length throws here, before the array changes.
      byte[] arr = new byte[length];
      Arrays.fill( arr, value );
      add( index, arr );
   }

   /**
   * Add the given bytes at the end of this array.
   *
   * @param value The byte to insert into this array
   * @param length The number of values to add
   * @see se.elnolia.sea.util.ByteArray#add(int, byte, int)
   */
   public void add(byte value, int length)
   {
      add( size, value, length );
   }

   /**
   * Check if the given value is contained in this array.
   *
   * @param element The byte to search for
   * @return true if found, else false
   * @see se.elnolia.sea.util.ByteArray#indexOf(byte)
   */
   public boolean contains(byte element)
   {
      return (indexOf( element ) >= 0);
   }

   /**
   * Check if the given ByteArray is contained in this array. The given array can
   * be subset of this array but not larger.
   *
   * @param c The array to check
   * @return true if contained, else false
   */
   public boolean containsAll(ByteArray c)
   {
      // Each byte of c only has to occur somewhere here. Positions and repeat counts are not
      // compared.
      if (size < c.size())
      {
         return false;
      }
      for (int i=0 ; i < c.size() ; ++i)
      {
         if (indexOf( c.get(i) ) < 0)
         {
            return false;
         }
      }
      return true;
   }

   /**
   * Check if the given byte array is contained in this array. The given byte array must be
   * a subset of this array.
   *
   * @param a The array to check
   * @return true if contained, else false
   * @see se.elnolia.sea.util.ByteArray#containsAll(ByteArray)
   */
   public boolean containsAll(byte[] a)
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
   * Clear this ByteArray.
   */
   public void clear()
   {
      // Only the count is reset. The storage and capacity are kept.
      size = 0;
   }

   /**
   * Get the byte at the given index.
   *
   * @param index The index of the byte to get
   * @return The byte at the given index
   * @exception IndexOutOfBoundsException if the index is missing
   */
   public byte get(int index)
   {
      rangeCheck( index );
      return list[index];
   }

   /**
   * Set the byte at the given index.
   *
   * @param index The index of the value to set
   * @param element The value of the current index will be replaced by this value
   * @throws IndexOutOfBoundsException if index is missing
   * @return The previous byte at the given index
   */
   public byte set(int index, byte element)
   {
      rangeCheck( index );
      byte temp = list[index];
      list[index] = element;
      return temp;
   }

   /**
   * Set the byte at the given index.
   *
   * @param index The index of the array to set
   * @param a The byte array to replace the current array at the given index
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.ByteArray#set(int, ByteArray)
   */
   public void set(int index, byte[] a)
   {
      // Remove all bytes from the given index
      // and add the given array
      trimSize( index, a.length );
      // The content from index onward is replaced, and size becomes index+a.length whether that is
      // shorter or longer. For example, size 10, index 4 and 2 bytes leave size 6.
      System.arraycopy( a, 0, list, index, a.length );
      size = index+a.length;
   }

   /**
   * Set the byte at the given index.
   *
   * @param index The index of the value to set
   * @param c The values of the ByteArray will replace the current array at the given index.
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.ByteArray#set(int, byte[])
   */
   public void set(int index, ByteArray c)
   {
      set( index, c.toArray() );
   }

   /**
   * Removes the value at the given index, and shifts all values up from the given index.
   *
   * @param index The index to remove
   * @throws IndexOutOfBoundsException if index is missing
   */
   public byte remove(int index)
   {
      rangeCheck( index );
      byte temp = list[index];
      int last = index + 1;
      if (last > list.length)
      {
         last--;
      }
      System.arraycopy( list, last, list, index, list.length - last );
      --size;
      return temp;
   }

   /**
   * Removes the values in the range fromIndex (inclusive) to toIndex (exclusive), and shifts
   * all values up from the given fromIndex.
   *
   * @param fromIndex The index to remove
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
      // For example, size 8 and range 2..5 move bytes 5..7 down to 2..4 and leave size 5.
      int numMoved = toIndex - fromIndex;
      System.arraycopy( list, toIndex, list, fromIndex, size - toIndex );
      size -= numMoved;
   }

   /**
   * Get the index of the first occurance of the given byte.
   *
   * @param element The byte to seach for
   * @return The index of the byte, or -1 if not found
   */
   public int indexOf(byte element)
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
   * Get the index of the first occurance of the given byte.
   *
   * @param element The byte to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the byte, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int indexOf(byte element, int startIndex)
   {
      // startIndex is range-checked first, so an empty array throws instead of returning -1.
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
   * Get the index of the last occurance of the given byte.
   *
   * @param element The byte to seach for
   * @return The index of the byte, or -1 if not found
   */
   public int lastIndexOf(byte element)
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
   * Get the index of the last occurance of the given byte.
   *
   * @param element The byte to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the byte, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int lastIndexOf(byte element, int startIndex)
   {
      rangeCheck( startIndex );
      if (isEmpty())
      {
         return -1;
      }
      // The search runs backwards from startIndex, inclusive.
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
   * then one byte will be returned.
   *
   * @param fromIndex The index of where to start the search
   * @param toIndex The index of where to end the search
   * @return The sub array
   */
   public ByteArray subArray(int fromIndex, int toIndex)
   {
      rangeCheck( fromIndex );
      rangeCheck( toIndex );
      if (toIndex < fromIndex)
      {
         throw new IllegalArgumentException("Start index is higher than end index!");
      }
      // Both ends are inclusive, so 2..4 yields three bytes in a buffer with no spare slots.
      byte[] buffer = new byte[toIndex-fromIndex+1];
      System.arraycopy( list, fromIndex, buffer, 0, toIndex-fromIndex+1 );
      return new ByteArray( buffer, false );
   }

   /**
   * Get the contents of the ByteArray as a hex string.
   *
   * @return The string representing the ByteArray
   * @see se.elnolia.sea.util.HexUtils#getByteFieldAsString(byte[], int, int)
   */
   public String toString()
   {
      if (size == 0)
      {
         return "";
      }
      // Only the first size bytes are formatted, never the spare capacity.
      return HexUtils.getByteFieldAsString( list, 0, size );
   }

   /**
   * Set the contents of the ByteArray from a hex string. Same as {@link #addHexString(String)}.<BR>
   * Each byte in the string are separated by one space, i.e. ' '.
   *
   * @param hexStr A string of bytes in hex format
   */
   public void fromString(String hexStr)
   {
      addHexString( hexStr );
   }

   /**
    * Appends comma-separated decimal bytes and returns this for chaining.
    */
   public ByteArray fromCSV(String csv)
   {
      String[] strs = StringUtils.splitString(csv, ",");
      // value outlives each iteration, so an unparseable token repeats the previous byte, and one
      // before any valid token gives 0.
      byte value = 0;
      for (int i=0 ; i < strs.length ; i++)
      {
         try
         {
            // Decimal and signed: "-128" to "127" parse. "200" throws, so the previous value is
            // repeated instead.
            value = Byte.parseByte( strs[i] );
         }
         catch (NumberFormatException ex)
         {
            // An invalid value repeats the previous one
         }
         add( value );
      }
      return this;
   }

   /**
    * Writes signed decimal bytes separated by commas, with no trailing comma. The output parses
    * back through fromCSV.
    */
   public String toCSV()
   {
      if (size == 0)
      {
         return "";
      }

      // Ten characters per value covers "-128" plus a comma with room to spare.
      StringBuffer str = new StringBuffer(size * 10);
      for (int i=0 ; i < size ; i++)
      {
         if (i > 0)
         {
            str.append(',');
         }
         // The byte widens to int, so 0xFF prints as -1, not 255.
         str.append( get(i) );
      }

      return str.toString();
   }

   /**
   * Set the contents of the ByteArray from a hex string.<BR>
   * Each byte in the string are separated by one space, i.e. ' '.
   *
   * @param hexStr A string of bytes in hex format
   */
   public void addHexString(String hexStr)
   {
      // Tokens are appended to the current content, not put in its place.
      String[] strs = StringUtils.splitString(hexStr, " ");
      byte value = 0;
      for (int i=0 ; i < strs.length ; i++)
      {
         try
         {
            // Radix 16: "7f" gives 127, "ff" gives -1 and "-1" gives -1. An unparseable token
            // throws and repeats the previous value.
            value = (byte) Integer.parseInt( strs[i], 16 );
         }
         catch (NumberFormatException ex)
         {
            // An invalid value repeats the previous one
         }
         add( value );
      }
   }

   /**
   * Get the capacity of the ByteArray. The method {@link #size()} returns the real size of the ByteArray
   * and the method {@link #toArray()} returns a byte array with a length corresponding to size.
   *
   * @return The length of the internal byte array
   */
   public int capacity()
   {
      // Capacity is at least size. It differs from size by the spare slots left from growth or
      // copying.
      return list.length;
   }
}
