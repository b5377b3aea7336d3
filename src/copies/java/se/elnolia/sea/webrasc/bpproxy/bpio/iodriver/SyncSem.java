package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class SyncSem {
	private Object lock;
	
	public SyncSem () {
		lock = new Object ();
	}
	
	public void await () {
		try {
      synchronized (lock) {
			    lock.wait();
      }
    } catch (Exception e) { };
	}
  
  public void awaitTimeout (long timeout) {
    try {
      synchronized (lock) {
        lock.wait (timeout);
      }
    } catch (Exception e) {};                
  }

	public void signal () throws InterruptedException {
    synchronized (lock) {
      lock.notify ();		  
		}
	}
}
