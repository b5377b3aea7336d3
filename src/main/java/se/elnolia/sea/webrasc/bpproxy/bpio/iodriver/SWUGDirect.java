/*
 * Sends SWUG messages straight to a serial port through Serial_SWUG on its own thread, with no
 * socket or agent in between. createConnection must run before go(). run then takes one message
 * from sendQueue, writes it, and reads an answer into receiveQueue while the connection counts as
 * connected. Failures are queued as a String and end the thread.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class SWUGDirect extends Thread implements SWUGInterface {
	//--------------------------------------------------
	private boolean go = true;
	//--------------------------------------------------
	private Queue sendQueue;
	private Queue receiveQueue;
	private Serial_SWUG agent_swug;
	/**
	 * Every message taken in run overwrites both flags, and they decide whether and how an answer
	 * is read after the write.
	 */
	private boolean connected;
	private boolean upgrading;
	//--------------------------------------------------
	public SWUGDirect (Queue sendQueue, Queue receiveQueue) throws Exception {
		this.sendQueue    = sendQueue;
		this.receiveQueue = receiveQueue;
		connected = false;
		upgrading = false;
	}
	public void createConnection(SerialParameters parameter) throws Exception {
		agent_swug = new Serial_SWUG( parameter );
		connected = true;
	}
	public void go() {
		go = true;
		setPriority(NORM_PRIORITY);
		start();
	}
	public void run() {
		while (go) {
			try {
				SWUGMessage swug_msg = (SWUGMessage)sendQueue.get();
				connected = swug_msg.isNotDisconnectMessage();
				upgrading = swug_msg.isUpgradeMessage();
				if( !swug_msg.isReadOnlyMessage() ) {
					// For example, a five-byte normal message takes at least 1000 ms because each
					// byte is preceded by a 200 ms sleep; upgrade data and messages of up to two
					// bytes go out in one write.
					byte msgData[] = swug_msg.getData();
					// Non-upgrade messages longer than two bytes are written byte by byte
					if( !swug_msg.isUpgradeMessage() && msgData.length > 2 ) {
						byte ba[] = new byte[1];
						for(int i=0; i<msgData.length; i++) {
							System.out.print("#");
							ba[0] = msgData[i]; sleep(200);
							agent_swug.write(ba);
						}
					}
					else
						agent_swug.write(msgData);
				}
				else {
					// Read-only messages write nothing and only wait 2000 ms before the answer is
					// read.
					System.out.println("SLEEP 2000!");
					sleep(2000);
				}
			}
			catch(Exception ex) {
				System.out.println("SWUGDirect.run(): Exception - Can not send message to serial port. "+ex.getMessage());
				connectionError("Exception: Can not send message to serial port. "+ex.getMessage());
				return; // Close Thread!
			}
			try {
				if(connected) {
					// During an upgrade only a non-empty answer is queued. Otherwise the answer is
					// queued even when empty, so each normal send yields one receiveQueue entry.
					if(upgrading) {
						String ret_msg = agent_swug.getMessage(0);
						if(ret_msg.length() > 0 ) {
							SWUGMessage swug_msg = new SWUGMessage( ret_msg.getBytes() );
							receiveQueue.put(swug_msg);
						}
					}
					else {
						String ret_msg = agent_swug.getMessage(1200);
						SWUGMessage swug_msg = new SWUGMessage( ret_msg.getBytes() );
						receiveQueue.put(swug_msg);
					}
				}
			}
			catch(Exception ex) {
				System.out.println("$$$$$ - SWUGDirect: Exception :"+ex);
				connectionError("Exception: Can not receive message from serial port. "+ex.getMessage());
				return; // Close Thread!
			}
		}//While
	}
	public void release() {
		 go = false;
		 agent_swug.release();
	}
	public void disconnect() {
		go = false;
		agent_swug.disconnect();
	}
	private void connectionError(String ex) {
		if(ex == null)
			ex = new String("??? NULL EXCEPTION ???");
		receiveQueue.put(ex);
	}
}
