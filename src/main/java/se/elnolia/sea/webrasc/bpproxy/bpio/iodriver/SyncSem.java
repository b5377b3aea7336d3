package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 * This class can be used for synch on one object.
 * When trying to execute P(), then P() will wait for V() in some other thread.
 */
public class SyncSem {
  /**
   * V with no thread waiting in P has no effect, so only a P already waiting is released.
   */
  private java.lang.Object  sync_obj = new java.lang.Object();
  
  public SyncSem() {
    
  }

  /**
   * Used for thread synchronization.
   */
  public void P(){
    // An interrupt is swallowed, and P returns as if V had been called.
    try {
      synchronized (sync_obj) {              
        sync_obj.wait(); 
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
        sync_obj.wait(timeout);        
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
        sync_obj.notify();
    }
  }
  
}
