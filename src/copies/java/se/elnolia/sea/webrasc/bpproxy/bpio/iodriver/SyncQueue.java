/*
 * FIFO queue in which enqueue wakes one thread blocked in poll, and poll waits up to a timeout for
 * an element.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.LinkedList;

public class SyncQueue {
    private LinkedList<Object> list = new LinkedList<Object>(); // FIFO queue (with synch support)
    
    public void enqueue(Object e) {
        synchronized(list) {
            list.addLast(e);
            list.notify();
        }
    }
    
    public Object poll(int timeoutMs) throws InterruptedException {
        synchronized(list) {
            // Waits once only, and a timeout of 0 means no limit; if the list is still empty
            // afterwards, poll returns null.
            if (list.size() == 0) list.wait(timeoutMs);
            if (list.size() == 0) return null;
            return list.removeFirst();
        }
    }
    
    public void clear() {
        synchronized(list) {
            list.clear();
        }
    }
    
    public int size() {
        return list.size();
    }
}
