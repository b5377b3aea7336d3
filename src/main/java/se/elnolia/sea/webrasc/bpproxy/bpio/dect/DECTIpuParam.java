/*
 * Holds the session state of one IPU connection: the UDP socket, target address and port, the two
 * sequence counts, the encryption flag, the last received message and the ack queue.
 * DECTIpuInitThread fills in the counts, flag and last message after the handshake. startReceiver
 * then launches a DECTIpuReceiver that reads from the same socket and updates this state.
 * notify4ACKF and wait4ACKF let a caller block until the receiver sees an ACK-F.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SyncQueue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.IPUMessage;

public class DECTIpuParam {

	/** The socket to use for IPU communication */
	public DatagramSocket udp_socket;
	
	private DECTIpuReceiver receiver = null;	

	private SyncQueue ackQueue = null;
	private boolean connected;
	/**
	 * Used to keep track of the sequence count when sending data to IPU
	 * over UDP.
	 */
	private boolean encryption = true;
	private short send_count = 0;
	private short receive_count = 0;
	private IPUMessage last_received_msg;
	
	private boolean ack_f_sent = false;

	/** The UDP port to send messages to */
	private int port = 6000;

	/** The IP address of the IPU */
	private String ipuAddress = null;
	
	private DECTIPUConnection main_conn = null;
	
	private Object ackf_sync = null;

	/**
	 * Read once, when the class loads, from the DECTDebug system property; a non-numeric value
	 * prints a stack trace and leaves the level at 0. A level of 11 or higher logs each send's
	 * time and length.
	 */
	private static int debugLevel = 0;
	static {
		// Read any debug scope set
		
		String dl = System.getProperty("DECTDebug");
		if(dl != null) {
			try {
				debugLevel = Integer.parseInt(dl);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}	

	public DECTIpuParam(DECTIPUConnection main_conn)throws Exception{
		this.main_conn = main_conn;
		// An unbound socket on an ephemeral local port; the same socket sends here and, through
		// getUDPSocket, receives in DECTIpuReceiver.
		udp_socket = new DatagramSocket();
		ackQueue = new SyncQueue();
		ackf_sync = new Object();
		this.connected = true;
	}
	
	/**
	 * Synchronized so that concurrent callers, such as the receiver thread, send one datagram at a
	 * time. After close() the socket is null and nothing is sent, and setIPUAddress must have been
	 * called beforehand.
	 */
	public synchronized void send(byte[] msg)throws Exception{
		if(debugLevel >= 11)
			System.out.println(" " + System.currentTimeMillis() + " " + msg.length);
		if(udp_socket != null){
			InetAddress address = InetAddress.getByName(ipuAddress);
			DatagramPacket packet = new DatagramPacket(msg, msg.length, address, port);
			udp_socket.send(packet);
		}
	}
	
	public DatagramSocket getUDPSocket(){
		return udp_socket;
	}
	
	/**
	 * Execute the receiver thread
	 */
	public void startReceiver(){
		// A fresh queue replaces the constructor's, so a queue fetched through getAckQueue before
		// this call is not the one the receiver posts to.
		ackQueue = new SyncQueue();
		receiver = new DECTIpuReceiver(this,main_conn);	
		receiver.go();
	}
	
	public void setPort(int port){
		this.port = port;
	}
	
	public int getPort(){
		return port;
	}
	
	public void close(){
		System.out.println("CLOSE UDP");
		if(udp_socket != null){
			udp_socket.close();
			udp_socket = null;
		}
	}
	
	public void setLastReceivedMsg(IPUMessage last_received_msg){
		this.last_received_msg = last_received_msg;
	}
	
	public IPUMessage getLastReceivedMsg(){
		return last_received_msg;
	}
	
	public short getSendCount(){
		return send_count;
	}
	
	public void incSendCount(){
		// Keeps the count in 0..255: incrementing 255 gives 256, which is reset to 0.
		send_count++;
		if(send_count == 256)send_count = 0;
	}
	
	public void setSendCount(byte count){
		this.send_count = count;
	}
	
	public short getReceiveCount(){
		return receive_count;
	}
	
	public void incReceiveCount(){
		receive_count++;
		if(receive_count == 256)receive_count = 0;
	}
	
	public void setReceiveCount(byte count){
		this.receive_count = count;
	}
	
	public boolean getEncryptionFlag(){
		return encryption;
	}
	
	public void setEncryptionFlag(boolean flag){
		this.encryption = flag;
	}
	
	public boolean isACK_F_SENT(){
		return ack_f_sent;
	}
	
	public void setACK_F_SENT(boolean ack_f_sent){
		this.ack_f_sent = ack_f_sent;
	}
	
	public SyncQueue getAckQueue(){
		return ackQueue;
	}

	public void setIPUAddress(String ipuAddress){
		this.ipuAddress = ipuAddress;
	}
	
	public void notify4ACKF(){
		synchronized(ackf_sync){
			ackf_sync.notify();
		}
	}
	
	/**
	 * Returns true only if the wait ended at least 100 ms before the timeout. Example: with
	 * timeout 1000, a notify after 300 ms gives 400 < 1000 and returns true, while a full 1000 ms
	 * wait gives 1100 and returns false.
	 */
	public boolean wait4ACKF(long timeout){
		try{
			long t = System.currentTimeMillis();
			synchronized(ackf_sync){
				(ackf_sync).wait(timeout);
			}
			long msec = (System.currentTimeMillis()-t);
			msec += 100;
			if(msec < timeout)return true;
			return false;
		}catch(Exception ex){
			return false;
		}
	}
	
	public boolean getConnected(){
		return connected;
	}
	
	public void setConnected(boolean b){
		this.connected = b;
	}
	
	public void prepare4disconnect(){
		// receiver is set only by startReceiver, so that must have run first.
		receiver.prepare4disconnect();
	}
	
	public static final String toHexString(byte[] buffer) {
		StringBuffer sb = new StringBuffer();
		for (int n = 0; n < buffer.length; n++) {
			if ((buffer[n] & 0xf0) == 0) sb.append("0");
			sb.append(Integer.toHexString(buffer[n] & 0xff));
			sb.append(" ");
		}
		return new String("{" + String.valueOf(buffer.length) + "} [" +sb.toString() + "]");
	}
	
	
}
