/*
 * Connects to an IPU over UDP, runs a fixed login handshake, then forwards queued MCP messages to
 * it from a background send thread. createConnection opens the socket through drv_param, sets the
 * IPU address and port, pads the password and runs initIPUConnection. That handshake sends and
 * receives in lock-step, tracking the send and receive counters and the last server message in
 * fields. At its end those values are copied into drv_param, and run() and sendMCP read them from
 * there. run() starts drv_param's receiver, then loops: it takes a message from sendQueue, sends
 * it and waits for an ack on drv_param's ack queue, resending as needed. When the queue is idle it
 * sends keep-alives instead. The connected flag is shared between the send thread and callers, and
 * release() ends the loop only once the queue has gone idle.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.DrvIpuParam;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.IPUMessage;

/**
 * Serves as both the driver callers talk to and the body of its own send thread; the thread is
 * started from createConnection only after the handshake has succeeded.
 */
public class DrvIpu implements Runnable , DrvInterface {
  /**
   * Bounds two things: the ack waits per MCP message in run, and the keep-alive rounds per idle
   * cycle.
   */
  public static final int X_REPEATE = 6;
  private Queue sendQueue;
  /**
   * Starts false and becomes true only in run, after the receiver has started and one second has
   * passed.
   */
  private volatile Boolean connected = new Boolean( false );
  private final Object connectedLock = new Object();
  private DrvIpuParam drv_param;
  /**
   * Used as the timeout in ms for each handshake receive and for each sendQueue poll in run.
   */
  private int mcpTimeout = 7500;
  /**
   * Used as the timeout in ms for each ack-queue wait and each keep-alive wait in run.
   */
  private long waitTimeout = 3000;
  
  /**
   * Bytes, so after 127 they wrap to -128, and the (short) casts in the calls below keep that
   * negative value.
   */
  private byte sendCount;
  private byte receiveCount;
  /**
   * Starts true for the connect request, then is replaced by the value the IPU returns in its
   * connect ack.
   */
  private boolean encryption;
  private int accessMode;

  /**
   * Every outgoing datagram built during the handshake takes this message as input, and
   * sendIPUMessage overwrites it with each matched server reply.
   */
  private IPUMessage lastReceivedMsg;
  
  private DatagramSocket socket;
  
  /**
   * Set by release() and read only in run's idle branch, so queued messages are still sent before
   * the thread stops.
   */
  private boolean releaseRequested = false;
  
  /**
   * Any failure while building the parameters from channelList surfaces as ConnectionException
   * 10800.
   */
  public DrvIpu(Queue sendQueue, Vector <Channel> channelList) throws ConnectionException {
    this.sendQueue = sendQueue;
    try {
      drv_param = new DrvIpuParam(channelList);
    } catch (Exception ex){
      throw new ConnectionException(10800, "IPU Connection parameters error.");
    }
    
  } //constructor

  /**
   * Reads the volatile flag directly, without connectedLock; only autoboxed booleans are ever
   * stored in it.
   */
  public boolean IsConnectionOk() {
    return connected;
  }

  public void setConnected( boolean connected) {
    synchronized( connectedLock) {
      this.connected = connected;
    }
  }
  
  public Boolean isConnected() {
    synchronized (connectedLock) {
      return this.connected;
    }
  }

  /**
   * The socket, address and port must all be set before initIPUConnection, because send() reads
   * them from drv_param. No thread is started if the handshake fails; connected is left false and
   * the exception propagates, with non-ConnectionExceptions wrapped as 10804.
   */
  public void createConnection( SerialParameters parameter ) throws ConnectionException
  {
    if( parameter == null )
      throw new ConnectionException( 10800, "DrvIpu.createConnection() [parameters==null]" );

    try {
      parameter.printParametars();

      accessMode = parameter.getRWMode();
      socket = drv_param.getUDPSocket(); //open UDP socket
      drv_param.setIPUAddress(parameter.getIPUAddress());
      drv_param.setPort(parameter.getIPUPort());
      Report.trace(null, 
                   9437184,
                   this,
                   "createConnection", "Connect IPU. Address = " +
                   parameter.getIPUAddress() + " Port = " + parameter.getIPUPort());
      //---------------------- prepare pass word of 5 byte length --------------------------
      String pswd = parameter.getPassword();
      // Pads short passwords with spaces to five characters, so "abc" becomes "abc  "; longer
      // passwords pass unchanged.
      while (pswd.length() < 5) {
        pswd += ' ';
      }
      initIPUConnection(pswd);
      // The thread runs this object's run(); its name is later used as a prefix in run's log
      // messages.
      Thread thread = new Thread(this,
                                 "DrvIpu-" + parameter.getIPUAddress() +
                                 "-" + parameter.getPort());
      thread.start();

    }
    catch (ConnectionException ex) {
      setConnected(false);
      throw ex;
    }
    catch (Exception exe)
    {
      setConnected(false);
      ConnectionException ex = new ConnectionException(10804,
          "DrvIpu.createConnection() [" + exe.toString() + "]");
      throw ex;
    }
  }

  /**
   * The steps run in fixed order: connect request, connect ack, notify-opened, data ack, client
   * data, password, then access level. Each client-data step bumps sendCount, giving 2, 3 and 4.
   * The password and access replies come back through the lastReceivedMsg field, not through
   * sendIPUMessage's return value.
   */
  public void initIPUConnection(String password) throws ConnectionException {
    try {
      System.out.println(new String("INIT IPU CONNECTION"));
      encryption = true;
      sendCount = 1;
      receiveCount = 0;
      System.out.println(new String("1 SEND: --> IPU_PRIM_CONNECT_REQUEST"));

      //-------------------- SEND CONNECTION REQUEST ----------------------------------------
      send(IPUMessage.sendConnectionRequest(encryption, "MCP"));

      //-------------------- READ CONNECTIONA CK MESSAGE ------------------------------------
      System.out.println(new String("2 RECEIVE: <-- IPU_PRIM_CONNECT_ACK"));
      // Lets readConnectionRequestAck hand back the encryption setting the IPU chose; its value is
      // read once the ack has been accepted.
      MyBoolean encr = new MyBoolean(encryption);
      lastReceivedMsg = IPUMessage.readConnectionRequestAck( receive( mcpTimeout ) , encr);

      //--------------------- CHECK IF CONNECTION REFUSED -----------------------------------

      if( !lastReceivedMsg.isCONNECT_ACK() ) {
        throw new ConnectionException( 10999 , "DrvIpu.createConnection() [ DISCONNECTED BY BP ]" );
      }
      encryption = encr.value();
      receiveCount++;
      // A connect ack carrying primitive type 3 is also treated as a refusal.
      if( lastReceivedMsg.getIouPrimitiveType() == 3 ) {
          System.out.println(new String("CONNECTION NAK"));
          throw new ConnectionException(
              10999,
              "DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
      }
      //-------------------- CONNECTION IS OK ---------------------------------------------------

      System.out.println( "\tENCRYPTION = " + encryption );

      //-------------------- READ IPU NOTIFY_OPENED ---------------------------------------------
      System.out.println("Wait for: NOTIFY_OPENED.");
      lastReceivedMsg = IPUMessage.readServerData( receive( mcpTimeout ) , encryption );

      // On a close request, one further server message is read before the refusal is raised.
      if( lastReceivedMsg.isCLOSE_REQUEST() ) {
        lastReceivedMsg = IPUMessage.readServerData( receive( mcpTimeout ) , encryption );
        throw new ConnectionException( 10999 , "DrvIpu.createConnection() [ DISCONNECTED BY BP ]" );
      }

      // Counts the notify-opened message, so receiveCount is 2 when the data ack below is built
      // with sendCount 1.
      receiveCount++;

      //-------------------- SEND IPU_PRIM_DATA_ACK ---------------------------------------------

      send( IPUMessage.sendPrimDataAck( (short) sendCount , (short) receiveCount , encryption , lastReceivedMsg , (byte) 0) );

      //-------------------- SEND IOU_PRIM_CLIENT_DATA ------------------------------------------
      System.out.println(new String("IOU_PRIM_CLIENT_DATA"));
      sendCount++;

      // A fixed two-byte payload, sent as client data with sendCount 2.
      byte[] clientData = new byte[2];
      clientData[0] = 0x60;
      clientData[1] = 0x40;

      // Send IOU_PRIM_CLIENT_DATA MSG
      sendIPUMessage(IPUMessage.sendConnectionDatagram( (short) sendCount ,
                                                      (short) receiveCount , clientData , encryption , lastReceivedMsg));

      //-------------------- SEND MESSAGE TO IOU WITH PASSWORD: IPUMessage.setPswdMCPMsg(password) --------------------------
      sendCount++;

      // Send IOU_PRIM_CLIENT_DATA MSG
      sendIPUMessage(IPUMessage.sendConnectionDatagram( (short) sendCount ,
                                                      (short) receiveCount , IPUMessage.setPswdMCPMsg(password) ,
                                                      encryption , lastReceivedMsg));

      //----------------------- CHECK ANSWER ----------------------------------------------------------------

      if (lastReceivedMsg != null) {
        // Checks the server reply that sendIPUMessage stored after the password datagram went out
        // with sendCount 3.
        checkPasswordResponse(lastReceivedMsg.getData());
      }

      //-------------------- SEND MESSAGE TO IOU FOR ACCESS MODE: MESSAGE_ACCESS_LEVEL ---------------------------
      sendCount++;

      // Begins with the same two bytes that checkAccessModeResponse expects at the start of the
      // reply.
      byte[] accessRequest = { 0x30 , (byte) 0xAE , 0x06 , 0x21 };
      byte[] snd = IPUMessage.sendConnectionDatagram( (short) sendCount ,
                                                      (short) receiveCount , accessRequest ,
                                                      encryption , lastReceivedMsg);

      // Send IOU_PRIM_CLIENT_DATA MSG
      System.out.println("IOU_PRIM_CLIENT_DATA: " + toHexString(snd));
      sendIPUMessage(snd);

      System.out.println(
          "*************************** ACCESS LEVEL **********************************");

      //----------------------- CHECK ANSWER ----------------------------------------------------------------

      if (lastReceivedMsg != null) {
        checkAccessModeResponse(lastReceivedMsg.getData() , accessMode);
        Report.trace(null, 
                9437184,
                this,
                "DrvIpu", "IPU System connected. MCP initialized." );
      }

      // From here on, run() and sendMCP use drv_param's copies; this object's fields are no longer
      // updated.
      drv_param.setLastReceivedMsg(lastReceivedMsg);
      drv_param.setReceiveCount(receiveCount);
      drv_param.setSendCount(sendCount);
      drv_param.setEncryptionFlag(encryption);
      System.out.println("=========================================================================");
      System.out.println("            IPU CONNECTION INITIALIZED                                   ");
      System.out.println("=========================================================================");

    } //try
    catch (ConnectionException ex){
      throw ex;

    } catch (Exception exe) {
      ConnectionException ex = new ConnectionException(
          10999,
          "DrvIpu.createConnection() [" + exe.toString() + "]");
      throw ex;
    }
  } //initIPUConnection

  /**
   * @param msg byte[] binary IPU message to send
   * @return IPUMessage reply
   * @throws ConnectionException
   */
  private IPUMessage sendIPUMessage(byte[] msg) throws ConnectionException {
    try {
      int rep_msg = 0; //repeat message counter

      send(msg); //send msg
      // WAIT 4 IOU_PRIM_DATA_ACK
      boolean is_primDataAck_received = false;
      // Acks that carry another receive count are read and skipped; a matching ack ends this
      // phase.
      while (!is_primDataAck_received && rep_msg < 5) {
        byte[] rmsg = receive(mcpTimeout); //wait for reply msg until mcpTimeout
        if (rmsg == null) {
          System.out.println("REPEATE IOU_PRIM_CLIENT_DATA");
          send(msg); //send msg
          rep_msg++;
          if (rep_msg == 5) {
            throw new ConnectionException(
                10709,
                "DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
          }
        }
        else {
          System.out.println("WAIT 4 IOU_PRIM_DATA_ACK");
          //WAIT FOR IOU_PRIM_DATA_ACK
          IPUMessage ack = IPUMessage.readPrimDataAck(rmsg, encryption);
          if (sendCount == ack.getReceiveCount()) {
            is_primDataAck_received = true;
          }
        } //else
      } //while
      rep_msg = 0; //repeat message counter
      is_primDataAck_received = false;
      // Up to 5 server messages are read here. receiveCount goes up only for the one that
      // matches. The match uses the unsigned low byte: byte 127 plus 1 gives 128.
      while (!is_primDataAck_received && rep_msg < 5) {
        System.out.println("WAIT 4 IOU_PRIM_SERVER_DATA");
        lastReceivedMsg = IPUMessage.readServerData(receive(mcpTimeout), encryption); //wait for server msg
        if (((receiveCount + 1) & 0xFF) == lastReceivedMsg.getSendCount()) { // ok
          receiveCount++;
          is_primDataAck_received = true;
          System.out.println("SEND IOU_PRIM_DATA_ACK");
          // Acknowledges the matched server message using the incremented receiveCount. The flag
          // byte is 0 here; run's keep-alive passes 1.
          send(IPUMessage.sendPrimDataAck( (short) sendCount , (short) receiveCount ,
                                          encryption , lastReceivedMsg ,
                                          (byte) 0));
          return lastReceivedMsg;
        }
        rep_msg++;
      } //while
      if (!is_primDataAck_received) { // SOMETHING GONE WRONG
        throw new ConnectionException(
            10709,
            "DrvIpu.createConnection() [ DISCONNECTED BY BP ]");

      }
    }
    catch (Exception ex) {
      throw new ConnectionException(10709,
                          "DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
    }
    //never here
    return null;
  } //sendIPUMessage

  /**
   * Resolves the IPU host name again on every call, then sends one datagram through the socket
   * opened in createConnection.
   */
  private void send(byte[] msg) throws Exception {
    InetAddress address = InetAddress.getByName(drv_param.getIPUAddress());
    DatagramPacket packet = new DatagramPacket(msg, msg.length, address, drv_param.getPort());
    socket.send(packet);
  }

  /**
   *
   * @param timeout int wait timeout in ms
   * @return byte[] received message
   * @throws Exception
   * error DatagramSocket not available,
   */
  private byte[] receive(int timeout) throws Exception {

    int msgLength = 0;
    byte[] ipu_msg = null;
    // Datagrams longer than 70 bytes are cut to the buffer size by DatagramSocket, so a larger
    // declared length fails the check below.
    byte[] msg = new byte[70];

    DatagramPacket pack = new DatagramPacket(msg ,msg.length);

    socket.setSoTimeout(timeout); /*receive blocks until datagram packet is received
                                   or exception socket timed out */
    socket.receive(pack); /* receive blocks until datagram packet is received
                           or exception socket timed out or buffer to big*/

    if (pack.getLength() < 4) {
      throw new IOException("IPU datagram too short: " + pack.getLength());
    }

    //first 4 bytes length
    int position = 0;
    long value = 0;

    value |= (msg[position++] & 0xFF);
    value <<= 8;
    value |= (msg[position++] & 0xFF);
    value <<= 8;
    value |= (msg[position++] & 0xFF);
    value <<= 8;
    value |= (msg[position++] & 0xFF);

    // Four masked bytes shifted into a long are already non-negative. Because the length is capped
    // by the received size, at most 70, the int cast cannot overflow.
    long unsignedLength = value & 0xFFFFFFFFL;
    if (unsignedLength < 4 || unsignedLength > pack.getLength()) {
      throw new IOException("Invalid IPU message length: " + unsignedLength +
                            " (received " + pack.getLength() + " bytes)");
    }
    msgLength = (int)unsignedLength;
    //allocate ipu_msg and trip off the length header
    ipu_msg = new byte[msgLength - 4];

    System.arraycopy(msg , 4 , ipu_msg , 0 , ipu_msg.length);

    System.out.println("RECEIVE<--DrvIpuThread:  Len[" + msgLength + "]: " +
                       toHexString(ipu_msg));
    Report.debug(9437184, "RECEIVE<--DrvIpuThread:  Len[" + msgLength +
        "]: " +
        toHexString(ipu_msg));

    return ipu_msg;
  } //receive

   public void connectMCP() {
  }

  /**
   * Builds the datagram from drv_param's counters and sends it through drv_param, not this
   * object's socket. It does not change the send count, so resends of one message reuse the same
   * count.
   */
  private void sendMCP( MCPMessage msg) throws Exception {
      try {
        if (msg != null)
        {
            byte[] b = IPUMessage.sendConnectionDatagram( drv_param.getSendCount(),
              drv_param.getReceiveCount(), msg.getBytes() , drv_param.getEncryptionFlag(), drv_param.getLastReceivedMsg());
            if( b != null)
            {
              drv_param.send( b);
            }
            else
              System.out.println("Cannot send 0 BYTES!");
        } else
        {
          System.out.println("!!! DrvIpu:::semdMCP:: NULL MCPMessage!");
        }
      }catch (ConnectionException ex)
      {
         System.out.println("DrvIpu::sendMCP : ConnectionException");
         throw ex;
      }
      catch (Exception ex)
      {
        // Non-ConnectionException failures are not rethrown. They mark the link down, which ends
        // run's outer loop at its next check.
        System.out.println("DrvIpu::sendMCP : " + "Exception");
        //Connection is lost
        setConnected(false);
        if(msg.isMCCONREL())
        {
          // A one-byte release payload of 80 plus the channel number; channel 3 gives 83.
          byte[] conrel = {(byte) (80 + msg.getChannel())};
          drv_param.send( IPUMessage.sendConnectionDatagram( drv_param.getSendCount(), drv_param.getReceiveCount(), conrel, drv_param.getEncryptionFlag(), drv_param.getLastReceivedMsg()));
        }
      }
  }

  /**
   * Runs until connected turns false, release() is requested while the queue is idle, or an
   * exception occurs.
   */
  public void run(){
    String threadName = Thread.currentThread().getName();
    // The receiver is started before anything is sent, so acks and keep-alive answers have
    // somewhere to land.
    drv_param.startReceiver(this);
    try{
      Thread.sleep( 1000 );
    } catch (Exception ex){}
    setConnected( true );
    Report.trace(null, 
                 9437184,
                 this,
                 "run", threadName + " BMS IPU Connection ready.");
    System.out.println(
        "=========================================================================");
    System.out.println(
        "            SYSTEM READY FOR SENDING/RECEIVING MCP MESSAGES              ");
    System.out.println(
        "=========================================================================");
    try {
      while (isConnected()) {
        // A null result means nothing arrived within mcpTimeout and leads to the idle branch.
        MCPMessage msg = (MCPMessage) sendQueue.get( mcpTimeout );
        if( msg != null ){
          // Bumped once per new message, before the first send; the resends below reuse the same
          // count.
          drv_param.incSendCount();
          sendMCP( msg );
          int repeate_mcp = 0;
          // Each MCP message gets up to X_REPEATE waits of waitTimeout ms on the ack queue: the
          // first send plus at most five resends, about 18 s in all. An ack on the sixth wait
          // still counts.
          while( repeate_mcp < X_REPEATE ){
            //Wait ACK message
            Object sync_obj = null;
            // On the ack queue, a ConnectionException means the receiver failed, any other object
            // is an ack, and null means waitTimeout passed.
            sync_obj = drv_param.getAckQueue().get( (int)waitTimeout );
            if( sync_obj instanceof ConnectionException ){
              setConnected( false );
              throw (ConnectionException) sync_obj;
            } else {
              repeate_mcp++;
              if( sync_obj != null ) {
                // This is real ACK
                if( repeate_mcp > X_REPEATE ){
                  //Repeate Counter exceeded
                  throw new ConnectionException(
                      10802,
                      "DrvIpu.createConnection() [ Connection TIMEOUT ]");
                } else {
                  //Reset repeate count and process next MCP from sendQueue
                  repeate_mcp = 0;
                  break;
                }
              } else {
                // Trace: five empty waits each cause a resend, and a sixth empty wait ends the
                // connection with 10806.
                if( repeate_mcp >= X_REPEATE ){
                  setConnected( false );
                  throw new ConnectionException( 10806,
                      "DrvIpu.createConnection() [ IPU CONNECTION TIMEOUT 2]");
                } else {
                  // A keep-alive that went unanswered in the last idle cycle leaves this flag set.
                  // In that case the first empty ack wait ends the connection instead of
                  // resending.
                  if( drv_param.isACK_F_SENT() ){
                    setConnected( false );
                    throw new ConnectionException( 10806,
                        "DrvIpu.createConnection() [ IPU CONNECTION TIMEOUT 3]");
                  }
                  //repeate MCP message
                  sendMCP( msg );
                  continue;
                }
              }
            }
          }//end of while : repeate_mcp
          if( repeate_mcp == X_REPEATE ) {
            setConnected( false );
            throw new ConnectionException(
                10999,
                "DrvIpu.createConnection() [ IPU CONNECTION INITIALIZATION FAILD  --- TIMEOUT 4]");
          }
        } else {
          //Nothing to send jet
          if (releaseRequested
          ) {
            Report.trace(null, 
                     9437184,
                     this,
                     "run", threadName + " Release requested and no more msg to send: terminate sending thread.");
            break; //leave connection while loop
          }
          //Send keep alive message to IPU
          drv_param.setACK_F_SENT( true);
          for( int rep_ackf = 0; rep_ackf < X_REPEATE; rep_ackf++ ){
            if( !isConnected() ) break;
            // Each round first waits up to waitTimeout for an answer, so the first keep-alive of a
            // cycle is sent only after one empty wait.
            if( drv_param.wait4ACKF( waitTimeout )) {
              drv_param.setACK_F_SENT( false );
              Report.debug(null, 
                           9437184,
                           this,
                           "run", threadName + " keep alive answer reveived from IPU");
              break;
            }
            // The keep-alive is a data ack built from drv_param's current counters, with flag byte
            // 1.
            drv_param.send(
                IPUMessage.sendPrimDataAck(drv_param.getSendCount(),
                                           drv_param.getReceiveCount(),
                                           drv_param.getEncryptionFlag(),
                                           drv_param.getLastReceivedMsg(),
                                           (byte) 1));
            Report.debug(null, 
                     9437184,
                     this,
                     "run", threadName + " keep alive sent to IPU");
          }
        } //else
      } //while
        String logMsg = threadName + "..........::::::: TERMINATING SEND THREAD :::::::..........";
        System.out.println(logMsg);
        Report.trace(null, 
                     9437184,
                     this,
                     "run", logMsg);

    }//end : try
    catch (Exception ex)
    {
      // Any failure marks the link down and puts a ConnectionException on every channel in
      // drv_param's list, so channel consumers learn of the disconnect.
      ex.printStackTrace();
      setConnected(false);
      System.out.println("11 ********************* NOTIFY ALL CHANNELS ABOUT DISCONNECT ********************");
      for(int i = 0; i < drv_param.getChannelList().size(); i++)
      {
          // Notify all channels about disconnecting
          Channel ch = drv_param.getChannelList().elementAt(i);
          System.out.println("12 CHANNEL: " + ch.getChannelNum());
          ch.put(new ConnectionException(10001, "UNKNOWN MCP MESSAGE TYPE", this));
      }
      System.out.println("13 ********************* ALL CHANNELS NOTIFIED ********************");
    } //catch (Exception ex)
  } //run

  public SerialPort releaseMCP() {
    return null;
  }

  /**
   * Returns true at once, without waiting for the send thread; that thread exits at its next idle
   * poll. The logged thread name is the caller's.
   */
  public boolean release() {
    drv_param.prepare4disconnect();
    releaseRequested = true;
    String threadName = Thread.currentThread().getName();
    String logMsg = threadName + "\n..........::::::: RELEASING DrvIpu DRIVER :::::::..........";
    System.out.println(logMsg);
    Report.trace(null, 
                 9437184,
                 this,
                 "run", logMsg);
    logMsg = threadName + "..........::::::: TERMINATING SEND THREAD :::::::..........";
    System.out.println(logMsg);
    Report.trace(null, 
                 9437184,
                 this,
                 "run", logMsg);
    return true;
  }

  public boolean release(boolean cancel) {
    return false;
  }

  public void cancel() {
  }

  //SUPPORT SERVICE METHODS -------------------------------------------------------------------

  public static void checkPasswordResponse(byte[] buffer) throws ConnectionException {
    if( buffer == null ) {
      throw new ConnectionException(
          10989,
          "Invalid Business Phone PASSWORD!");
    }
    if( buffer[0] == (byte) 0x30 && buffer[1] == (byte) 0xAE ) {
      if( buffer.length > 3 ){
        if (buffer[2] == 0 && buffer[3] == (byte) 0x40) {
          //BL_INVALID_PASSWORD - 0x40
          throw new ConnectionException(
              10989,
              "Invalid Business Phone PASSWORD!");
        }
        else if (buffer[2] == 0 && buffer[3] == (byte) 0x4A) {
          //BL_CB_REQUIRED 0x4A
          throw new ConnectionException(10450,
                                        "CALLBACK_REQUIRED!");
        }
        else if (buffer[2] == 0 && buffer[3] == (byte) 0x49) {
          //BL_PASSWORD_ERROR 0x49
          throw new ConnectionException(10451,
                                        "Password error. Port locked!");
        }
        else if (buffer[2] == 0 && buffer[3] == (byte) 0x4B) {
          //BM_ILLEGAL_CONNECT 0x4B
          throw new ConnectionException(10452,
                                        "Illegal connect procedure!");
        }
      }
      else {
        if (buffer[2] == 1) { // -- BL_CONNECTED
          System.out.println("\nPASSWORD OK!\n");
          return;
        }
        else if (buffer[2] == 2) { // -- BL_ALREADY_CONNECTED
          System.out.println("PASSWORD: ????????????????????????????????????????");
        }
      }
    }
    throw new ConnectionException(10989,
                                  "Invalid Business Phone PASSWORD!");
  } //checkPasswordResponse

  public static void checkAccessModeResponse(byte[] buffer , int access_mode) throws
      ConnectionException {
    // access mode 2 is accepted without checking the response
    if( access_mode == 0 || access_mode != 2) {
      access_mode = 0;
      System.out.println(access_mode);
      System.out.println("DATA: " + toHexString(buffer));
      if (buffer[0] == (byte) 0x30 && buffer[1] == (byte) 0xAE && buffer[2] == (byte)
          0x07) { // IOM_SERVER_DATA
        if (access_mode == buffer[3]) { // OK
        }
        else {
          /* Received access mode != requested mode */
          throw new ConnectionException(10987,
                                        "Requested access mode not available!");
        }
      }
      else {
        throw new ConnectionException(10987,
                                      "Requested access mode not available!");
      }
      StringBuffer sb = new StringBuffer("");
      // Integer.toHexString of a signed byte prints negative bytes as eight digits; for example,
      // 0xAE prints as ffffffae.
      for (int i = 0; i < buffer.length; i++)
          sb.append(Integer.toHexString(buffer[i]) + " ");
      sb.append("]\n");
      System.out.println(sb.toString());
    }

  } //checkAccessModeResponse

  /**
   * Pads single-digit bytes with a leading zero and prefixes the byte count; for example, {0x0A,
   * 0xFF} gives "{2} [0a ff ]".
   */
  public static final String toHexString(byte[] buffer) {
    StringBuffer sb = new StringBuffer();
    for (int n = 0; n < buffer.length; n++) {
      if ( (buffer[n] & 0xF0) == 0) {
        sb.append("0");
      }
      sb.append(Integer.toHexString(buffer[n] & 0xFF));
      sb.append(" ");
    }
    return new String("{" + String.valueOf(buffer.length) + "} [" + sb.toString() + "]");
  } //toHexString

  /**
   * Manual run: the handshake completes first, then five copies of one message are queued for the
   * send thread. Arguments: the IPU's host and port.
   */
  public static void main(String[] arg) {
    try {
      System.out.println(
          "-------------------- START IPU DRIVER (CONNECTION) --------------------");

      Queue outputQueue = new Queue();
      Vector <Channel> channelList = new Vector <Channel> ();
      DrvIpu drv = new DrvIpu(outputQueue, channelList);
      byte[] data = new byte[] {(byte) 0x9E, (byte) 0xB0, 0x24, (byte) 0x9B, 0x00, 0x00, 0x00, 0x05, 0x04};
      MCPMessage msg1 = new MCPMessage( (byte) 0x30, data );

      SerialParameters param = new SerialParameters( arg[0], Integer.parseInt(arg[1]) , "XXXXX");
      // Blocks until the handshake finishes; on success, the send thread is already running when
      // the messages below are queued.
      drv.createConnection( param );

      // The same message object is queued five times; run sends each one and waits for its ack
      // before taking the next.
      outputQueue.put( msg1 );

      outputQueue.put( msg1 );
      outputQueue.put( msg1 );

      outputQueue.put( msg1 );
      outputQueue.put( msg1 );
    }
    catch (Exception ex) {
      System.out.println("EXCEPTION: " + ex.toString());
    }
  } //main

} //class DrvIpu
