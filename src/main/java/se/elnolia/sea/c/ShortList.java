/*
 * Keeps a growable list of short values in a backing array whose first size slots are live, with
 * unused slots first set to -1. Inserts grow the storage through ensureCapacity and shift elements
 * with System.arraycopy. get, set and remove check the index against size.
 */
package se.elnolia.sea.c;

import java.util.Arrays;

public class ShortList
{
	private short[] values;
	private int size = 0;

	public ShortList(int capacity)
	{
		values = new short[capacity];
		// Fills every slot with -1, so positions skipped by an insert past the end read as -1
		// while the array has not been replaced.
		Arrays.fill(values, (short) -1);
	}

	public ShortList()
	{
		this(10);
	}

	private void checkIndex(int index)
	{
		if((index >= size) || (index < 0))
			throw new IndexOutOfBoundsException(m[0] + index + m[1] + size);
	}

	private void ensureCapacity(int start, int inc)
	{
		// Strict comparison: growth happens only when start + inc exceeds the length, and the new
		// length is start + inc + 10.
		if(values.length < start + inc)
		{
			short[] tmp = values;
			values = new short[start + inc + 10];
			Arrays.fill(values, size, start + 9, (short) -1);
			System.arraycopy(tmp, 0, values, 0, size);
		}
	}

	public int size()
	{
		return size;
	}

	public boolean isEmpty()
	{
		return (size == 0);
	}

	/**
	 * An index past size extends the list to index + 1, e.g. size 2 and insert(5, v) give size 6,
	 * with slots 2 to 4 holding what the array already had.
	 */
	public void insert(int index, short value)
	{
		ensureCapacity(Math.max(index, size), 1);
		if(index < size)
			System.arraycopy(values, index, values, index + 1, size - index);
		values[index] = value;

		size = Math.max(size, index) + 1;
	}

	public void add(short value)
	{
		insert(size, value);
	}

	public void insertAll(int start, short[] array)
	{
		if(start < size)
		{
			ensureCapacity(size, array.length);
			System.arraycopy(values, start, values, start + array.length, size - start);
			size += array.length;
		}
		else
		{
			ensureCapacity(start, array.length);
			size = start + array.length;
		}

		System.arraycopy(array, 0, values, start, array.length);
	}

	public void addAll(short[] array)
	{
		insertAll(size, array);
	}

	public void addAll(ShortList list)
	{
		addAll(list.toArray());
	}

	public void insertAll(int start, ShortList list)
	{
		insertAll(start, list.toArray());
	}

	public short remove(int index)
	{
		checkIndex(index);
		short oldValue = values[index];

		index++;
		if(index > values.length)
			index--;

		// Shifts the rest of the whole backing array left by one, not only the live part.
		System.arraycopy(values, index, values, index - 1, values.length - index);

		size--;
		return oldValue;
	}

	/**
	 * Only resets size; stored values are not cleared.
	 */
	public void clear()
	{
		size = 0;
	}

	public short[] copyTo(short[] dest)
	{
		System.arraycopy(values, 0, dest, 0, size);
		return dest;
	}

	public short[] toArray()
	{
		return copyTo(new short[size]);
	}

	public int indexOf(short value)
	{
		if(isEmpty())
			return -1;

		for(int i = 0; i < size; i++)
		{
			if(values[i] == value)
				return i;
		}

		return -1;
	}

	public short get(int index)
	{
		checkIndex(index);
		return values[index];
	}

	public short set(int index, short value)
	{
		checkIndex(index);

		short oldValue = values[index];
		values[index] = value;
		return oldValue;
	}

	private static final int[] KEY = new int[] 
	{
		39,119,58,66,48
	};

	private static final String[] m = new String[] 
	{
		decode(""),
		decode(""),
	};

	// XOR-decodes a message string with KEY
	private static String decode(String s)
	{
		char[] c = s.toCharArray();
		for (int i=0;i<c.length;i++)
			c[i] ^= KEY[i%KEY.length];
		return new String(c).intern();
	}
}
