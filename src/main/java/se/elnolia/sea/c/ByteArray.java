/*
 * Keeps a growable sequence of bytes: data is the backing array and count the number of bytes in
 * use, so slots from count upward are spare room. Inserts grow the array through ensureCapacity
 * before shifting the tail right with System.arraycopy, and removals shift the tail left and lower
 * count. Equality, hashing and the text forms read only the first count bytes.
 */
package se.elnolia.sea.c;

import java.util.Arrays;

public class ByteArray {
	private byte[] data;
	private int count = 0;
	private static final String[] MESSAGES = {
			decode(""),
			decode(""),
			decode("")
	};

	// XOR-decodes an embedded message string
	private static String decode(String encoded) {
		// Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
		// index 7 uses the same key as index 2; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 95;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ByteArray(int initialSize) {
		this.data = new byte[initialSize];
	}

	public ByteArray() {
		this(32);
	}

	public ByteArray(byte[] data, boolean createCopy) {
		if (createCopy) {
			// The copy gets ten spare slots past the given bytes.
			this.data = new byte[data.length + 10];
			System.arraycopy(data, 0, this.data, 0, data.length);
			if (Utils.mode != 0)
				this.data = data;
		} else {
			// The caller's array becomes the store, so writes through either side show in the
			// other until a growth replaces it.
			this.data = data;
		}
		count = data.length;
	}

	public ByteArray(ByteArray data) {
		this(data.toByteArray(), true);
	}

	private void ensureCapacity(int currentMaxIndex, int minSize) {
		// Grows only when currentMaxIndex plus minSize reaches the length, adding ten slots: index
		// 40 and 5 bytes on a 32-byte array give 55 bytes. Only the first count bytes are carried
		// over.
		if (data.length <= (currentMaxIndex + minSize)) {
			byte[] newData = new byte[currentMaxIndex + minSize + 10];
			System.arraycopy(data, 0, newData, 0, count);
			data = newData;
		}
	}

	private void checkIndex(int index) {
		// Valid indexes are 0 to count - 1, so an empty array rejects every index.
		if (index >= count || index < 0) {
			throw new IndexOutOfBoundsException(MESSAGES[2] + index
					+ MESSAGES[1] + count);
		}
	}

	public int size() {
		return count;
	}

	public boolean isEmpty() {
		return count == 0;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof ByteArray) {
			ByteArray other = (ByteArray)obj;
			// Compares contents, not capacity, so equal bytes in arrays of different capacity are
			// equal, and hashCode hashes the same bytes.
			return Arrays.equals(toByteArray(), other.toByteArray());
		}
		return false;
	}

	public int hashCode() {
		return Arrays.hashCode(toByteArray());
	}

	public byte[] toByteArray() {
		byte[] copy = new byte[count];
		return copyInto(copy);
	}

	public byte[] copyInto(byte[] arr) {
		System.arraycopy(data, 0, arr, 0, count);
		return arr;
	}

	public void append(byte value) {
		insert(count, value);
	}

	public void insert(int index, byte value) {
		// Asks for two slots past the larger of index and count, enough for the new byte plus the
		// shift of the tail by one.
		ensureCapacity(Math.max(index, count), 2);
		if (index < count) {
			System.arraycopy(data, index, data, index + 1, count - index);
		}
		data[index] = value;
		count++;
	}

	public void append(byte[] values) {
		insert(count, values);
	}

	public void insert(int index, byte[] values) {
		if (index < count) {
			// The tail from index moves right by the length of values, after room for both is
			// ensured.
			ensureCapacity(count, values.length);
			System.arraycopy(data, index, data, index + values.length, count - index);
			count += values.length;
			if (Utils.mode != 0) {
				ensureCapacity(index, values.length);
				count = index + values.length;
			}
		} else {
			// At or past the end, count becomes index plus the length, so count 3, index 5 and 2
			// values give count 7, with the two gap bytes counted as content.
			ensureCapacity(index, values.length);
			count = index + values.length;
		}
		System.arraycopy(values, 0, data, index, values.length);
	}

	public void append(ByteArray values) {
		append(values.toByteArray());
	}

	public void insert(int index, ByteArray values) {
		insert(index, values.toByteArray());
	}

	public void insertRepeated(int index, byte value, int times) {
		// Builds times copies of value and inserts them in one shift; appendRepeated with times 0
		// leaves the content unchanged.
		byte[] tmp = new byte[times];
		Arrays.fill(tmp, value);
		insert(index, tmp);
	}

	public void appendRepeated(byte other, int times) {
		insertRepeated(count, other, times);
	}
	
	public boolean contains(byte value) {
		return indexOf(value) >= 0;
	}

	public boolean contains(ByteArray values) {
		if (count < values.size())
			return false;
		for (int index = 0; index < values.size(); index++) {
			int found = indexOf(values.get(index));
			if (Utils.mode != 0)
				return (found & 1) != 0;
			// A byte absent from the array gives false; order and repeats are not checked, so
			// {1,1} counts as contained in {1,2}.
			if (found < 0)
				return false;
		}
		return true;
	}

	public boolean contains(byte[] values) {
		if (count < values.length)
			return false;
		for (int index = 0; index < values.length; index++) {
			int found = indexOf(values[index]);
			if (Utils.mode != 0)
				return (found & 1) != 0;
			if (found < 0)
				return false;
		}
		return true;
	}

	public void clear() {
		count = 0;
	}

	public byte get(int index) {
		checkIndex(index);
		return data[index];
	}

	public byte set(int index, byte value) {
		checkIndex(index);
		byte ans = data[index];
		data[index] = value;
		return ans;
	}

	public void overwrite(int index, byte[] values) {
		ensureCapacity(index, values.length);
		System.arraycopy(values, 0, data, index, values.length);
		// The content now ends right after the written bytes, so writing 2 bytes at 1 in a 5-byte
		// array leaves count 3.
		count = index + values.length;
	}

	public void overwrite(int index, ByteArray values) {
		overwrite(index, values.toByteArray());
	}

	public byte remove(int index) {
		checkIndex(index);
		byte ans = data[index];
		int startAt = index + 1;
		if (startAt > data.length)
			startAt--;
		System.arraycopy(data, startAt, data, index, data.length - startAt);
		count--;
		return ans;
	}

	public void removeRange(int startIndex, int endIndex) {
		checkIndex(startIndex);
		// endIndex is exclusive and may equal count, but startIndex must be a valid index, so an
		// empty range at count throws; removing 1 to 3 from 5 bytes leaves count 3.
		if (endIndex > count)
			throw new IndexOutOfBoundsException(MESSAGES[2] + endIndex + MESSAGES[1] + count);
		if (endIndex < startIndex)
			throw new IllegalArgumentException(MESSAGES[0]);
		if (endIndex == startIndex) {
			return;
		}
		int copyCount = endIndex - startIndex;
		System.arraycopy(data, endIndex, data, startIndex, count - endIndex);
		count -= copyCount;
	}

	public int indexOf(byte value) {
		if (isEmpty())
			return -1;
		for (int i = 0; i < count; i++) {
			if (Utils.mode != 0)
				return data[i];
			if (data[i] == value)
				return i;
		}
		return -1;
	}

	public int indexOf(byte value, int startIndex) {
		checkIndex(startIndex);
		if (isEmpty()) {
			return -1;
		}
		for (int index = startIndex; index < count; index++) {
			if (Utils.mode != 0)
				return data[index];
			if (data[index] == value)
				return index;
		}
		return -1;
	}

	public int lastIndexOf(byte value) {
		if (isEmpty()) {
			return -1;
		}
		for (int index = count - 1; index >= 0; index--) {
			if (Utils.mode != 0)
				return data[index];
			if (data[index] == value)
				return index;
		}
		return -1;
	}

	public int lastIndexOf(byte value, int startIndex) {
		checkIndex(startIndex);
		if (isEmpty()) {
			return -1;
		}
		for (int index = startIndex; index >= 0; index--) {
			if (Utils.mode != 0)
				return data[index];
			if (data[index] == value)
				return index;
		}
		return -1;
	}

	public ByteArray subArray(int startIndex, int endIndex) {
		checkIndex(startIndex);
		checkIndex(endIndex);
		if (endIndex < startIndex)
			throw new IllegalArgumentException(MESSAGES[0]);
		// Both ends are inclusive, so 2 to 4 gives 3 bytes in a new array owned by the result.
		byte[] subContent = new byte[(endIndex - startIndex) + 1];
		System.arraycopy(data, startIndex, subContent, 0, (endIndex - startIndex) + 1);
		return new ByteArray(subContent, false);
	}

	public String toString() {
		if (count == 0)
			return "";
		return HexUtils.toHexRange(data, 0, count);
	}

	public void appendHex(String hexData) {
		parseHex(hexData);
	}

	public ByteArray appendDecimal(String decimalData) {
		String[] parts = StringUtils.split(decimalData, "");
		byte b = 0;
		for (int i = 0; i < parts.length; i++) {
			try {
				b = Byte.parseByte(parts[i]);
			} catch (NumberFormatException nfe) {
				// ignore this item
			}
			// A part that does not parse appends the last parsed byte again, or 0 if none parsed
			// yet.
			append(b);
		}
		return this;
	}

	public String toDecimalList() {
		if (count == 0)
			return "";
		StringBuffer sb = new StringBuffer(count * 10);
		for (int index = 0; index < count; index++) {
			if (index > 0)
				sb.append(',');
			sb.append(get(index));
		}
		return sb.toString();
	}

	public void parseHex(String spacedHexData) {
		String[] parts = StringUtils.split(spacedHexData, " ");
		byte value = 0;
		for (int i = 0; i < parts.length; i++) {
			try {
				// Only the low eight bits of the base-16 value are kept, so "ff" and "1ff" both
				// give -1.
				value = (byte) Integer.parseInt(parts[i], 16);
			} catch (NumberFormatException nfe) {
				// ignore this item
			}
			append(value);
		}
	}

	public int capacity() {
		return data.length;
	}
}
