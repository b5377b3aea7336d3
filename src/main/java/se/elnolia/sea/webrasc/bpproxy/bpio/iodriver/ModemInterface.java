/*
 * Serial link operations a Modem uses: its answer queue, byte writes, modem mode switching, port
 * closing, reset.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public interface ModemInterface 
{
  public Queue getModemQueue();
  public void  write(byte[] data) throws Exception;
  public void  modemConnection_ON();
  public void  modemConnection_OFF();    
  public void  closeSerialPort();
  public void reset() throws Exception;
}
