/*
 * Drives a serial port through javax.comm for a device link, optionally preceded by a modem
 * dial-up. The constructor opens and configures the port; for connection types 1 and 3 it dials
 * while modemConnecting is set, so incoming bytes go as raw chunks to modemQueue instead of
 * inputBuffer. serialEvent runs on the port's event thread, strips XON/XOFF bytes into the wait
 * flags, appends other bytes to inputBuffer and stamps lastData, which getMessage polls. write
 * splits 1024-byte blocks into swugPart chunks with pauses and XON waits, and every chunk passes
 * through syncSend, which blocks until the previous write is reported drained by an
 * output-buffer-empty event (syncDone).
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import se.elnolia.sea.util.HexDump;

public class Serial_SWUG implements SerialPortEventListener, CommPortOwnershipListener, ModemInterface {
  /**
   * Set when an XOFF arrives and cleared by write before each chunk, so one XOFF lengthens only
   * the next pause by DELAY.
   */
  private boolean xoffReceived;
  /**
   * True from an XOFF until an XON; while set, write waits on xonLock before sending.
   */
  private boolean waitForXon;
  private boolean serialPortConnected;
  private InputStream inputStream;
  private OutputStream outputStream;

  private StringBuffer inputBuffer;
  private SerialPort serialPort;
  private CommPortIdentifier portID;
  private SerialParameters parameter;

  private boolean            modemConnecting;
  private Queue              modemQueue;
  private Modem              modem;
  
  /**
   * Time in ms of the last byte read outside modem mode; getMessage waits for it to stop changing.
   */
  private long lastData = 0;
  /**
   * Writes not yet confirmed by an OUTPUT_BUFFER_EMPTY event, read and changed only under
   * semaphore.
   */
  private int notwrite;
  private Object semaphore = new Object();
  private Object xonLock = new Object();

  /**
   * -1 means derive the mode from the parameters on the first open; because it is static, that
   * value is then reused by every later open.
   */
  private static int fc = -1;
  private static boolean debug;
  /**
   * Chunk size for 1024-byte blocks; with the default 16 a block goes out as 64 chunks.
   */
  private static int swugPart = 16;
  /**
   * Extra milliseconds of pause, used only when greater than 0.
   */
  private static int DELAY = 0;

  static {
    // Debug output is enabled only by the exact value "true".
    debug = "true".equals(System.getProperty("SWUGDebug"));
    String s = System.getProperty("SWUGPart");
    if (s != null) {
      try {
        // A value that does not parse leaves the default in place; the same holds for SWUGDelay
        // and SWUGFC below.
        swugPart = Integer.parseInt(s);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (debug) {
      System.out.println("SWUGPart " + swugPart);
    }
    
    s = System.getProperty("SWUGDelay");
    if (s != null) {
      try {
        DELAY = Integer.parseInt(s);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (debug) {
      System.out.println("SWUGDelay " + DELAY);
    }
    
    s = System.getProperty("SWUGFC");
    if (s != null) {
      try {
        fc = Integer.parseInt(s);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (debug) {
      System.out.println("SWUGFC " + fc);
    }
  }

  public Serial_SWUG(SerialParameters parameters) throws Exception {
    this.parameter = parameters;
    
    //Print Serial Connection Parameters
    parameter.printParametars();

    inputBuffer = new StringBuffer();
    serialPortConnected = false;
    // The listener is registered here, while modemConnecting is still false, so bytes arriving
    // before the dial-up go to inputBuffer.
    openConnection();
    
    modemQueue = new Queue();
    modemConnecting = false;

    try {
      // Types 1 and 3 dial through a modem first; any other type uses the port directly.
      switch (parameter.getConnectionType()) {
        // Connection types that go through a modem
        case 1:
        case 3: {
          System.out.print("INIT MODEM ... ");
          // Set before the Modem is built so its replies land in modemQueue rather than
          // inputBuffer.
          modemConnection_ON();          
          modem = new Modem(this, this.parameter, null);
          modem.dialup(null);
          modemConnection_OFF();
          System.out.println("DONE.");
          break;
        }
      }    
    }
    catch (Exception e) {
      // Closes the port before rethrowing so a failed dial-up does not leave it owned.
      releasePort();
      throw e;
    }
  }

   public Queue getModemQueue() {
    return modemQueue;
  }

  public void modemConnection_ON() {
    modemConnecting = true;
  }

  public void modemConnection_OFF() {
    modemConnecting = false;

  }

  /**
   * On rejection the parameters object is set back to the port's current settings, so it keeps
   * describing the port, before the exception is thrown.
   */
  private void setConnectionParameters() throws Exception {
    // Save state of parameters before trying a set...
    int oldBaudRate = serialPort.getBaudRate();
    int oldDatabits = serialPort.getDataBits();
    int oldStopbits = serialPort.getStopBits();
    int oldParity = serialPort.getParity();
    try {
      serialPort.setSerialPortParams(parameter.getBaudRate(),
      parameter.getDatabits(),
      parameter.getStopbits(),
      parameter.getParity());
    }
    catch (UnsupportedCommOperationException e) {
      parameter.setBaudRate(oldBaudRate);
      parameter.setDatabits(oldDatabits);
      parameter.setStopbits(oldStopbits);
      parameter.setParity(oldParity);
      throw new Exception("Unsupported parameter");
    }
    // Set flow control
    try {
      if (fc == -1) { 
        // The input and output flow-control flags are combined with a bitwise OR into a single
        // mode.
        fc = parameter.getFlowControlIn() | parameter.getFlowControlOut();
      }
      serialPort.setFlowControlMode(fc);
    }
    catch (UnsupportedCommOperationException e) {
      throw new Exception("Unsupported flow control");
    }
  }

  public void openConnection() throws Exception {
    try {
      portID = CommPortIdentifier.getPortIdentifier(parameter.getPortName());
      // Opens the port under the owner name "SWUG", waiting up to 10000 ms for another owner to
      // give it up.
      serialPort = (SerialPort)portID.open("SWUG", 10000);

      setConnectionParameters();

      outputStream = serialPort.getOutputStream();
      inputStream = serialPort.getInputStream();
      serialPort.addEventListener(this);
      serialPort.notifyOnDataAvailable( true );
      serialPort.notifyOnOutputEmpty( true );
      serialPort.notifyOnFramingError( true );
      serialPort.notifyOnCTS( true );
      serialPort.notifyOnDSR( true );
      serialPort.notifyOnBreakInterrupt( true );
      // Limits how long a read in serialEvent can block once no further bytes arrive.
      serialPort.enableReceiveTimeout(30);
      // Set only after every setup step has succeeded; write, release and disconnect do nothing
      // while it is false.
      serialPortConnected = true;
      System.out.println("PORT " + parameter.getPortName() + " opened!");
    }

    catch( UnsupportedCommOperationException e ){
      // Each failure closes the port and rethrows as a ConnectionException carrying a code; 10995
      // is shared by stream, listener and other errors.
      closeSerialPort();
      throw new ConnectionException(10998, "Unsupported Comm Operation Exception - " + e.getMessage());
    }
    catch( NoSuchPortException e ){
      closeSerialPort();
      String port_name = new String("?");
      if (parameter != null) port_name = parameter.getPortName();
      // The port name goes into the exception so the caller can report which port was missing.
      throw new ConnectionException(10997, "CommPortIdentifier.getPortIdentifier: No such port. " + e.getMessage(), port_name);
    }
    catch( PortInUseException e ){
      closeSerialPort();
      String port_name = new String("?");
      if (parameter != null) port_name = parameter.getPortName();
      throw new ConnectionException(10996, "Port " + port_name + " in use. " + e.getMessage(), port_name, e.getMessage());
    }
    catch( IOException e ) {
      closeSerialPort();
      throw new ConnectionException(10995, "Error opening i/o streams." + e.getMessage());
    }
    catch( TooManyListenersException e ){
      closeSerialPort();
      throw new ConnectionException(10995, "Too many listeners added." + e.getMessage());
    }
    catch( Exception e){
      closeSerialPort();
      throw new ConnectionException(10995, "Open v24 port " + e.toString());
    }
  }

  public void serialEvent( SerialPortEvent e ) {
    if (debug) {
      System.out.println("e: " + e.getEventType());
    }
    
    int newData = 0;
    switch ( e.getEventType() ) {
      case SerialPortEvent.BI:
      case SerialPortEvent.OE:
      case SerialPortEvent.FE:
      case SerialPortEvent.PE:
      case SerialPortEvent.CD:
      case SerialPortEvent.RI:
        break;

      case SerialPortEvent.CTS:
        break;

      case SerialPortEvent.DSR:
        break;

      case SerialPortEvent.DATA_AVAILABLE: {
          if (modemConnecting) {
            try {
              if (serialPortConnected) {
                // Reads in pieces of up to 64 bytes, each copied to an array of exactly the count
                // read; for example, 100 available bytes become one chunk of 64 and one of 36.
                byte[] readBuffer = new byte[64];
                while (inputStream.available()>0) {
                  byte[] data = new byte[inputStream.read(readBuffer)];
                  System.arraycopy(readBuffer, 0, data, 0, Math.min(readBuffer.length, data.length));
                  modemQueue.put(new ByteArray(data, true));
                }
              }
            }
            catch (Exception ex) {
              System.out.println(ex.toString());
            }
            // Leaves here so modem replies never reach inputBuffer or the XON/XOFF handling.
            break;
          }
          // Reads one byte at a time until read returns -1.
          do {
            try {
              newData = inputStream.read();
              if (newData == -1) {
                  break;
              }
              // 0x11 (XON) clears waitForXon and wakes one writer waiting in write.
              if (newData == 0x11) {
                if (debug) {
                  System.out.println("Xon received");
                }
                waitForXon = false;
                synchronized (xonLock) {
                  xonLock.notify();
                  if (debug) {
                    System.out.println("Xon notified");
                  }
                }
              }
              else if (newData == 0x13) {
                if (debug) {
                  System.out.println("Xoff received");
                }
                waitForXon = true;
                xoffReceived = true;
              }
              else {
                // Each byte, 0 to 255, is stored as one char.
                inputBuffer.append((char) newData);
              }
              // Updated for XON and XOFF too, so flow-control bytes also count as activity for
              // getMessage.
              lastData = System.currentTimeMillis();
            }
            catch (IOException ex) {
              System.err.println( ex );
              return;
            }
          }
          while (newData != -1);
          break;
        }

      case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
        // The output has drained, so a writer blocked in syncSend may proceed.
        syncDone();
        break;

      default:
        break;
    }
  }

  public void ownershipChange(int type) {
  }

  /**
   * Returns everything buffered, or "" if nothing arrived. A sleep over 500 ms also waits until
   * 1 s has passed since the last byte, then for as long as bytes keep coming, at most 10 polls
   * of 500 ms; a shorter sleep (upload blocks) returns what has arrived.
   */
  public String getMessage(int iSleep) {
    StringBuffer msg = new StringBuffer();
    try {
      Thread.sleep(iSleep);
      // Example: with iSleep 2000 and the last byte 300 ms before the sleep ends, wait is 300,
      // giving 700 ms more sleep; then 500 ms polls continue while lastData keeps changing.
      long wait = System.currentTimeMillis() - lastData;

      int maxRetry = 0;
      long tempLast = lastData;
      if (iSleep > 500 && wait < 1000) {
          Thread.sleep(1000 - wait);
      }
      while (maxRetry++ < 10 && lastData != tempLast) {
        tempLast = lastData;
        Thread.sleep(500);
      }

      if (inputBuffer.length() == 0) {
        return("");
      }
      
      // StringBuffer.append in serialEvent locks the same object, so no byte can arrive between
      // the copy and the clear and be lost.
      synchronized (inputBuffer) {
        msg.append(inputBuffer);
        inputBuffer.setLength(0);
      }

      return(msg.toString());
    }
    catch (Exception ex) {
      // On an exception, whatever was copied is returned with an error marker appended.
      System.out.println("############ Exception: " + msg.toString());
      msg.append("ERROR: AgentSerilaSWUG.getMessage()");
      return(msg.toString());
    }
  }

  /**
   * Closes both streams and then the port; if a stream close throws, the port is still closed in
   * the catch.
   */
  private void releasePort() {
    System.out.println("SERIALCONNECTION: Close Serial port");
    try {
      if (outputStream != null) outputStream.close();
      if (inputStream != null) inputStream.close();
      closeSerialPort();
      System.out.println("SERIALCONNECTION: connection released");
    }
    catch (java.io.IOException ex) {
      closeSerialPort();
    }
  }

  public void release() {
    if (!serialPortConnected) return;
    releasePort();
  }

  public void disconnect() {
    if (!serialPortConnected) return;
    if (serialPort == null) {
      return;
    }

    try {
      // Sends the single byte 0x65 before releasing; a failed write is ignored so the release
      // still happens.
      byte[] data = new byte[] {(byte) 0x65};
      write(data);
    }
    catch (Exception ex) {
    }
    release();
  }

  /**
   * Only blocks of exactly 1024 bytes larger than swugPart are chunked. With swugPart 100, the
   * loop sends chunks at offsets 0 to 900, leaving pos at 1000, and the tail then sends the last
   * 24 bytes.
   */
  public void write(byte[] data) throws Exception {
    if (!serialPortConnected) {
      return;
    }
    
    try {
      if (data.length == 1024 && swugPart < data.length) {
        int pos = 0;
        while (pos + swugPart < data.length) {
            // Flow control
            if (xoffReceived && DELAY > 0) {
              Thread.sleep(DELAY + 10);
            }
            else {
              Thread.sleep(10);
            }
            if (waitForXon) {
              synchronized (xonLock) {
                // The wait is bounded, so the chunk is sent after 1 s even if no XON arrives.
                xonLock.wait(1000); //Wait xOn with 1 sec timeout
              }
            }
            xoffReceived = false; // Ignore repeated xoffs now.
            syncSend(data, pos, swugPart);
            pos += swugPart;
        }
        if (data.length - pos > 0) {
          if (xoffReceived && DELAY > 0) {
              Thread.sleep(DELAY + 10);
          }
          else {
              Thread.sleep(10);
          }
          if (waitForXon) {
              synchronized (xonLock) {
                xonLock.wait(1000);
              }
          }
          xoffReceived = false;
          syncSend(data, pos, data.length - pos);
        }
      }
      else {
        if (debug) {
          System.out.println("Short send: " + data.length);
        }
        // Blocks of any other length are sent whole, with the DELAY pause only for sends of 128
        // bytes or more.
        if (DELAY > 0 && data.length >= 128) {
          try {
              Thread.sleep(DELAY);
          }
          catch (Exception ex) { ex.printStackTrace();}
        }
        syncSend(data);
      }
    }
    catch (IOException ex) {
      // An IOException is logged with a hex dump of the block and rethrown as a plain Exception.
      System.out.println("##############: Serial_SWUG.write: Exception caugth:" + ex);
      System.out.println("##############: Serial_SWUG.write: Data: " + HexDump.hexDump(data));
      throw new Exception("ERROR: Can not write the data to system!");
    }
  }

  /**
   * Closes only the port, not the streams, and clears serialPortConnected even when no port was
   * opened.
   */
  public void closeSerialPort() {
    try {
      if (serialPort != null) {
        serialPort.close();
      }
      serialPortConnected = false;
    }
    catch (Exception ex) {
      System.out.println("Cannot close serial port !!!");
    }
  }

  public void reset() throws Exception {
  }

  private void syncSend(byte[] data) throws IOException, InterruptedException {
    syncSend(data, 0, data.length);
  }
  
  /**
   * The third argument is passed as the byte count to OutputStream.write. The method waits while
   * an earlier write is unconfirmed, then writes and counts the new write under the same lock.
   */
  private void syncSend(byte[] data, int from, int to) throws IOException, InterruptedException {
    if (debug) {
      System.out.print(".");
    }
    synchronized (semaphore) {
        if (notwrite > 0) {
          if (debug) {
            System.out.println("WAIT " + notwrite);
          }
          semaphore.wait();
        }
        outputStream.write(data, from, to);
        notwrite++;
    }
  }
  
  /**
   * Decrements the count of pending writes and wakes one waiting sender once it reaches zero or
   * below.
   */
  private void syncDone() {
    synchronized (semaphore) {
      notwrite--;
      if (notwrite <= 0) {
        semaphore.notify();
      }
    }
  }
}
