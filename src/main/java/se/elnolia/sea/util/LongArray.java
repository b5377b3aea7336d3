package se.elnolia.sea.util;

import java.util.Arrays;

/**
 * Growable array of long values backed by a plain long[] buffer.
 */
public class LongArray {

    /**
     * Buffer with size field for the real number of used elements
     */
    private long[]  list;
    /**
     * Number of used elements; list.length is only the capacity.
     */
    private int size = 0;


	/**
	 * Generate an empty Array with given size
	 * @param initSize
	 */
    public LongArray(int initSize){
        list = new long[initSize];
    }
    /**
	 * Generate an array with an initial capacity of 32 elements
	 */
    public LongArray(){
        this(32);
    }


    /**
	 * Create a new array usig an array as default buffer source
	 * @param defArray
	 * @param buildCopy
	 */
	public LongArray(long defArray[], boolean buildCopy){
        // With buildCopy false the caller's array becomes the buffer and is shared. With true it
        // is copied and given 10 spare slots.
        if (buildCopy) {
			list = new long[defArray.length + 10];
			System.arraycopy(defArray,0,list,0,defArray.length);
		} else {
			list = defArray;
		}
        size = defArray.length;
	}
    /**
	 * Create a new array as a copy of another array
	 * @param c
	 */
    public LongArray(LongArray c) {
        this(c.toArray(),true);
    }

	/**
	 * Makes list.length greater than index+size. It grows to index+size+10 and copies only the
	 * used elements. With length 32, index 31 and size 2, the new length is 43.
	 */
	private void trimSize(int index, int size) {
        if (list.length <= (index + size)){
            long[] buffer = new long[index + size + 10];
			System.arraycopy(list,0,buffer,0, this.size);
            list = buffer;
        }
	}

    private void rangeCheck(int index){
        if (index >= size || index < 0)
            throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
    }

	/**
	 * Return the length of the array.
	 * @return
	 */
	public int size() {
		return size;
	}
    /**
     * Return if the list is empty or not
     * @return boolean
     */
    public boolean isEmpty(){
        return (size == 0);
    }

	/**
	 * True when the other holds the same values in the same order.
	 */
	public boolean equals(Object anObject){
		if (this == anObject)
			return true;
		if (anObject instanceof LongArray)
			return Arrays.equals(toArray(), ((LongArray)anObject).toArray());
        return false;
	}

	/**
     * Return a long[] copy of the array
	 * @return
	 */
	public long[] toArray(){
		long temp[]=new long[size];
		return toArray(temp);
	}

	public long[] toArray(long[] a) {
		System.arraycopy(list,0,a,0,size);
		return a;
	}

	/**
	 * Add a value to the end of the array
	 * @param element
	 */
	public void add(long element){
        add(size, element);
	}

	/**
	 * Insert a value at the given position
	 * @param index
	 * @param element
	 */
	public void add(int index, long element){
        // Reserves room for max(index,size)+2 so the shifted tail and the new element both fit.
        trimSize(Math.max(index, size),2);
        if (index < size)
            System.arraycopy(list,index,list,index+1,size-index);

        list[index] = element;
		size++;
	}

	public void add(long[] a){
        add(size, a);
	}
	/**
	 * When index is at or past size, size becomes index+a.length. Any gap keeps whatever the
	 * buffer already held.
	 */
	public void add(int index,long[] a){
        if (index < size){
            trimSize(size,a.length);
            System.arraycopy(list,index,list,index+a.length,size-index);
            size+=a.length;
        }else{
            trimSize(index,a.length);
            size=index+a.length;
		}
        System.arraycopy(a,0,list,index,a.length);
	}
    public void add(LongArray c){
        add(c.toArray());
    }
    public void add(int index, LongArray c){
        add(index, c.toArray());
    }
    /**
     * Inserts length copies of value at index.
     */
    public void add(int index, long value, int length) {
        long[] arr = new long[length];
        Arrays.fill(arr,value);
        add(index,arr);
    }
    public void add(long value, int length) {
        add(size, value, length);
    }


    public boolean contains(long element) {
        return indexOf(element) >= 0;
	}
    public boolean containsAll(LongArray c) {
        if (size < c.size())
            return false;

        for (int i = 0; i < c.size(); i++) {
            if (indexOf(c.get(i)) < 0)
                return false;
        }

        return true;
    }
    public boolean containsAll(long[] a) {
        if (size < a.length)
            return false;

        for (int i = 0; i < a.length; i++) {
            if (indexOf(a[i]) < 0)
                return false;
        }

        return true;
    }

	/**
	 * Only resets the count; the buffer is neither shrunk nor zeroed.
	 */
	public void clear(){
        size=0;
    }


	/**
	 * Return the value at the given position.
	 * @param pos
	 * @return
	 */
	public long get(int pos){
        rangeCheck(pos);
		return list[pos];
	}

    public long set(int index, long element) {
        rangeCheck(index);

        long temp = list[index];
        list[index] = element;
        return temp;
    }
    /**
     * Overwrites from index and sets size to index+a.length, so elements past that point are
     * dropped.
     */
    public void set(int index, long[] a) {
        trimSize(index, a.length);

        System.arraycopy(a,0,list,index,a.length);
        size = index+a.length;
    }
    /**
     * Overwrites from index and truncates, as set(int, long[]) does.
     */
    public void set(int index, LongArray c) {
        set(index, c.toArray());
    }


    public long remove(int index){
        rangeCheck(index);
        long temp = list[index];
        int last = index+1;
		// Copy from the index
		if (last > (list.length)) last--;

		System.arraycopy(list,last,list,index,list.length-last);

        size--;

        return temp;
    }


	public void removeRange(int fromIndex, int toIndex){
        rangeCheck(fromIndex);
        rangeCheck(toIndex);
		if (toIndex < fromIndex){
			throw new IllegalArgumentException("Start index is higher than end index!");
		}

		int numMoved = toIndex - fromIndex + 1;

		System.arraycopy(list, toIndex + 1, list, fromIndex, size - toIndex - 1);
		size -= numMoved;
	}


	public int indexOf(long element) {
		if (isEmpty()) return -1;
        for (int i = 0; i < size; i++)
            if (list[i] == element)
					return i;
		return -1;
	}
    /**
     * startIndex must lie within 0..size-1, or IndexOutOfBoundsException is thrown.
     */
    public int indexOf(long element, int startIndex) {
        rangeCheck(startIndex);
        if (isEmpty()) return -1;
        for (int i = startIndex; i < size; i++)
            if (list[i] == element)
					return i;
		return -1;
	}

	public int lastIndexOf(long element) {
        if (isEmpty()) return -1;
		for (int i = size-1; i >= 0; i--)
            if (list[i] == element)
                    return i;
        return -1;
	}

	public int lastIndexOf(long element,int startIndex) {
        rangeCheck(startIndex);
        if (isEmpty()) return -1;
        for (int i = startIndex; i >= 0; i--)
            if (list[i] == element)
					return i;
        return -1;
	}

	/**
     * Create a new sub array of the current object
     * @param fromIndex
     * @param toIndex
     * @return
	 */
    public LongArray subArray(int fromIndex, int toIndex) {
        rangeCheck(fromIndex);
        rangeCheck(toIndex);
		if (toIndex < fromIndex){
			throw new IllegalArgumentException("Start index is higher than end index!");
		}

		long[] buffer = new long[toIndex-fromIndex+1];
		System.arraycopy(list, fromIndex, buffer, 0, toIndex-fromIndex+1);
        return new LongArray(buffer,false);
	}

	/**
	 * Return the field as a hex formated string.
	 * @return
	 */
	public String toString(){
		if (size == 0){
			return "";
		}
		return HexUtils.getLongFieldAsString(list,0,size);
	}

	public void fromString(String hexStr){
		addHexString(hexStr);
	}
	/**
	 * Appends to the existing contents and returns this. An unparseable entry repeats the previous
	 * value (0 at the start): "5,x,7" adds 5,5,7.
	 */
	public LongArray fromCSV(String csv){
		String[] strs = StringUtils.splitString(csv,",");
		long value = 0;
		for (int i=0; i<strs.length;i++){
			try{
				value = Long.parseLong(strs[i]);
			}catch (NumberFormatException ex){
			}
			add(value);
		}
		return this;
	}
	public String toCSV(){
		if (size == 0)
			return "";
		StringBuffer str = new StringBuffer(size*10);
		for (int i=0; i<size; i++){
			if (i > 0)
                str.append(',');
			str.append(get(i));
		}
		return str.toString();
	}
    /**
     * Space-separated hex with the same repeat rule: "ff zz" adds 255,255.
     */
    public void addHexString(String hexStr){
		String[] strs = StringUtils.splitString(hexStr," ");
        long value = 0;
        for (int i=0; i<strs.length;i++){
            try{
                value = Long.parseLong(strs[i],16);
            }catch (NumberFormatException ex){
            }
            add(value);
        }
	}
}
