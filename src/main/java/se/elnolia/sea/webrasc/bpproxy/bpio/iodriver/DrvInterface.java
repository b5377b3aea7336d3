/*
 * Declares driver operations for a serial connection: creating it from SerialParameters,
 * connecting, releasing, cancelling and checking state, with releaseMCP returning a SerialPort.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import javax.comm.SerialPort;

public abstract interface DrvInterface
{
   public abstract void createConnection(SerialParameters p) throws Exception;
   public abstract void connectMCP()throws Exception;
   public abstract boolean release();
   public abstract SerialPort releaseMCP();
   public abstract boolean release(boolean aflag) throws ConnectionException;
   public abstract void cancel();
   public abstract boolean IsConnectionOk();
}
