/*
 * Keeps a growable sequence of ints in a backing array with a separate element count, so only the
 * first size slots are live. trimSize reallocates with ten spare slots when a write would reach
 * the end, and inserts shift the tail with System.arraycopy before writing. rangeCheck validates
 * indexes against size, not capacity. Unlike its float counterpart, the text form from toString is
 * fixed-width hex, which fromString reads back through addHexString, while toCSV and fromCSV use
 * decimal.
 */
package se.elnolia.sea.util;

import java.util.Arrays;

public class IntArray {


    /**
     * Backing storage; its length is the capacity and is usually larger than size.
     */
    private int[] list;
    private int size = 0;



    public IntArray(int initSize) {
        list = new int[initSize];
    }

    public IntArray() {
        this(32);
    }

    /**
     * With buildCopy false the caller's array is shared as the backing store until growth
     * reallocates; with true, ten spare slots are added.
     */
    public IntArray(int[] a, boolean buildCopy) {
        if (buildCopy) {
            list = new int[a.length + 10];
            System.arraycopy(a, 0, list, 0, a.length);
        } else {
            list = a;
        }

        size = a.length;
    }

    public IntArray(IntArray c) {
        this(c.toArray(), true);
    }



    /**
     * Grows when index + size would reach or pass the end, carrying over only the first this.size
     * values. Example: capacity 32 and trimSize(32, 1) give 43.
     */
    private void trimSize(int index, int size) {
        if (list.length <= index + size) {
            int[] buffer = new int[index + size + 10];
            System.arraycopy(this.list, 0, buffer, 0, this.size);
            this.list = buffer;
        }
    }

    /**
     * Accepts only 0 <= index < size, so every call throws on an empty array.
     */
    private void rangeCheck(int index) {
        if (index >= size || index < 0)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size);
    }



    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return (size == 0);
    }

    /**
     * Compares only the live elements, as trimmed copies from toArray.
     */
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }

        if (anObject instanceof IntArray) {
            return Arrays.equals(toArray(), ((IntArray) anObject).toArray());
        }

        return false;
    }

    public int[] toArray() {
        int[] temp = new int[size];
        return toArray(temp);
    }

    /**
     * The target must hold at least size elements or arraycopy throws.
     */
    public int[] toArray(int[] a) {
        System.arraycopy(list, 0, a, 0, size);
        return a;
    }


    public void add(int element) {
        add(size, element);
    }

    /**
     * Reserves two slots past index and one past the end, then shifts the tail right by one.
     */
    public void add(int index, int element) {
        trimSize(index, 2);
        trimSize(size, 1);

        if (index < size) {
            System.arraycopy(list, index, list, index + 1, size - index);
        }

        list[index] = element;
        size++;
    }

    public void add(int[] a) {
        add(size, a);
    }

    /**
     * Inside the live range the tail moves right by a.length; at or past the end, size becomes
     * index + a.length and any gap keeps old backing values. Example: size 3 and add(1, {8,9})
     * give size 5.
     */
    public void add(int index, int[] a) {
        if (index < size) {

            trimSize(size, a.length);

            System.arraycopy(list, index, list, index + a.length, size - index);
            size += a.length;
        } else {
            trimSize(index, a.length);
            size = index + a.length;
        }


        System.arraycopy(a, 0, list, index, a.length);
    }

    public void add(IntArray c) {
        add(c.toArray());
    }

    public void add(int index, IntArray c) {
        add(index, c.toArray());
    }

    /**
     * Inserts length copies of value; a negative length throws from the array allocation.
     */
    public void add(int index, int value, int length) {
        int[] arr = new int[length];
        Arrays.fill(arr, value);

        add(index, arr);
    }


    public boolean contains(int element) {
        return (indexOf(element) >= 0);
    }

    /**
     * Looks up each element separately, so duplicates are not counted, and a longer c is rejected
     * at once.
     */
    public boolean containsAll(IntArray c) {
        if (size < c.size()) {
            return false;
        }

        for (int i = 0; i < c.size(); i++) {
            if (indexOf(c.get(i)) < 0) {
                return false;
            }
        }

        return true;
    }

    public boolean containsAll(int[] a) {
        if (size < a.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (indexOf(a[i]) < 0) {
                return false;
            }
        }

        return true;
    }


    public void clear() {
        this.size = 0;
    }

    public int get(int index) {
        rangeCheck(index);

        return this.list[index];
    }

    public int set(int index, int element) {
        rangeCheck(index);

        int temp = this.list[index];
        list[index] = element;

        return temp;
    }

    /**
     * Overwrites from index and then sets size to index + a.length, dropping elements after the
     * block.
     */
    public void set(int index, int[] a) {
        trimSize(index, a.length);

        System.arraycopy(a, 0, list, index, a.length);
        size = index + a.length;
    }

    /**
     * Overwrites from index and truncates, as set(int, int[]) does.
     */
    public void set(int index, IntArray c) {
        set(index, c.toArray());
    }

    /**
     * Shifts everything after index left by one, up to the end of the capacity, before size
     * shrinks.
     */
    public int remove(int index) {
        rangeCheck(index);

        int temp = this.list[index];

        int last = index + 1;
        if (last > list.length) {
            last--;
        }

        System.arraycopy(list, last, list, index, (list.length - last));

        size--;
        return temp;
    }

    /**
     * Both bounds are inclusive. Example: size 6 and removeRange(1, 3) leave size 3.
     */
    public void removeRange(int fromIndex, int toIndex) {
        rangeCheck(fromIndex);
        rangeCheck(toIndex);

        if (toIndex < fromIndex)
            throw new IllegalArgumentException("Start index is higher than end index!");

        int numMoved = toIndex - fromIndex + 1;
        System.arraycopy(list, toIndex + 1, list, fromIndex, size - toIndex - 1);
        size -= numMoved;
    }

    public int indexOf(int element) {
        if (isEmpty())
            return -1;

        for (int i = 0; i < size; i++) {
            if (list[i] == element) {
                return i;
            }
        }

        return -1;
    }

    /**
     * startIndex must be a live index, so an empty array throws in rangeCheck.
     */
    public int indexOf(int element, int startIndex) {
        rangeCheck(startIndex);

        if (isEmpty())
            return -1;

        for (int i = startIndex; i < size; i++) {
            if (list[i] == element) {
                return i;
            }
        }

        return -1;
    }

    public int lastIndexOf(int element) {
        if (isEmpty())
            return -1;

        for (int i = size - 1; i >= 0; i--) {
            if (list[i] == element) {
                return i;
            }
        }

        return -1;
    }

    public int lastIndexOf(int element, int startIndex) {
        rangeCheck(startIndex);

        if (isEmpty())
            return -1;

        for (int i = startIndex; i >= 0; i--) {
            if (list[i] == element) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Both bounds are inclusive, and the slice is a fresh array passed without a further copy.
     */
    public IntArray subArray(int fromIndex, int toIndex) {
        rangeCheck(fromIndex);
        rangeCheck(toIndex);

        if (toIndex < fromIndex)
            throw new IllegalArgumentException("Start index is higher than end index!");

        int[] buffer = new int[toIndex - fromIndex + 1];
        System.arraycopy(this.list, fromIndex, buffer, 0, toIndex - fromIndex + 1);

        return new IntArray(buffer, !true);
    }



    /**
     * Each element becomes eight hex digits and a space. Example: {255} gives "000000FF ".
     */
    public String toString() {
        if (size == 0)
            return "";

        return HexUtils.getIntFieldAsString(list, 0, size);
    }

    public void fromString(String hexStr) {
        addHexString(hexStr);
    }

    /**
     * Decimal tokens; a token that fails to parse repeats the previous value, or 0 if none has
     * parsed yet.
     */
    public IntArray fromCSV(String csv) {
        String[] strs = StringUtils.splitString(csv, ",");

        int value = 0;
        for (int i = 0; i < strs.length; i++) {
            try {
                value = Integer.parseInt(strs[i]);
            } catch (NumberFormatException ex) {}

            add(value);
        }

        return this;
    }

    /**
     * Decimal values, with commas only between them.
     */
    public String toCSV() {
        if (size == 0)
            return "";

        StringBuffer str = new StringBuffer(size * 10);

        for (int i = 0; i < size; i++) {
            if (i > 0) {
                str.append(',');
            }

            str.append(get(i));
        }

        return str.toString();
    }

    /**
     * Splits on spaces and parses each token in radix 16; a token that fails, including one above
     * Integer.MAX_VALUE such as FFFFFFFF, repeats the previous value.
     */
    public void addHexString(String hexStr) {
        String[] strs = StringUtils.splitString(hexStr, " ");

        int value = 0;
        for (int i = 0; i < strs.length; i++) {
            try {
                value = Integer.parseInt(strs[i], 16);
            } catch (NumberFormatException ex) {}

            add(value);
        }
    }
}
