/*
 * Drives an agent link over a serial port through a modem. A max-priority thread opens the port,
 * dials, runs MCP initialization and then loops over received items. A queued MCPMessage from
 * tov24Queue is written only when a byte arrives from the far end. Incoming MCPMessages and
 * failures, the latter as ConnectionExceptions, go to fromv24Queue. driver_ready is notified once
 * setup has ended, whether it worked or not, so a waiting caller can then read getStatus; clearing
 * the shared connected flag ends the loop.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.GUICtrlInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.TraceMessager;

public class AgModDirect implements Runnable, AgentDriverInt
{


  /**
   * Outgoing MCPMessages; one is taken only when a byte arrives, so at most one frame is written
   * per received byte.
   */
  private Queue                  tov24Queue;
  /**
   * Hand-off to the consumer: received MCPMessages plus ConnectionExceptions for failures and
   * timeouts.
   */
  private Queue                  fromv24Queue;
  /**
   * Passed to the SerialConnection in run and read by the receive loop, which handles Byte,
   * MCPMessage, String and null items.
   */
  private MCPBuffer              receiveQueue;
  private SerialParameters       parameter;
  private SerialConnection       ser_connection;
  /**
   * Last frame written, kept so a NAK (byte 21) can resend it; null until the first frame goes
   * out.
   */
  private MCPMessage             last_message;
  private Modem                  modem;
  private TraceMessager          trace;

  private GUICtrlInterface       gui_int;
  private ProgressIndication     pi;
  private ModemEventsInterface   mevint;

  private Object                 sync_obj       = new Object();
  /**
   * Caller-supplied monitor, notified once in run after setup succeeds or fails.
   */
  private Object                 driver_ready;

  private int                    exception_code = 0;
  /**
   * Volatile because the run thread writes it while getStatus and release use it from other
   * threads.
   */
  private volatile boolean       connected      = false;

  public AgModDirect(Queue tov24Queue, Queue fromv24Queue, SerialParameters parameter, TraceMessager trace, GUICtrlInterface gui_int,
      ProgressIndication pi, ModemEventsInterface mevint, Object driver_ready) throws Exception
  {

    this.parameter = parameter;
    this.fromv24Queue = fromv24Queue;
    this.tov24Queue = tov24Queue;
    this.trace = trace;
    this.gui_int = gui_int;
    this.pi = pi;
    this.mevint = mevint;
    this.driver_ready = driver_ready;
    receiveQueue = new MCPBuffer();

    // Returns at once; setup happens on the new thread, so connected is still false here.
    initConnection();

  }

  public void initConnection() throws ConnectionException
  {
    Thread thread = new Thread(this);
    thread.setPriority(Thread.MAX_PRIORITY);
    thread.start();
  }

  public void submitPressed()
  {
    // notify needs the monitor held and wakes at most one thread waiting on sync_obj.
    synchronized (sync_obj)
    {
      sync_obj.notify();
    }

  }

  public void run()
  {
    System.out.println("AgeModDirect: initConnection");
    connected = false;
    try
    {
      ser_connection = new SerialConnection(parameter, receiveQueue);
      ser_connection.openConnection();

      ser_connection.setConnectionParameters();

      trace.addAlways("INIT MODEM ... ");
      receiveQueue.prepare4ModemConnection();
      // The connection's modem flag is set only while the Modem is built and dials, and is cleared
      // before MCP initialization.
      ser_connection.modem = true;
      modem = new Modem(ser_connection, parameter, mevint);
      modem.dialup(null);
      ser_connection.modem = false;
      trace.addAlways("SYSTEM CONNECTED.");

      MCProtocol mcp = new MCProtocol(trace);
      System.out.println("V24Client: START MCP INIT. !");
      mcp.initMCP(true, ser_connection, receiveQueue, parameter.getPassword(), parameter.getRWMode());
      System.out.println("initNormalModemConnection(): --- OK ---");
      trace.addAlways("Connection created .");

      mevint.onModemInitOK();

      trace.addAlways("=========================");
      trace.addAlways(">>Agent connected");
      // Set last, so getStatus reports true only after onModemInitOK has returned.
      connected = true;

    }
    catch (ConnectionException ex)
    {
      connected = false;
      // A ConnectionException is passed on unchanged; any other exception is wrapped below with
      // code 10502.
      fromv24Queue.put(ex);
      try
      {
        Thread.sleep(2000);
      }
      catch (Exception exe)
      {
      }

    }
    catch (Exception ex)
    {
      connected = false;
      trace.addAlways("Connection can not be created." + ex.toString());
      fromv24Queue.put(new ConnectionException(10502, "Connection can not be created." + ex.toString()));
      try
      {
        Thread.sleep(2000);
      }
      catch (Exception exe)
      {
      }
    }

    // Runs after both success and failure, so a woken waiter must check getStatus.
    synchronized (driver_ready)
    {
      driver_ready.notify();
    }
    try
    {
      Thread.sleep(200);
    }
    catch (Exception e)
    {
    }

    System.out.println("Multi Channel Protocol (MCP) initialized.");

    // ------- MAIN RECEIVE-LOOP STARTS HERE -----------------
    Object msg = null;
    System.out.println("AgModDirect: START THREAD");
    // Skipped entirely when setup failed, since connected is then false.
    while (connected)
    {
      try
      {
        msg = null;

        try
        {
          // If get throws, release clears connected and msg stays null, so the null branch reports
          // MCP TIMEOUT (10001); if release itself throws, the outer catch reports 10100 instead.
          msg = receiveQueue.get(0);
        }
        catch (Exception et)
        {
          release();
          msg = null;
        }
        if (msg != null)
        {
          if (msg instanceof Byte)
          {
            switch (((Byte) msg).byteValue())
            {
            case 21: // NAK: resend the last frame
              {
                trace.addAlways("!!! 'NAK' received !!!");

                // A NAK before any frame was sent is answered as any other byte, below.
                if (last_message != null)
                {
                  ser_connection.write(last_message.getFrame());
                  continue;
                }
                // break leaves only the switch, so this NAK reaches the send-next-or-ACK step
                // below like any other byte.
                break;
              }
            }
            // received 'ACK' or other from driver

            if (tov24Queue.size() > 0)
            {
              // Stored in last_message before writing so a following NAK can repeat it; with the
              // queue empty an ACK is sent instead.
              last_message = (MCPMessage) tov24Queue.get();
              ser_connection.write(last_message.getFrame());
            }
            else
              MCProtocol.writeACK(ser_connection);
          }
          else if (msg instanceof MCPMessage)
          {
            // put message for V24 - machine and send 'ACK'

            fromv24Queue.put(msg);

            // Each received MCPMessage is queued for the consumer first, then acknowledged.
            MCProtocol.writeACK(ser_connection);
          }
          else if (msg instanceof String)
          {
            // For connection type 3 strings are modem text and only NO CARRIER ends the link; for
            // any other type every string ends it.
            switch (parameter.getConnectionType())
            {

            case 3:
            {
              String msg_str = (String) msg;
              // E.g. "\r\nNO CARRIER\r\n" becomes "NO CARRIER" after the CR/LF replacement and
              // trim, so it throws and is reported as 10100 with message NO CARRIER.
              msg_str = msg_str.replace('\r', ' ');
              msg_str = msg_str.replace('\n', ' ');
              msg_str = msg_str.trim();
              trace.addAlways("MODEM SAYS: " + msg_str);
              if (msg_str.equals("NO CARRIER"))
                throw new Exception("NO CARRIER");

              break;
            }
            default:
  
            {
              String exc_str = (String) msg;
              // Reported by the outer catch as 10100 with the string as its message.
              throw new Exception(exc_str);
            }
            }
          }
          else
          {
            trace.addAlways("UNKNOWN MESSAGE TYPE - WRITE 'ACK'");
            MCProtocol.writeACK(ser_connection);
          }
        }
        else
        {
          trace.addAlways("RESTART ATTEMPTS");
          // A null item is reported as MCP TIMEOUT (10001) and ends the loop.
          ConnectionException myex = new ConnectionException(10001, "MCP TIMEOUT", this);
          fromv24Queue.put(myex);
          connected = false;
        }
      }
      catch (Exception ex)
      {
        // Any exception in a pass ends the loop and reaches the consumer as code 10100 with the
        // exception's message.
        connected = false;
        ConnectionException myex = new ConnectionException(10100, ex.getMessage(), this);
        fromv24Queue.put(myex);

      }
    }

    trace.addAlways("AgModDirect says: SYSTEM DISCONNECTED");
  }

  public void release() throws Exception
  {
    // Cleared first so the receive loop stops after its current pass.
    connected = false;
    if (null != modem)
      modem.release();

    ser_connection.release();
  }

  public boolean getStatus()
  {
    return this.connected;

  }

  public int getErrorCode()
  {
    return exception_code;
  }

}
