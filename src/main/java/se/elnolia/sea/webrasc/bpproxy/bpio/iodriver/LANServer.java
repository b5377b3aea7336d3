/*
 * Bridges one loopback TCP client at a time, which the trace texts call the BMS, to a serial,
 * software-upgrade (SWUG) or DECT link. The accept thread in run hands each socket to a Handler.
 * The Handler reads SerialParameters from the stream and then takes one of two paths. On the
 * serial path, send_receive_loop dispatches one command byte at a time to SWUG calls, driver
 * start-up or tov24Queue, while a SendThread drains fromv24Queue back to the socket. On the DECT
 * path, a loop feeds a DECTDataLinkLayer whose replies return through DECTSender. The streams,
 * queues, driver and go flag are fields shared by these threads and by the driver callbacks.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTDataLinkLayer;
import se.elnolia.sea.webrasc.bpproxy.bpio.dect.DECTMessageReceiver;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgModCallback;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgModDirect;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgModManual;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgModTransfer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgV24Direct;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgentDriverInt;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * Each driver receives this object as both its progress indicator and its modem event receiver
 * (the two this arguments in startDriver), so callbacks such as onModemInitOK and onDriverExit act
 * on the current connection's streams.
 */
public final class LANServer implements ProgressIndication, ModemEventsInterface, Runnable {


    /**
     * Cleared by onClose or by a failed accept or stream setup; the accept loop and both message
     * loops test it, so clearing it stops new connections and ends the current loop before its
     * next command.
     */
    private boolean go = true;
    /**
     * Streams of the current client socket; each Handler reassigns them, and the receive loop,
     * SendThread, DECTSender and the driver callbacks all write to them.
     */
    private DataInputStream input;
    private DataOutputStream output;

    /**
     * tov24Queue carries client messages to the driver, and fromv24Queue carries the driver's
     * MCPMessage or ConnectionException objects back to SendThread; startDriver replaces both, and
     * onDriverExit sets them to null.
     */
    private Queue tov24Queue;
    private Queue fromv24Queue;

    /**
     * Refilled by readParameters for each client; its connection type selects the DECT path and
     * the SWUG reply timeouts.
     */
    private SerialParameters parameter;

    /**
     * Set by startDriver; it stays null before the first driver command, or if startDriver gets a
     * type outside its switch.
     */
    private AgentDriverInt driver;

    private V24Frame frame;

    /**
     * Only gates the hex dumps of traffic; SWUG messages shorter than 10 bytes are traced
     * regardless.
     */
    private boolean trace_on = false;
    /**
     * SendThread's loop flag lives on the outer object, so release on any SendThread stops
     * whichever one is running.
     */
    boolean shouldRun = true;

    private TraceMessager trace;
    /**
     * Lock object handed in by setNotifier; command -69 notifies it.
     */
    private Object modem_not_obj;

    private GUICtrlInterface gui_int;

    private SendThread mcpSender;
    private ServerSocket serverSocket = null;

    /**
     * Reset to 0 by each Handler at start and end; command 30 opens a SWUG link only while it is
     * 0.
     */
    private int agent_connection_type; //0-nothing, 1-USP, 2-SWUP
    private Serial_SWUG agent_swug;
    /**
     * A fresh lock from each startDriver call, passed to the driver; commands 11 and -37 block on
     * it until it is notified.
     */
    private Object driver_ready;

    //DECT
    private DECTDataLinkLayer dataLink = null;
    private DECTSender dectSender = null;
    /**
     * Static, so one active connection is enforced across all LANServer instances; run sets it,
     * and the Handler's finally or stopHandling clears it.
     */
    static Handler handler = null;

    /**
     * Binds only to the loopback interface with a backlog of 50, so only local processes can
     * connect. If binding fails, it asks the frame to start elsewhere and throws before any thread
     * exists. The accept thread starts last, after the parameters and queues it relies on are
     * built.
     */
    public LANServer(V24Frame frame, int port, TraceMessager trace, GUICtrlInterface gui_int) throws Exception {

        this.frame = frame;

        this.trace = trace;

        this.gui_int = gui_int;

        agent_connection_type = 0;

        try {
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            trace.addAlways("--------------------------------------");
            trace.addAlways("Could not listen on port: " + port + "!");
            trace.addAlways("Try an other port (e.g.): " + (port + 1) + "!");
            trace.addAlways("--------------------------------------");
            frame.startAtOtherPort();
            throw new Exception("Could not listen on port: " + port + "!");
        }

        parameter = new SerialParameters("", "");

        tov24Queue = new Queue();
        fromv24Queue = new Queue();

        Thread thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Reads a frame of a signed short length followed by that many bytes; the caller has already
     * consumed the command byte. A negative length makes the array allocation throw, which
     * send_receive_loop wraps as ConnectionException 10991.
     */
    private SWUGMessage readSWUGFromSocket() throws Exception {
        System.out.println("Read SWUG Message from socket!");
        short size = input.readShort();
        byte[] readData = new byte[size];
        input.readFully(readData);
        SWUGMessage msg = new SWUGMessage(readData);

        // Short messages are traced as text, e.g. "AT\r" becomes "AT  <ENTER>" once CR and LF are
        // replaced by spaces; messages of 10 bytes or more are dumped as hex only when tracing is
        // on.
        if (msg.getData().length < 10) {
            String str = new String(msg.getData());
            str = str.replace('\r', ' ');
            str = str.replace('\n', ' ');
            str = str + " <ENTER>";
            trace.addAlways(">>> AGENT: " + str);
        } else {
            if (trace_on)
                trace.addAlways(">>> AGENT: " + createPrintStr(msg.getData()));
        }

        return msg;
    }

    /**
     * Frames a reply as command byte 26, a short length and the body, the same layout
     * readSWUGFromSocket expects; a body longer than 32767 bytes wraps to a negative length in the
     * cast.
     */
    private void writeSWUGToSocket(SWUGMessage swug_msg) throws Exception {
        output.writeByte(26);
        byte[] msg = swug_msg.getData();
        output.writeShort((short) msg.length);
        output.write(msg);
        if (trace_on)
            trace.addAlways("<<< AGENT: " + createPrintStr(msg));
    }

    public void reset() throws Exception {
    }

    public void trace_on() {
        trace_on = true;
    }

    public void trace_off() {
        trace_on = false;
    }

    /**
     * Converts each byte with Integer.toHexString on its sign-extended int, without padding: 10
     * gives "a ", 127 gives "7f " and -1 gives "ffffffff "; the string ends with "]" and a
     * newline.
     */
    private String createPrintStr(byte[] buffer) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < buffer.length; i++)
            sb.append(Integer.toHexString((int) buffer[i]) + " ");
        sb.append("]\n");
        return sb.toString();
    }

    /**
     * Discards the exception without tracing it; this method, reset and onModemTrace have empty
     * bodies.
     */
    public void throwModemException(Exception ex) {
    }

    /**
     * Driver callback: drops both queues and closes the client streams, only printing close
     * failures; the queues stay null until the next startDriver creates new ones.
     */
    public void onDriverExit() {
        tov24Queue = null;
        fromv24Queue = null;
        try {
            output.close();
        } catch (Exception ex) {
            System.out.println("LANSERVER: + CLOSE OUTPUT");
        }
        try {
            input.close();
        } catch (Exception ex) {
            System.out.println("LANSERVER: + CLOSE INPUT");
        }
    }

    /**
     * Driver callback: sends the -1 acknowledgement byte, the same OK_MESSAGE byte the receive
     * loop writes, and traces the connection. If that fails, the error is traced, a
     * ConnectionException is also written to the client, and after a 250 ms pause the links are
     * released.
     */
    public void onModemInitOK() {
        // RMCP Modem are Initialized

        try {
            output.writeByte(-1);
            trace.addAlways("Remote Multi Channel Protocol (RMCP) initialized.");
            trace.addAlways("Agent CONNECTED");
            trace.addAlways("--------------------------------------");

        } catch (Exception ex) {

            trace.addAlways("------------ AGENT SAYS: -------------");
            trace.addAlways(ex.getMessage());
            trace.addAlways("--------------------------------------");
            if ( ex instanceof ConnectionException ) {
                ConnectionException connex = (ConnectionException) ex;
                connex.write2socket(output);
            }

            System.out.println("\n\nERROR:\n\n ");

            try{Thread.sleep(250);} catch (Exception exc){}
            releaseV24();
            System.gc();
        }
    }

    public void onModemTrace(String msg) {
    }


    /**
     * This, the other setStatus, askForValues and makeButtons only print their own name; none of
     * them stores or forwards its argument.
     */
    public void setStatus(int[] status) {

        System.out.println("setStatus(int[] status)");
    }

    public void setStatus(byte index, int status) {

        System.out.println("setStatus(byte index, int status)");
    }

    public void setNotifier(Object o) {

        System.out.println("setNotifier(Object o)");
        modem_not_obj = o;
    }

    /**
     * Returns "Submit" for every name without consulting any stored value.
     */
    public String getValue(String name) {
        return "Submit";
    }

    public void askForValues(String[] valNames) {

        System.out.println("askForValues(String[] valNames)");
    }

    public void makeButtons(String[] buttons) {

        System.out.println("makeButtons(String[] buttons)");
    }

    /**
     * Sends DISCONNECT (13) to the client, then releases the driver and the SWUG link if they
     * exist. Each step swallows its own failure so the later ones still run; "released" versus
     * "RELEASED" in the trace shows whether a release returned or threw.
     */
    private void releaseV24() {
        System.out.println("Release V24 Connection.");
        try {
            output.writeByte(13);
        } catch (Exception ex) {
        }
        try {
            if (driver != null) {
                driver.release();
                trace.addAlways("Connection released.");
            }
        } catch (Exception ex) {
            trace.addAlways("Connection RELEASED.");
        }
        try {
            if (agent_swug != null) {
                agent_swug.release();
                trace.addAlways("SWUG Connection released.");
            }
        } catch (Exception ex) {
            trace.addAlways("SWUG Connection RELEASED.");
        }
    }

    /**
     * Always throws; the loops call it to leave while(go), so code after it in a case never runs
     * and the Handler's catch does the cleanup.
     */
    private void break_connection() throws Exception {

        trace.addAlways("!!! Connection broken !!!");
        throw new Exception("Connection broken!");
    }

    /**
     * Clears driver and creates a new driver_ready lock and new queues, so each driver starts with
     * its own. SendThread reads the fromv24Queue field on every poll and picks up the new queue. A
     * construction error first sends a four-byte int to the client: a ConnectionException sends
     * its message ID; anything else sends 10501 and becomes ConnectionException 10991 "TIMEOUT".
     */
    private void startDriver(int type) throws ConnectionException, Exception {

        driver = null;
        driver_ready = new Object();

        System.gc();
        trace.addAlways("Initialize V24 interface.");
        try {
            tov24Queue = new Queue();
            fromv24Queue = new Queue();

            switch (type) {
                case 11:
                    System.out.println("START NEW DRIVER: INITV24_MESSAGE");
                    driver = new AgV24Direct(tov24Queue, fromv24Queue, parameter,
                            trace, gui_int, this, this, driver_ready);
                    break;
                case -37:
                    System.out.println("START NEW DRIVER: INITV24_MODEM_NORMAL");
                    driver = new AgModDirect(tov24Queue, fromv24Queue, parameter,
                            trace, gui_int, this, this, driver_ready);
                    break;
                case -85:
                    System.out.println("START NEW DRIVER: INITV24_1STEP_MESSAGE");
                    driver = new AgModManual(tov24Queue, fromv24Queue, parameter,
                            trace, gui_int, this, this, driver_ready);
                    break;
                // AgModTransfer and AgModCallback get neither gui_int nor driver_ready, so
                // commands 65 and 81 do not wait for initialization.
                case 65:
                    System.out.println("START NEW DRIVER: INITV24_1STEP_TRANSFER");
                    driver = new AgModTransfer(tov24Queue, fromv24Queue, parameter,
                            trace, this, this);
                    break;
                case 81:
                    System.out.println("START NEW DRIVER: INITV24_1STEP_CALLBACK");
                    driver = new AgModCallback(tov24Queue, fromv24Queue, parameter,
                            trace, this, this);
                    break;
            }
        } catch (ConnectionException ex) {
            System.out.println("!!! Cannot initialize serial inteface.");
            output.writeInt(ex.getMessageID());
            trace.addAlways("!!! Cannot initialize serial inteface.");
            trace.addAlways(ex.getMessage());
            throw ex;
        } catch (Exception ex) {
            output.writeInt(10501);
            System.out.println("TIMEOUT");
            trace.addAlways("!!! Cannot initialize V24 inteface.");
            trace.addAlways("TIMEOUT");
            throw new ConnectionException(10991, "TIMEOUT");
        }
    }

    /**
     * Clears go and queues one MCPMessage with second argument 80 for each of the values 0 to 3.
     * It then stops the active Handler and closes the server socket, so the blocked accept in run
     * throws and the accept thread ends. An exception while queuing skips the handler stop, but
     * the socket is still closed.
     */
    public void onClose() {
        try {
            go = false;
            tov24Queue.put(new MCPMessage((byte) 0, (byte) 80));
            tov24Queue.put(new MCPMessage((byte) 1, (byte) 80));
            tov24Queue.put(new MCPMessage((byte) 2, (byte) 80));
            tov24Queue.put(new MCPMessage((byte) 3, (byte) 80));
            if ( handler != null )
                handler.stopHandling();
        } catch (Exception ex) {
            trace.addAlways("RELEASE" + ex.getMessage());
        }
        try {
            serverSocket.close();
        } catch (IOException ex) {
        }
        trace.addAlways("onClose: V24 connection released.");
    }

    /**
     * Each pass reads one command byte and, for most commands, its payload. A failed read counts
     * as DISCONNECT (13), so a dropped client ends the loop through break_connection. The loop
     * exits only when go turns false or something throws; errors other than ConnectionException
     * are rewrapped as ConnectionException 10991 with the original message.
     */
    private void send_receive_loop() throws ConnectionException {

        try {
            while (go) {
                byte bms_msg = 13;
                try {
                    bms_msg = input.readByte();
                } catch (Exception ex) {
                    System.out.println("SIM. REC. OF DISCONNECT_MESSAGE");
                    bms_msg = 13;
                }

                switch (bms_msg) {
                    case 26:
                    case 32: {
                        SWUGMessage swug_msg = readSWUGFromSocket();

                        // Plain SWUG messages (26) of 3 to 19 bytes go out one byte at a time with
                        // a 200 ms pause each, so a 5-byte command takes about a second; command
                        // 32 and other lengths go out in one write.
                        if (bms_msg != 32 && swug_msg.getData().length > 2 && swug_msg.getData().length < 20) {
                            byte[] ba = new byte[1];
                            byte[] msgData = swug_msg.getData();
                            for (int i = 0; i < msgData.length; i++) {
                                System.out.print("#");
                                ba[0] = msgData[i];
                                java.lang.Thread.sleep(200); //slow down
                                agent_swug.write(ba);
                            }
                        } else {
                            agent_swug.write(swug_msg.getData());
                        }

                        // Reply timeout: 2000 ms for connection type 3, 1200 ms otherwise, and 0
                        // for command 32; e.g. command 26 on type 1 waits 1200. A null reply
                        // throws TIMEOUT and ends the loop.
                        String ret_msg = null;
                        int timeout = 2000; // default
                        if (parameter.getConnectionType() != 3)
                            timeout = 1200;

                        if ( bms_msg == 32 )
                            timeout = 0;

                        System.out.println("+++: LanServer.send_receive_loop [SWUG_MESSAGE]: timeout="+timeout);
                        ret_msg = agent_swug.getMessage(timeout);

                        if (ret_msg == null)
                            throw new Exception("TIMEOUT");

                        writeSWUGToSocket(new SWUGMessage(ret_msg.getBytes()));
                    }
                    break;

                    // Only the first 30 while the type is 0 opens the link and answers -1; a
                    // repeated 30 gets no answer at all.
                    case 30:
                        if (agent_connection_type == 0) {
                            agent_connection_type = 2; // SWUG Connection
                            System.out.println("SWUG INIT AGENT MESSAGE");
                            agent_swug = new Serial_SWUG(parameter);
                            output.writeByte(-1);
                        }
                        break;

                    // Sends nothing to the link and only fetches the next reply, with the same
                    // 2000/1200 ms rule as command 26.
                    case 31: {
                        String ret_msg = null;
                        int timeout = 2000; // default
                        if (parameter.getConnectionType() == 3)
                            timeout = 2000;
                        else
                            timeout = 1200;

                        System.out.println("+++: LanServer: SWUG - READ MESSAGE ONLY --- timeout2=" + timeout);
                        ret_msg = agent_swug.getMessage(timeout);

                        if (ret_msg == null)
                            throw new Exception("TIMEOUT");

                        writeSWUGToSocket(new SWUGMessage(ret_msg.getBytes()));
                    }

                    break;

                    // Commands 28 and 29 close the SWUG link by release or disconnect and then end
                    // the loop; without an earlier 30, agent_swug is null and the call throws,
                    // which also ends the loop.
                    case 28:
                        trace.addAlways("Release Software Upgrade Connection");
                        agent_swug.release();
                        break_connection();
                        break;

                    case 29:
                        System.out.println("SWUG DISCONNECT");
                        trace.addAlways("Disconnect 'Software Upgrade' Connection");
                        agent_swug.disconnect();
                        break_connection();
                        break;

                    // MCPMessage reads its own body from the stream; the message is queued for the
                    // driver with no direct reply, since replies return through SendThread.
                    case 10: {
                        MCPMessage msg = new MCPMessage(input);
                        tov24Queue.put(msg);
                        break;
                    }

                    case -53:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>INITV24_BREAK_MESSAGE");
                        System.out.println("Server Request: Break Connection");
                        break_connection();
                        break;


                    // Of the driver commands, -85 answers -1 as soon as the driver object exists,
                    // 65 and 81 answer nothing here, and 11 and -37 wait on driver_ready and then
                    // check the driver status.
                    case -85:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>START AGMODMANUAL DRIVER");

                        startDriver(-85);

                        System.out.println("Driver initialization OK. Send OK_MESSAGE to BMS");
                        output.writeByte(-1);
                        break;

                    case 65:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>START AGMODTRANSFER DRIVER");

                        startDriver(65);

                        break;

                    case 81:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>START AGMODCALLBACK DRIVER");

                        startDriver(81);

                        break;

                    case 11:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>START AGV24DIRECT DRIVER");

                        startDriver(11);

                        System.out.println("LANServer waits for driver initialization");
                        // The wait has no timeout, so this thread blocks until the driver notifies
                        // driver_ready; a false status sends DISCONNECT (13) and ends the loop,
                        // otherwise -1 follows.
                        synchronized ( driver_ready ) {
                            driver_ready.wait();
                        }

                        System.out.println("STATUS:" + driver.getStatus());

                        if (!driver.getStatus()) {
                            output.writeByte(13);
                            break_connection();
                        }

                        System.out.println("Driver initialization OK. Send OK_MESSAGE to BMS");

                        output.writeByte(-1);
                        break;

                    // Wakes the thread waiting on the setNotifier object; if setNotifier was never
                    // called, synchronizing on null throws and the loop ends.
                    case -69:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>CREATE AGMODMANUAL DRIVER");

                        synchronized (modem_not_obj) {
                            modem_not_obj.notify();
                        }
                        break;

                    // Same wait and status check as command 11, but success writes no -1 here;
                    // onModemInitOK sends one if the driver calls it.
                    case -37:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>START AGMODDIRECT DRIVER");

                        startDriver(-37);

                        synchronized ( driver_ready ) {
                            driver_ready.wait();
                        }

                        System.out.println("STATUS:" + driver.getStatus());

                        if (!driver.getStatus()) {
                            output.writeByte(13);
                            break_connection();
                        }

                        System.out.println("Driver initialization OK. Send OK_MESSAGE to BMS");

                        break;

                    case 13:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>DISCONNECT_MESSAGE");
                        break_connection();
                        break;

                    // Releases the links, marks the type as USP (1) and ends the loop; the
                    // Handler's finally then sets the type back to 0.
                    case 12:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>RELEASEV24_MESSAGE");
                        releaseV24();
                        agent_connection_type = 1; // for the new USP Connection
                        break_connection();
                        break;

                    default:
                        trace.addAlways("Undefined message type: You might need a newer agent!");
                        break_connection();

                        break;
                }
            }
        } catch (ConnectionException cex) {
            System.out.println("CONNECTION EXCEPTION: " + cex);

            throw cex;
        } catch (Exception ex) {
            System.out.println("EXCEPTION: " + ex);

            throw new ConnectionException(10991, ex.getMessage());
        }
    }

    /**
     * A client arriving while handler is set is closed at once; otherwise a Handler takes the
     * socket on its own thread, so accept returns to waiting right away. Any accept failure,
     * including the one onClose causes by closing the socket, stops the loop.
     */
    public void run() {

        trace.addAlways("------------ AGENT READY -------------");
        trace.addAlways("--- Wait for BMS-Server Connection ---");
        trace.addAlways("--------------------------------------");
                agent_connection_type = 0;

        while (go) {
            try {
                Socket socket = serverSocket.accept();

                synchronized (this) {
                    if (handler != null) {
                        socket.close();
                         trace.addAlways("------ Connection refused!!! -----");
                    } else {
                        handler = new Handler(socket);
                    }
                }
            } catch (Exception ex) {
                go = false;
                trace.addAlways("Acception failed.");
            }
        }
    }

    /**
     * Forwards driver output to the client on the serial path; the Handler starts one per
     * connection before send_receive_loop.
     */
    private class SendThread extends Thread {
        public SendThread() {
        }

        public void go() {
            shouldRun = true;
            start();
        }

        public void release() {
            shouldRun = false;
        }

        /**
         * Runs until release clears shouldRun or sendToBMS returns false after an error.
         */
        public void run() {
            System.out.println("START SEND THREDA (2BMS)");
            setPriority(Thread.MAX_PRIORITY);
            while (shouldRun && sendToBMS())
                ;
            System.out.println("STOP SEND THREAD (2BMS)");
        }

        /**
         * Polls fromv24Queue with an argument of 200; null returns true so polling resumes, and an
         * MCPMessage is written to the client. A ConnectionException taken from the queue is
         * thrown so the catch below writes it to the client. Any error releases the links and
         * stops this thread, and objects of other types are dropped.
         */
        private boolean sendToBMS() {
            try {
                Object msg_obj = fromv24Queue.get(200);

                if ( msg_obj == null )
                    return true;

                if ( msg_obj instanceof  MCPMessage ) {
                    MCPMessage mcp_msg = (MCPMessage) msg_obj;

                    if (trace_on)
                        trace.addAlways("<AGENT<" + mcp_msg.toString());
                    mcp_msg.write2socket(output);

                } else {
                    if ( msg_obj instanceof ConnectionException ) {
                        System.out.println("SEND2BMS EXCEPTION");
                        ConnectionException cex = (ConnectionException) msg_obj;
                        trace.addAlways("SEND2BMS EXCEPTION : " + cex.getMessage());
                        throw cex;
                    }
                }
                return true;
            }catch (ConnectionException ex) {
                System.out.println("------------ AGENT SAYS (SEND THREAD)-------------");
                trace.addAlways("------------ AGENT SAYS: -------------");
                trace.addAlways(ex.getMessage());
                trace.addAlways("--------------------------------------");
                trace.addAlways("EXCEPTION : " + ex.getMessage());
                ex.write2socket(output);
                System.out.println("sendToBMS: releaseV24 " + ex);
                ex.printStackTrace();
                releaseV24();
                release();
                return false;
            }
            catch (Exception ex) {
                System.out.println("------------ AGENT SAYS (SEND THREAD)-------------");
                trace.addAlways("------------ AGENT SAYS: -------------");
                trace.addAlways(ex.getMessage());
                trace.addAlways("--------------------------------------");
                System.out.println("sendToBMS: releaseV24 " + ex);
                ex.printStackTrace();
                releaseV24();
                release();
                return false;
            }
        }
    }

    //DECT
    private class DECTSender implements DECTMessageReceiver {

        public DECTSender() {
        }

        public boolean isReadyForCommunication() {
            return true;
        }

        public void put(DECTMessage msg) {
            sendToBMS(msg);
        }

        public void put(ConnectionException exc) {
            sendToBMS(exc);
        }

        /**
         * Runs on whichever thread the data link delivers on, writing straight to the client with
         * no queue. A ConnectionException is written back to the client and the link stays up; any
         * other failure, such as a socket write error, releases the DECT link.
         */
        private void sendToBMS(Object obj) {
            try {
                if (obj instanceof DECTMessage) {
                    DECTMessage msg = (DECTMessage) obj;
                    if (trace_on)
                        trace.addAlways("<AGENT<" + msg.toString());
                    msg.writeToSocket(output);
                } else {
                    if (obj instanceof ConnectionException) {
                        System.out.println("SEND2BMS EXCEPTION");
                        ConnectionException cex = (ConnectionException) obj;
                        trace.addAlways("SEND2BMS EXCEPTION : " + cex.getMessage());
                        throw cex;
                    }
                }
            } catch (Exception ex) {
                System.out.println("------------ AGENT SAYS (SEND THREAD)-------------");
                trace.addAlways("------------ AGENT SAYS: -------------");
                trace.addAlways(ex.getMessage());
                trace.addAlways("--------------------------------------");

                if ( ex instanceof  ConnectionException ) {
                    ConnectionException connex = (ConnectionException) ex;
                    trace.addAlways("EXCEPTION : " + connex.getMessage());
                    connex.write2socket(output);
                } else {
                    releaseDECT();
                }
            }
        }
    }

    /**
     * Returns the object from setNotifier, or null before it is called.
     */
    public Object getNotifier() {
        return modem_not_obj;
    }

    /**
     * Sends DISCONNECT (13) to the client, then stops the data link's sender and threads; every
     * error is ignored, and the link is skipped if no DECT connection exists.
     */
    private void releaseDECT() {
        System.out.println("Release DECT Connection. "+dataLink);
        try {
            output.writeByte(13);
        } catch (Exception ex) {
        }
        if ( dataLink != null ) {
            try {
                dataLink.releaseDectMsgSender();
                dataLink.stopAllThreads();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Only 96, a DECT message passed to the data link, and 13 are known; any other byte ends the
     * connection. Unlike send_receive_loop, a failed read is not turned into a disconnect; it is
     * wrapped as ConnectionException 10991 with its toString text.
     */
    private void receve_and_send_to_V24() throws Exception, ConnectionException {
        try {
            while (go) {
                byte bms_msg = 13;
                bms_msg = input.readByte();
                switch (bms_msg) {

                    case 96: {
                        DECTMessage msg = DECTMessage.readFromSocket(input);
                        dataLink.send(msg);
                        break;
                    }

                    case 13:
                        System.out.println("\nBMS MESSAGE: AGENT--:>RECEIVE--:>DISCONNECT_MESSAGE");
                        break_connection();
                        break;


                    default: {
                        System.out.println("OAM Server ERROR: Received undefined message type from BMS Server");
                        trace.addAlways("Undefined message type: You might need a newer agent!");
                        break_connection();
                    }
                }
            }
        } catch (ConnectionException cex) {
            throw cex;
        } catch (Exception ex) {
            throw new ConnectionException(10991, ex.toString());
        }
    }

    /**
     * Serves one client connection on the thread its constructor starts; run covers the
     * connection's whole lifetime, from stream setup to closing the socket and clearing handler.
     */
    private class Handler implements Runnable {

        Thread t = null;
        private Socket clientSocket;
        private boolean dect = false;

        Handler(Socket s) {
            clientSocket = s;
            t = new Thread(this);
            t.start();
        }

        public void run() {

            try {

                try {

                    agent_connection_type = 0;

                    input = new DataInputStream(clientSocket.getInputStream());
                    output = new DataOutputStream(clientSocket.getOutputStream());

                    frame.traceServerAddress(clientSocket.getInetAddress());

                    trace.addAlways("BMS connection accepted!");

                } catch (IOException ex) {
                    // A setup failure also clears go, so the accept loop leaves after its next
                    // accept returns and the server takes no more clients.
                    go = false;
                    trace.addAlways("I/O - BMS connection acception failed.");
                    throw new Exception("I/O - BMS connection acception failed.");
                } catch (Exception ex) {
                    go = false;
                    trace.addAlways("Acception failed.");
                    throw new Exception("Acception failed.");
                }


                trace.addAlways("Wait for connection parameters ... ");

                // Parameters arrive before any command byte; their lines are traced, and a read
                // failure ends the connection.
                try {
                    parameter.readParameters(input);
                    String[] plines = parameter.getParametarLines();
                    for (int p = 0; p < plines.length; p++) {
                        trace.addAlways(plines[p]);
                    }
                } catch (Exception ex) {
                    trace.addAlways("Read connection parameters, FAILD! EXCEPTION: " + ex.getMessage());
                    throw new Exception("FAILD! EXCEPTION: " + ex.getMessage());
                }

                // Bit 0x4000 of the connection type selects DECT and is cleared before the data
                // link sees the parameters, e.g. 0x4003 becomes 3. On the serial path, the
                // SendThread starts before the loop so driver output is forwarded while the loop
                // blocks on input.
                if ((parameter.getConnectionType() & 0x4000) == 0) { //not DECT
                    mcpSender = new SendThread();
                    mcpSender.go();
                    send_receive_loop();
                } else {
                    dect = true;
                    parameter.setConnectionType(parameter.getConnectionType() & ~0x4000); // reset the 14th bit!!!
                    dectSender = new DECTSender();
                    dataLink = new DECTDataLinkLayer(parameter, dectSender, null);
                    System.out.println("DECT Connection created!");
                    receve_and_send_to_V24();
                }

            } catch (Exception ex) {

                // On any failure, the client gets a ConnectionException frame, either the original
                // or 10991 "TIMEOUT". The DECT link or the sender thread is then stopped, and
                // after 250 ms the serial and SWUG links are released.
                trace.addAlways("------------ AGENT SAYS: -------------");
                trace.addAlways(ex.getMessage());
                trace.addAlways("--------------------------------------");

                if (ex instanceof ConnectionException) {
                    ((ConnectionException) ex).write2socket(output);
                } else {
                    (new ConnectionException(10991, "TIMEOUT")).write2socket(output);
                }


                if (dect) {
                    releaseDECT();
                } else if (mcpSender != null) {
                    mcpSender.release();
                }

                try {
                    Thread.sleep(250);
                } catch (Exception exc) {
                }

                releaseV24();
                System.gc();
            } finally {

                // Runs on every exit: resets the type, closes the socket and clears handler so run
                // accepts the next client.
                trace.addAlways("------------ AGENT READY -------------");
                trace.addAlways("--- Wait for BMS-Server Connection ---");
                trace.addAlways("--------------------------------------");
                agent_connection_type = 0;
                try {
                    clientSocket.close();
                } catch (IOException ex) {
                }
                handler = null;
            }

            System.out.println("------------ LANSERVER TERMINATED -------------");
        }

        /**
         * Interrupts the handler thread and closes its socket, which makes a blocked read fail and
         * ends the loop; handler is cleared at once rather than in run's finally.
         */
        public void stopHandling() {
           t.interrupt();
           try {
               clientSocket.close();
           } catch (IOException ex) {
           }
           handler = null;
        }
    }
}
