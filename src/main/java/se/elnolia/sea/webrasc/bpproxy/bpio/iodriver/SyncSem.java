package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 * This class can be used for synch on one object.
 * When trying to execute P(), then P() will wait for V() in some other thread.
 */
public class SyncSem {
  /**
   * A V with no thread waiting in P is counted in signals and releases the next P.
   */
  private java.lang.Object  sync_obj = new java.lang.Object();
  private int signals;
  
  public SyncSem() {
    
  }

  /**
   * Used for thread synchronization.
   */
  public void P(){
    // An interrupt is swallowed, and P returns as if V had been called.
    try {
      synchronized (sync_obj) {              
        while (signals == 0) sync_obj.wait(); 
        signals--;
      }
    }catch( Exception exc ) {
    }
  }

  /**
   * Used for thread synchronization.
   */
  public void P( long timeout ){
    try {
      synchronized (sync_obj) {                
        if (signals == 0) sync_obj.wait(timeout);        
        if (signals > 0) signals--;
      }
    }
    catch ( Exception exc ) {                
    }
  }

  /**
   * Used for thread synchronization.
   */
  public void V() throws InterruptedException {
    synchronized (sync_obj) {
        signals++;
        sync_obj.notify();
    }
  }
  
}
