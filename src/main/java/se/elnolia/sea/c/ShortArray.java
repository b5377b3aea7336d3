/*
 * Keeps a growable list of short values in a backing array where only the first size slots are
 * live and the rest is spare room. Writes grow the storage through ensureCapacity and then shift
 * elements with System.arraycopy. Reads go through checkIndex, so only indexes below size are
 * accepted. Text helpers parse hex or decimal tokens into repeated add calls, and format the live
 * part as hex or as comma-separated decimals.
 */
package se.elnolia.sea.c;

import java.util.Arrays;

public class ShortArray
{
	/**
	 * Backing storage; its length is the capacity and can exceed size, and slots at or past size
	 * are ignored by reads, copies and equality.
	 */
	private short[] values;
	private int size = 0;

	public ShortArray(int capacity)
	{
		values = new short[capacity];
	}

	public ShortArray()
	{
		this(32);
	}

	/**
	 * With copy true the values are copied into a new array with 10 spare slots; with copy false
	 * the caller's array is used directly, so later writes through either side are seen by both;
	 * in both cases every element of a counts toward size.
	 */
	public ShortArray(short[] a, boolean copy)
	{
		if(copy)
		{
			values = new short[a.length + 10];
			System.arraycopy(a, 0, values, 0, a.length);
		}
		else
			values = a;
		size = a.length;
	}

	public ShortArray(ShortArray a)
	{
		this(a.toArray(), true);
	}

	/**
	 * Grows only when values.length <= start + inc, so afterwards at least start + inc + 1 slots
	 * exist; for example length 32, start 31, inc 2 gives a new length of 43, and only the first
	 * size elements are carried over.
	 */
	private void ensureCapacity(int start, int inc)
	{
		if(values.length <= start + inc)
		{
			short[] tmp = values;
			values = new short[start + inc + 10];

			System.arraycopy(tmp, 0, values, 0, size);
		}
	}

	private void checkIndex(int index)
	{
		if((index >= size) || (index < 0))
			throw new IndexOutOfBoundsException(m[2] + index + m[1] + size);
	}

	public int size()
	{
		return size;
	}

	public boolean isEmpty()
	{
		return (size == 0);
	}

	@Override
	public boolean equals(Object other)
	{
		if(this == other)
			return true;
		else if(other instanceof ShortArray)
			return Arrays.equals(toArray(), ((ShortArray) other).toArray());
		return false;
	}

	public short[] toArray()
	{
		return copyTo(new short[size]);
	}

	public short[] copyTo(short[] dest)
	{
		System.arraycopy(values, 0, dest, 0, size);
		return dest;
	}

	public void add(short value)
	{
		add(size, value);
	}

	/**
	 * Elements from index upward move right by one before the write; the capacity request covers
	 * two slots past max(index, size).
	 */
	public void add(int index, short value)
	{
		ensureCapacity(Math.max(index, size), 2);
		if(index < size)
			System.arraycopy(values, index, values, index + 1, size - index);
		values[index] = value;

		size++;
	}

	public void addAll(short[] array)
	{
		insertAll(size, array);
	}

	/**
	 * Below size the tail moves right by array.length; at or past size the list is extended
	 * instead, e.g. size 3, start 5 and two values give size 7, with slots 3 and 4 keeping
	 * whatever the backing array held.
	 */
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

	public void addAll(ShortArray array)
	{
		addAll(array.toArray());
	}

	public void insertAll(int start, ShortArray array)
	{
		insertAll(start, array.toArray());
	}

	/**
	 * An empty temporary array is built and filled, so number 0 inserts nothing and a negative
	 * number throws NegativeArraySizeException.
	 */
	public void insertRepeated(int start, short value, int number)
	{
		short[] tmp = new short[number];
		Arrays.fill(tmp, value);
		insertAll(start, tmp);
	}

	public void addRepeated(short value, int number)
	{
		insertRepeated(size, value, number);
	}

	public boolean contains(short value)
	{
		return indexOf(value) >= 0;
	}

	/**
	 * Each element is looked up on its own, and the size check comes first, so this [1] against an
	 * argument [1, 1] returns false even though 1 is present.
	 */
	public boolean containsAll(ShortArray array)
	{
		if(size < array.size())
			return false;

		for(int i = 0; i < array.size(); i++)
		{
			int j = indexOf(array.get(i));
			if(j < 0)
				return false;
		}
		return true;
	}

	public boolean containsAll(short[] array)
	{
		if(size < array.length)
			return false;

		for(int i = 0; i < array.length; i++)
		{
			int j = indexOf(array[i]);
			if(j < 0)
				return false;
		}
		return true;
	}

	/**
	 * Only resets size; old values stay in the backing array until later writes overwrite them.
	 */
	public void clear()
	{
		size = 0;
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

	/**
	 * Size becomes index + array.length, so this can shrink the list as well as extend it, e.g.
	 * size 10 and overwrite(2, three values) leaves size 5.
	 */
	public void overwrite(int index, short[] array)
	{
		ensureCapacity(index, array.length);
		System.arraycopy(array, 0, values, index, array.length);
		size = index + array.length;
	}

	public void overwrite(int index, ShortArray array)
	{
		overwrite(index, array.toArray());
	}

	/**
	 * Shifts everything after index left by one across the whole backing array, not only up to
	 * size.
	 */
	public short remove(int index)
	{
		checkIndex(index);
		short oldValue = values[index];
		index++;
		if(index > values.length)
			index--;
		System.arraycopy(values, index, values, index - 1,
		                 values.length - index);
		size--;
		return oldValue;
	}

	/**
	 * Half-open range: from is included and to is excluded, e.g. size 6 and removeRange(1, 4) move
	 * elements 4 and 5 to slots 1 and 2 and leave size 3.
	 */
	public void removeRange(int from, int to)
	{
		checkIndex(from);
		if(to > size)
			throw new IndexOutOfBoundsException(m[2] + to + m[1] + size);
		if(to < from)
			throw new IllegalArgumentException(m[0]);
		else if(to == from)
			return;
		int number = to - from;
		System.arraycopy(values, to, values, from, size - to);
		size -= number;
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

	/**
	 * from must be below size, otherwise IndexOutOfBoundsException is thrown instead of returning
	 * -1.
	 */
	public int indexOf(short value, int from)
	{
		checkIndex(from);

		if(isEmpty())
			return -1;
		for(int i = from; i < size; i++)
		{
			if(values[i] == value)
				return i;
		}

		return -1;
	}

	public int lastIndexOf(short value)
	{
		if(isEmpty())
			return -1;
		for(int i = size - 1; i >= 0; i--)
		{
			if(values[i] == value)
				return i;
		}
		return -1;
	}

	public int lastIndexOf(short value, int from)
	{
		checkIndex(from);

		if(isEmpty())
			return -1;
		for(int i = from; i >= 0; i--)
		{
			if(values[i] == value)
				return i;
		}

		return -1;
	}

	/**
	 * Both ends are inclusive, e.g. from 2 to 4 yields three elements; the new copy is handed over
	 * without another copy.
	 */
	public ShortArray subArray(int from, int to)
	{
		checkIndex(from);
		checkIndex(to);
		if(to < from)
			throw new IllegalArgumentException(m[0]);
		short[] tmp = new short[to - from + 1];
		System.arraycopy(values, from, tmp, 0, to - from + 1);

		return new ShortArray(tmp, false);
	}

	@Override
	public String toString()
	{
		if(size == 0)
			return "";
		return HexUtils.toHexShortRange(values, 0, size);
	}

	public void appendHex(String string)
	{
		addHexTokens(string);
	}

	/**
	 * Adds the decimal values of string to this array. If a value cannot be parsed,
	 * the last parsed value (0 at first) is added instead.
	 *
	 * @param	string		the decimal string to parse and add
	 */
	public ShortArray appendDecimal(String string)
	{
		// Returns this so calls can be chained.
		String[] words = StringUtils.split(string, "");
		short value = 0;
		for(int i = 0; i < words.length; i++)
		{
			try
			{
				value = Short.parseShort(words[i]);
			}
			catch(NumberFormatException nfe) {}
			this.add(value);
		}
		return this;
	}
	
	public String toCommaString()
	{
		if(size == 0)
			return "";
		StringBuffer buf = new StringBuffer(10 * size);
		for(int i = 0; i < size; i++)
		{
			if(i > 0)
				buf.append(',');
			buf.append(get(i));
		}
		return buf.toString();
	}

	/**
	 * Adds hex values of string to this array. Delimiter is a space. If a value cannot be parsed,
	 * the last parsed value (0 at first) is added instead.
	 *
	 * @param	string		the hex string to parse and add
	 */
	public void addHexTokens(String string)
	{
		// Tokens are parsed as signed hex, so 7FFF is the largest accepted value, and a token such
		// as 8000 fails and repeats the previous value.
		String[] words = StringUtils.split(string, " ");
		short value = 0;
		for(int i = 0; i < words.length; i++)
		{
			try
			{
				value = Short.parseShort(words[i], 16);
			}
			catch(NumberFormatException nfe) {}
			this.add(value);
		}
	}

	private static final int[] KEY = new int[]
	{
		81,17,73,72,93
	};

	/**
	 * Message parts for exceptions: m[2] and m[1] surround the index and size in bounds errors,
	 * and m[0] is used for a reversed range.
	 */
	private static final String[] m = new String[] 
	{
		decode(""),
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
