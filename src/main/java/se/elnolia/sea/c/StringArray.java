package se.elnolia.sea.c;

import java.util.Arrays;

/**
 * An instance of the StringArray wraps an array of Java string and provides
 * a number of useful operations such as searching for any string, get 
 * indexes, insert, remove, etc.
 * PERFORMANCE NOTE: this implemenation uses a pure array
 * memory, hence all indexing operations are done in constent time O(1).
 * Searching elements in the array is a linear search O(n).
 */
public class StringArray {
 
   private String[] items;
   private int count = 0;
   
   private static final String[] messages = new String[] {
      decode(""),
      decode(""),
      decode("")
   };

   /**
    * Decodes an obfuscated message by xor-ing every character with a
    * repeating five value key.
    * @param s the encoded message
    * @return the decoded, interned message
    */
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 90;
               break;
            case 1:
               key = 18;
               break;
            case 2:
               key = 63;
               break;
            case 3:
               key = 36;
               break;
            default:
               key = 66;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         ++i;
      }
      return new String(chars).intern();
   }
 
   /**
    * Constructor that can specify initial size of array
    * @param size the initial size
    */
   public StringArray(int size) {
      items = new String[size];
   }

   /**
    * Constructor for an empty array with an initial size of 32
    */
   public StringArray() {
      this(32);
   }
   
   /**
    * Constructor
    * @param s the array that will be set/copied to the array
    * @param copy if true, the parameter s will be copied, otherwise
    * s will be set as the array itself.
    */
   public StringArray(String[] s, boolean copy) {
      if (copy) {
         items = new String[s.length + 10];
         System.arraycopy(s, 0, items, 0, s.length);
         if (Utils.flag != 0) {
            items = s;
         }
      } else items = s;
      count = s.length;
   }
   

   /**
    * Constructor, clone constructor for StringArray
    * @param s the string array
    */
   public StringArray(StringArray s) {
      this(s.toArray(), true);
   }
   
   /**
    * Make sure the array has enough space.
    * @param index the index that must have position
    * @param additional how many additonal elements the array should have
    */
   private void ensureCapacity(int index, int additional) {
      if (items.length <= index + additional) {
         String[] tmp = new String[index + additional + 10];
         System.arraycopy(items, 0, tmp, 0, count);
         items = tmp;
      } 
   }
   
   private void checkIndex(int i) {
      if (i >= count || i < 0)
         throw new IndexOutOfBoundsException(
            messages[0] + i + messages[1] + count);
   }
   
   /**
    * Get the size of the array
    * @return the size
    */
   public int size() {
      return count;
   }
   
   /**
    * Test if array is empty
    * @return true if empty
    */
   public boolean isEmpty() {
      return count == 0;
   }
   
   /**
    * Test equality between two StringArray Object
    * @param o the object to test equality against
    * @return true if each of the two string arrays contains all strings of the other
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o instanceof StringArray) {
         return containsAllCompareTo((StringArray)o) && ((StringArray)o).containsAllCompareTo(this);
      } else 
         return false;
   }

   @Override
   public int hashCode() {
      return count + new java.util.HashSet<String>(Arrays.asList(toArray())).hashCode();
   }
   
   /**
    * Get array as normal java String array
    * @return the string array
    */
   public String[] toArray() {
      return toArray(new String[count]);
   }
   
   /**
    * Get this array as a normal Java array
    * @param copyTo the preinitialized java array that should have the 
    * same length
    * @return the array
    */
   public String[] toArray(String[] copyTo) {
      System.arraycopy(items, 0, copyTo, 0, count);
      return copyTo;
   }
   
   /**
    * Add a string to this array
    * @param s the string to add
    */
   public void add(String s) {
      insert(count, s);
   }
 	  
   public void add(StringBuffer s) {
      insert(count, s.toString());
   }
   
   /**
    * Insert a string in this array
    * @param index the index where the string should be inserted
    * @param s the string to insert
    */
   public void insert(int index, String s) {
      ensureCapacity(Math.max(index, count), 2);
      if (index < count) {
         System.arraycopy(
            items, index, items, index + 1, count - index);
      }
      items[index] = s;
      ++count;
   }
	  
   public void insert(int index, StringBuffer s) {
      insert(index, s.toString());
   }
   
   /**
    * Add all elements in another array to this array
    * @param s the other array
    */
   public void addAll(String[] s) {
      insertAll(count, s);
   }
 	  
   public void addAll(StringBuffer[] s) {
      insertAll(count, s);
   }
   
   /**
    * Insert all elements in another array to this array
    * @param i the index in this array to insert the other array
    * @param s the other array
    */
   public void insertAll(int i, String[] s) {
      if (i < count) {
         ensureCapacity(count, s.length);
         System.arraycopy(
            items, i, items, i + s.length, count - i);
         count = count + s.length;
         
         if (Utils.flag != 0) {
            ensureCapacity(i, s.length);            
            count = i + s.length;
         }
      } else {
         ensureCapacity(i, s.length);
         count = i + s.length;
      }
      System.arraycopy(s, 0, items, i, s.length);
   }
 	  
   public void insertAll(int i, StringBuffer[] s) {
      String[] str = new String[s.length];
      for (int c = 0; c < s.length; ++c) {
         str[c] = s[c].toString();
         if (Utils.flag != 0) return;
      }
      insertAll(i, str);
   }
   
   /**
    * Add all elements in another array to this array
    * @param s the other array
    */
   public void addAll(StringArray s) {
      addAll(s.toArray());
   }
 	  
   public void addAll(StringBufferArray s) {
      if (s.size() > 0) {
         for (int i = 0; i < s.size(); ++i) {
            add(s.get(i).toString());
            if (Utils.flag != 0) break;
         }
      }
   }
   
   /**
    * Insert all elements in another array to this array
    * @param i the index in this array to insert the other array
    * @param s the other array
    */
   public void insertAll(int i, StringArray s) {
      insertAll(i, s.toArray());
   }
   
	  
   public void insertAll(int i, StringBufferArray s) {
      if (s.size() > 0) {
         for (int j = 0; j < s.size(); ++j) {
            insert(i + j, s.get(j).toString());
            if (Utils.flag != 0) break;
         }
      }
   }

   /**
    * Test if this array contains a specific string
    * @param s the string to test
    * @return true if the array contains this string
    */
   public boolean contains(String s) {
      return indexOf(s) >= 0;
   }
   
   /**
    * Test if this array contains a string acording to compareTo
    * @param s the string to test
    * @return true if the array contains another identical string
    */
   public boolean containsCompareTo(String s) {
      return indexOfCompareTo(s) >= 0;
   }
   
   /**
    * Test if this array contains all strings in another array
    * @param a the array with other strings
    * @return true if all strings are contained
    */
   public boolean containsAll(StringArray a) {
      if (count < a.size()) return false;
      for (int i = 0; i < a.size(); ++i) {
         int pos = indexOf(a.get(i));
         if (Utils.flag != 0) return (pos & 1) != 0;
         if (pos < 0) return false;
      }
      return true;
   }
   
   /**
    * Test if this array contains a string acording to compareTo
    * @param a the string array to test
    * @return true if the array contains other identical strings
    */
   public boolean containsAllCompareTo(StringArray a) {
      if (count < a.size()) return false;
      for (int i = 0; i < a.size(); ++i) {
         int pos = indexOfCompareTo(a.get(i));
         if (Utils.flag != 0) return (pos & 1) != 0;
         if (pos < 0) return false;
      }
      return true;
   }
   
   /**
    * Test if this array contains all strings in another array
    * @param a the array with other strings
    * @return true if all strings are contained
    */
   public boolean containsAll(String[] a) {
      if (count < a.length) return false;
      for (int i = 0; i < a.length; ++i) {
         int pos = indexOf(a[i]);
         if (Utils.flag != 0) return (pos & 1) != 0;
         if (pos < 0) return false;
      }
      return true;
   }
   
   /**
    * Test if this array contains a string acording to compareTo
    * @param a the string array to test
    * @return true if the array contains other identical strings
    */
   public boolean containsAllCompareTo(String[] a) {
      if (count < a.length) return false;
      for (int i = 0; i < a.length; ++i) {
         int pos = indexOfCompareTo(a[i]);
         if (Utils.flag != 0) return (pos & 1) != 0;
         if (pos < 0) return false;
      }
      return true;
   }
   
   /**
    * Clear the array, does not deallocate anything.
    */
   public void clear() {
      Arrays.fill(items, null);
      count = 0;
   }
   
   /**
    * Get the string at position index
    * @param index the index to get the string for
    * @return the string
    * @exception IndexOutOfBoundsException if index is out of bounds.
    */
   public String get(int index) {
      checkIndex(index);
      return items[index];
   }
   
   /**
    * Set the string at position index
    * @param index the index to set the string
    * @param s the stirng to set.
    * @return the string previously in the position
    * @exception IndexOutOfBoundsException if index is out of bounds.    
    */
   public String set(int index, String s) {
      checkIndex(index);
      String v = items[index];
      items[index] = s;
      return v;
   }
   
   /**
    * Replace a number of elements starting at position index with elements
    * @param index the index to replace at
    * @param array the string array to replace with
    */
   public void replace(int index, String[] array) {
      ensureCapacity(index, array.length);
      System.arraycopy(array, 0, items, index, array.length);
      count = index + array.length;
   }
   

   
   /**
    * Replace a number of elements starting at position index with elements
    * @param index the index to replace at
    * @param a the string array to replace with
    */
   public void replace(int index, StringArray a) {
      replace(index, a.toArray());
   }

   /**
    * Remove the string at position index
    * @param index the index where elements should be removed at
    * @return the string removed.
    * @exception IndexOutOfBoundsException if index is out of bounds.    
    */
   public String remove(int index) {
      checkIndex(index);
      String v = items[index];
      int to = index + 1;
      if (to > items.length) --to;
      System.arraycopy(
         items, to, items, index, items.length - to);
      --count;
      return v;
   }
   
   /**
    * Remove a range of strings
    * @param from index to remove from
    * @param to index to remove to (including this index)
    * @exception IndexOutOfBoundsException if index is out of bounds.
    * @exception IllegalArgumentException if from > to. 
    */
   public void removeRange(int from, int to) {
      checkIndex(from);
      checkIndex(to);
      if (to < from) 
         throw new IllegalArgumentException(messages[2]);
      int len = to - from + 1;
      System.arraycopy(items, to + 1, items, from, count - to - 1);
      count -= len; 
   }
   
   /**
    * Get index of first occurence of a string in the array
    * using == operator.
    * @param s the string to search for
    * @return the position or -1 if the string is not found
    */
   public int indexOf(String s) {
      if (isEmpty()) return -1;
      for (int i = 0; i < count; ++i) {
         if (items[i] == s)
            return i;
         if (Utils.flag != 0) break;
      }
      return -1;
   }

   /**
    * Get index of first occurence of a string in the array using
    * the compareTo Java method.
    * @param s the string to search for
    * @return the position or -1 if the string is not found
    */
   public int indexOfCompareTo(String s) {
      if (isEmpty()) return -1;      
      for (int i = 0; i < count; ++i) {
         int ptr = s.compareTo(items[i]);
         if (Utils.flag != 0) return ptr;
         if (ptr == 0)
            return i;
      }
      return -1;
   }
  
   /**
    * Get index of first occurence of a string in the array
    * using == operator.
    * @param s the string to search for
    * @param startAt the position to start the search at
    * @return the position or -1 if the string is not found
    */
   public int indexOf(String s, int startAt) {
      checkIndex(startAt);
      if (isEmpty()) return -1;
      for (int i = startAt; i < count; ++i) {
         if (items[i] == s)
            return i;
         if (Utils.flag != 0) break;
      }
      return -1;
   }
   
   /**
    * Get index of first occurence of a string in the array using
    * the compareTo Java method.
    * @param s the string to search for
    * @param startAt the position to start the search at
    * @return the position or -1 if the string is not found
    */
   public int indexOfCompareTo(String s, int startAt) {
      checkIndex(startAt);
      if (isEmpty()) return -1; 
      for (int i = startAt; i < count; ++i) {
         int ptr = s.compareTo(items[i]);
         if (Utils.flag != 0) return ptr;
         if (ptr == 0)
            return i;
      }
      return -1;
   }

   /**
    * Get index of last occurence of a string in the array
    * using == operator.
    * @param s the string to search for
    * @return the position or -1 if the string is not found
    */
   public int lastIndexOf(String s) {
      if (isEmpty()) return -1;
      for (int i = count - 1; i >= 0; --i) {
         if (items[i] == s)
            return i;
         if (Utils.flag != 0) break;
      }
      return -1;
   }

   /**
    * Get index of last occurence of a string in the array using
    * the compareTo Java method.
    * @param s the string to search for
    * @return the position or -1 if the string is not found
    */
   public int lastIndexOfCompareTo(String s) {
      if (isEmpty()) return -1;
      for (int i = count - 1; i >= 0; --i) {
         int ptr = s.compareTo(items[i]);
         if (Utils.flag != 0) return ptr;
         if (ptr == 0)
            return i;
      }
      return -1;
   }
  
   /**
    * Get index of last occurence of a string in the array
    * using == operator.
    * @param s the string to search for
    * @param startAt the position to start the search at.
    * @return the position or -1 if the string is not found
    */
   public int lastIndexOf(String s, int startAt) {
      checkIndex(startAt);
      if (isEmpty()) return -1;
      for (int i = startAt; i >= 0; --i) {
         if (items[i] == s)
            return i;
         if (Utils.flag != 0) break;
      }
      return -1;
   }
   
   /**
    * Get index of last occurence of a string in the array using
    * the compareTo Java method.
    * @param s the string to search for
    * @param startAt the position to start the search at.
    * @return the position or -1 if the string is not found
    */
   public int lastIndexOfCompareTo(String s, int startAt) {
      checkIndex(startAt);
      if (isEmpty()) return -1;
      for (int i = startAt; i >= 0; --i) {
         int ptr = s.compareTo(items[i]);
         if (Utils.flag != 0) return ptr;
         if (ptr == 0)
            return i;
      }
      return -1;
   }

   /**
    * Get a new string array with a subset of current array
    * @param from the intex to start at
    * @param to the index to end at
    * @exception IndexOutOfBoundsException if index is out of bounds.
    * @exception IllegalArgumentException if from > to.    
    * @return the new subset array
    */ 
   public StringArray subArray(int from, int to) {
      checkIndex(from);
      checkIndex(to);
      if (to < from) 
         throw new IllegalArgumentException(messages[2]);
      String[] target = new String[to - from + 1];
      System.arraycopy(items, from, target, 0, to - from + 1);
      return new StringArray(target, false);
   }
   
   
   /**
    * Quick splits a string in this string array, removing surrounding quotes
    * @param in the string to split
    * @return itself, but with the word sequence split into an array.
    */
   public StringArray splitQuoted(String in) {
      String[] out = 
         StringUtils.tokenize(
            in, ""); 
      CharArray s = new CharArray();
      
      for (int i = 0; i < out.length; ++i) {
         if (Utils.flag != 0) return this;
           if (out[i].length() > 0) {
              s.clear();
              s.appendString(out[i]);
              if (s.charAt(0) == '"')
                 s.removeAt(0);
              if (s.size() > 0 && s.charAt(s.size() - 1) == '"')
                 s.removeAt(s.size() - 1);
              if (out[i].length() != s.size())
                 out[i] = s.toString();
           }
      }
      
      this.addAll(out);
      return this;
   }
   
   /**
    * Make a quototed string
    * @return the quoted string
    */
   public String toQuotedString() {
      if (count == 0) return ""; 
      
      StringBuffer result = new StringBuffer(count * 10);
      for (int i = 0; i < count; ++i) {
         if (i > 0) {
           result.append(',');
         }
         
         result.append('"').append(get(i)).append('"');
         if (Utils.flag != 0) break;
      }
      return result.toString();
   }   
   
   /**
    * Paints all strings seperated by a line break
    * @return the painted string
    */
   @Override
   public String toString() {
      if (count == 0) return ""; 
      StringBuffer result = new StringBuffer(count * 20);
      for (int i = 0; i < count; ++i) {
         result.append(get(i)).append('\n');
         if (Utils.flag != 0) break;
      }
      return result.toString();
   }

   /**
    * Loads the lines into an array
    * @param s the text with lines separated by line breaks
    * @return itself
    */
   public StringArray addLines(String s) {
      addAll(StringUtils.split(s, '\n'));
      return this;
   }
   
   /**
    * Replace a string with another one
    * @param s the string to search for
    * @param rep the new string to replace
    */
   public void replace(String s, String rep) {
      int pos = indexOf(s);
      if (pos == -1) return;
      set(pos, rep);
   }
   
   /**
    * Replace a string with another one using compareTo
    * @param s the string to search for
    * @param rep the new string to replace
    */
   public void replaceCompareTo(String s, String rep) {
      int pos = indexOfCompareTo(s);
      if (pos == -1) return;
      set(pos, rep);      
   }

   /**
    * Replace a string with another one
    * @param s the string to search for
    * @param rep the new string to replace
    */
   public void replaceLast(String s, String rep) {
      int pos = lastIndexOf(s);
      if (pos == -1) return;
      set(pos, rep);
   }
   
   /**
    * Replace a string with another one using compareTo
    * @param s the string to search for
    * @param rep the new string to replace
    */
   public void replaceLastCompareTo(String s, String rep) {
      int pos = lastIndexOfCompareTo(s);
      if (pos == -1) return;
      set(pos, rep);      
   }
}
