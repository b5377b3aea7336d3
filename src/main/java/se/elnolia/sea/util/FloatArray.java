/*
 * Keeps a growable sequence of floats in a backing array with a separate element count, so only
 * the first size slots are live, and clear or remove leave old values beyond them. Growth goes
 * through trimSize, which reallocates with ten spare slots whenever a write would reach the end of
 * the array. Inserts shift the tail with System.arraycopy before writing, while reads and
 * single-element updates are checked by rangeCheck against size, not capacity. Text forms are
 * space-separated through toString and comma-separated through toCSV, and fromString and fromCSV
 * append parsed values.
 */
package se.elnolia.sea.util;

import java.util.Arrays;

public class FloatArray {


    /**
     * Backing storage; its length is the capacity and is usually larger than size.
     */
    private float[] list;
    private int size = 0;



    public FloatArray(int initSize) {
        list = new float[initSize];
    }

    public FloatArray() {
        this(32);
    }

    /**
     * With buildCopy false the caller's array becomes the backing store, so writes through either
     * side are seen by the other until growth reallocates; with true, ten spare slots are added.
     */
    public FloatArray(float[] a, boolean buildCopy) {
        if (buildCopy) {
            list = new float[a.length + 10];
            System.arraycopy(a, 0, list, 0, a.length);
        } else {
            list = a;
        }
        size = a.length;
    }

    /**
     * Goes through toArray, so the new instance holds exactly c.size() live elements plus ten
     * spare slots.
     */
    public FloatArray(FloatArray c) {
        this(c.toArray(), true);
    }



    /**
     * Grows when index + size would reach or pass the end; the parameter shadows the field, and
     * only the first this.size live values are carried over. Example: capacity 32 and trimSize(31,
     * 2) give a new array of 43.
     */
    private void trimSize(int index, int size) {
        if (list.length <= index + size) {
            float[] buffer = new float[index + size + 10];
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
     * Compares only live elements, so capacity does not matter; Arrays.equals treats NaN as equal
     * to NaN and 0.0f as different from -0.0f.
     */
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }

        if (anObject instanceof FloatArray) {
            return Arrays.equals(toArray(), ((FloatArray) anObject).toArray());
        }

        return false;
    }

    public float[] toArray() {
        // Sized to size, so the result is a trimmed copy that does not share the backing array.
        float[] temp = new float[size];
        return toArray(temp);
    }

    /**
     * The target must hold at least size elements or arraycopy throws; slots in a beyond size are
     * left untouched.
     */
    public float[] toArray(float[] a) {
        System.arraycopy(list, 0, a, 0, size);
        return a;
    }


    public void add(float element) {
        add(size, element);
    }

    /**
     * Reserves two slots past the larger of index and size, then shifts the tail right by one to open the slot.
     */
    public void add(int index, float element) {
        trimSize(Math.max(index, size), 2);

        if (index < size) {
            System.arraycopy(list, index, list, index + 1, size - index);
        }

        list[index] = element;
        size++;
    }

    public void add(float[] a) {
        add(size, a);
    }

    /**
     * Inside the live range the tail moves right by a.length and size grows by that much; at or
     * past the end, size jumps to index + a.length, and the slots between the old size and index
     * keep whatever the backing array held. Example: size 3 and add(5, {1,2}) give size 7.
     */
    public void add(int index, float[] a) {
        if (index < size) {

            // Capacity is checked against the end of the live data, because the shifted tail will
            // end at size + a.length.
            trimSize(size, a.length);

            System.arraycopy(list, index, list, index + a.length, size - index);
            size += a.length;
        } else {
            trimSize(index, a.length);
            size = index + a.length;
        }


        // Runs after the tail has moved, so it fills the gap that was opened.
        System.arraycopy(a, 0, list, index, a.length);
    }

    public void add(FloatArray c) {
        add(c.toArray());
    }

    public void add(int index, FloatArray c) {
        add(index, c.toArray());
    }

    /**
     * Builds a block of length copies of value and inserts it through add(int, float[]); a
     * negative length throws from the array allocation.
     */
    public void add(int index, float value, int length) {
        float[] arr = new float[length];
        Arrays.fill(arr, value);

        add(index, arr);
    }

    public void add(float value, int length) {
        add(size, value, length);
    }


    public boolean contains(float element) {
        return (indexOf(element) >= 0);
    }

    /**
     * Each element of c is looked up on its own with indexOf, so duplicates are not counted. The
     * size test first rejects any c longer than this array. Example: this {1} and c {1,1} return
     * false.
     */
    public boolean containsAll(FloatArray c) {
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

    public boolean containsAll(float[] a) {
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

    public float get(int index) {
        rangeCheck(index);

        return this.list[index];
    }

    /**
     * Returns the value that was replaced.
     */
    public float set(int index, float element) {
        rangeCheck(index);

        float temp = this.list[index];
        list[index] = element;

        return temp;
    }

    /**
     * Unlike add, this overwrites from index and then sets size to index + a.length, dropping any
     * elements after the written block. Example: size 5 and set(1, {7}) leave size 2.
     */
    public void set(int index, float[] a) {
        trimSize(index, a.length);

        System.arraycopy(a, 0, list, index, a.length);
        size = index + a.length;
    }

    /**
     * Overwrites from index and truncates, as set(int, float[]) does.
     */
    public void set(int index, FloatArray c) {
        set(index, c.toArray());
    }

    /**
     * Shifts everything after index left by one, up to the end of the capacity, so the removed
     * slot is overwritten before size shrinks.
     */
    public float remove(int index) {
        rangeCheck(index);

        float temp = this.list[index];

        int last = index + 1;
        if (last > list.length) {
            last--;
        }

        System.arraycopy(list, last, list, index, (list.length - last));

        size--;
        return temp;
    }

    /**
     * Both bounds are inclusive and must be live indices. Example: size 6 and removeRange(1, 3)
     * move elements 4 and 5 to slots 1 and 2 and leave size 3.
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

    /**
     * Uses ==, so NaN is never found and 0.0f matches -0.0f.
     */
    public int indexOf(float element) {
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
     * startIndex must be a live index, so on an empty array rangeCheck throws before the isEmpty
     * test is reached.
     */
    public int indexOf(float element, int startIndex) {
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

    public int lastIndexOf(float element) {
        if (isEmpty())
            return -1;

        for (int i = size - 1; i >= 0; i--) {
            if (list[i] == element) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Searches backward from startIndex inclusive down to 0.
     */
    public int lastIndexOf(float element, int startIndex) {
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
     * Both bounds are inclusive, and the slice is a fresh array handed over without a further
     * copy. Example: subArray(2, 4) has three elements.
     */
    public FloatArray subArray(int fromIndex, int toIndex) {
        rangeCheck(fromIndex);
        rangeCheck(toIndex);

        if (toIndex < fromIndex)
            throw new IllegalArgumentException("Start index is higher than end index!");

        float[] buffer = new float[toIndex - fromIndex + 1];
        System.arraycopy(this.list, fromIndex, buffer, 0, toIndex - fromIndex + 1);

        return new FloatArray(buffer, !true);
    }



    /**
     * Each value is followed by one space, including the last.
     */
    public String toString() {
        if (size == 0)
            return "";

        StringBuffer str = new StringBuffer(size * 6);

        for (int i = 0; i < size; i++) {
            str.append(get(i))
               .append(' ');
        }

        return str.toString();
    }

    /**
     * Every token adds one element; a token that fails to parse repeats the last value that did
     * parse, or 0 if none has yet.
     */
    public void fromString(String str) {
        String[] strs = StringUtils.splitString(str, ",");

        float value = 0;
        for (int i = 0; i < strs.length; i++) {
            try {
                value = Float.parseFloat(strs[i]);
            } catch (NumberFormatException ex) {}

            add(value);
        }
    }

    /**
     * Parses the same way as fromString but returns this, so calls can be chained.
     */
    public FloatArray fromCSV(String csv) {
        String[] strs = StringUtils.splitString(csv, ",");

        float value = 0;
        for (int i = 0; i < strs.length; i++) {
            try {
                value = Float.parseFloat(strs[i]);
            } catch (NumberFormatException ex) {}

            add(value);
        }

        return this;
    }

    /**
     * Commas go only between values; an empty array gives "".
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
}
