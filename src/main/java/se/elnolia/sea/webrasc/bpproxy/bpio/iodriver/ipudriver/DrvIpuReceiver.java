package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;

/**
 * One receive loop per startReceiver. It ends on a close request, a socket timeout or any error,
 * then marks the driver disconnected and closes the shared socket.
 */
class DrvIpuReceiver extends Thread {

  volatile boolean        stop = false;
  private DrvIpuParam     drv_param;         // The objects for the socket communication, etc.
  private volatile boolean prepare4disconnect = false;

  /**
   * Constructor, requires the parameters for the communication.
   * @param drv_param   the objects for the socket communication, etc.
   */
  public DrvIpuReceiver(DrvIpuParam drv_param) {
    super("IPU receiver");
    this.drv_param = drv_param;
  }
  
  public void go() {
    stop = false;
    // The name uses the IPU address and port, so set both before startReceiver.
    String threadName = "DrvIpuReceiver-"+this.getId()+"-"+drv_param.getIPUAddress()+"-"+drv_param.getPort();
    setName(threadName);
    System.out.println(threadName+"----- START RECEIVER");
    start();
  }
  
  /**
   * Makes the receiver loop stop.
   */
  public void release() {
    // Checked only between datagrams, so a blocked receive keeps running until data arrives or the
    // 50 s timeout.
    stop = true;
  }
  
  /**
   * Send an MCPServerResponse to the channel.
   * An MCPServerResponse assumes an MCPClientRequest came before, for that the Client is waiting
   * the MCPServerResponse arrived.
   * So the received message in the Thread has only to be routed to the right channel so the response
   * will be delivered to the Client.
   * If no channel matches, the message goes to channel 15.
   * @param msg      the MCPServerResponse message
   * @exception Exception 
   */
  private void putIntoChannel(MCPMessage msg) throws Exception {
    if (msg==null)
      throw new Exception("putInChannel: Put NULL-MCPMessage in a Channel?!");

    Vector<Channel> channelList = drv_param.getChannelList();
    boolean sent = false;
    // There is no break, so every channel with the matching number gets the message.
    for (int i=0; i<channelList.size(); i++) {
      Channel ch = channelList.elementAt(i);
      if (ch.getChannelNum()==msg.getChannel()) {
        ch.put(msg);  // whether they get (if they do!) that MCPMessage will do with it
        sent = true;
      }
    }
    if (!sent) {
      // message cannot be send to the right channel: fall back to channel 15
      int j = 0;
      // Falls back to the first channel numbered 15. If none exists, the message is dropped
      // without error.
      while (!sent && j < channelList.size()) {
        Channel ch = channelList.elementAt(j++);
        if (ch.getChannelNum()==15) {
          ch.put(msg);  // whether they get (if they do!) that MCPMessage will do with it
          sent = true;
        }
      }
    }
  }  


  private byte[] receive() throws IOException {

    // get the socket
    DatagramSocket udp_socket = drv_param.getUDPSocket();

    int     msgLength = 0;
    byte[]  ipu_msg = null;
    // Datagrams longer than 80 bytes are truncated to this buffer.
    byte[]  msg = new byte[80];
    
    // Create UDP packet
    DatagramPacket pack = new DatagramPacket(msg, msg.length);
    // No datagram for 50 s raises SocketTimeoutException, which ends the thread.
    udp_socket.setSoTimeout(50000);
    udp_socket.receive(pack);  // comes from the shared socket
    int position = 0;
    // Get the message length from the first four bytes of the packet
    long value = 0L;
    value |= (msg[position++]& 0x000000FF);
    value <<= 8;
    value |= (msg[position++] & 0x000000FF);
    value <<= 8;
    value |= (msg[position++] & 0x000000FF);
    value <<= 8;
    value |= (msg[position++] & 0x000000FF);
    long l = value & 0xFFFFFFFFL;
    // A datagram shorter than four bytes leaves the zeroed buffer, so the length is 0 and is
    // rejected here.
    if (l < 4 || l > pack.getLength()) {
      throw new IOException("Invalid IPU message length: " + l + " (packet length " + pack.getLength() + ")");
    }
    msgLength = (int)l;

    // Recover the full message
    ipu_msg = new byte[msgLength -4];
    System.arraycopy(msg, 4, ipu_msg, 0, ipu_msg.length);
 
    return ipu_msg;
  }

  /**
   * processACK: handles a received DATA_ACK, either completing an ACK[F] exchange
   * or handing the acknowledgement over to the sender.
   */
  private void processACK(IPUMessage msg, boolean ackf_sent) throws Exception {

    // Flag area 1 marks the ACK[F] exchange. If ACK[F] was already sent, this ack wakes the thread
    // in wait4ACKF. Otherwise the receiver answers with ACK[F].
    if (msg.getFlagArea() == 1) {
      if (ackf_sent) {  // ACK[F] already sent
        ackf_sent = false;
        try {
          drv_param.notify4ACKF(); // ackf_sync.notify();
        }
        catch(Exception ex) {
          System.out.println("DrvIpuReceiver.processACK - Exception: " + ex.toString());
        }
      }
      else {
        // send ACK[F]
        drv_param.send(IPUMessage.sendPrimDataAck(drv_param.getSendCount(), drv_param.getReceiveCount(), drv_param.getEncryptionFlag(), msg, (byte)1));
      }
    }
    else {
      // Only an ack whose receive count equals the current send count reaches the sender. Other
      // acks are dropped.
      if (drv_param.getSendCount() == msg.getReceiveCount()) {
        drv_param.getAckQueue().put(msg);
      }
    }
  }
  
  
  @Override
  public void run() {
    
    String tName = Thread.currentThread().getName();
    
    byte[]          received_msg;
    IPUMessage      ipu_msg;
    byte[]          b;
    byte[]          data;
    MCPMessage      mcp_msg;
    byte[]          close_ack;

    String logStr = tName+"----- RECEIVER STARTED";
    Report.debug(null, 9437184, this, "run", logStr);
    
    while(!stop) {
      try {
        received_msg = receive();
        logStr = tName+"-----IPU MESSAGE RECEIVED:";
        Report.debug(null, 9437184, this, "run", logStr);
        // Decode the received message
        ipu_msg = IPUMessage.readIPUMessage(received_msg, drv_param.getEncryptionFlag());

        drv_param.setLastReceivedMsg(ipu_msg);
         
        if (drv_param.getLastReceivedMsg().isDATA_ACK()) {
          processACK(drv_param.getLastReceivedMsg(), drv_param.isACK_F_SENT());
        }
        else if (drv_param.getLastReceivedMsg().isCLOSE_REQUEST()) {
          
          logStr = tName+"..........::::::: CLOSE REQUEST received !";
          System.out.println(logStr);
          Report.trace(null, 9437184, this, "run", logStr);
          // *** answer with a closeACK
          close_ack = IPUMessage.sendPrimCloseAck(drv_param.getSendCount(), drv_param.getReceiveCount(), drv_param.getEncryptionFlag(), drv_param.getLastReceivedMsg());
          
          logStr = tName+"..........::::::: SEND CLOSE ACK!";
          System.out.println(logStr);
          Report.trace(null, 9437184, this, "run", logStr);
          
          drv_param.send(close_ack);

          logStr = tName+"..........::::::: Terminate!";
          System.out.println(logStr);
          Report.trace(null, 9437184, this, "run", logStr);
          
          // Terminate the connection
          Thread.sleep(500);
          stop = true;
          break;
        }
        else if (drv_param.getLastReceivedMsg().isSERVER_DATA()) {
          // Deliver upwards the data only if it is the next expected message
          if ((drv_param.getReceiveCount() + 1 & 0xFF) == drv_param.getLastReceivedMsg().getSendCount()) {
            drv_param.incReceiveCount();
            b = drv_param.getLastReceivedMsg().getData();
            if (b!=null) {
              // *** put it into the right Channel
              data = new byte[b.length-1];
              System.arraycopy(b, 1, data, 0, data.length);
              mcp_msg = new MCPMessage(b[0], data);
              putIntoChannel(mcp_msg);
            }
            else {
              throw new Exception("RECEIVE - IPU MESSAGE: NULL MESSAGE ERROR - INTERNAL ERROR!");
            }
          }
          // Answer with a DataACK
          byte[] d_ack = IPUMessage.sendPrimDataAck(drv_param.getSendCount(), drv_param.getReceiveCount(), drv_param.getEncryptionFlag(), drv_param.getLastReceivedMsg(), (byte)0);
          // *** send Data_Ack
          drv_param.send(d_ack);
        }
        else {
          logStr = tName+"-----UNEXPECTED IPU MESSAGE TYPE";
          Report.debug(null, 9437184, this, "run", logStr);
        }
      }
      catch (SocketTimeoutException ex) {
        // A timeout ends the thread without notifying the channels.
        logStr = tName+"-----SocketTimeoutException - stops the reception thread";
        System.out.println(logStr);
        Report.trace(null, 9437184, this, "run", logStr);
        break;
      }
      catch(Exception ex) {
        logStr = tName+"-----RECEIVER EXCEPTION: " + ex.toString();
        System.out.println(logStr);
        Report.trace(null, 9437184, this, "run", logStr);
        ex.printStackTrace();
        
        // Normally every channel receives the exception and the loop ends. After
        // prepare4disconnect, the receiver instead acknowledges the last received message and
        // ends.
        if (!prepare4disconnect) {
          // forwards the exception to every channel
          Vector<Channel> channelList = drv_param.getChannelList();
          for (int i=0; i<channelList.size(); i++) {
            Channel ch = channelList.elementAt(i);
            ch.put(ex);
          }
          // should lets the thread ends
          release();
          break;
        }
        else {
          // *** send Data_Ack to the IPU before terminating.
          try {
            close_ack = IPUMessage.sendPrimDataAck(drv_param.getSendCount(), drv_param.getReceiveCount(), drv_param.getEncryptionFlag(), drv_param.getLastReceivedMsg(), (byte)0);
            drv_param.send(close_ack);
          }
          catch(Exception exep) {
            exep.printStackTrace();
          }
          break;
        }
      }
    }
    // Reached on every exit from the loop: the driver is marked disconnected before the socket is
    // closed.
    drv_param.getDrvIpu().setConnected(false);

    drv_param.close();
    logStr = tName+"..........::::::: RECEIVER: TERMINATED :::::::..........";
    System.out.println(logStr);
    Report.trace(null, 9437184, this, "run", logStr);
    logStr = tName+"..........::::::: IPU DISCONNECTED :::::::..........";
    System.out.println(logStr);
    Report.trace(null, 9437184, this, "run", logStr);
    logStr = tName+"..........::::::: HAVE A NICE DAY :-) :::::::..........";
    System.out.println(logStr);
    Report.trace(null, 9437184, this, "run", logStr);
  }
  
  /**
   * prepare for disconnection: from now on when it gets a problem it will NOT forward
   * the exception to the channels, instead it will send a DataAck to the IPU and then terminate the thread.
   */
  public void prepare4disconnect() {
    prepare4disconnect = true;
  }
  
}
