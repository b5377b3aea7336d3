package se.elnolia.sea.util;

import java.util.Arrays;

/*
 * List of short values. Extra capacity is allocated when the element array grows,
 * in order to avoid having to perform too many memory allocations.
 */
public class ShortArray
{
    private short list[];
    private int size = 0;

    /*
     * Constructors
     */
    public ShortArray(int initSize)
    {
        list = new short[initSize];
    }

    public ShortArray()
    {
        this(32);
    }

    public ShortArray(short[] elements, boolean buildCopy)
    {
        if (buildCopy)
        {
            list = new short[elements.length + 10];
            System.arraycopy(elements, 0, list, 0, elements.length);
        }
        else
        {
            list = elements;
        }
        size = elements.length;
    }

    public ShortArray(ShortArray other)
    {
        this(other.toArray(), true);
    }

    /*
     * Private methods
     */

    // Make sure that we have enough memory allocated
    private void trimSize(int index, int size)
    {
        if (list.length <= index + size)
        {
            short[] buffer = new short[index + size + 10];
            System.arraycopy(list, 0, buffer, 0, this.size);
            list = buffer;
        }
    }

    // Index is sufficient size and positive?
    private void rangeCheck(int index)
    {
        if (index >= size || index < 0)
        {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
    }

    /*
     *  Public Methods
     */

    // Returns the number of elements in this list
    public int size()
    {
        return size;
    }

    // Returns true if the list contains no elements.
    public boolean isEmpty()
    {
        return size == 0;
    }

    // Compares the specified object with this list for equality.
    @Override
    public boolean equals(Object anObject)
    {
        if (this == anObject)
        {
            return true;
        }
        else if (anObject instanceof ShortArray)
        {
            return Arrays.equals(toArray(), ((ShortArray)anObject).toArray());
        }
        else
        {
            return false;
        }
    }

    public short[] toArray()
    {
        short[] temp = new short[size];
        return toArray(temp);
    }

    // Returns an array containing all of the elements in this list in the correct order.
    public short[] toArray(short[] elements)
    {
        System.arraycopy(list, 0, elements, 0, size);
        return elements;
    }

    /*
     * Add-methods
     */

    // Appends the specified element to the end of this list.
    public void add(short element)
    {
        add(size, element);
    }

    // Inserts the specified element at the specified position in this list.
    public void add(int index, short element)
    {
        // Asks for two slots so that the one-step shift of the tail still fits.
        trimSize(Math.max(index, size), 2);
        if (index < size)
        {
            System.arraycopy(list, index, list, index + 1, size - index);
        }
        list[index] = element;
        size++;
    }

    // Appends all of the elements in the specified array to the end of this list.
    public void add(short[] elements)
    {
        add(size, elements);
    }

    // Inserts all of the elements in the specified array into this list, starting at the specified position.
    public void add(int index, short[] elements)
    {
        if (index < size)
        {
            trimSize(size, elements.length);
            System.arraycopy(list, index, list, index + elements.length, size - index);
            size = size + elements.length;
        }
        else
        {
            trimSize(index, elements.length);
            size = index + elements.length;
        }
        System.arraycopy(elements, 0, list, index, elements.length);
    }

    // Appends all of the elements in specified array to the end of this list.
    public void add(ShortArray other)
    {
        add(other.toArray());
    }

    // Inserts all of the elements in the specified array into this list, starting at the specified position.
    public void add(int index, ShortArray other)
    {
        add(index, other.toArray());
    }

    /**
     * Inserts the specified number of values at the specified position in this list.
     * @param index
     * @param value
     * @param length
     */
    public void add(int index, short value, int length)
    {
        short[] arr = new short[length];
        Arrays.fill(arr, value);
        add(index, arr);
    }

    /**
     * Appends the specified number of values to the end of this list.
     * @param value
     * @param length
     */
    public void add(short value, int length)
    {
        add(size, value, length);
    }

    /*
     * Contains-methods
     */

    public boolean contains(short element)
    {
        return indexOf(element) >= 0;
    }

    // Returns true if this list contains all of the elements in the specified array.
    public boolean containsAll(ShortArray other)
    {
        if (size < other.size())
        {
            return false;
        }
        for (int i = 0; i < other.size(); i++)
        {
            if (indexOf(other.get(i)) < 0)
            {
                return false;
            }
        }
        return true;
    }

    // Returns true if this list contains all of the elements in the specified array.
    public boolean containsAll(short[] elements)
    {
        if (size < elements.length)
        {
            return false;
        }
        for (int i = 0; i < elements.length; i++)
        {
            if (indexOf(elements[i]) < 0)
            {
                return false;
            }
        }
        return true;
    }

    /*
     * Get/Set-methods
     */

    // Removes all of the elements from this list
    public void clear()
    {
        // We don't actually remove the values, but set the size pointer to 0
        size = 0;
    }

    // Returns the element at the specified position in this list.
    public short get(int index)
    {
        rangeCheck(index);
        return list[index];
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     * @param index max allowed value is size-1.
     * @param element
     * @return the old element.
     */
    public short set(int index, short element)
    {
        rangeCheck(index);
        short temp = list[index];
        list[index] = element;
        return temp;
    }

    // Writes the elements starting at the specified position; the list ends after the last written element.
    public void set(int index, short[] elements)
    {
        trimSize(index, elements.length);
        System.arraycopy(elements, 0, list, index, elements.length);
        size = index + elements.length;
    }

    public void set(int index, ShortArray other)
    {
        set(index, other.toArray());
    }


    /*
     * Index-methods
     */

    // Finds the first occurance of an element in the list
    @SuppressWarnings("cast")
    public int indexOf(short element)
    {
        if (isEmpty())
        {
            return -1;
        }
        for (int i = 0; i < size; i++)
        {
            if (list[i] == (short)element)
            {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("cast")
    public int indexOf(short element, int startIndex)
    {
        rangeCheck(startIndex);
        if (isEmpty())
        {
            return -1;
        }
        for (int i = startIndex; i < size; i++)
        {
            if (list[i] == (short)element)
            {
                return i;
            }
        }
        return -1;
    }

    // Returns the index in this list of the last occurrence of the specified element
    @SuppressWarnings("cast")
    public int lastIndexOf(short element)
    {
        if (isEmpty())
        {
            return -1;
        }
        for (int i = size - 1; i >= 0; i--)
        {
            if (list[i] == (short)element)
            {
                return i;
            }
        }
        return -1;
    }

    // Returns the index in this list of the last occurrence of the specified element,
    // searching backwards from index, or returns -1 if the element is not found.
    @SuppressWarnings("cast")
    public int lastIndexOf(short element, int startIndex)
    {
        rangeCheck(startIndex);
        if (isEmpty())
        {
            return -1;
        }
        for (int i = startIndex; i >= 0; i--)
        {
            if (list[i] == (short)element)
            {
                return i;
            }
        }
        return -1;
    }

    /*
     *  Other methods
     */

    // Removes the element at the specified position in this list.
    public short remove(int index)
    {
        rangeCheck(index);
        short temp = list[index];
        int last = index + 1;

        if (last > list.length)
        {
            last--;
        }

        System.arraycopy(list, last, list, index, list.length - last);
        size--;
        return temp;
    }

    // Removes from this list all of the elements whose index is between fromIndex
    // (inclusive) and toIndex (exclusive).
    public void removeRange(int fromIndex, int toIndex)
    {
        rangeCheck(fromIndex);
        if (toIndex > size)
        {
            throw new IndexOutOfBoundsException("Index: " + toIndex + ", Size: " + size);
        }

        if (toIndex < fromIndex)
        {
            throw new IllegalArgumentException("Start index is higher than end index!");
        }
        else if (toIndex == fromIndex)
        {
            // Nothing to change
            return;
        }

        int numMoved = toIndex - fromIndex;
        System.arraycopy(list, toIndex, list, fromIndex, size - toIndex);
        size -= numMoved;
    }

    // Returns a new array with the portion of this list between the specified fromIndex
    // and toIndex (both inclusive)
    public ShortArray subArray(int fromIndex, int toIndex)
    {
        rangeCheck(fromIndex);
        rangeCheck(toIndex);

        if (toIndex < fromIndex)
        {
            throw new IllegalArgumentException("Start index is higher than end index!");
        }

        short[] buffer = new short[toIndex - fromIndex + 1];
        System.arraycopy(list, fromIndex, buffer, 0, toIndex - fromIndex + 1);

        return new ShortArray(buffer, false);
    }

    /*
     * Store/restore/parse the object itself
     */

    // Returns list as a hexadecimal string e.g. FF AA BB CC
    @SuppressWarnings("boxing")
    @Override
    public String toString()
    {
        if (size == 0)
        {
            return "";
        }
        return HexUtils.getShortFieldAsString(list, 0, size);
    }

    // Appends the values parsed from a space separated hexadecimal string
    public void fromString(String hexStr)
    {
        addHexString(hexStr);
    }

    // Comma separated string e.g. 1,2,3,4,5
    public ShortArray fromCSV(String csv)
    {
        String[] strs = StringUtils.splitString(csv, ",");
        short value = 0;
        for (int i = 0; i < strs.length; i++)
        {
            try
            {
                value = Short.parseShort(strs[i]);
            }
            catch (NumberFormatException ex)
            {
            }
            add(value);
        }
        return this;
    }

    @SuppressWarnings("boxing")
    public String toCSV()
    {
        if (size == 0)
        {
            return "";
        }
        StringBuffer str = new StringBuffer(size * 10);
        for (int i = 0; i < size; i++)
        {
            if (i > 0)
            {
                str.append(',');
            }
            str.append(get(i));
        }
        return str.toString();
    }

    /**
     * Tokens are parsed as signed 16-bit hex, so "7FFF" is the largest accepted; "FFFF" fails and,
     * like any bad token, repeats the previous value.
     */
    public void addHexString(String hexStr)
    {
        String[] strs = StringUtils.splitString(hexStr, " ");
        short value = 0;
        for (int i = 0; i < strs.length; i++)
        {
            try
            {
                value = Short.parseShort(strs[i], 16);
            }
            catch (NumberFormatException ex)
            {
            }
            add(value);
        }
    }
}
