/*
 * Runs the one-time connection handshake with the IPU on its own thread, then hands the resulting
 * session state to a DECTIpuParam. run() sends a connect request and reads the connect ack, which
 * may switch the encryption flag. It then acknowledges the NOTIFY_OPENED server data and pushes
 * one client datagram through sendIPUMessage, which waits for that datagram's ack and for the
 * server data that follows. Progress strings, any ConnectionException and, on success, Boolean
 * true go onto syncQueue, so a reader of that queue can follow the handshake step by step.
 * send_count, receive_count and last_received_msg are shared by run() and sendIPUMessage, and are
 * copied into drv_param only on success.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MyBoolean;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.IPUMessage;

public class DECTIpuInitThread extends Thread{
	
	/** The socket used for IPU communication */
	private DatagramSocket socket = null;
	
	/** The IP address to the IPU */
	private String ipu_addr = null;
	
	/** The IP port to the IPU */
	private int port = 6000;
	
	private boolean trace_on = true;
	private boolean encryption;
	
	/**
	 * Sequence counts carried in each primitive; a server message is accepted only when its send
	 * count equals receive_count + 1, compared modulo 256.
	 */
	private byte send_count;
	private byte receive_count;
	
	private IPUMessage last_received_msg;
	/**
	 * Carries the handshake's progress and result back to whoever started this thread.
	 */
	private Queue syncQueue = null;
	
	/** Default timeout when waiting for replies */
    private final int TIMEOUT = 7500;

    private DECTIpuParam drv_param = null;
    
	public DECTIpuInitThread(DatagramSocket socket,int port,String ipu_addr,Queue syncQueue, DECTIpuParam drv_param){
		this.syncQueue = syncQueue;		
		this.socket = socket;
		this.ipu_addr = ipu_addr;
		this.port = port;
		this.drv_param = drv_param;
	}
	
	public byte getReceiverCount(){
		return receive_count;
	}
	
	public byte getSendCount(){
		return send_count;
	}
	
	public IPUMessage getLastRecMsg(){
		return last_received_msg;
	}
	
	/**
	 * Sends one client datagram and waits for the ack that confirms it. It then waits for the next
	 * in-sequence server data, acknowledges that data and returns it, also storing it in
	 * last_received_msg.
	 */
	private IPUMessage sendIPUMessage(byte[] msg)throws ConnectionException{
		try{
			byte[] rmsg;
			int rep_msg = 0;
			send(msg);
			
			// Each 2000 ms timeout resends the message and counts one retry, and the fifth timeout
			// throws. A reply whose receive count differs from send_count is read past without
			// counting as a retry.
			while(rep_msg < 5){
				rmsg = receive(2000);
				if(rmsg == null){
					syncQueue.put(new String("REPEATE IOU_PRIM_CLIENT_DATA"));
					send(msg);
					if(++rep_msg == 5)throw new ConnectionException(10709,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
					continue;
				}

				syncQueue.put(new String("WAIT 4 IOU_PRIM_DATA_ACK"));
				IPUMessage ack = IPUMessage.readPrimDataAck(rmsg,encryption);
				if(send_count == ack.getReceiveCount())break;
				

			}
			int rep2_msg = 0;
			// Up to five server messages are read, and each one that is out of sequence uses up
			// one try. Example: with receive_count 2, only a message with send count 3 is
			// accepted.
			while(rep2_msg < 5){
				syncQueue.put(new String("WAIT 4 IOU_PRIM_SERVER_DATA"));
				last_received_msg = IPUMessage.readServerData(receive(TIMEOUT),encryption);
				// Advanced only when the next count equals the server's send count of the
				// message just read.
				// receive_count is a byte; the mask compares it as 0..255, so byte -1 matches 255.
				if(((receive_count + 1) & 0x00ff) == (last_received_msg.getSendCount())){
					receive_count++;
					break;
				}
				if(++rep2_msg == 5)throw new ConnectionException(10709,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
			}
			// The ack carries the receive_count that was just raised, confirming the server
			// message accepted above.
			syncQueue.put(new String("SEND IOU_PRIM_DATA_ACK"));
			send(IPUMessage.sendPrimDataAck((short)send_count,(short)receive_count,encryption,last_received_msg,(byte)0));
			return last_received_msg;
			
		}catch(Exception ex){
			// Any failure, including the ConnectionException thrown by the loops above, is
			// rethrown as a new ConnectionException with code 10709.
			throw new ConnectionException(10709,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]");
		}
		
	}

	public void run(){
		try{
			syncQueue.put(new String("START IPU CSM INIT THREAD"));
			//Do the IPU initialising handsake for csm //
			encryption = true;
			// Counts start at send 1 and receive 0. The connect ack and NOTIFY_OPENED each raise
			// receive_count, so the client datagram goes out with send 2 and receive 2, and its
			// server reply leaves receive_count at 3.
			send_count = 1;
			receive_count = 0;
			byte[] msg;

			syncQueue.put(new String("1 SEND: --> IPU_PRIM_CONNECT_REQUEST"));				
			msg = IPUMessage.sendConnectionRequest(encryption, "CSM");
			send(msg);
			syncQueue.put(new String("2 RECEIVE: <-- IPU_PRIM_CONNECT_ACK"));
			// MyBoolean lets readConnectionRequestAck report the encryption setting from the ack,
			// and that value replaces the local flag below.
			MyBoolean encr = new MyBoolean(encryption);
			last_received_msg = IPUMessage.readConnectionRequestAck(receive(TIMEOUT), encr);
			if(!last_received_msg.isCONNECT_ACK()){
				syncQueue.put(new ConnectionException(10999,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]"));
			}
			encryption = encr.value();
			receive_count++;
			// primitive type 3 is a connect NAK
			if(last_received_msg.getIouPrimitiveType() == 3) {
				syncQueue.put(new String("CONNECTION NAK"));
				syncQueue.put(new ConnectionException(10999,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]"));					
			}
			else{
				if(trace_on){
					System.out.println("\tENCRYPTION = " + encryption);
					System.out.println("Wait for: NOTIFY_OPENED.");
				}
				
				last_received_msg = IPUMessage.readServerData(receive(TIMEOUT), encryption);
			 
				if(last_received_msg.isCLOSE_REQUEST()){
					last_received_msg = IPUMessage.readServerData(receive(TIMEOUT), encryption);
					syncQueue.put(new ConnectionException(10999,"DrvIpu.createConnection() [ DISCONNECTED BY BP ]"));
				}
				receive_count++;
				System.out.println("4--> IPU_PRIM_DATA_ACK");	
				
				send(IPUMessage.sendPrimDataAck((short)send_count,(short)receive_count,encryption,last_received_msg,(byte)0));
								
				// Fixed payload of the first client datagram, sent as is.
				byte[] hm_msg = {(byte)0x9E,(byte)0xB1,(byte)0xAC,(byte)0xAC,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x01,(byte)0xAA,(byte)0x01,(byte)0x02,(byte)0x4C,(byte)0x2E,(byte)0x5D,(byte)0x18};
				
				send_count++;
				byte[] snd = IPUMessage.sendConnectionDatagram((short)send_count,(short)receive_count,hm_msg,encryption,last_received_msg);
				System.out.println("IOU_PRIM_CLIENT_DATA: " + toHexString(snd));
				sendIPUMessage(snd);				
				
				// Prepare the drv param and go to the IPU Driver
				System.out.println("IPU System is connected!!!");
				
				// Only this success path copies the session state into drv_param, so the driver
				// continues with the same counts, encryption flag and last message.
				drv_param.setLastReceivedMsg(last_received_msg);
				drv_param.setReceiveCount(receive_count);
				drv_param.setSendCount(send_count);
				drv_param.setEncryptionFlag(encryption);
														
				syncQueue.put(new Boolean(true));
			}
			System.out.println("=========================================================================");
			System.out.println("            IPU CONNECTION FOR CSM IS INITIALIZED                                   ");
			System.out.println("=========================================================================");
			
		}catch(ConnectionException ex){
			// Errors never leave run() as exceptions; they reach the starter through syncQueue,
			// and any other exception is wrapped with code 10999.
			syncQueue.put(ex);
		}catch(Exception exe){
			syncQueue.put(new ConnectionException(10999,"DrvIpu.createConnection() [" + exe.toString() + "]"));
		}
	}
	
	
	private void send(byte[] msg)throws Exception{
		InetAddress address = InetAddress.getByName(ipu_addr);
		DatagramPacket packet = new DatagramPacket(msg, msg.length, address, port);
		socket.send(packet);
	}
	
	/**
	 * Reads one datagram whose first 4 bytes hold its total length as a big-endian unsigned value,
	 * and returns the bytes after that header. Datagrams longer than the 70-byte buffer are cut to
	 * 70 by DatagramSocket.
	 */
	private byte[] receive(int timeout)throws Exception{
		int msgLength=0;
		byte[] ipu_msg = null;
		try{
			byte[] msg = new byte[70];
			DatagramPacket pack = new DatagramPacket(msg, msg.length);
			socket.setSoTimeout(timeout);
			long l;
			// Datagrams shorter than the header, or whose declared length is below 4 or beyond the
			// bytes received, are skipped and the next one is read. Example: header 00 00 00 0A in
			// a 10-byte datagram yields a 6-byte payload.
			do{
				pack.setLength(msg.length);
				socket.receive(pack);
			   
				// Read out the length of the message
				int position = 0;
				long value = 0;
				value |= (msg[position++] & 0xFF);
				value <<= 8;
				value |= (msg[position++] & 0xFF);
				value <<= 8;
				value |= (msg[position++] & 0xFF);
				value <<= 8;
				value |= (msg[position++] & 0xFF);
				l = (value & 0xFFFFFFFFL);
			}while(pack.getLength() < 4 || l < 4 || l > pack.getLength());
			msgLength = (int)l;
			ipu_msg = new byte[msgLength-4];
			System.arraycopy(msg,4,ipu_msg,0,ipu_msg.length);

		}catch(Exception ex){
			// A timeout or any other error returns null instead of throwing; sendIPUMessage treats
			// null as a missing reply and resends.
			return null;
		}
	
		Report.debug(9437184, "RECEIVE<--IpuInitThread:  Len["+msgLength+"]: "+toHexString(ipu_msg));
		System.out.println("RECEIVE<--IpuInitThread:  Len["+msgLength+"]: "+toHexString(ipu_msg));
		return ipu_msg;
	}
	
	/**
	 * Formats bytes as a count plus two-digit lowercase hex, padding values below 0x10 with a 0.
	 * Example: {0x0A, 0xFF} gives "{2} [0a ff ]".
	 */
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
