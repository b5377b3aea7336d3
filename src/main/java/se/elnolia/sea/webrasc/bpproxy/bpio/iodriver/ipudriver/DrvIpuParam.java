package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.DrvIpu;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SyncQueue;

/**
 * DrvIpuParam class: comprehends all the objects concerning the UDP socket.
 */
public class DrvIpuParam {

  /** UDP discoverable port of the IPU for the protocol */
  private static final int DEFAULT_PORT = 6000;

  public  DatagramSocket        udp_socket;                // the UDP socket
  private String                ipuAddress;                // IPU address (ip or name)
  private int                   port;                      // IPU discoverable port for the protocol
  
  private DrvIpuReceiver        receiver;                  // data receiver thread

  private Vector<Channel>       channelList;               // channelList of the driver
  private SyncQueue             ackQueue;                  // used between the receiver thread
                                                           // and the sender (for synchronization)

  private DrvIpu                drvIpu;                    // it links back to the DrvIpu instance
  private boolean               connected;                 // tells whether the IPU is connected

  // protocol main parameters and flags
  private boolean               encryption = true;         // Encryption flag
  private short                 send_count = 0;            //Send Counter
  private short                 receive_count = 0;         //Receive Counter
  private IPUMessage            last_received_msg;         // pointer to the last received message
  private boolean               ack_f_sent = false;        // Flag used with the flag-area manegement

  private Object                ackf_sync;                 // used to syncronize threads for the "ACK[F]" management

  /**
   * Binds to an ephemeral local port; only the destination port defaults to 6000. The IPU address
   * stays null until setIPUAddress, and connected starts out true.
   */
  public DrvIpuParam(Vector<Channel> channelList) throws Exception{

    this.port = DEFAULT_PORT;
    this.channelList = channelList;

    udp_socket = new DatagramSocket();
    
    // Create a SyncQueue
    ackQueue = new SyncQueue();
    
    // Create a new Object for sync
    ackf_sync = new Object();
    
    // For the first time
    connected = true;
  }


  /**
   * Send an ipu message throw the UDP channel
   * @param msg data to be sent
   * @exception Exception
   */
  public synchronized void send(byte msg[]) throws Exception{
    // After close() the socket is null, so sending becomes a silent no-op. The IPU address is
    // resolved again on every call.
    if (udp_socket != null) {
      // Get destination address
      InetAddress daddr = InetAddress.getByName(ipuAddress);
      // Create UDP packet
      DatagramPacket pack = new DatagramPacket(msg, msg.length, daddr, port);
      // send UDP packet
      udp_socket.send(pack); 
    }
  }


  /**
   * returns the UDP socket
   * @return the UDP socket
   */
  public DatagramSocket getUDPSocket() {
    return udp_socket;
  }


  /**
   * Sets drvIpu before starting the thread, because the receiver calls getDrvIpu when it ends.
   * Replacing ackQueue drops any acknowledgements queued earlier.
   */
  public void startReceiver(DrvIpu drvIpu) {
    this.drvIpu = drvIpu;
    // Create a SyncQueue
    ackQueue = new SyncQueue();
    // creates a new receiver thread
    receiver = new DrvIpuReceiver(this);
    // starts the receiver thread
    receiver.go();
  }


  /**
   * sets the UDP port
   * @param porta the UDP port
   */
  public void setPort(int porta) {
    port = porta;
  }


  /**
   * gets the UDP port
   * @return the UDP port
   */
  public int getPort() {
    return port;
  }


  /**
   * closes the UDP socket
   */
  public synchronized void close() {
    if (udp_socket != null) {
      // close UDP socket
      udp_socket.close();
      // Clearing the reference makes a second close() harmless and turns send() into a no-op.
      udp_socket = null;
    }
  }
  

  public void setLastReceivedMsg(IPUMessage msg) {
    last_received_msg = msg;
  }


  public IPUMessage getLastReceivedMsg() {
    return last_received_msg;
  }


  public Vector<Channel> getChannelList() {
    return channelList;
  }


  public short getSendCount() {
    return send_count;
  }


  /**
   * Keeps the counter in 0..255: 255 increments to 0.
   */
  public void incSendCount() {
    send_count++;
    if (send_count == 256) { // wraps around at one byte
      send_count = 0;
    }
  }


  public void setSendCount(byte value) {
    send_count = (short)(value & 0xFF);
  }


  public short getReceiveCount() {
    return receive_count;
  }


  public void incReceiveCount() {
    receive_count++;
    if (receive_count == 256) { // wraps around at one byte
      receive_count = 0;
    }
  }


  public void setReceiveCount(byte value) {
    receive_count = (short)(value & 0xFF);
  }


  public boolean getEncryptionFlag() {
    return encryption;
  }


  public void setEncryptionFlag(boolean encryption) {
    this.encryption = encryption;
  }


  public boolean isACK_F_SENT() {
    return ack_f_sent;
  }


  public void setACK_F_SENT(boolean ack_f_sent) {
    this.ack_f_sent = ack_f_sent;
  }


  public SyncQueue getAckQueue() {
    return ackQueue;
  }


  public void setIPUAddress(String address) {
    this.ipuAddress = address;
  }


  public String getIPUAddress() {
    return ipuAddress;
  }


  public DrvIpu getDrvIpu() {
    return drvIpu;
  }


  /**
   * Wakes only one waiter. If no thread is waiting yet, the notification is lost.
   */
  public void notify4ACKF() {
    synchronized(ackf_sync) {
      ackf_sync.notify();
    }
  }


  /**
   * Waits for the ACK[F] notification.
   * @return true when notified at least 100 ms before the timeout elapsed
   */
  public boolean wait4ACKF(long timeout) {
    // Returns true only if the wait ended more than 100 ms before the timeout. With timeout 1000,
    // a wake after 850 ms gives true, but after 950 ms gives false. A timeout of 100 or less
    // always gives false. A timeout of 0 waits with no limit and also gives false.
    try {
      long t = System.currentTimeMillis();
      synchronized(ackf_sync) {
        ackf_sync.wait(timeout);
      }
      long msec = System.currentTimeMillis() - t;
      msec += 100;
      if (msec < timeout) {
        return true;
      }
    }
    catch(Exception ex) {
    }
    return false;
  }
  
  
  // utility
  public static final String toHexString(byte[] buf) {
    // Example: bytes 0x0A, 0xFF give "{2} [0a ff ]". Values below 0x10 get a leading zero, and an
    // empty array gives "{0} []".
    StringBuffer sb = new StringBuffer();
    for (int n=0; n<buf.length; n++) {
      if ((buf[n]&0x000000F0) == 0) sb.append("0");
      sb.append(Integer.toHexString(buf[n]&0x000000FF));
      sb.append(" ");
    }
    return new String("{"+String.valueOf(buf.length)+"} [" + sb.toString() + "]");
  }
  

  public boolean getConnected() {
    return connected;
  }
  
  
  public void setConnected(boolean b) {
    connected = b;
  }
  
  
  public void prepare4disconnect() {
    // Valid only after startReceiver, which is the only place receiver is set.
    receiver.prepare4disconnect();
  }
  
}
