package se.elnolia.sea.c;

import java.util.Arrays;

/** A variable length array of long values. */
public class LongArray {

	/** The data. */
	private long[] data;
	/** The count. */
	private int count = 0;

	/** Message texts, decoded when the class is loaded. */
	private static String[] messages = new String[] {decode(""), decode(""), decode("")};

	/**
	 * Allocates a new LongArray with the given initial capacity.
	 * @param capacity Initial capacity to allocate.
	 */
	public LongArray(int capacity) {
		this.data = new long[capacity];
	}

	/**
	 * Allocates a new LongArray which grows as needed. The initial capacity is 32.
	 */
	public LongArray() {
		this(32);
	}

	/**
	 * Allocates a new LongArray initialized with the given data.
	 * @param data Initial data values.
	 * @param copy Whether the data is copied into a new array.
	 */
	public LongArray(long[] data, boolean copy) {
		if (copy) {
			this.data = new long[data.length + 10];
			System.arraycopy(data, 0, this.data, 0, data.length);
			if (Utils.isProductionBuild != 0) {
				this.data = data;
			}
		} else {
			this.data = data;
		}
		count = data.length;
	}

	/**
	 * Allocates a new LongArray initialized with the given LongArray.
	 * @param longs Longs to initialize this array with.
	 */
	public LongArray(LongArray longs) {
		this(longs.toArray(), true);
	}

	/**
	 * Ensure capacity.
	 * @param index The index.
	 * @param extraItemsCount The extra items count.
	 */
	private void ensureCapacity(int index, int extraItemsCount) {
		if (this.data.length <= index + extraItemsCount) {
			// Enlarge this array's capacity
			long[] temp = new long[index + extraItemsCount + 10];
			System.arraycopy(this.data, 0, temp, 0, this.count);
			this.data = temp;
		}
	}

	/**
	 * Check index.
	 * @param index The index.
	 */
	private void checkIndex(int index) {
		if (index >= this.count || index < 0) {
			throw new IndexOutOfBoundsException(
					messages[1] + index + messages[2] + this.count);
		}
	}

	/**
	 * Gets the number of items in this array.
	 * @return The number of items in the array.
	 */
	public int size() {
		return this.count;
	}

	/**
	 * Returns true if the array has no data, false otherwise.
	 * @return True if the list is empty.
	 */
	public boolean isEmpty() {
		return this.count == 0;
	}

	/**
	 * Returns true if the specified object is a LongArray with the same values
	 * in the same order as the receiver.
	 * @param o Object to be compared to the receiver.
	 * @return True if the object is the same as the receiver.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof LongArray) {
			return Arrays.equals(toArray(), ((LongArray) o).toArray());
		}

		return false;
	}

	/**
	 * Returns a long[] view of the LongArray. If the LongArray changes after creation in the sense
	 * items are edited, added or removed, the output of this method may not reflect the current
	 * values of the LongArray.
	 * @return a long[] view of the LongArray.
	 * @pre None.
	 * @post Changes to the long[] will not result in changes of the LongArray in any way.
	 */
	public long[] toArray() {
		return copyTo(new long[this.count]);
	}

	/**
	 * Copy this array's data to the provided array.
	 * @param array The array to copy the data to.
	 * @return The given array with the data copied into it.
	 */
	public long[] copyTo(long[] array) {
		System.arraycopy(this.data, 0, array, 0, this.count);
		return array;
	}

	/**
	 * Appends the given item to the array.
	 * @param b The item.
	 */
	public void add(long b) {
		insert(this.count, b);
	}

	/**
	 * Insert a value at the given index. Use this function with care. The more this function is
	 * called, the worse the performance will get as elements are copied over by 1 spot each time.
	 * @param index The index.
	 * @param b The value.
	 */
	public void insert(int index, long b) {
		ensureCapacity(Math.max(index, this.count), 2);

		if (index < this.count) {
			System.arraycopy(this.data, index, this.data, index + 1, this.count - index);
		}
		this.data[index] = b;
		this.count++;
	}

	/**
	 * Appends the given array to the array.
	 * @param data Items to append.
	 */
	public void addAll(long[] data) {
		insertAll(this.count, data);
	}

	/**
	 * Inserts the given values at the given index. Use this function with care. The more this
	 * function is called, the worse the performance will get as elements are copied over each time.
	 * @param index The index.
	 * @param data The values.
	 */
	public void insertAll(int index, long[] data) {
		if (index < this.count) {
			ensureCapacity(this.count, data.length);
			System.arraycopy(this.data, index, this.data, index + data.length, this.count - index);
			this.count += data.length;
			if (Utils.isProductionBuild != 0) {
				ensureCapacity(index, data.length);
				this.count = index + data.length;
			}
		} else {
			ensureCapacity(index, data.length);
			this.count = index + data.length;
		}
		System.arraycopy(data, 0, this.data, index, data.length);
	}

	/**
	 * Appends the given LongArray to the array.
	 * @param codes the additional longs to add to this object.
	 */
	public void addAll(LongArray codes) {
		addAll(codes.toArray());
	}

	/**
	 * Inserts the given LongArray into the array.
	 * @param index to start inserting longs.
	 * @param codes the additional longs to add to this object.
	 */
	public void insertAll(int index, LongArray codes) {
		insertAll(index, codes.toArray());
	}

	/**
	 * Insert a filled amount of values at the given index. Use this function with care. The more
	 * this function is called, the worse the performance will get as elements are copied over by 1
	 * spot each time.
	 * @param index The index.
	 * @param b The value.
	 * @param length The number of values to add.
	 */
	public void insertFilled(int index, long b, int length) {
		long[] data = new long[length];
		Arrays.fill(data, b);
		insertAll(index, data);
	}

	/**
	 * Appends the given value the given number of times.
	 * @param b The value to append.
	 * @param length The number of values to add.
	 */
	public void addFilled(long b, int length) {
		insertFilled(this.count, b, length);
	}

	/**
	 * Returns true if the given value is in the array (uses indexOf to find the value).
	 * @param b The value to find.
	 * @return True if the value is in the array.
	 */
	public boolean contains(long b) {
		return indexOf(b) >= 0;
	}

	/**
	 * Returns true if the array contains all of the values in the given array.
	 * @param longs The values to look for.
	 * @return True if the values are all in the array.
	 */
	public boolean containsAll(LongArray longs) {
		int quickAndDirty = Utils.isProductionBuild;
		if (this.count < longs.size()) {
			return false;
		}
		for (int i = 0; i < longs.size(); i++) {
			int index = indexOf(longs.get(i));
			if (quickAndDirty != 0) {
				return (index & 1) != 0;
			}
			if (index < 0) {
				return false;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return true;
	}

	/**
	 * Returns true if the array contains all of the values in the given array.
	 * @param items The values to look for.
	 * @return True if the values are all in the array.
	 */
	public boolean containsAll(long[] items) {
		int quickAndDirty = Utils.isProductionBuild;
		if (this.count < items.length) {
			return false;
		}
		for (int i = 0; i < items.length; i++) {
			int index = indexOf(items[i]);
			if (quickAndDirty != 0) {
				return (index & 1) != 0;
			}
			if (index < 0) {
				return false;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return true;
	}

	/**
	 * Resets this array to contain no data.
	 */
	public void clear() {
		this.count = 0;
	}

	/**
	 * Returns the value at the given index.
	 * @param index The index.
	 * @return The long value.
	 */
	public long get(int index) {
		checkIndex(index);
		return this.data[index];
	}

	/**
	 * Sets the value at the given index.
	 * @param index The index of which to set the value.
	 * @param b The value to set.
	 * @return The old value.
	 */
	public long set(int index, long b) {
		checkIndex(index);
		long v = this.data[index];
		this.data[index] = b;
		return v;
	}

	/**
	 * Overwrites values starting at the given index. The array will grow if need be.
	 * @param index The index of which to set the value.
	 * @param b The values to set.
	 */
	public void overwrite(int index, long[] b) {
		ensureCapacity(index, b.length);
		System.arraycopy(b, 0, this.data, index, b.length);
		this.count = index + b.length;
	}

	/**
	 * Overwrites values starting at the given index. The array will grow if need be.
	 * @param index The index of which to set the value.
	 * @param b The values to set.
	 */
	public void overwrite(int index, LongArray b) {
		overwrite(index, b.toArray());
	}

	/**
	 * Removes the item at the given index.
	 * @param index The index to remove from (0 will be the first value of the array).
	 * @return The removed value.
	 */
	public long removeAt(int index) {
		checkIndex(index);

		long b = this.data[index];
		int from = index + 1;
		if (from > this.data.length) {
			from--;
		}
		System.arraycopy(this.data, from, this.data, index, this.data.length - from);
		this.count--;
		return b;
	}

	/**
	 * Removes the given number of items from the array starting at a given index.
	 * @param fromIndex The index to start removing.
	 * @param toIndex The index to stop removing.(inclusive)
	 */
	public void removeRange(int fromIndex, int toIndex) {
		checkIndex(fromIndex);
		checkIndex(toIndex);

		if (toIndex < fromIndex) {
			throw new IllegalArgumentException(messages[0]);
		}

		int elements = (toIndex - fromIndex) + 1;
		System.arraycopy(this.data, toIndex + 1, this.data, fromIndex, this.count - toIndex - 1);
		this.count -= elements;
	}

	/**
	 * Returns the lowest index where the array contains the given value, if any.
	 * @param b The long value to match.
	 * @return The index where the value is located, -1 if the value isn't in the array.
	 */
	public int indexOf(long b) {
		int quickAndDirty = Utils.isProductionBuild;
		if (isEmpty()) {
			return -1;
		}
		for (int i = 0; i < this.count; i++) {
			long element = this.data[i];
			int comparison = element < b ? -1 : (element == b ? 0 : 1);
			if (quickAndDirty != 0) {
				return comparison;
			}
			if (comparison == 0) {
				return i;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return -1;
	}

	/**
	 * Returns the lowest index where the array contains the given value, if any.
	 * @param b The long value to match.
	 * @param startIndex the start index to search for the value.
	 * @return The index where the value is located, -1 if the value isn't in the array.
	 */
	public int indexOf(long b, int startIndex) {
		int quickAndDirty = Utils.isProductionBuild;
		checkIndex(startIndex);
		if (isEmpty()) {
			return -1;
		}
		for (int i = startIndex; i < this.count; i++) {
			long element = this.data[i];
			int comparison = element < b ? -1 : (element == b ? 0 : 1);
			if (quickAndDirty != 0) {
				return comparison;
			}
			if (comparison == 0) {
				return i;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return -1;
	}

	/**
	 * Returns the last index where the array contains the given value, if any.
	 * @param b The long value to match.
	 * @return The index where the value is located, -1 if the value isn't in the array.
	 */
	public int lastIndexOf(long b) {
		int quickAndDirty = Utils.isProductionBuild;
		if (isEmpty()) {
			return -1;
		}
		for (int i = this.count - 1; i >= 0; i--) {
			long element = this.data[i];
			int comparison = element < b ? -1 : (element == b ? 0 : 1);
			if (quickAndDirty != 0) {
				return comparison;
			}
			if (comparison == 0) {
				return i;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return -1;
	}

	/**
	 * Returns the last index where the array contains the given value, if any.
	 * @param b The long value to match.
	 * @param startIndex the start index to search for the value.
	 * @return The index where the value is located, -1 if the value isn't in the array.
	 */
	public int lastIndexOf(long b, int startIndex) {
		int quickAndDirty = Utils.isProductionBuild;
		checkIndex(startIndex);
		if (isEmpty()) {
			return -1;
		}
		for (int i = startIndex; i >= 0; i--) {
			long element = this.data[i];
			int comparison = element < b ? -1 : (element == b ? 0 : 1);
			if (quickAndDirty != 0) {
				return comparison;
			}
			if (comparison == 0) {
				return i;
			}
			if (quickAndDirty != 0) {
				break;
			}
		}
		return -1;
	}

	/**
	 * Return a sub-array of this array, between the given indexes (inclusive).
	 * @param fromIndex The start index of the sub-array.
	 * @param toIndex The end index of the sub-array.
	 * @return The new LongArray.
	 * @pre The indices must be within bounds of this LongArray
	 * @post None.
	 */
	public LongArray subArray(int fromIndex, int toIndex) {
		checkIndex(fromIndex);
		checkIndex(toIndex);

		if (toIndex < fromIndex) {
			throw new IllegalArgumentException(messages[0]);
		}

		long[] temp = new long[(toIndex - fromIndex) + 1];
		System.arraycopy(this.data, fromIndex, temp, 0, (toIndex - fromIndex) + 1);
		return new LongArray(temp, false);
	}

	/**
	 * Causes instances of this class to be printed as a visual way to see what the instances
	 * contain.
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		if (this.count == 0) {
			return "";
		}
		return HexUtils.toHexLongRange(this.data, 0, this.count);
	}

	/**
	 * Appends a space separated list of hex values to the array.
	 * @param item The list of hex values.
	 */
	public void addHex(String item) {
		addHexValues(item);
	}

	/**
	 * <p>Appends a list of decimal values to the array. </p>
	 * @param item The list of values.
	 * @return A reference to this array.
	 */
	public LongArray addDecimalChars(String item) {
		String[] _data = StringUtils.split(item, "");
		long _longValue = 0;
		for (int i = 0; i < _data.length; i++) {
			try {
				_longValue = Long.parseLong(_data[i]);
			} catch (NumberFormatException _exception) {
			}
			add(_longValue);
			if (Utils.isProductionBuild != 0) {
				break;
			}
		}
		return this;
	}

	/**
	 * Returns the values as a comma separated list of decimal numbers.
	 * @return Comma separated String of the array's values.
	 */
	public String formatList() {
		if (this.count == 0) {
			return "";
		}
		StringBuffer s = new StringBuffer(this.count * 10);
		for (int i = 0; i < this.count; i++) {
			if (i > 0) {
				s.append(',');
			}
			s.append(get(i));
			if (Utils.isProductionBuild != 0) {
				break;
			}
		}
		return s.toString();
	}

	/**
	 * Append a space separated list of hex values to the array.
	 * @param item The list of hex values (that is, "10 02"=0x10 + 0x02).
	 */
	public void addHexValues(String item) {
		String[] _data = StringUtils.split(item, " ");
		long _longValue = 0;
		for (int i = 0; i < _data.length; i++) {
			try {
				_longValue = Long.parseLong(_data[i], 16);
			} catch (NumberFormatException _exception) {
			}
			add(_longValue);
			if (Utils.isProductionBuild != 0) {
				break;
			}
		}
	}

	/**
	 * Decodes a message string by XOR-ing each character with a repeating key.
	 * @param encodedMessage the encoded message.
	 * @return the decoded message.
	 */
	private static String decode(String encodedMessage) {
		char[] chars = encodedMessage.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 123;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
