/*
 * Sets up a modem callback link on a local serial port and then moves MCP traffic between two
 * queues. The constructor starts a max-priority thread running run(). That thread opens the serial
 * connection, creates the Modem, dials, puts the link in callback mode and performs the MCP
 * handshake. Each failing stage puts a ConnectionException into fromv24Queue, which is how the
 * caller learns of errors. After success the thread reads items from receiveQueue until release
 * clears go or a timeout occurs. Byte signals send the next queued outgoing message, incoming
 * MCPMessages are forwarded and acknowledged, and modem strings are traced or raised as errors.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.TraceMessager;

/**
 * Agent driver for a remote modem callback connection.
 */
public class AgModCallback implements Runnable, AgentDriverInt {

    /**
     * Volatile because release runs on another thread and must stop the loop in run.
     */
    private volatile boolean go = false;

    /**
     * Outgoing MCPMessages; the loop takes one for each byte signal received.
     */
    private Queue tov24Queue;

    /**
     * Incoming MCPMessages and every ConnectionException raised by the thread go here for the
     * caller.
     */
    private Queue fromv24Queue;

    /**
     * Read by the loop in run with get(0); a failing get is handled as a timeout.
     */
    private MCPBuffer receiveQueue;

    private SerialParameters parameter;

    private SerialConnection ser_connection;

    /**
     * Kept so a NAK (byte 21) can resend it; null until the first message is sent.
     */
    private MCPMessage last_message;

    private Modem modem;

    private TraceMessager trace;
    
    private ProgressIndication pi;
    
    private ModemEventsInterface mevint;
    
    private final Object sync_obj = new Object();
    
    private int exception_code = 0;

    /**
     * Constructor for this class.
     *  
     */
    public AgModCallback(Queue tov24Queue, Queue fromv24Queue,
            SerialParameters parameter, 
            TraceMessager trace,
            ProgressIndication pi,
            ModemEventsInterface mevint) throws java.lang.Exception {
        super();
        this.parameter = parameter;
        this.fromv24Queue = fromv24Queue;
        this.tov24Queue = tov24Queue;
        this.trace = trace;
        this.pi = pi;
        this.mevint = mevint;
        
        receiveQueue = new MCPBuffer();
        
        // The connection thread starts inside the constructor, so setup errors arrive later
        // through fromv24Queue rather than being thrown here.
        initConnection();
    }

    /**
     * Callback mode is requested first. The modem flag is raised while the modem prepares for the
     * callback and lowered again, and only then does the handshake run with the password and
     * read/write mode.
     */
    void initMCP() throws java.lang.Exception {
        // do the startup
        MCProtocol mcp = new MCProtocol(trace);        
        System.out.println("\n..........::::::: REMOTE MODEM CALLBACK ::::::::..........");
        //Set in Callback mode
        mcp.setCallBack(ser_connection, receiveQueue, parameter.getPassword());
        //Inform modem driver that we are waiting application
        //to call us back
        ser_connection.modem = true;
        modem.prepareCallback();
        ser_connection.modem = false;
        //Handshaking
        System.out.println("\n..........::::::: Start initialize MCP for Remote Modem Callback Connection ::::::::..........");        
        mcp.initMCP(false, ser_connection, receiveQueue, parameter.getPassword(),
                parameter.getRWMode());                
        System.out.println("\n..........::::::: OK ::::::::..........");
        System.out.println("\n..........::::::: END OF REMOTE MODEM CALLBACK ::::::::.........."); 
    }

    void restartMCP() throws java.lang.Exception {
        MCProtocol mcp = new MCProtocol(trace);
        // Uses a fresh protocol object on the current connection, so ser_connection must already
        // have been set by run.
        mcp.restartMCP(ser_connection, receiveQueue);
    }
    
    public void submitPressed() {
        synchronized (sync_obj) {
            // Wakes one thread waiting on sync_obj; if none is waiting, the notify has no effect.
            sync_obj.notify();
        }
    }

    /**
     * Initialize the connection.
     *  
     */
    public void initConnection() throws ConnectionException {        
        // Returns at once; the caller must watch fromv24Queue for the outcome.
        Thread thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * The three setup stages each catch their own errors; a failed open or modem setup queues
     * the error and ends the thread. Only the dial and MCP stage sets go, so the pump runs
     * only after that stage succeeds.
     */
    public void run() {
        go = false;
        System.out.println("V24Client initAgentModemConnection!");
        try { 
            // create the serial connection
            ser_connection = new SerialConnection(parameter, receiveQueue);
            ser_connection.openConnection();
            ser_connection.setConnectionParameters();
        } catch (ConnectionException ex) {
           fromv24Queue.put(ex);
           return;
        } catch (java.lang.Exception ex) {
            trace.addAlways("Connection can not be created."+ex.toString());
            fromv24Queue.put(new ConnectionException(10502,"Connection can not be created."+ex.toString()));
            return;
        }
        
        try {
            trace.addAlways("INIT MODEM ... ");
            receiveQueue.prepare4ModemConnection();
            // The modem flag stays raised through Modem creation and dialing and is lowered only
            // after dialup succeeds.
            ser_connection.modem = true;
            modem = new Modem(ser_connection, parameter, mevint);
        } catch (ConnectionException ex) {
           fromv24Queue.put(ex);
           return;
        } catch (java.lang.Exception ex) {
            trace.addAlways("Connection can not be created."+ex.toString());
            fromv24Queue.put(new ConnectionException(10502,"Connection can not be created."+ex.toString()));
            return;
        }
                               
        try {
           modem.dialup(pi);           
           ser_connection.modem = false;
           trace.addAlways("SYSTEM CONNECTED.");           
            // Now initialize the MCP
           initMCP();            
           System.out.println("********* INIT OK **********");
           go = true;
           mevint.onModemInitOK();
        } catch (java.lang.Exception ex) {
            // On a failed dial or handshake go stays false, so the loop below is skipped and the
            // thread ends after its final trace.
            ConnectionException myex = new ConnectionException(10100,ex.getMessage(),this);
            fromv24Queue.put(myex);
        }
        
        System.out.println("AgModCallback: START THREAD");
        while (go) {
            try {
                Object msg = null;
                try {                
                  // A failing get releases the modem and connection, then falls into the null
                  // branch and ends as a timeout.
                  msg = receiveQueue.get(0);
                } catch(Exception et) {
                  release();  
                  msg = null;
                }
                if (msg != null) {
                    if (msg instanceof Byte) {
                        switch (((Byte) msg).byteValue()) {
                        // A 21 byte resends last_message (before any was sent, it is taken as
                        // any other byte). Any other byte sends the next queued message, or an
                        // ACK if the queue is empty.
                        case 21:
                            trace.addAlways("!!! 'NAK' received !!!");
                            if (last_message != null) {
                                ser_connection.write(last_message.getFrame());
                                break;
                            }
                        default:
                            if (tov24Queue.size() > 0) {
                                last_message = (MCPMessage) tov24Queue.get();
                                ser_connection.write(last_message.getFrame());
                            } else {
                                MCProtocol.writeACK(ser_connection);
                            }
                            break;
                        }
                    } else if (msg instanceof MCPMessage) {
                        // Each received MCPMessage is passed on and acknowledged at once.
                        fromv24Queue.put(msg);
                        MCProtocol.writeACK(ser_connection);
                    } else if (msg instanceof String) {
                        // For connection type 3, modem text is only traced, except NO CARRIER,
                        // which becomes a 10100 error while the loop keeps running. For any other
                        // type, the text itself becomes the error message.
                        switch (parameter.getConnectionType()) {
                        case 3:
                            String msg_str = (String) msg;
                            // Example: "\r\nNO CARRIER\r\n" becomes "NO CARRIER" after the two
                            // replaces and trim.
                            msg_str = msg_str.replace('\r', ' ');
                            msg_str = msg_str.replace('\n', ' ');
                            msg_str = msg_str.trim();
                            trace.addAlways("MODEM SAYS: " + msg_str);
                            if(msg_str.equals("NO CARRIER")) {
                                throw new Exception("NO CARRIER");
                            }
                            break;
                        default:
                            String exc_str = (String) msg;
                            throw new Exception(exc_str);
                        }
                    } else {
                        trace.addAlways("UNKNOWN MESSAGE TYPE - WRITE 'ACK'");
                        MCProtocol.writeACK(ser_connection);
                    }
                } else {
                    trace.addAlways("RESTART ATTEMPTS");
                    // Only this timeout path breaks the loop; errors caught below are queued and
                    // the loop goes on.
                    ConnectionException myex = new ConnectionException(10001,"MCP TIMEOUT",this);
                    fromv24Queue.put(myex);
                    break;
                }
            } catch (java.lang.Exception ex) {
               ConnectionException myex = new ConnectionException(10100,ex.getMessage(),this);
               fromv24Queue.put(myex);
            }
        }
        trace.addAlways("V24 Client says: SYSTEM DISCONNECTED");
    }

    public void release() throws java.lang.Exception {
        // Clears go first so the loop stops after its current item, then releases the modem if one
        // was created, and then the serial connection.
        go = false;
        // Release the modem if any
        if (modem != null) {
            modem.release();
        }
        ser_connection.release();
    }
    
    public boolean getStatus() {
        return true;
    }
    
    public int getErrorCode() {
        return exception_code;
    }
}
