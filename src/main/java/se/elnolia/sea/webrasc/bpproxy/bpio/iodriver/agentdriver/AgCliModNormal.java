/*
 * Connects over TCP to a remote agent that handles a modem link, then moves framed MCP messages
 * both ways. createConnection opens the socket to the host and port in the serial parameters. It
 * writes the parameters and a start byte, waits for the agent's first reply, then starts two
 * threads. This thread takes messages from the send queue and writes each one with a type byte and
 * a 16-bit length. The inner receive thread reads framed replies and hands each MCP message to the
 * channel with the same number. Both loops share the streams, their go flags and the channel list,
 * and either loop pushes its failure into every channel.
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

public class AgCliModNormal
    extends Thread
    implements DrvInterface {

    /**
     * Static and shared by every instance; when true, each frame sent and each message received is
     * printed.
     */
    static public boolean bDebugOutput = false;
    /**
     * Cleared by release; sendToAgent checks it again after sendQueue.get returns, so the wake-up
     * null queued by release is not reported as an error.
     */
    private boolean go = true; // Loop-condition

    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;

    private Queue sendQueue;
    private SerialParameters parameter;
    private Vector channelList;
    private ProgressIndication pi;
    /**
     * Set by cancel or release(boolean). While set, setup failures are swallowed and the caller
     * gets a single 10505 exception instead.
     */
    private boolean cancelled;
    /**
     * Makes sure the closing byte 13 is written at most once per connection; createConnection
     * resets it.
     */
    private boolean released = false;

    /**
     * Built anew by each createConnection. Its go field is what IsConnectionOk reports.
     */
    ReceiveThread receiver = null;

    /**
     * Only stores its collaborators. No socket is opened until createConnection.
     */
    public AgCliModNormal(Queue sendQueue, Vector channelList, ProgressIndication progress_indicator) throws ConnectionException {
        this.sendQueue = sendQueue;
        this.channelList = channelList;
        this.pi = progress_indicator;
        cancelled = false;
        socket = null;
    }

    public void createConnection(SerialParameters parameter) throws ConnectionException {
        try {
            released = false;
            cancelled = false;
            this.parameter = parameter;
            socket = new Socket(parameter.getPartnerHost(), parameter.getPort());
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
            receiver = new ReceiveThread();

            System.out.println(">>> Init Agent for the Remote Modem Connection!");
            sendParameters();
            System.out.println(">>> REMOTE MODEM NORMAL CONNECTION");
            // The start byte goes out after the parameters and before receiveInitMessageFromAgent
            // reads the agent's first reply byte, so these steps must stay in this order.
            output.writeByte(-37);
            // sync_obj is handed to KillConnection and is notified only after the init reply has
            // been read and the progress status set.
            Object sync_obj = new Object();
            new KillConnection(this, pi, sync_obj);
            receiveInitMessageFromAgent();
            pi.setStatus((byte) 0, 1);
            synchronized(sync_obj){
                sync_obj.notify();
            }
            // Starts the receiver first, then this thread. A Thread can be started only once, so
            // each driver object can be connected only once; a second start lands in the generic
            // catch as 10999.
            go();
        } catch (ConnectionException ex) {
            closeSocket();
            if (!cancelled) {
                throw ex;
            }
        } catch (UnknownHostException e) {
            if (!cancelled) {
                throw new ConnectionException(10985, "Don't know about host: " + parameter.getPartnerHost() + "", parameter.getPartnerHost());
            }
        } catch (IOException e) {
            closeSocket();
            if (!cancelled) {
                throw new ConnectionException(10986, "Couldn't get I/O for the connection to: " + parameter.getPartnerHost() + ".", parameter.getPartnerHost(), String.valueOf(parameter.getPort()));
            }
        } catch (Exception exe) {
            closeSocket();
            if (!cancelled) {
                throw new ConnectionException(10999, "LANClient.createConnection()");
            }
        }
        // Reached after success as well as after a swallowed error, so a cancel at any time during
        // setup gives 10505 even if the threads were started.
        if (cancelled) {
            System.out.println("\n..........::::::: Remote Agent Modem Normal Connection Driver - INTERRUPTED BY USER ::::::::..........");
            throw new ConnectionException(10505, "CONNECTION ITERRUPTED BY USER - (cancel)");
        }
    }

    /**
     * The null check covers failures before the Socket was built; close errors are ignored.
     */
    private void closeSocket() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ee) {
        }
    }

    public void connectMCP() throws Exception {
    }

    /**
     * receiver must already exist, so this works only after createConnection has built it.
     */
    public void go() {
        go = true;
        receiver.go();
        start();
    }

    /**
     * The same exception object goes to every non-null channel. A null argument is replaced by
     * code 7004.
     */
    private void connectionError(ConnectionException ex) {
        if (ex == null) {
            ex = new ConnectionException(7004, "connectionError()", this);
        }
        for (int i = 0; i < channelList.size(); i++) {
            Channel ch = (Channel) channelList.elementAt(i);
            if (ch != null) {
                ch.put(ex);
            }
        }
    }

    /**
     * One message per pass. The first failure is broadcast and ends only this sender loop; the
     * receive thread keeps its own loop.
     */
    public void run() {
        setPriority(MAX_PRIORITY);
        while (go) {
            try {
                sendToAgent();
            } catch (ConnectionException ex) {
                connectionError(ex);
                break;
            } catch (Exception ex) {
                System.out.println("ERROR: Can not send message to v24 agent.");
                connectionError(new ConnectionException(10999, ex.getMessage(), this));
                break;
            }
        }
    }

    /**
     * Shows only whether the receive loop is alive; the sender's state is not considered.
     */
    public boolean IsConnectionOk() {
        return receiver == null ? 
                false : receiver.go;
    }

    /**
     * Writes the closing byte once and waits 500 ms before stopping the loops. The queued null
     * wakes a sender blocked in sendQueue.get, and closing the socket ends a read the receive
     * thread is blocked in.
     */
    public boolean release() {
        try {
            if (!released) {
                output.writeByte(13);
                released = true;
            }
            Thread.sleep(500);
            go = false;
            receiver.go = false;
            sendQueue.put(null);
            output.close();
            input.close();
            socket.close();
            return true;
        } catch (Exception ex) {
            go = false;
            if (receiver != null) receiver.go = false;
            try {
                sendQueue.put(null);
                output.close();
                input.close();
                socket.close();
            } catch (Exception ee) {
            }
            System.out.println("The connection can not be terminated.");
            return false;
        }
    }
    
    public SerialPort releaseMCP() {
        return null;
    }

    /**
     * The streams are closed before release runs, so if byte 13 was not yet written, its write
     * fails and release takes its error path. This method returns false in every case.
     */
    public boolean release(boolean cancel) {
        cancelled = cancel;
        try {
            output.close();
            input.close();
            socket.close();
        } catch (Exception ee) {
        }
        release();
        return false;
    }

    /**
     * Delivers to every channel whose number matches, so duplicate numbers each get the message.
     * Only if none matched does channel 15 get it; with no channel 15 the message is dropped.
     */
    private void putInChannel(MCPMessage msg) throws Exception {
        Channel ch;
        if (msg == null) {
            throw new Exception("EXCEPTION: putInChannel() - NULL-MCPMessage?!");
        } else {
            boolean sent = false;
            for (int i = 0; i < channelList.size(); i++) {
                ch = (Channel) channelList.elementAt(i);
                if (ch.getChannelNum() == msg.getChannel()) {
                    ch.put(msg);
                    sent = true;
                }
            }
            // Fall back to channel 15 when no channel matches
            if (!sent) {
                // Example: a message for channel 3 with channel numbers [1, 15, 15] stops after
                // index 1, so only the first channel 15 receives it.
                int j = 0;
                while (!sent && j < channelList.size()) {
                    ch = (Channel) channelList.elementAt(j++);
                    if (ch.getChannelNum() == 15) {
                        ch.put(msg);
                        sent = true;
                    }
                }
            }
        }
    }

    /**
     * Only connection types 3 and 4 write anything here; for other types the agent gets the start
     * byte with no parameters before it.
     */
    private void sendParameters() {
        switch (parameter.getConnectionType()) {
            case 3:
            case 4:
                parameter.writeParameters(output);
                break;
            case 5:
                System.out.println("IPU Connection type not implemented yet!");
                break;
            default:
                System.out.println("Wrong parameters for this Connection type!");
        }
    }

    /**
     * Byte 17 carries a 16-bit length, that many text bytes and a 4-byte code, which are thrown as
     * a ConnectionException with that code. Byte -1 accepts the connection, and any other byte
     * gives 10506. readShort is signed, so a length above 32767 yields a negative array size and
     * ends as 10999.
     */
    private void receiveInitMessageFromAgent() throws ConnectionException {
        byte msg_id;
        try {
            msg_id = input.readByte();
            if (msg_id == 17) {
                System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
                byte[] readData = new byte[(int) input.readShort()];
                input.readFully(readData);
                int msg_id0 = input.readInt();
                System.out.println("\n\nAGENT EXCEPTION: "+msg_id0+"\n\n");
                ConnectionException conex = new ConnectionException(msg_id0, new String(readData));
                if (!cancelled) {
                    throw conex;
                }
            } else if (msg_id == -1) {
                System.out.println("!!!!!!!!!! REMOTE AGENT: OK_MESSAGE !!!!!!!!!!");
            } else {
                System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
                if (!cancelled) {
                    throw new ConnectionException(10506, "Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
                }
            }
        } catch (ConnectionException ex) {
            System.out.println("THROW RECEIVED CONNECTION EXCEPTION");
            if (!cancelled) {
                throw ex;
            }
        } catch (Exception ex) {
            System.out.println("THROW CONNECTION EXCEPTION");
            if (!cancelled) {
                throw new ConnectionException(10999, ex.getMessage());
            }
        }
        // Same rule as in createConnection: after a cancel, any outcome here becomes 10505.
        if (cancelled) {
            System.out.println("\n..........::::::: Remote Agent Modem Normal Connection Driver - INTERRUPTED BY USER ::::::::..........");
            throw new ConnectionException(10505, "CONNECTION ITERRUPTED BY USER - (cancel)");
        }
        System.out.println("END: receiveInitMessageFromAgent()");
    }

    /**
     * Blocks in sendQueue.get until a message arrives. The return value is not used by run.
     */
    private boolean sendToAgent() throws Exception {
        if (go) {
            MCPMessage mcpm = (MCPMessage) sendQueue.get();
            if (mcpm == null) {
                if (go) {
                    System.out.println("ERROR: NULL Message can NOT be sent.");
                }
                return false;
            } else {
                byte[] msg = mcpm.getMCPFrame();
                if (bDebugOutput){System.out.println("TO AGENT: >>> " + createPrintStr(msg));}

                // Frame: type byte, 16-bit length, payload
                byte[] buf = new byte[msg.length + 3];
                buf[0] = 10;
                // The length is written big-endian. Example: a 300-byte frame gives buf[1] = 1 and
                // buf[2] = 44; the two bytes hold lengths up to 65535.
                buf[1] = (byte) (msg.length >>> 8);
                buf[2] = (byte) (msg.length & 0x00FF);
                System.arraycopy(msg, 0, buf, 3, msg.length);
                // The header and payload are written together in one call from the assembled
                // buffer.
                output.write(buf);
                // MC response frames are only logged; run ignores the false result, so the loop
                // goes on.
                if (mcpm.isMCRESPONSE()) {
                    System.out.println("--- MCP RESPONSE MESSAGE --- ");
                    return false;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Integer.toHexString works on the sign-extended int with no padding. For example, byte -1
     * prints as ffffffff and byte 10 as a.
     */
    private String createPrintStr(byte[] buffer) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < buffer.length; i++) {
            sb.append(Integer.toHexString((int) buffer[i]) + " ");
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Reads from the outer driver's input stream and delivers into its channel list.
     */
    private class ReceiveThread
            extends Thread {

        /**
         * Stays false until run begins and again after the loop exits, which is the window where
         * IsConnectionOk reports false.
         */
        public boolean go = false;

        public void go() {
            start();
        }

        public void run() {
            setPriority(MAX_PRIORITY);
            go = true;
            while (go) {
                try {
                    receiveFromAgent();
                } catch (ConnectionException ex) {
                    connectionError(ex);
                    break;
                } catch (Exception ex) {
                    System.out.println("ERROR: Can not receive message from v24 agent.");
                    connectionError(new ConnectionException(10999, ex.getMessage(), this));
                    break;
                }
            }
            go = false;
        }

        /**
         * Reads exactly one frame per call, because response is set true at the top of the inner
         * loop. An end of stream or other I/O error becomes 10999.
         */
        private void receiveFromAgent() throws ConnectionException {
            byte[] readData;
            MCPMessage mcp_msg;
            byte msg_id;
            int msg_id0;

            boolean response = false;

            try {
                if (go) {
                    while (!response) {
                        response = true;
                        msg_id = input.readByte();
                        // The length is read before the type is checked, so every frame type
                        // shares this header. readUnsignedShort gives 0 to 65535.
                        readData = new byte[input.readUnsignedShort()];
                        if (msg_id == 17) {
                            System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
                            input.readFully(readData);
                            msg_id0 = input.readInt();
                            throw new ConnectionException(msg_id0, new String(readData));
                        } else if (msg_id == 10) {
                            input.readFully(readData);
                            mcp_msg = new MCPMessage(readData, false);
                            if (bDebugOutput){System.out.println("FROM AGENT: <<< " + mcp_msg.toString());}
                            putInChannel(mcp_msg);
                        } else {
                            System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
                            // The unknown payload is read out so it can be printed before the
                            // connection is reported as broken.
                            input.readFully(readData);
                            System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< " + createPrintStr(readData));
                            throw new ConnectionException(10506, "Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
                        }
                    }
                }
            } catch (ConnectionException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new ConnectionException(10999, ex.getMessage());
            }
        }
    } // End of inner class ReceiveThread

    /**
     * Only sets the flag and closes nothing; setup code checks it after its blocking steps.
     */
    public void cancel() {
        cancelled = true;
    }
   
    /**
     * Returns true whatever the connection state; IsConnectionOk reflects the receive loop.
     */
    public boolean getStatus() {
       return true;
    }
}
