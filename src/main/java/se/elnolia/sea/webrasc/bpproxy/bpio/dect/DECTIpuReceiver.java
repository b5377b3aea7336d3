/*
 * Background thread that reads each IPU datagram from the shared socket after the handshake and
 * drives the per-message protocol using the counts in DECTIpuParam. DATA_ACK messages go to
 * processACK. In-sequence SERVER_DATA is delivered to DECTIPUConnection.put without its first 8
 * bytes and is then acknowledged. A CLOSE_REQUEST is answered with a close ack, after which the
 * loop ends. On exit, the socket in drv_param is closed.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver.IPUMessage;

class DECTIpuReceiver extends Thread{
	
	private DECTIpuParam drv_param = null;
	private boolean prepare4disconnect = false;
	private DECTIPUConnection main_conn = null;
	
	/**
	 * Reused for every datagram, so data is copied out before the next receive; datagrams longer
	 * than 80 bytes are cut to 80.
	 */
	byte[]	msg_buffer  = new byte[80];
	boolean stop = false;
	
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
	
	public DECTIpuReceiver(DECTIpuParam drv_param,DECTIPUConnection main_conn){
		this.drv_param = drv_param;		
		this.main_conn = main_conn;
	}
	
	public void go(){
		this.stop = false;
		System.out.println("----- START RECEIVER -----");
		start();
	}
	
	public void release(){
		System.out.println("********************************");
		System.out.println("*** RELEASE DECTIPUReceiver  ***");
		System.out.println("********************************");
		stop = true;
	}
	
	
	/**
	 * Reads one datagram and returns its bytes after the 4-byte header. clean picks a 3000 ms
	 * timeout instead of 50000 ms and turns failures into a null result.
	 */
	private byte[] receive(boolean clean)throws Exception{
		DatagramSocket udp_socket = drv_param.getUDPSocket();
		byte[] ipu_msg = null;
		try{
			DatagramPacket pack = new DatagramPacket(msg_buffer, msg_buffer.length);
			udp_socket.setSoTimeout(clean ? 3000 : 50000);
			int msgLength;
			// Only byte 3 is read as the length, so at most 255 can be declared. A datagram under
			// 4 bytes, or with a length outside 4 up to the bytes received, is skipped. Example:
			// byte 3 = 0x14 in a 20-byte datagram gives a 16-byte payload.
			do{
				pack.setLength(msg_buffer.length);
				udp_socket.receive(pack);
				if(debugLevel >= 9){
					if(pack.getLength() > 16)
						System.out.println(System.currentTimeMillis() + " ENC received (" + pack.getLength() + ")");
					else
						System.out.println(System.currentTimeMillis());
				}
			   
				// Read out the length of the message
				msgLength = (pack.getLength() < 4) ? 0 : (msg_buffer[3] & 0x00FF);
			}while(msgLength < 4 || msgLength > pack.getLength());

			ipu_msg = new byte[msgLength-4];
			System.arraycopy(msg_buffer,4,ipu_msg,0,ipu_msg.length);
			
		}catch(Exception ex){
			// Unless a disconnect is under way, the failure is posted to the ack queue and
			// rethrown to run(). During a disconnect, null is returned.
			if(clean)return null;
			System.out.print("******************************** " + ex);
			if(!prepare4disconnect){
				drv_param.getAckQueue().put(new ConnectionException(10999,"DrvIpu.createConnection() [ IPU MESSAGE RECEIVING ERROR ]"));
				throw ex;
			}
		}

		return ipu_msg;
	}
	
	/**
	 * Handles an incoming ack. With flag area 1 (ACK-F), it wakes a wait4ACKF caller if an ACK-F
	 * was sent from this side, and otherwise answers with an ack carrying flag 1.
	 */
	private void processACK(IPUMessage msg,boolean ackf_sent)throws Exception{
		// When APU_DATA_ACK with flag_F then send ACK-F back to the IPU
		if(msg.getFlagArea() == 1){
			if(ackf_sent){
				ackf_sent = false;
				try{
					drv_param.notify4ACKF();
				}catch(Exception ex){
					System.out.println("????????????????????process ack : "+ex.toString());
				}

			}else{
				drv_param.send(IPUMessage.sendPrimDataAck(drv_param.getSendCount(),drv_param.getReceiveCount(),drv_param.getEncryptionFlag(),msg,(byte)1));
			}
		}else{
			// A plain ack is queued only when it confirms the last message sent. Example: with
			// send count 7, an ack carrying receive count 7 is queued and one carrying 6 is
			// dropped.
			if(drv_param.getSendCount() == msg.getReceiveCount()){
				drv_param.getAckQueue().put(msg);
			}
		}
	}
	
	public void run(){
		System.out.println("----- START DECT IPU RECEIVER -----");
		try{
			boolean clean = false;
			while(clean){
				System.out.println(clean);
				byte[] received_msg = receive(true);
				IPUMessage.readIPUMessage(received_msg,drv_param.getEncryptionFlag());
				clean = (received_msg != null);
			}
			// Tells the connection the receiver is running before the main loop starts.
			main_conn.isReadyForCommunication(true);
		}catch(Exception ex){
			ex.printStackTrace();
		}		
		
		// stop is checked only between messages, so a stop request waits for the current receive,
		// which can block up to 50 s.
		while(!stop){
			try{
				byte[] received_msg = receive(false);				
				IPUMessage ipu_msg = IPUMessage.readIPUMessage(received_msg,drv_param.getEncryptionFlag());
				if(debugLevel >= 9 && ipu_msg.getData() != null)
					System.out.println(toHexString(ipu_msg.getData()));
				else
					System.out.println(".");
				// Stored before dispatch so that the acks built below echo this message.
				drv_param.setLastReceivedMsg(ipu_msg);
				if(ipu_msg.isDATA_ACK()){
					processACK(ipu_msg,drv_param.isACK_F_SENT());
				}else if(!ipu_msg.isCLOSE_REQUEST()){
					if(ipu_msg.isCLOSE_REQUEST()){
						System.out.println("..........::::::: CLOSE REQUEST RECEIVED :::::::..........");
					}else if(ipu_msg.isSERVER_DATA()){
						// Accepted only if its send count is the next expected count modulo 256. A
						// repeated or skipped message is not delivered but still gets an ack with
						// the current counts.
						if(((drv_param.getReceiveCount()+1) & 0xFF) == ipu_msg.getSendCount()){
							drv_param.incReceiveCount();
							byte[] b = ipu_msg.getData();
							if(b == null)throw new Exception("RECEIVE - IPU MESSAGE: NULL MESSAGE ERROR - INTERNAL ERROR!");
							// The first 8 data bytes are never passed on, so data of 8 bytes or
							// fewer delivers nothing.
							if(b.length > 8) {
								main_conn.put(b,8,b.length-8);
							}
						}
						drv_param.send(IPUMessage.sendPrimDataAck(drv_param.getSendCount(),drv_param.getReceiveCount(),drv_param.getEncryptionFlag(),drv_param.getLastReceivedMsg(),(byte)0));
					}else if(!drv_param.getConnected()){
						System.out.println("----- OOOOOOOO UNEXPECTED IPU MESSAGE TYPE");
					}
				}else{
					System.out.println("..........::::::: DECT CLOSE REQUEST received !");
					Thread.sleep(500);
					byte[] close_ack = IPUMessage.sendPrimCloseAck(drv_param.getSendCount(),drv_param.getReceiveCount(),drv_param.getEncryptionFlag(),drv_param.getLastReceivedMsg());
					System.out.println("..........::::::: DECT SEND CLOSE ACK!");
					drv_param.send(close_ack);
					System.out.println("..........::::::: DECT Terminate!");
					Thread.sleep(500);
					stop = true;
				}
			}catch(Exception ex){
				// An unexpected failure stops the loop through release(). During a disconnect, a
				// final data ack with the current counts is sent and the loop is left at once.
				if(!prepare4disconnect){
					System.out.println("-----RECEIVER EXCEPTION: " + ex.toString());
					ex.printStackTrace();
					release();
				}else{
					System.out.println("***************************************");
					System.out.println("*** SEND CLOSE_ACK DECTIPUReceiver  ***");
					System.out.println("***************************************");
					try{
						byte[] close_ack = IPUMessage.sendPrimDataAck(drv_param.getSendCount(),drv_param.getReceiveCount(),drv_param.getEncryptionFlag(),drv_param.getLastReceivedMsg(),(byte)0);
						drv_param.send(close_ack);
						Thread.sleep(1000);
					}catch(Exception exep){
						exep.printStackTrace();
					}
					break;
				}
			}
			
		}
		
		// Closes the shared socket, so DECTIpuParam.send sends nothing from then on.
		drv_param.close();
		
		System.out.println("..........::::::: DECTIpuReceiver: IPU DISCONNECTED   :::::::..........");
		System.out.println("..........::::::: DECTIpuReceiver: TERMINATED         :::::::..........");
		System.out.println("..........::::::: DECTIpuReceiver: HAVE A NICE DAY    :::::::..........");
		System.out.println("..........:::::::::::::::::::::::::::::::::::::::::::::::::::::..........");
	}
	
	/**
	 * Besides stopping the loop, this makes later receive failures end it quietly instead of being
	 * reported to the ack queue.
	 */
	public void prepare4disconnect(){
		System.out.println("..........::::::: DECTIpuReceiver: PREPARE4DISCONNECT :::::::..........");
		stop = true;
		prepare4disconnect = true;
	}
	
	/**
	 * Same format as DECTIpuInitThread.toHexString: "{count} [hex bytes ]".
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
