/*
 * Keeps objects in first-in, first-out order in a circular array that every method except size()
 * reaches under the object lock. addElement writes at last and advances it; nextElement reads at
 * index, clears that slot and advances it; both wrap modulo the array length, and size counts live
 * entries. When an add finds the array full, ensureCapacity unrolls the entries into a new array
 * one slot larger, starting at 0.
 */
package se.elnolia.sea.util;

import java.util.NoSuchElementException;

public class FifoQueue
{
    private static final int MIN_SIZE = 4;

    private Object[] objArray   = null;
    private int index           = 0;
    private int last            = 0;
    private int size            = 0;

    /**
     * Negative sizes are rejected and sizes below MIN_SIZE are raised to it, so the array is never
     * shorter than four.
     */
    public FifoQueue(int iSize)
    {
        if (iSize < 0)
        {
            throw new IllegalArgumentException("new size=" + iSize);
        }

        if (iSize < MIN_SIZE)
        {
            iSize = MIN_SIZE;
        }

        objArray    = new Object[iSize];
        index       = 0;
        last        = 0;
        size        = 0;
    }

    public FifoQueue()
    {
        this(16);
    }

    private synchronized void ensureCapacity(int i)
    {
        if ( i > objArray.length )
        {
            Object[] arrObj = new Object[i];
            copyTo(arrObj);
            index = 0;
            last = size;
            objArray = arrObj;
        }
    }

    public synchronized boolean hasMoreElements()
    {
        return size != 0;
    }

    private boolean isWrapped()
    {
        // Equal index and last mean a full array when size is above zero, so either that or index
        // past last puts the live entries across the array end.
        return (( (index>last) || ((index==last) && (size>0)) ));
    }

    public final int size()
    {
        return size;
    }

    private synchronized void enqueue(Object obj)
    {
        int i = size + 1;
        ensureCapacity(i);
        objArray[last] = obj;
        last = (++last) % objArray.length;
        size = i;
    }

    private synchronized void copyTo(Object[] arrObj)
    {
        if ( size == 0 ) return;
        if ( isWrapped() )
        {
            // With length 4, index 2, last 1 and size 3, two entries come from slots 2-3 and then
            // one from slot 0.
            int i = objArray.length - index;
            System.arraycopy(objArray, index, arrObj, 0, i);
            System.arraycopy(objArray, 0, arrObj, i, last);
        }
        else
        {
            System.arraycopy(objArray, index, arrObj, 0, size);
        }
    }

    public synchronized void addElement(Object obj)
    {
        enqueue(obj);
    }

    public synchronized Object nextElement()
    {
        // An empty queue throws instead of returning null.
        if (size == 0) throw new NoSuchElementException();
        Object obj = objArray[index];
        objArray[index] = null;         // don't keep to many dead references
        index = (++index) % objArray.length;
        size--;
        return obj;
    }
}
