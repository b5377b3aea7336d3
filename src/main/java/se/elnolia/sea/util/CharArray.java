package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * <p>
 * A char array that act as a (trimmed down) collection.
 */
public class CharArray
{
   //The array containing all data for this list
   private char[] list;
   //The value returned by size()
   private int size = 0;

   /**
   * Constructor
   *
   * @param initSize Initial size of list.
   */
   public CharArray(int initSize)
   {
      // Only the capacity is set here. size stays 0, and a negative initSize throws
      // NegativeArraySizeException.
      list = new char[initSize];
   }

   /**
   * Default constructor.
   * Calls the constructor CharArray(int) with the value 32 passed to it.
   *
   * @see se.elnolia.sea.util.CharArray#CharArray(int)
   */
   public CharArray()
   {
      this(32);
   }

   /**
   * Constructor
   *
   * @param a List to contain in this list
   * @param buildCopy if true the array will be contained in a new array. If false, the given array will be
   * reused as the internal array.
   */
   public CharArray(char[] a, boolean buildCopy)
   {
      if (buildCopy)
      {
         // Ten spare slots are added to the copy, while size counts only the copied chars.
         list = new char[a.length + 10];
         System.arraycopy( a, 0, list, 0, a.length );
      }
      else
      {
         // The given array becomes the storage, so changes through either side are shared until a
         // growth replaces it.
         list = a;
      }
      size = a.length;
   }

   /**
   * Constructor
   *
   * @param c Array to clone
   */
   public CharArray(CharArray c)
   {
      // toArray yields exactly c.size() chars in a fresh array, so c's storage is never shared.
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
      // Growth starts when index+size reaches the capacity, to index+size+10 slots. Only this.size
      // chars move over, and the parameter size shadows the field.
      if (list.length <= (index + size))
      {
         char[] buffer = new char[index+size+10];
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
      // Only 0 to size-1 are valid. Spare capacity is not content.
      if (index >= size || index < 0)
      {
         throw new java.lang.IndexOutOfBoundsException("Index: "+index+", Size: "+size);
      }
   }

   /**
   * Get the internal size of this char array.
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
   * A CharArray is equal to another CharArray, String or StringBuffer if it holds
   * the same characters in the same order.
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
      if (anObject instanceof CharArray)
      {
         return Arrays.equals( toArray(), ((CharArray)anObject).toArray() );
      }
      if (anObject instanceof String)
      {
         // A null argument fails every instanceof and gives false.
         return Arrays.equals( toArray(), ((String)anObject).toCharArray() );
      }
      if (anObject instanceof StringBuffer)
      {
         return Arrays.equals( toArray(), ((StringBuffer)anObject).toString().toCharArray() );
      }
      return false;
   }

   /**
   * Get the internal list of this CharArray, i.e. the actual characters contained in this array.
   *
   * @return The array
   */
   public char[] toArray()
   {
      char[] temp = new char[size];
      return toArray( temp );
   }

   /**
   * Get the internal list of this CharArray, i.e. the actual characters contained in this array.
   *
   * @param a The array to copy this CharArray into
   * @return The array
   */
   public char[] toArray(char[] a)
   {
      // a's length is not checked, and an array shorter than size makes arraycopy throw.
      System.arraycopy( list, 0, a, 0, size );
      return a;
   }

   /**
   * Add char at the end of this array.
   *
   * @param element The char to add
   * @see se.elnolia.sea.util.CharArray#add(int, char)
   */
   public void add(char element)
   {
      add( size, element );
   }

   /**
   * Add char at the given index. If there already are chars at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the char
   * @param element The char to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.CharArray#add(char)
   */
   public void add(int index, char element)
   {
      if (index > size || index < 0)
      {
         throw new java.lang.IndexOutOfBoundsException("Index: "+index+", Size: "+size);
      }
      // Create a new array if needed
      trimSize( size, 2 );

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
   * Add chars at the end of this array.
   *
   * @param a The array to insert into this array
   * @see se.elnolia.sea.util.CharArray#add(int, char[])
   */
   public void add(char[] a)
   {
      add( size, a );
   }

   /**
   * Add chars at the given index. If there already are chars at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the char
   * @param a The array to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.CharArray#add(char[])
   */
   public void add(int index, char[] a)
   {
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

         // The CharArray grows beyond its current size. Increase size accordingly.
         size = index + a.length;
      }
      // The block is copied after the tail has moved, so the shift does not displace it.
      System.arraycopy( a, 0, list, index, a.length );
   }

   /**
   * Add chars at the end of this array.
   *
   * @param c The Chararray to insert into this array
   * @see se.elnolia.sea.util.CharArray#add(int, CharArray)
   */
   public void add(CharArray c)
   {
      // toArray snapshots c first, so appending an array to itself doubles its old text.
      add( c.toArray() );
   }

   /**
   * Add chars at the given index. If there already are chars at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the chars
   * @param c The Chararray to insert into this array
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.CharArray#add(char[])
   */
   public void add(int index, CharArray c)
   {
      add( index, c.toArray() );
   }

   /**
   * Add chars at the given index. If there already are chars at the given
   * index these will be moved forward.
   *
   * @param index The index where to insert the array
   * @param value The Char to insert into this array
   * @param length The number of values to add
   * @throws IndexOutOfBoundsException if the index is missing
   * @see se.elnolia.sea.util.CharArray#add(char, int)
   */
   public void add(int index, char value, int length)
   {
      // A negative length throws before anything changes.
      char[] arr = new char[length];
      Arrays.fill( arr, value );
      add( index, arr );
   }

   /**
   * Add the given chars at the end of this array.
   *
   * @param value The char to insert into this array
   * @param length The number of values to add
   * @see se.elnolia.sea.util.CharArray#add(int, char, int)
   */
   public void add(char value, int length)
   {
      add( size, value, length );
   }

   /**
   * Check if the given value is contained in this array.
   *
   * @param element The char to search for
   * @return true if found, else false
   * @see se.elnolia.sea.util.CharArray#indexOf(char)
   */
   public boolean contains(char element)
   {
      return (indexOf( element ) >= 0);
   }

   /**
   * Check if the given CharArray is contained in this array. The given array can
   * be subset of this array but not larger.
   *
   * @param c The array to check
   * @return true if contained, else false
   */
   public boolean containsAll(CharArray c)
   {
      // Each char of c only has to occur somewhere here, regardless of position or how often.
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
   * Check if the given chars are contained in this array. The given char array must be
   * a subset of this array.
   *
   * @param a The array to check
   * @return true if contained, else false
   * @see se.elnolia.sea.util.CharArray#containsAll(CharArray)
   */
   public boolean containsAll(char[] a)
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
   * Clear this CharArray.
   */
   public void clear()
   {
      // Only the count is reset. The storage keeps its capacity and old chars.
      size = 0;
   }

   /**
   * Get the char at the given index.
   *
   * @param index The index of the char to get
   * @return The char at the given index
   * @exception IndexOutOfBoundsException if the index is missing
   */
   public char get(int index)
   {
      rangeCheck( index );
      return list[index];
   }

   /**
   * Set the char at the given index.
   *
   * @param index The index of the value to set
   * @param element The value of the current index will be replaced by this value
   * @throws IndexOutOfBoundsException if index is missing
   * @return The previous char at the given index
   */
   public char set(int index, char element)
   {
      rangeCheck( index );
      char temp = list[index];
      list[index] = element;
      return temp;
   }

   /**
   * Set the char at the given index.
   *
   * @param index The index of the array to set
   * @param a The char array to replace the current array at the given index
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.CharArray#set(int, CharArray)
   */
   public void set(int index, char[] a)
   {
      // Remove all chars from the given index
      // and add the given array
      trimSize( index, a.length );
      // The text from index onward is replaced, and size becomes index+a.length. For example, size
      // 10, index 4 and 2 chars leave size 6.
      System.arraycopy( a, 0, list, index, a.length );
      size = index+a.length;
   }

   /**
   * Set the char at the given index.
   *
   * @param index The index of the value to set
   * @param c The values of the CharArray will replace the current array at the given index.
   * @throws IndexOutOfBoundsException if index is missing
   * @see se.elnolia.sea.util.CharArray#set(int, char[])
   */
   public void set(int index, CharArray c)
   {
      set( index, c.toArray() );
   }

   /**
   * Removes the value at the given index, and shifts all values up from the given index.
   *
   * @param index The index to remove
   * @throws IndexOutOfBoundsException if index is missing
   */
   public char remove(int index)
   {
      rangeCheck( index );
      char temp = list[index];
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
      // For example, size 8 and range 2..5 move chars 5..7 to 2..4 and leave size 5.
      int numMoved = toIndex - fromIndex;
      System.arraycopy( list, toIndex, list, fromIndex, size - toIndex );
      size -= numMoved;
   }

   /**
   * Get the index of the first occurance of the given char.
   *
   * @param element The char to seach for
   * @return The index of the char, or -1 if not found
   */
   public int indexOf(char element)
   {
      if (isEmpty())
      {
         return -1;
      }
      for (int i=0 ; i < size ; i++)
      {
         if (list[i] == element)
         {
            return i;
         }
      }
      return -1;
   }

   /**
   * Get the index of the first occurance of the given char.
   *
   * @param element The char to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the char, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int indexOf(char element, int startIndex)
   {
      // startIndex must be a valid index, so an empty array throws here rather than returning -1.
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
   * Get the index of the last occurance of the given char.
   *
   * @param element The char to seach for
   * @return The index of the char, or -1 if not found
   */
   public int lastIndexOf(char element)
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
   * Get the index of the last occurance of the given char.
   *
   * @param element The char to seach for
   * @param startIndex The index of where to start the search
   * @return The index of the char, or -1 if not found
   * @throws IndexOutOfBoundsException if index is missing
   */
   public int lastIndexOf(char element, int startIndex)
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
   * then one char will be returned.
   *
   * @param fromIndex The index of where to start the search
   * @param toIndex The index of where to end the search
   * @return The sub array
   * @throws IndexOutOfBoundsException if index is missing
   */
   public CharArray subArray(int fromIndex, int toIndex)
   {
      rangeCheck( fromIndex );
      rangeCheck( toIndex );

      if (toIndex < fromIndex)
      {
         throw new IllegalArgumentException("Start index is higher than end index!");
      }

      // Both ends are inclusive: 2..4 gives three chars, in a buffer with no spare slots.
      char[] buffer = new char[toIndex-fromIndex+1];
      System.arraycopy( list, fromIndex, buffer, 0, toIndex-fromIndex+1 );
      return new CharArray( buffer, false );
   }

   /**
   * Get the contents of the CharArray as a string.
   * Each character in this array are represented by one characters each.
   *
   * @return The string representing the CharArray
   */
   public String toString()
   {
      if (size == 0)
      {
         return "";
      }
      // Only the first size chars become the string, and the String holds its own copy of them.
      return new String(list, 0, size);
   }

   /**
   * Add the characters of the given string at the end of this CharArray.
   *
   * @param str A string to host the characters
   */
   public CharArray fromString(String str)
   {
      // The string's chars are appended, not put in place of the content. It returns this for
      // chaining, and a null str throws NullPointerException.
      add( str.toCharArray() );
      return this;
   }
}
