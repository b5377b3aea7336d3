/*
 * A fixed-size, thread-safe circular buffer of ints. put writes at writePtr and get reads at
 * readPtr, and both wrap through getNext. One slot always stays empty so that equal pointers mean
 * empty; a size of 32 therefore holds 31 values.
 */
package se.elnolia.sea.util;

import java.util.Arrays;

public class RingBufferInt {
	private int[] list;
	private int readPtr = 0;
	private int writePtr = 0;

	public RingBufferInt(int size) {
		list = new int[size];
	}
    public RingBufferInt() {
    	this(32);
    }
	public synchronized void reset(){
		readPtr = 0;
		writePtr = 0;
		Arrays.fill(list,0);
	}
	public synchronized boolean isEmpty(){
		return readPtr == writePtr;
	}

	private int getNext(int ptr){
		// Wraps to 0 at the end; with length 32, index 31 goes to 0.
		return ptr + 1 >= list.length ? 0 : ptr + 1;
	}

    public synchronized void put(int obj) throws IndexOutOfBoundsException {
    	if (getNext(writePtr) == readPtr){
    		// When the buffer is full, wakes readers and gives them up to one second to free a
    		// slot before throwing.
    		notifyAll();
    		try{
    			wait(1000);
    		}catch (InterruptedException ex) {}
    		if (getNext(writePtr) == readPtr)
    			throw new IndexOutOfBoundsException("Cannot add any object into the ring buffer!");
    	}
        list[writePtr] = obj;
        writePtr = getNext(writePtr);
        notify();
    }

	public synchronized int get(int loops) {
        // Polls in 600 ms waits, loops times at most; loops 0 or less returns immediately.
        for (int loopCount=loops;isEmpty() && loopCount>0;loopCount--)
  			try{
  				wait(600);
 			}catch (InterruptedException ex) {}
 		if (isEmpty())
 			return -1;
		int obj = list[readPtr];
		list[readPtr] = 0;
		readPtr = getNext(readPtr);
   		return obj;
    }
}
