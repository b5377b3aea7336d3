/*
 * Drives a SWUG agent over a TCP socket from a thread that alternates strictly between one send
 * and one receive. createConnection must run first: it opens the socket, writes the serial
 * parameters and the init byte 30, and waits for a one-byte answer. go() then starts run(). Each
 * message taken from sendQueue becomes either a framed data message (type byte, 16-bit length,
 * bytes) or a bare read request 31, and each pass then reads exactly one framed answer into
 * receiveQueue. A failure puts an Exception on receiveQueue and ends the thread, while release and
 * disconnect write 28 or 29 and close the socket.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

//======================================================================================
/**
* Client Communication with SWUG Agent
*/
//======================================================================================
public class SWUGClient extends Thread implements SWUGInterface {
	//--------------------------------------------------
	private boolean go = true;
	/**
	 * The agent answers the init byte with this when its serial side is ready; 1 means it could
	 * not initialise and 2 means a timeout.
	 */
	private static final byte OK_MESSAGE		= -1;
	//--------------------------------------------------
	private Socket socket;
	private DataInputStream input;
	private DataOutputStream output;
	/**
	 * Outgoing SWUGMessage objects are taken from sendQueue; receiveQueue gets agent answers as
	 * SWUGMessage and failures as Exception, so its reader must check the type.
	 */
	private Queue sendQueue;
	private Queue receiveQueue;
	private SerialParameters parameter;

	//======================================================================================
	/**
	* SWUG client communication
	*
	* @param sendQueue
	* @param receiveQueue
	* @throws Exception
	*/
	//======================================================================================
	public SWUGClient (Queue sendQueue, Queue receiveQueue) throws Exception{
		this.sendQueue    = sendQueue;
		this.receiveQueue = receiveQueue;
		socket = null;
	}
	public void createConnection(SerialParameters parameter) throws Exception {
		this.parameter = parameter;
		try {
			socket = new Socket(parameter.getPartnerHost(), parameter.getPort());
			input  = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
		} catch (UnknownHostException e) {
			throw new Exception("Don't know about host: " + parameter.getPartnerHost());
		} catch (IOException e) {
			throw new Exception("Couldn't get I/O for the connection to: " + parameter.getPartnerHost() + ".");
		}
		// The parameters must come before the init byte 30, because the agent builds its serial
		// port from them when that byte arrives.
		sendParameters();
		output.writeByte(30);
		byte ok[] = new byte[1];
		System.out.println("Wait for Agent initialisation.");
		// Blocks until the agent replies; readFully throws EOFException if the agent closes the
		// socket first.
		input.readFully(ok); // Read Agent initialisation
		// A byte other than -1, 1 or 2 matches no case, so the method returns normally without
		// printing the ready message.
		switch (ok[0]) {

			case OK_MESSAGE:
				System.out.println(" --- CONNECTION READY ---\n\r\n\r\n\r");
			break;

			case 1:
				throw new Exception("Agent can not be initialized!");

			case 2:
				System.out.println("AGENT TIMEOUT! AGENT TIMEOUT! AGENT TIMEOUT! AGENT TIMEOUT!");
				throw new Exception("AGENT TIMEOUT!");
		}
	}
	private void connectionError(Exception ex) {
		ex.printStackTrace();
		if(ex == null) {
			ex = new ConnectionException(10999, "connectionError()", this);
		 }
		receiveQueue.put(ex);
		System.out.println("CONNECTION ERROR");
	}
	/**
	 * Call only after a successful createConnection; a Thread can be started once, so a second
	 * go() throws IllegalThreadStateException.
	 */
	public void go() {
		go = true;
		setPriority(MIN_PRIORITY);
		start();
	}
	/**
	 * Each pass writes one message or read request and then blocks for exactly one answer frame,
	 * so the agent must answer every request with one frame.
	 */
	public void run() {
		while (go) {
			try {
				sendToAgent(); }
			catch(Exception ex) {
				System.out.println("ERROR: Can not send message to v24 agent.");
				ex.printStackTrace();
				connectionError(new Exception("EXCEPTION:::SWUGClient:::RUN by sendToAgent - " + ex.getMessage()));
				return; // = Close Thread!
			}
			try {
				receiveFromAgent(); }
			catch (Exception ex) {
				System.out.println("ERROR: Can not receive message from v24 agent.");
				ex.printStackTrace();
				connectionError(new Exception("EXCEPTION:::SWUGClient:::RUN by receiveFromAgen - " + ex.getMessage()));
				return; // = Close Thread!
			}
		}
	}
	//======================================================================================
	/**
	* NORMAL RELEASE
	*/
	//======================================================================================
	public void release() {
		doRelease((byte) 28);
	}
	//======================================================================================
	/**
	* ABNORMAL RELEASE
	*/
	//======================================================================================
	public void disconnect() {
		 doRelease((byte) 29);
	}
	//======================================================================================
	/**
	* << Release Connection and Disconnect Connection
	*/
	//======================================================================================
	public void doRelease(byte msgID) {
		// Clearing go first stops run after its current step, and the null put on sendQueue gives
		// a waiting sendToAgent something to take so that its go check returns before a read
		// request follows the release byte.
		go = false;
		sendQueue.put(null);
		try {
			output.writeByte(msgID);
			sleep(500);
			if ( output != null) output.close();
			if ( input  != null) input.close();
			if ( socket != null) socket.close();
		} catch(Exception ex)  {
			try {
				output.close();
				input.close();
				socket.close();
			}
			catch(Exception ex1)  {
				System.out.println("CLOSE SOCKET IGNORE - Does not exist!");
			}
		}
	}
	/**
	 * Only connection types 3 and 4 write anything; for 5 or any other type nothing is sent and
	 * the init byte is the first byte the agent sees.
	 */
	private void sendParameters() {
		System.out.println("Send Connection Parameters");
		switch ( parameter.getConnectionType() ) {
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
	private void sendReadRequestToAgent() throws Exception {
		try {
			output.writeByte(31);
		}
		catch(Exception ex) {
				ex.printStackTrace();
				throw new Exception("EXCEPTION:::SWUGClient:::sendReadRequestToAgent: Here writes SWUG BMS message to the Agent! " + ex.getMessage());
		}
	}
	private void sendToAgent() throws Exception {
		System.out.print("SWUGClient.sendToAgent:..."+" ("+sendQueue.size()+")   ");
		if(go) {
			SWUGMessage swug_msg = null;
			try {
				swug_msg = (SWUGMessage)sendQueue.get();
			}
			catch(Exception ex) {
				ex.printStackTrace();
				throw new Exception("EXCEPTION:::SWUGClient:::sendToAgent: Here gets SWUG message from BMS Queue ... - " + ex.getMessage());
			}
			if(!go) return; // released: the agent would wait on a read request and miss the release byte
			// A null entry, a message without data and a read-only message all become read request
			// 31, so the agent still returns one answer per pass.
			if(swug_msg == null || swug_msg.getData() == null || swug_msg.isReadOnlyMessage()) {
				System.out.println("  sendReadRequestToAgent()");
				sendReadRequestToAgent();
			}
			else {
				try {
					byte[] msg = swug_msg.getData();

					int msgSize = msg.length;
					System.out.println("  bytes: "+msgSize);
					// The frame is type 32 for upgrade data and 26 otherwise, then the length and
					// the bytes; writeShort keeps only the low 16 bits of the length.
					output.writeByte( swug_msg.isUpgradeMessage() ? 32 : 26);
					output.writeShort(msgSize);
					output.write(msg); // Write SWUG BMS Msg to socket!
				}
				catch(Exception ex) {
						ex.printStackTrace();
						throw new Exception("EXCEPTION:::SWUGClient:::sendToAgent: Here writes SWUG BMS message to the Agent! " + ex.getMessage());
				}
			}
		}
	}
	private void receiveFromAgent() throws Exception {
		System.out.println("SWUGClient.receiveFromAgent:...");
		if(go) {
			byte[] readData = null;
			byte type;
			try {
				// The answer frame mirrors the request: a type byte, an unsigned 16-bit length
				// from 0 to 65535, and that many bytes. The type is only logged.
				type = input.readByte();
				readData = new byte[input.readUnsignedShort()];
				input.readFully( readData );
				//readData contains message
				System.out.println("SWUGClient.receiveFromAgent: type="+type+", size="+readData.length);
			}
			catch(Exception ex) {
				ex.printStackTrace();
				throw new Exception("EXCEPTION:::SWUGClient:::receiveFromAgent: Here reads SWUG Agent message from socket! " + ex.getMessage());
			}
			try	{
				// An empty answer is passed on as a read-only message
				if(readData.length > 0)
					receiveQueue.put(new SWUGMessage(readData));
				else
					receiveQueue.put(new SWUGMessage());
			}
			catch(Exception ex) {
				ex.printStackTrace();
				throw new Exception("EXCEPTION:::SWUGClient:::receiveFromAgent: Here send SWUG Agent message to the BMS! " + ex.getMessage());
			}
		}
	}
}//End of SWUGClient
