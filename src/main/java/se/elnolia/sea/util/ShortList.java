/*
 * Keeps a growable list of short values in a buffer whose first size slots are the elements; the
 * constructor fills every slot with -1, and growth fills part of the new slots with -1. Each
 * insert first calls trimSize to make room, then shifts the tail with arraycopy and writes; get,
 * set and remove check the index against size, while adding at an index past size is allowed and
 * leaves a gap.
 */
package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * Short list whose unused slots are pre-filled with -1.
 */
public class ShortList
{
    private short list[];
    private int size = 0;

    public ShortList(int initialCapasize)
    {
        list = new short[initialCapasize];
        Arrays.fill(list, (short) -1);
    }

    public ShortList()
    {
        this(10);
    }

    // Index is sufficient size and positive?
    private void rangeCheck(int index)
    {
        if (index >= size || index < 0)
        {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
    }

    // Make sure that we have enough memory allocated
    private void trimSize(int index, int size)
    {
        // Grows only when the length is below index+size, so an index+size equal to the length
        // still fits without growing.
        if (list.length < index + size)
        {
            // The fill covers slots this.size up to index+8; with length 10, size 10 and
            // trimSize(10, 1) the new length is 21, slots 10 to 18 get -1, and slots 19 and 20
            // stay 0.
            short[] buffer = new short[index + size + 10];
            // Pre-fill part of the new buffer with -1
            Arrays.fill(buffer, this.size, index + 9, (short) -1);
            System.arraycopy(list, 0, buffer, 0, this.size);
            list = buffer;
        }
    }

    public int size()
    {
        return size;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public void add(int index, short elem)
    {
        // One slot past max(index, size) is enough: the shift writes up to slot size and the
        // element goes to index.
        trimSize(Math.max(index, size), 1);
        if (index < size)
        {
            System.arraycopy(list, index, list, index + 1, size - index);
        }
        list[index] = elem;
        // An index past size leaves a gap: size 3 and add(5, x) gives size 6 with x at 5.
        size = Math.max(size, index) + 1;
    }

    public void add(short elem)
    {
        add(size, elem);
    }

    /**
     * As in ShortArray, an index past size leaves a gap, here filled with -1 or 0 from growth.
     */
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

    public void add(short[] elements)
    {
        add(size, elements);
    }

    public void add(ShortList list)
    {
        add(list.toArray());
    }

    public void add(int index, ShortList list)
    {
        add(index, list.toArray());
    }

    public short remove(int index)
    {
        rangeCheck(index);
        short temp = list[index];
        int last = index + 1;

        if (last > list.length)
        {
            last--;
        }

        // The shift runs to the end of the backing array, not only up to size.
        System.arraycopy(list, last, list, index, list.length - last);
        size--;
        return temp;
    }

    /**
     * Slots past size keep their old values, not -1.
     */
    public void clear()
    {
        // We don't actually remove the values, but set the size pointer to 0
        size = 0;
    }

    public short[] toArray(short[] elements)
    {
        System.arraycopy(list, 0, elements, 0, size);
        return elements;
    }

    public short[] toArray()
    {
        short[] temp = new short[size];
        return toArray(temp);
    }

    @SuppressWarnings("cast")
    public int indexOf(short elem)
    {
        if (isEmpty())
        {
            return -1;
        }
        for (int i = 0; i < size; i++)
        {
            if (list[i] == (short)elem)
            {
                return i;
            }
        }
        return -1;
    }

    public short get(int index)
    {
        rangeCheck(index);
        return list[index];
    }

    public short set(int index, short elem)
    {
        rangeCheck(index);
        short temp = list[index];
        list[index] = elem;
        return temp;
    }
}
