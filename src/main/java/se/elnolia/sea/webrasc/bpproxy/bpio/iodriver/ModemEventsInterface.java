package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

/**
 * 
 * Modem diagnose events.
 * Dinamic evenets are sent to this i'face
 * 
 *
 */
public interface ModemEventsInterface 
{
  /**
   * Report modem thread exception.
   * @param ex
   */
  void throwModemException( Exception ex ); 
  /**
   * The modem thread is in init function, stop the driver and wait.
   *
   */
  void onModemInitOK();
  /**
   * Modem thread as exit run(), recouver the driver.
   *
   */
  void onDriverExit();
  
  /**
   * Print trace string from modem dirver.
   * @param trace
   */
  void onModemTrace( String trace ); 
}
