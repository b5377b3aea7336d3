/*
 * Opens a serial link, either through a modem or directly, starts an MCP session on it, and then
 * runs a reader thread that takes items from a shared MCPBuffer. createConnection must be called
 * first: it builds the buffer and the SerialConnection, then hands off to the modem or direct
 * setup, each of which starts the reader thread and sets alive to ALIVE_MCP_OK. The reader thread
 * answers control bytes by sending the next queued outgoing message or an ACK, and resends the
 * last frame on NAK. It routes MCP messages with a good checksum to the channel with the matching
 * number, or else to channel 15. On any error it pushes the exception into every channel and
 * releases the port; the connected flag, shared with release and releaseMCP, ends the loop.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.ProgressIndication;

/**
 * <pre>
 * DrvSerial
 * 	class handels the MCP connection between two
 *  	MCP parties. Manage channels and MCP buffers
 *  	for in and out communication.
 *      
 *      create the Serial Connection
 *      create and initialise MCP
 *      read message from serial port 
 * </pre>
 */
public class DrvSerial implements Runnable, DrvInterface, ModemEventsInterface {

    /**
     * decitions for MCP input queue reading
     */
    public static final int ALIVE_MCP_NO = 0; // MCP disconnected
    /**
     * Set only after MCP initialisation has returned and the reader thread has been started.
     */
    public static final int ALIVE_MCP_OK = 1; // MCP connected

    /**
     * Set by run when a received MCPMessage fails its checksum, right before a NAK is written
     * back.
     */
    public static final int ALIVE_MCP_NAK = 2; // MCP connected - receiving NAK
    /**
     * Set by run when reading from msgBuffer throws while still connected, just before restartMCP
     * is tried.
     */
    public static final int ALIVE_MCP_RESTART = 3; // MCP restart after message read time out

    /**
     * semaphor for temination of connection
     */
    private boolean connected;

    /**
     * Input buffer shared by the serial connection and the reader thread. A new one is created on
     * every createConnection and connectMCP call, and run reads it with getc.
     */
    private MCPBuffer msgBuffer;

    /**
     * reference to message OUT queue
     */
    private Queue outputQueue;

    /**
     * last message written to the serial connection, repeated on <NAK>
     */
    private MCPMessage last_message;

    /**
     * list of channels, defined for this connection
     */
    private Vector<Channel> channelList;

    /**
     * Data container for serial connection
     */
    private SerialConnection serialConnection;

    /**
     * Kept from createConnection so that connectMCP can reuse the password and RW mode. connectMCP
     * therefore depends on createConnection having run first.
     */
    private SerialParameters parameter;

    /**
     * information for MCP - availability
     */
    private int alive;

    /**
     * field for reference the "Progress Bar" during the INIT process
     */
    private ProgressIndication pi;

    /**
     * class for modem initialisation
     */
    private Modem modem = null;

    /**
     * Number of milliseceond to wait for restart operation on message read
     */
    private int timeout_ack_modem = 5000;

    /**
     * 
     * cancelled - semaphor for canceling the connection
     */
    private boolean cancelled;

    //---------------------------------------------------------------
    /**
     * Constructor DrvSerial initiate the new instance of the class
     * 
     * @param out_queue
     * @param channelList
     * @param progress_indicator
     */
    //---------------------------------------------------------------
    public DrvSerial(Queue out_queue, Vector<Channel> channelList, ProgressIndication progress_indicator)
    {
        this.outputQueue = out_queue;
        this.channelList = channelList;
        pi = progress_indicator;
        last_message = null;
        //----------------------------------------------------------------------------------------------------------
        // init semaphor for terminating the connection
        //----------------------------------------------------------------------------------------------------------
        cancelled = false;
        // connected starts true so the reader loop runs as soon as a thread is started on this
        // object. alive starts at ALIVE_MCP_NO so the first createConnection call is not skipped.
        connected = true;
        alive = ALIVE_MCP_NO;
    }

    /**
     * Builds a Modem on the already configured serial connection, then dials and initialises MCP
     * according to getModemConnectionType. Values 0, 1 and 2 dial out, 3 and 4 share a callback
     * path, and any other value throws CANNOT_CREATE_CONNECTION. On success the reader thread is
     * started and alive becomes OK. On any failure the port is released if still open and the
     * error is rethrown as a ConnectionException.
     */
    private void createDirectModemConnection(SerialConnection serialConnection, SerialParameters parameters)
            throws ConnectionException
    {
        Object sync_obj = new Object();
        // Raises the getc timeout used by run from the field default of 5000 ms to 12000 ms for
        // modem links. The direct serial path keeps 5000 ms.
        timeout_ack_modem = 12000;
        try {
            //---------------------------------------------------------
            // initalize MCP
            //---------------------------------------------------------
            MCProtocol mcp = new MCProtocol();

            System.out.print("INIT MODEM ... ");
            // The modem flag stays true while the modem dials. Only the callback branch turns it
            // off around the MCP callback request and again before MCP initialisation.
            serialConnection.modem = true;

            //---------------------------------------------------------
            // Modem Initialisation
            //---------------------------------------------------------
            modem = new Modem(serialConnection, parameters, this);

            //---------------------------------------------------------
            // dial up to the BP
            //---------------------------------------------------------
            switch (parameters.getModemConnectionType())
            {
            //////////////////////////////////////////////////////////////////////////////////////////////
            case 0:
                // A KillConnection is created with a fresh sync object before dialing. That object
                // is notified only after initMCP returns, so the notify marks the end of
                // initialisation.
                sync_obj = new Object();
                new KillConnection(this, pi, sync_obj, modem, parameters.getConnectionType());

                System.out.println("\n..........::::::: MODEM NORMAL ::::::::..........");

                System.out.println("\n..........::::::: DIALUP ::::::::..........");
                // No progress indicator is passed here, whereas the manual and transfer branches
                // pass pi to dialup.
                modem.dialup(null);

                System.out
                        .println("\n..........::::::: Start initialize MCP for Direct Modem Connection ::::::::..........");
                if (modem != null)
                {
                    // The first initMCP argument is true in every branch that dials out, and false
                    // only in the callback branch.
                    mcp.initMCP(true, serialConnection, msgBuffer, parameters.getPassword(), parameters.getRWMode());
                }

                System.out.println("\n..........::::::: END OF MODEM NORMAL ::::::::..........");

                synchronized (sync_obj)
                {
                    sync_obj.notify();
                }

                break;

                    //////////////////////////////////////////////////////////////////////////////////////////////
            case 1:
                sync_obj = new Object();
                new KillConnection(this, pi, sync_obj, modem, parameters.getConnectionType());

                System.out.println("\n..........::::::: MODEM MANUAL ::::::::..........");
                System.out.println("\n..........::::::: DIALUP ::::::::..........");

                modem.dialup(pi);
                System.out
                        .println("\n..........::::::: Start initialize MCP for Manual Direct Modem Connection ::::::::..........");
                if (modem != null)
                {
                    mcp.initMCP(true, serialConnection, msgBuffer, parameters.getPassword(), parameters.getRWMode());
                }

                System.out.println("\n..........::::::: END OF MODEM MANUAL ::::::::..........");

                synchronized (sync_obj)
                {
                    sync_obj.notify();
                }

                // Only the manual branch calls makeButtons on the progress indicator, and only
                // after init and notify are done.
                pi.makeButtons(null);
                break;

                    //////////////////////////////////////////////////////////////////////////////////////////////
            case 2:
                sync_obj = new Object();

                // In the transfer branch the sync object is registered with the progress indicator
                // before dialing. The KillConnection is created only after dialing, immediately
                // before initMCP.
                pi.setNotifier(sync_obj);

                System.out.println("\n..........::::::: MODEM TRANSFER ::::::::..........");

                System.out.println("\n..........::::::: DIALUP ::::::::..........");
                modem.dialup(pi);

                System.out
                        .println("\n..........::::::: Start initialize MCP for Direct Modem Transfer Connection ::::::::..........");
                if (modem != null)
                {
                    new KillConnection(this, pi, sync_obj, modem, parameters.getConnectionType());
                    mcp.initMCP(true, serialConnection, msgBuffer, parameters.getPassword(), parameters.getRWMode());

                    synchronized (sync_obj)
                    {
                        sync_obj.notify();
                    }

                }

                System.out.println("\n..........::::::: END OF MODEM TRANSFER ::::::::..........");

                break;

            // Values 3 and 4 take the same path: dial, send the callback request over MCP with the
            // modem flag off, then run prepareCallback with the flag on. Finally the flag is
            // turned off and initMCP runs with false. This path creates no KillConnection and
            // notifies no sync object.
            case 3:
            case 4:
                System.out.println("\n..........::::::: MODEM CALLBACK ::::::::..........");

                modem.dialup(null);

                //---------------------------------------------------------
                // initiate CallBack on the BP
                //---------------------------------------------------------
                System.out.println("set callback");
                serialConnection.modem = false;

                mcp.setCallBack(serialConnection, msgBuffer, parameters.getPassword());

                serialConnection.modem = true;

                System.out.println("prepare callback");
                modem.prepareCallback();
                serialConnection.modem = false;

                //---------------------------------------------------------
                // wait for response on the ME
                //---------------------------------------------------------
                System.out
                        .println("\n..........::::::: Start initialize MCP for Direct Modem CallBack Connection ::::::::..........");

                mcp.initMCP(false, serialConnection, msgBuffer, parameters.getPassword(), parameters.getRWMode());

                System.out.println("\n..........::::::: OK ::::::::..........");

                System.out.println("\n..........::::::: END OF MODEM CALLBACK ::::::::..........");
                break;

            default:
                // Thrown inside the try, so the catch below releases the open port and rethrows
                // this same exception unchanged.
                throw new ConnectionException(ConnectionException.CANNOT_CREATE_CONNECTION, "NOT supported connction type!");
            }
            System.out.println("..........::::::: MCP initialized! ::::::::..........");

            // The reader thread starts only after initMCP has returned, so run never reads from
            // the buffer during initialisation.
            Thread thread = new Thread(this);
            thread.start();

            alive = ALIVE_MCP_OK;

            System.out.println("..........::::::: Direct Connection Process - Ready ::::::::..........");
        }
        catch (Exception exc)
        {
            System.out.println("..........::::::: Direct Connection Driver - Init Error ::::::::..........");
            alive = ALIVE_MCP_NO;

            // Release happens only when the port is still open. A failure raised before the port
            // opened therefore does not trigger a second release.
            if (serialConnection.isOpen())
            {
                serialConnection.release();
            }

            System.out.println("..........::::::: Direct Connection Driver - Connection Released ::::::::..........\n\n");
            // A ConnectionException keeps its own code. Any other exception is wrapped as
            // CANNOT_CREATE_CONNECTION carrying its message.
            if (exc instanceof ConnectionException)
            {
                throw (ConnectionException) exc;
            }
            throw new ConnectionException(ConnectionException.CANNOT_CREATE_CONNECTION, exc.getMessage());
        }
        System.out.println("..........::::::: DIRECT MODEM CONNECTION READY ::::::::..........\n\n");
    }

    /**
     * Sets up a link without a modem: a KillConnection is created with a sync object and the
     * connection type, then MCP is initialised and the reader thread started. On failure the port
     * is released. If cancelled was set meanwhile, the error is reported as CONNECT_CANCELLED.
     */
    private void createDirectSerialConnection(SerialConnection serialConnection, SerialParameters parameters)
            throws ConnectionException
    {
        try {
            Object syncObj = new Object();

            new KillConnection(this, pi, syncObj, parameters.getConnectionType());

            MCProtocol mcp = new MCProtocol();
            System.out
                    .println("\n..........::::::: Start initialize MCP for Direct Serial Connection ::::::::..........");
            mcp.initMCP(true, serialConnection, msgBuffer, parameters.getPassword(), parameters.getRWMode());

            System.out.println("..........::::::: MCP CONNECTION READY ::::::::..........\n\n");

            Thread thread = new Thread(this);
            thread.start();

            alive = ALIVE_MCP_OK;

            System.out.println("..........::::::: DIRECT SERIAL CONNECTION READY ::::::::..........\n\n");

            // Unlike the modem branches, this notify happens after the reader thread has started
            // and alive is OK.
            synchronized (syncObj)
            {
                syncObj.notify();
            }
        }
        catch (Exception exc)
        {
            alive = ALIVE_MCP_NO;
            if (serialConnection.isOpen())
            {
                serialConnection.release();
            }
            System.out.println("\n..........::::::: Direct Connection Driver - Connection Released ::::::::..........");

            // cancelled is set from outside by cancel() or release(true). If it is set when
            // initialisation fails, the original exception is discarded and CONNECT_CANCELLED is
            // thrown instead.
            if (cancelled)
            {
                System.out
                        .println("\n..........::::::: Direct Connection Driver - INTERRUPTED BY USER ::::::::..........");
                throw new ConnectionException(ConnectionException.CONNECT_CANCELLED, "CONNECTION ITERRUPTED BY USER - (cancel)");
            }

            System.out.println("\n..........::::::: Direct Connection Driver - ConnectionException ::::::::..........");
            if (exc instanceof ConnectionException)
            {
                throw (ConnectionException) exc;
            }
            throw new ConnectionException(ConnectionException.CANNOT_CREATE_CONNECTION, exc.getMessage());
        }
    }

    /**
     * Entry point. It returns silently when alive is OK, NAK or RESTART, so a second call on a
     * live driver does nothing. Otherwise it creates a new buffer and SerialConnection, opens and
     * configures the port, and dispatches on getConnectionType. Type 1 goes to the modem setup and
     * type 2 to the direct setup; any other value releases the port and throws.
     */
    public void createConnection(SerialParameters parameters) throws ConnectionException
    {
        if (alive > ALIVE_MCP_NO)
        {
            return;
        }

        parameter = parameters;
        msgBuffer = new MCPBuffer();
        serialConnection = new SerialConnection(parameters, msgBuffer);
        serialConnection.openConnection();
        try {
            serialConnection.setConnectionParameters();
        }
        catch (Exception exc)
        {
            // A configuration failure releases the just opened port before the exception is
            // rethrown, so no port is left open.
            serialConnection.release();
            if (exc instanceof ConnectionException)
            {
                throw (ConnectionException) exc;
            }
            throw new ConnectionException(ConnectionException.CANNOT_CREATE_CONNECTION, exc.getMessage());
        }

        // 1 - direct modem connection, 2 - direct serial connection
        if (parameters.getConnectionType() == 1)
        {
            createDirectModemConnection(serialConnection, parameter);
        }
        else if (parameters.getConnectionType() == 2)
        {
            createDirectSerialConnection(serialConnection, parameter);
        }
        else
        {
            serialConnection.release();
            throw new ConnectionException(ConnectionException.CANNOT_CREATE_CONNECTION,
                    "I/O DRIVER: DrvSerial, cannot handle this connection type!");
        }
    }

    /**
     * Restarts MCP on the existing serialConnection without reopening the port. It resets the
     * flags, creates a new buffer, hands that buffer to the connection, initialises MCP and starts
     * a new reader thread. It relies on serialConnection and parameter set by createConnection,
     * has no catch, and leaves alive at ALIVE_MCP_NO if initMCP throws.
     */
    public void connectMCP() throws ConnectionException
    {
        last_message = null;
        //----------------------------------------------------------------------------------------------------------
        // init semaphor for terminating the connection
        //----------------------------------------------------------------------------------------------------------
        cancelled = false;
        connected = true;
        alive = ALIVE_MCP_NO;
        msgBuffer = new MCPBuffer();

        // The new buffer must reach the serial connection before initMCP, because initMCP and the
        // new reader thread both work on msgBuffer.
        serialConnection.connectMCP(msgBuffer);

        MCProtocol mcp = new MCProtocol();
        System.out.println("\n..........::::::: Start initialize MCP for Direct Serial Connection ::::::::..........");
        mcp.initMCP(true, serialConnection, msgBuffer, parameter.getPassword(), parameter.getRWMode());

        System.out.println("..........::::::: MCP CONNECTION READY ::::::::..........\n\n");

        Thread thread = new Thread(this);
        thread.start();

        alive = ALIVE_MCP_OK;

        System.out.println("..........::::::: DIRECT SERIAL CONNECTION READY ::::::::..........\n\n");
    }

    //-----------------------------------------------------
    /**
     * Method putIntoChannel
     *         this Method put the MCPMessage message in the
     *  	Container the belong to the channel
     * 
     * @param msg
     * 
     *        the syntax of Method:
     *        void putIntoChannel(MCPMessage msg);
     *         
     *        Method does not throw any Exceptions
     * 
     */
    //-----------------------------------------------------
    private void putIntoChannel(MCPMessage msg) {
        // Every channel whose number equals the message channel receives the message, so duplicate
        // channel numbers each get a copy. Only when none matches does the first channel numbered
        // 15 get it; with neither present the message is dropped. Example: with channels 3 and 15,
        // a message for channel 3 goes only to 3, and one for channel 7 goes to 15.
        boolean sent = false;
        for (int i = 0; i < channelList.size(); i++)
        {
            Channel ch = channelList.elementAt(i);
            if (ch.getChannelNum() == msg.getChannel())
            {
                ch.put(msg);
                sent = true;
            }
        }
        if (!sent)
        {
            int j = 0;
            // Stops at the first channel 15, so a second channel 15 never receives fallback
            // messages.
            while (!sent && j < channelList.size())
            {
                Channel ch = channelList.elementAt(j++);
                if (ch.getChannelNum() == 15)
                {
                    ch.put(msg);
                    sent = true;
                }
            }
        }
    }

    //-----------------------------------------------------
    /**
     * Method receiveSignal
     * 
     *         this Method processes signales from MCP Input Buffer
     * <pre>
     *         Control signals definitions:
     *         NAK - last message repeate
     *         
     *         if any Output messages are waiting in SendQueue
     *         write next messages to the output
     *  
     * 
     * @param msg
     * 
     *        the syntax of Method:
     *        void receiveSignal(Byte msg);
     *         
     *         
     *        possible Expcetions:
     *        ConnectionException, cathing all other Exceptions
     * 
     * </pre>
     */
    //-----------------------------------------------------
    private void receiveSignal(Byte msg) throws ConnectionException
    {
        // The Byte is unboxed for the switch. run only calls this with a non-null value.
        switch (msg)
        {
        ///////////////////////
        //  repeat last message (NAK)
        // sending back the last writen message
        case 21:
            // Attantion! in this case no ACK is sent!
            if (last_message != null)
            {
                // The last frame is resent without touching the output queue. If nothing has been
                // sent yet, no frame and no ACK are written.
                serialConnection.write(last_message.getFrame());
            }
            break;
            //////////////////////////
            //  every control command except NAK:
            //  send next message
        default:
            // Each non-NAK control byte releases at most one queued message. When the queue is
            // empty, an ACK is sent instead.
            if (outputQueue.size() > 0)
            {
                try
                {
                    // The message is stored before writing so that a following NAK (21) repeats
                    // exactly this frame.
                    last_message = (MCPMessage) outputQueue.get();
                    serialConnection.write(last_message.getFrame());
                }
                catch (Exception ex)
                {
                    if (ex instanceof ConnectionException)
                    {
                        throw (ConnectionException) ex;
                    }
                    // The wrapped exception propagates to run, which treats it as fatal and
                    // disconnects.
                    throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, ex.getMessage());
                }
            }
            else
            {
                // send back <ACK> - no pending messages
                MCProtocol.writeACK(serialConnection);
            }
        }
    }

    /**
     * Reports the connected flag, which turns false after release or releaseMCP.
     */
    public boolean IsConnectionOk()
    {
        return connected;
    }

    /**
     * Reader loop run on the thread started after MCP initialisation. Each pass reads one item and
     * dispatches it by type: Byte for control, String for modem text, MCPMessage for data.
     * Anything else, and any exception, ends the connection.
     */
    public void run()
    {
        while (connected)
        {
            Object msg = null;
            try {
                //-----------------------------------------------------------------------
                // try to read MCP Message from MCP In Buffer
                // time out for MCP - added for Modem buffer handling error
                //-----------------------------------------------------------------------
                try {
                    // The wait is limited by timeout_ack_modem: 5000 ms for direct links and 12000
                    // ms once the modem setup has run. If getc throws while still connected, an
                    // MCP restart is tried on the same buffer. msg then stays null, so the pass
                    // ends and the loop reads again.
                    msg = msgBuffer.getc(timeout_ack_modem);
                }
                catch (Exception et)
                {
                    //-------------------------------------------
                    // MCP could be loosed by modem
                    // try to send restart to the MCP stack and
                    // reconnect MCProtocol
                    //-------------------------------------------                    	
                    if (connected)
                    {
                        alive = ALIVE_MCP_RESTART;

                        System.out.println("*********************** RESTART ATTEMPTS **********************");
                        MCProtocol mcp = new MCProtocol(null);
                        mcp.restartMCP(serialConnection, msgBuffer);
                    }
                    System.out.println("CONNECTION: Disconnect by GET Message.");
                }

                //-----------------------------------------------------------------------
                // received Message form MCP In Buffer
                //-----------------------------------------------------------------------
                if (msg != null && connected)
                {
                    //-------------------------------------------
                    // if control message received
                    //-------------------------------------------
                    if (msg instanceof Byte)
                    {
                        receiveSignal((Byte) msg);
                    }
                    //-------------------------------------------
                    // if modem message received
                    //-------------------------------------------
                    else if (msg instanceof String)
                    {
                        System.out.println("BP MODEM SAYS: " + (String) msg);
                    }
                    //-------------------------------------------
                    // if MCP message received
                    //-------------------------------------------
                    else if (msg instanceof MCPMessage)
                    {
                        // With a good checksum the message is delivered to its channel and then
                        // ACKed. With a bad one alive becomes NAK and a NAK is written so the peer
                        // repeats the message.
                        if (((MCPMessage) msg).checksumOK)
                        {
                            putIntoChannel((MCPMessage) msg); // processing messages
                            MCProtocol.writeACK(serialConnection); // send <ACK>
                        }
                        else
                        {
                            alive = ALIVE_MCP_NAK;
                            System.out
                                    .println("----- SNED NAK (CHECK_SUM ERROR Please repeate MCPMessage!)-----");
                            MCProtocol.writeNAK(serialConnection); // message CRC not ok
                        }
                    }
                    else
                    {
                        //------------------------------------------------------------------------------
                        // exception because of error
                        // disconnect MCP
                        //------------------------------------------------------------------------------
                        throw new ConnectionException(ConnectionException.UNKNOWN_MCP_MESSAGE, "UNKNOWN MCP MESSAGE TYPE", this);
                    }
                }
            }
            catch (Exception ex)
            {
                // Reached for any failure in the pass, including receiveSignal, restartMCP and
                // unknown item types. Every channel gets the exception object. Then release sets
                // connected false before closing the port, so the loop ends even if closing fails.
                alive = ALIVE_MCP_NO;
                // deliver in each Channel the Exception!
                System.out.println("END EXCEPTION ********************* SYSTEM DISCONNECTED ********************");
                System.out.println(ex.toString());

                for (int i = 0; i < channelList.size(); i++)
                {
                    Channel ch = channelList.elementAt(i);
                    ch.put(ex);
                }

                this.release();
            }
        }
        System.out.println("..........::::::: Driver Direct Serial  RELEASED ! ::::::::..........");
    }

    /**
     * Stops the reader loop and hands back the SerialPort taken from serialConnection.releaseMCP.
     * If that returns null, alive and the buffer are left unchanged and null is returned. Unlike
     * release, it does not touch the modem.
     */
    public synchronized SerialPort releaseMCP() {
        System.out.println("terminate connection (releaseMCP)!");
        connected = false;

        SerialPort port = null;
        if ((port = this.serialConnection.releaseMCP()) == null)
        {
            System.out.println("Serial Port can not be closed!");
            return null;
        }

        alive = ALIVE_MCP_NO;
        msgBuffer.release();
        return port;
    }

    /**
     * Releases the modem first, then clears connected, then closes the port. If the port cannot be
     * closed it returns false, leaving alive and the buffer as they were. It is synchronized with
     * releaseMCP and is also called by run itself after an error.
     */
    public synchronized boolean release() {
        System.out.println("terminate connection!");

        if (modem != null)
        {
            modem.release();
        }
        connected = false;
        if (!serialConnection.release())
        {
            System.out.println("Serial Port can not be closed!");
            return false;
        }
        alive = ALIVE_MCP_NO;
        msgBuffer.release();
        return true;
    }

    /**
     * Setting cancelled before releasing makes a failing createDirectSerialConnection report
     * CONNECT_CANCELLED. This method is not synchronized itself, but it calls the synchronized
     * release.
     */
    public boolean release(boolean cancel) {
        cancelled = cancel;

        return this.release();
    }

    /**
     * Only sets the flag. In the shown code it is read solely in the catch block of
     * createDirectSerialConnection.
     */
    public void cancel()
    {
        cancelled = true;
    }

    public void throwModemException(Exception ex)
    {

    }

    public void onModemInitOK()
    {

    }

    public void onDriverExit()
    {

    }

    public void onModemTrace(String msg)
    {

    }

    /**
     * MAIN
     * 
     * @param arg
     * @throws Exception 
     */
    public static void main(String[] arg) throws Exception
    {
    }
}
