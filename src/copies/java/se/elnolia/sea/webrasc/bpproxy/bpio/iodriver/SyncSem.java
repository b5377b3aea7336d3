/*
 * A counting semaphore: signal adds a permit and wakes one waiter, await blocks until a permit
 * exists and takes it, and interruptions are swallowed.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class SyncSem {
	private Object lock;
	private int signals;
	
	public SyncSem () {
		lock = new Object ();
	}
	
	public void await () {
		try {
      synchronized (lock) {
			    while (signals == 0) lock.wait();
			    signals--;
      }
    } catch (Exception e) { };
	}
  
  public void awaitTimeout (long timeout) {
    try {
      synchronized (lock) {
        // Waits at most once, and takes a permit only if one is present, so the caller cannot tell
        // a signal from a timeout.
        if (signals == 0) lock.wait (timeout);
        if (signals > 0) signals--;
      }
    } catch (Exception e) {};                
  }

	public void signal () throws InterruptedException {
    synchronized (lock) {
      signals++;
      lock.notify ();		  
		}
	}
}
