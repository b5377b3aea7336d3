package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.LinkedList;

/**
 * FIFO queue whose get waits for a put.
 */
public class SyncQueue {
    private LinkedList<Object> queue = new LinkedList<Object>();

     /**
     * Add to the queue.
     */
    public void put(Object obj){
      synchronized (queue) {
          queue.addLast(obj);
          queue.notify();
      }
    }

    /**
     * Try to get internal object.
     * If no object then wait.
     * After then return first object.
     */
    public Object get(int timeout) throws InterruptedException {      
      synchronized (queue) {
          // Waits only once. It returns null if the queue is still empty after timeout ms or after
          // an early wakeup. A timeout of 0 waits until notified.
          if (queue.size() == 0) {
              queue.wait(timeout);
          }
          if (queue.size() == 0) {
            return(null);
          }
          return queue.removeFirst();
      }
    }

    /**
     * Clear the queue.
     */
    public void clear(){
      synchronized (queue){
          queue.clear();
      }
    }

    public int size() {
      return queue.size();
    }
}
