/*
 * Drives a serial link that is carried over a TCP socket to a remote agent. createConnection opens
 * the socket, sends the serial parameters and a byte 11, and reads the agent's one-byte reply. It
 * then calls go(), which starts two threads: this thread takes MCPMessages from the send queue and
 * writes them as frames, and the inner ReceiveThread reads frames and hands each MCPMessage to the
 * channel whose number matches. Frames of type 10 use the same layout in both directions: a type
 * byte, a two-byte big-endian length, then the payload. Errors on either thread become
 * ConnectionExceptions that are put into every channel, and the cancelled flag turns setup and
 * receive errors into the user-interrupt exception 10505.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.DrvInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.KillConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

public class AgCliSerial extends Thread implements DrvInterface {

    /**
     * When true, each frame sent and received is printed to standard output.
     */
    public static boolean bDebugOutput = false;

    /**
     * Keeps the sending loop in run going and is cleared by release; the receiver thread has its
     * own flag of the same name.
     */
    private boolean go = true;

    private Socket socket; //Java Socket  for Serial connection

    private DataInputStream input;

    private DataOutputStream output;

    /**
     * Outgoing MCPMessages; release puts a null entry into it, which sendToAgent treats as nothing
     * to send.
     */
    private Queue sendQueue;

    private Queue receiveQueue;

    private SerialParameters parameter;

    /**
     * Channels that get incoming messages and errors, matched by channel number; every element is
     * cast to Channel.
     */
    private Vector channelList;
    
    private ProgressIndication pi;
    
    private Object sync_obj;
    
    /**
     * Set by cancel or release(true); once true, setup errors are swallowed and replaced by the
     * 10505 user-interrupt exception.
     */
    private boolean cancelled;
    
    /**
     * Created in createConnection and null until then, which IsConnectionOk reports as not
     * connected.
     */
    ReceiveThread receiver = null;

    /**
     * Constructor for this class.
     * 
     */
    public AgCliSerial(Queue sendQueue, Vector channelList,
            ProgressIndication progress_indicator) throws ConnectionException {
        super();
        this.sendQueue = sendQueue;
        this.channelList = channelList;
        this.receiveQueue = receiveQueue;
        pi = progress_indicator;
        cancelled = false;
        // No socket is opened here, so createConnection must run before go, release or
        // IsConnectionOk do anything useful.
        socket = null;
    }

    /**
     * Reads the agent's single reply to the connection request. Type -1 means accepted and nothing
     * more is read. Type 17 carries a length, that many bytes of text and an int code, which
     * become a ConnectionException. Any other type is treated as protocol confusion (10506).
     * Errors are rethrown only when not cancelled, and if cancelled is set at the end, 10505 is
     * thrown instead, so a cancel wins over the real cause.
     */
    private void receiveInitMessageFromAgent() throws ConnectionException {
        System.out.println("START: receiveInitMessageFromAgent()");
        try {
            byte type = input.readByte();            
            
            if (type == 17) {
                System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
                byte[] readData = new byte[input.readShort()];
                input.readFully(readData);
                int msg_id = input.readInt();
                System.out.println("\n\nAGENT EXCEPTION: "+msg_id+"\n\n");
                ConnectionException conex = new ConnectionException(msg_id,new String(readData));
                if(!cancelled) throw conex;
            } else if(type == -1) {                
                System.out.println("!!!!!!!!!! REMOTE AGENT: OK_MESSAGE !!!!!!!!!!");
            } else {
                System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
                if(!cancelled) throw new ConnectionException(10506,"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion",this);
            }
        } catch (ConnectionException ex) {
          System.out.println("THROW RECEIVED CONNECTION EXCEPTION");            
          if(!cancelled) throw ex;
        } catch (Exception ex) {
           System.out.println("THROW CONNECTION EXCEPTION");            
           // Any other failure, such as EOF when the agent closes the socket before replying,
           // becomes code 10999 with that exception's message.
           if(!cancelled) throw new ConnectionException(10999,ex.getMessage());           
        }
        if(cancelled) {
            System.out.println("\n..........::::::: Remote Agent Serial Connection Driver - INTERRUPTED BY USER ::::::::..........");
            throw new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
        }
        System.out.println("END: receiveInitMessageFromAgent()");
    }

    /**
     * Create LAN-connection to the SERVICE AGENT and is establishing required
     * resources for this connection and allocating necessary classes.
     * 
     * @param parameter
     *            - parameters for this connection.
     */
    public void createConnection(SerialParameters parameter)
            throws ConnectionException {        
        // The socket and streams must exist before the parameters are written. The agent's reply
        // must be read before go() starts the receiver thread, since both read from the same input
        // stream.
        try {                        
            this.parameter = parameter;  
            socket = new Socket(parameter.getPartnerHost(), parameter.getPort());
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());   
            receiver = new ReceiveThread();

            Object sync_obj = new Object();
            // KillConnection gets this driver, the progress indicator and a fresh lock, and that
            // lock is notified only after the agent has accepted.
            new KillConnection(this,pi,sync_obj);

            /** send v24 parameter */
            parameter.writeParameters(output);
            output.writeByte(11);            
            receiveInitMessageFromAgent();
            // Reached only after a -1 reply; a failing reply skips both the progress update and
            // the notify.
            pi.setStatus((byte) 0, 1);
            synchronized(sync_obj) {
                sync_obj.notify();
            }

            // Starts both threads; createConnection returns while they keep running.
            go();
        } catch (ConnectionException ex) {
            // Each failure path closes whatever was opened before rethrowing; with cancelled set
            // nothing is thrown here, and the check below raises 10505 instead.
            closeConnection();
            if(!cancelled)throw ex;
        } catch (UnknownHostException e) {
            closeConnection();
            if(!cancelled)throw new ConnectionException(10985,
                    "Don't know about host: " + parameter.getPartnerHost(),parameter.getPartnerHost());
        } catch (IOException e) {
            closeConnection();
            System.out.println("\n..........::::::: Remote Agent Serial Connection Driver - Init Error ::::::::..........");            
            if(!cancelled)throw new ConnectionException(10986,
                    "Couldn't get I/O for the connection to: "
                            + parameter.getPartnerHost() + ".",parameter.getPartnerHost(),String.valueOf(parameter.getPort()));            
        } catch(Exception exe) {            
            closeConnection();
            if(!cancelled) throw new ConnectionException(10999,"LANClient.createConnection()");            
        }
        if(cancelled) {
            System.out.println("\n..........::::::: Remote Agent Serial Connection Driver - INTERRUPTED BY USER ::::::::..........");
            throw new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
        }
    }

    // Closes the streams and the socket opened by createConnection, ignoring errors
    private void closeConnection() {
        // Each close has its own try so one failure does not stop the others, and the null checks
        // cover a failure before a field was set.
        try { if (output != null) output.close(); } catch (IOException e) { }
        try { if (input != null) input.close(); } catch (IOException e) { }
        try { if (socket != null) socket.close(); } catch (IOException e) { }
    }

    public void connectMCP() throws Exception {
    }

    /**
     * Starts the receiver first, then this thread as sender. Thread.start throws
     * IllegalThreadStateException on a second call, so go can run only once per instance.
     */
    public void go() {
        go = true;
        receiver.go();
        start();
    }

    // Passes the exception on to every channel
    private void connectionError(ConnectionException ex) {
        // A null argument is replaced by a generic 7004 exception, so channels always get a
        // non-null error.
        if (ex == null)
            ex = new ConnectionException(7004, "connectionError()", this);
        for (int i = 0; i < channelList.size(); i++) {
            Channel ch = (Channel) channelList.elementAt(i);
            // Null entries in the list are skipped.
            if (ch != null)
                ch.put(ex);
        }
    }

    // queued MCP messages are sent to the agent
    public void run() {
        setPriority(Thread.MAX_PRIORITY);
        // Each pass sends at most one message. The loop ends when release clears go, or on the
        // first send error, which is broadcast to all channels; the boolean from sendToAgent is
        // ignored.
        while (go) {
            try {
                sendToAgent();
            } catch (ConnectionException ex) {
                connectionError(ex);
                break;
            } catch (java.lang.Exception ex) {
                System.out.println("ERROR: Can not send message to v24 agent.");
                connectionError(new ConnectionException(10999, ex.getMessage(), this));
                break;
            }
        }
    }

    /**
     * True only while the receiver's loop is active; it turns false when that loop ends on an
     * error.
     */
    public boolean IsConnectionOk() {
        return (receiver == null)?false:receiver.go;
    }

    /**
     * Clears both loop flags and puts null on the send queue so the sender gets an entry and sees
     * go false. It then writes a byte 13 to the agent, waits 500 ms and closes output, input and
     * socket. Any failure closes all three again, ignoring errors, and returns false.
     */
    public boolean release() {
        go = false;
        receiver.go = false;
        sendQueue.put(null);

        try {
            output.writeByte(13);
            Thread.sleep(500);

            if (output != null)
                output.close();
            if (input != null)
                input.close();
            if (socket != null)
                socket.close();
        } catch (java.lang.Exception ex) {
            try {
                output.close();
                input.close();
                socket.close();
            } catch (Exception ee) {
            }
            System.out.println("The connection can not be terminated.");
            return false;
        }
        return true;
    }

    /**
     * Returns null, as this driver has no local serial port to hand back.
     */
    public SerialPort releaseMCP() {
        //dont do anything
        return null;
    }

    /**
     * Records whether this release is a user cancel before releasing, so a receive error caused by
     * the shutdown is reported as 10505.
     */
    public boolean release(boolean cancel) {
        cancelled = cancel;
        return release();
    }

    /**
     * Delivers msg to every channel whose number equals msg.getChannel(). If none matches, it goes
     * only to the first channel numbered 15. Example: with channels 1, 2 and 15, a message for
     * channel 7 goes to 15, and one for channel 2 goes only to 2. With no match and no channel 15,
     * the message is dropped.
     */
    private void putInChannel(MCPMessage msg) throws java.lang.Exception {
        if (msg == null) {
            throw new Exception("EXCEPTION: putInChannel() - NULL-MCPMessage?!");            
        }
        boolean sent = false;
        for (int i = 0; i < channelList.size(); i++) {
            Channel ch = (Channel) channelList.elementAt(i);
            if (ch.getChannelNum() == msg.getChannel()) {
                ch.put(msg);
                sent = true;
            }
        }
        if (!sent) {
            int i = 0;
            while (!sent && i < channelList.size()) {
                Channel ch = (Channel) channelList.elementAt(i++);
                if (ch.getChannelNum() == 15) {
                    ch.put(msg);
                    sent = true;
                }
            }
        }
    }

    /**
     * Sends the next queued message to the agent.
     */
    private boolean sendToAgent() throws java.lang.Exception {
        // Handles one queue entry; a null entry writes nothing. It returns false for an MCP
        // response, a null entry or a stopped driver, and true otherwise.
        if (go) {
            MCPMessage mcpm = (MCPMessage) sendQueue.get();
            if (mcpm != null) {
                byte[] msg = mcpm.getMCPFrame();                
                // DEBUG
                if(bDebugOutput) System.out.println("TO AGENT: >>> " + createPrintStr(msg));
                // Header is byte 10, then the payload length's high and low bytes; a 300-byte
                // frame gives 10, 1, 44, and lengths above 65535 lose their upper bits.
                byte[] buf = new byte[msg.length + 3];
                buf[0] = 10;
                buf[1] = (byte) (msg.length >>> 8);
                buf[2] = (byte) (msg.length & 0xFF);
                System.arraycopy(msg, 0, buf, 3, msg.length);
                output.write(buf);
                
                if (mcpm.isMCRESPONSE()) {
                    System.out.println("--- MCP RESPONSE MESSAGE --- ");
                    return (false);
                } 
                return (true);
            }
            else {
                if(go) System.out.println("ERROR: NULL Message can NOT be sent.");
            }
        }
        return (false);
    }

    /**
     * Reader side of the socket; its go flag is public so release and IsConnectionOk can use it,
     * and it is set true only when run begins.
     */
    private class ReceiveThread extends Thread {

        public boolean go = false;

        public ReceiveThread() {
            super();
        }

        /**
         * A new receiver is built on each createConnection, since a thread can be started only
         * once.
         */
        public void go() {
            this.start();
        }

        public void run() {
            setPriority(Thread.MAX_PRIORITY);
            go = true;
            while (go) {
                try {
                    receiveFromAgent();
                } catch (ConnectionException ex) {
                    // A cancel reports 10505 in place of the actual error, such as a read failing
                    // because release closed the socket.
                    if(cancelled) connectionError(new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)"));  
                    else connectionError(ex);
                    break;
                } catch (java.lang.Exception ex) {
                    System.out.println("ERROR: Can not receive message from v24 agent.");
                    connectionError(new ConnectionException(10999, ex.getMessage(),this));
                    break;
                }
            }
            go = false;
        }
        
        
        /**
         * Reads and handles one frame per call, since response is set true before the read. The
         * length is read as unsigned (0 to 65535), and the buffer is allocated before the type is
         * checked. Type 10 becomes an MCPMessage routed by putInChannel. Type 17 carries text and
         * an int code and raises that code. Any other type has its payload read and logged, then
         * raises 10506.
         */
        private void receiveFromAgent() throws ConnectionException {
            try {
                if (go) {
                    boolean response = false;
                    while (!response) {
                        response = true;

                        byte type = input.readByte();                        
                        byte[] readData = new byte[input.readUnsignedShort()];

                        if (type == 17) {
                            System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
                            input.readFully(readData);
                            int msg_id = input.readInt();                            
                            throw new ConnectionException(msg_id,new String(readData));
                            
                        } else if(type == 10) {                            
                            input.readFully(readData);
                            MCPMessage mcp_msg = new MCPMessage(readData, false);
                            if (bDebugOutput) System.out.println("FROM AGENT: <<< " + mcp_msg.toString());
                            putInChannel(mcp_msg);                           
                        } else {
                            System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
                            input.readFully(readData);
                            System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< " + createPrintStr(readData));
                            throw new ConnectionException(10506,"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion",this);
                        }
                    }
                }
            } catch (ConnectionException ex) {
                throw ex;
            } catch (Exception ex) {
                // Other failures, including EOF when the agent closes the socket, become 10999.
                throw new ConnectionException(10999, ex.getMessage());
            }
        }
    }
    
    /**
     * Only sets the flag and closes nothing; it takes effect at the next check in createConnection
     * or when a receive error is reported.
     */
    public void cancel() {
        cancelled = true;
    }

    private String createPrintStr(byte[] buffer) {
        java.lang.StringBuffer sb = new java.lang.StringBuffer("");

        // Integer.toHexString sign-extends a negative byte, so 0xFF prints as ffffffff while 0x0A
        // prints as a.
        for (int i = 0; i < buffer.length; i++)
            sb.append(Integer.toHexString(buffer[i]) + " ");
        sb.append("\n");
        return sb.toString();
    }
}
