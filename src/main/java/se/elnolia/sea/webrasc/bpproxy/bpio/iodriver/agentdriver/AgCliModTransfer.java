/*
 * Sets up a manual/transfer modem connection through a remote agent over a TCP socket, then relays
 * MCP messages in both directions. createConnection opens the socket, accepts only connection type
 * 3 with modem type 2, runs the initAgentModem handshake and then go() starts two threads. This
 * thread drains sendQueue and writes framed messages, while the inner ReceiveThread reads
 * type/length/data records and routes MCP frames to channels by number. An error in either loop is
 * pushed into every channel and ends that loop. The shared cancelled flag suppresses setup
 * exceptions and replaces them with one user-interrupt exception.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.DrvInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.IsCancelled;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemTransferHelper;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

/**
 *  The class defines a remote modem (manual/transfer) connection over the Agent.
 *  The class implements DrvInterface Interface.
 */

public class AgCliModTransfer extends Thread implements DrvInterface, IsCancelled
{
/***********************************************************************/
/*** Init Section.                                                   ***/
/***********************************************************************/
	public static boolean bDebugOutput = false;

/***********************************************************************/
/*** Private Variables Section.                                      ***/
/***********************************************************************/
	

	private boolean go = true;   //thread while control
	/**
	 * Opened in createConnection and closed there on failure, or later by release.
	 */
	private Socket socket;      //socket to communicate with the agent.
	private DataInputStream input; //input stream to receive messages from the agent.
	private DataOutputStream output; //output stream to send messages to the agent.
	
	/**
	 * Shared with the producers of outgoing messages; run() blocks on it, and release puts a null
	 * entry to wake the sender.
	 */
	private Queue sendQueue;     //queue to collect the outgoing messages.
	private SerialParameters parameter; //connection parameter for the v.24 connection.
	/**
	 * Holds Channel objects; putInChannel matches them by getChannelNum, and connectionError
	 * reaches every non-null entry.
	 */
	private Vector channelList; //channel vector to deliver the messages.
	
	private ProgressIndication pi;
	
	/**
	 * Set by cancel() or release(boolean) and reset at the start of createConnection; while it is
	 * true, the setup catch blocks swallow their exceptions.
	 */
	private boolean cancelled;
	/**
	 * Makes release write the 0xd byte only once per connection.
	 */
	private boolean released = false;
	
	/**
	 * Created anew by each createConnection call; its go flag is what IsConnectionOk reports.
	 */
	ReceiveThread receiver = null;

/***********************************************************************/
/*** Contructor Section.                                             ***/
/***********************************************************************/
/**
 * creates a new instance of the class
 */
	public AgCliModTransfer(Queue sendQueue, Vector channelList, ProgressIndication progress_indicator)
		throws ConnectionException
	{
		this.sendQueue = sendQueue;
		this.channelList = channelList;
		pi = progress_indicator;
		cancelled = false;
		socket = null;
	}
	
/***********************************************************************/
/*** Public Section.                                                 ***/
/***********************************************************************/
	
	/**
	 * creates a connection between the local and remote machine.
	 *
	 * @param parameter SerialParameters structure, which contains info about the connection
	 */
	public void createConnection(SerialParameters parameter) throws ConnectionException
	{
		try {
			released = false;
			cancelled = false;

			this.parameter = parameter;
			
			// Failures here arrive as UnknownHostException or IOException and become codes 10985
			// and 10986. The type checks below run after the socket is open, so a rejected type
			// still closes it through the generic catch (code 10999).
			socket = new Socket(parameter.getPartnerHost(), parameter.getPort());
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
			
			receiver = new ReceiveThread();
						
			if (parameter.getConnectionType() != 3)
				throw new Exception("---");
				
			if (parameter.getModemConnectionType() != 2)
				throw new Exception("---");
			
			// The handshake reads the input stream directly, so it must finish before go() starts
			// the receiver, which reads the same stream.
			initAgentModem();
			go();
		}
		catch (ConnectionException ex) {
			// A handshake ConnectionException passes through with its own code unless cancelled.
			go = false;
			closeSocket();
			if (!cancelled)
				throw ex;
		}
		catch (UnknownHostException e) {
			go = false;
			if (!cancelled)
				throw new ConnectionException(10985,
							"Don't know about host: "+
								parameter.getPartnerHost(), parameter.getPartnerHost());
			}
		catch (IOException e) {
			go = false;
			closeSocket();
			if (!cancelled)
				throw new ConnectionException(10986,
					"Couldn't get I/O for the connection to: "+parameter.getPartnerHost()+".",
					parameter.getPartnerHost(), String.valueOf(parameter.getPort()));
		}
		catch (Exception exe) {
			go = false;
			closeSocket();
			if (!cancelled)
				throw new ConnectionException(10999,
					"LANClient.createConnection()");
		}

		// When cancelled, every catch block above stays silent, and this single 10505 exception is
		// thrown instead.
		if (cancelled) {
			go = false;
			System.out.println("\n..........::::::: "+
				"Remote Agent Modem Normal Connection Driver - "+
				"INTERRUPTED BY USER ::::::::"+
				"..........");
			throw new ConnectionException(10505, 
				"CONNECTION ITERRUPTED BY USER - (cancel)");
		}
	}
	
	/**
	 * Close errors are ignored; a null socket is skipped.
	 */
	private void closeSocket()
	{
		try {
			if (socket != null)
				socket.close();
		}
		catch (IOException ee) { }
	}
	
	/**
	 * For ready this V.24 connection.
	 * For compatibility with the other V.24 classes.
	 */
	public void connectMCP() throws Exception { }
	
	public void go()
	{
		go = true;
		receiver.go();
		start();
	}
	
	/**
	 * If a socket, input or output connection exception occurs,
	 * this method will delivers that exception to every channels.
	 */
	private void connectionError(ConnectionException ex)
	{
		// A null argument is replaced by a generic 7004 exception.
		if (ex == null)
			ex = new ConnectionException(7004,
				"connectionError()", this);
		
		// The same exception object goes to every channel.
		for (int i=0;i<channelList.size();i++) {
			Channel ch = (Channel)channelList.elementAt(i);
			if (ch != null)
				ch.put(ex);
		}
	}

	/**
	 * thread-function to send the queued messages to the agent
	 */
	public void run()
	{
		setPriority(Thread.MAX_PRIORITY);
		// Each pass sends at most one queued message; the loop ends when go turns false or after
		// the first error has been reported to the channels.
		while (go) {
			try {
				sendToAgent();
			}
			catch (ConnectionException ex) {
				connectionError(ex);
				break;
			}
			catch (Exception ex) {
				System.out.println("ERROR: Can not send message to v24 agent.");
				connectionError(new ConnectionException(10999,
					ex.getMessage(),this));
				break;
			}
		}
	}
	
	/**
	 * For checking the actual connecction status.
	 */
	public boolean IsConnectionOk()
	{
		// False before any createConnection, and also in the short gap before the receiver's run
		// sets its flag.
		return ((receiver == null) ? false : receiver.go);
	}
	
	//********************************************************************
	// NEEDED ONLY FOR COMPATIBILITY!!!
	//********************************************************************
	public SerialPort releaseMCP() { return null; }
	/**
	 * Writes 0xd once, waits 500 ms, stops both loops and closes streams and socket; returns true
	 * only if all of that succeeds.
	 */
	public boolean release()
	{
		try {
			
			if (!released) {
				// The same byte initAgentModem writes before aborting a failed progress step.
				output.writeByte(0xd);
				released = true;
			}
			
			Thread.sleep(500);
			
			// go must be false before the null entry is queued, so sendToAgent returns without
			// printing its null-message error.
			go = false;
			receiver.go = false;
			// Wakes the sender blocked in sendQueue.get so run() can re-check go and exit.
			sendQueue.put(null);
			output.close();
			input.close();
			socket.close();
			
			return true;
		}
		catch (Exception ex) {
			go = false;
			try {
				output.close();
				input.close();
				socket.close();
			}
			catch (Exception ee) { }
			System.out.println("The connection can not be terminated.");
		}
		return false;
	}
	
	/**
	 * Closes everything first, then runs release(); the result of release() is discarded and false
	 * is returned.
	 */
	public boolean release(boolean cancel)
	{
		cancelled = cancel;
		try {
			go = false;
			sendQueue.put(null);
			output.close();
			input.close();
			socket.close();
		}
		catch (Exception ee) { }
		release();
		return false;
	}
	
	private void putInChannel(MCPMessage msg) throws Exception
	{
		if (msg == null)
			throw new Exception("EXCEPTION: putInChannel() - NULL-MCPMessage?!");
		
		Channel ch;
		boolean sent = false;
		// Every channel with a matching number receives the message, so duplicate numbers each get
		// it.
		for (int i=0;i<channelList.size();i++) {
			ch = (Channel)channelList.elementAt(i);
			if (ch.getChannelNum() == msg.getChannel()) {
				ch.put(msg);
				sent = true;
			}
		}
		// no matching channel: deliver to channel 15
		if (!sent) {
			// Only the first channel numbered 15 takes the unmatched message; if none exists, the
			// message is dropped silently.
			int j = 0;
			while (!sent && j < channelList.size()) {
				ch = (Channel)channelList.elementAt(j++);
				if (ch.getChannelNum() == 0xf) {
					ch.put(msg);
					sent = true;
				}
			}
		}
	}

	
	//*******************************************************************
	// PRIVATE Functions
	//*******************************************************************
	
	/**
	 *  receives the init message from the agent.
	 */
	private void receiveInitMessageFromAgent() throws ConnectionException
	{
		System.out.println("START: receiveInitMessageFromAgent()");

		try {
			byte type0, type;
			// Two leading bytes are read and only the second decides: 17 carries a signed-short
			// length, the text and a 4-byte id; -1 is OK; anything else fails with 10506.
			type0 = input.readByte();
			
			System.out.println(">>>>>>>>>>>>>>>>>>>> MESSAGE TYPE: "+type0);
			
			type = input.readByte();
			
			byte[] readData;
			System.out.println(">>>>>>>>>>>>>>>>>>>> MESSAGE TYPE: "+type);
			
			if (type == 17) {
				System.out.println("!!!!!!!!!! REMOTE AGENT: "+
					"Connection Exception !!!!!!!!!!");
				readData = new byte[input.readShort()];
				input.readFully(readData);
				int msg_id = input.readInt();
				System.out.println("\n\nAGENT EXCEPTION: "+ msg_id + "\n\n");
				ConnectionException conex = 
					new ConnectionException(msg_id, new String(readData));
				if (!cancelled)
					throw conex;
				}
			else if (type == -1) {
				System.out.println("!!!!!!!!!! REMOTE AGENT: "+
					"OK_MESSAGE !!!!!!!!!!");
			}
			else {
				go = false;
				System.out.println("!!!!!!!!!! "+
					"Agent<--->BMS Protocol Confusion !!!!!!!!!!");
				if (!cancelled)
					throw new ConnectionException(10506,
						"Remote Agent Disconnected. "+
						"Agent<--->BMS Protocol Confusion",this);
			}
		}
		catch (ConnectionException ex) {
			// Errors propagate only when not cancelled; the check below then turns a cancel into
			// 10505.
			go = false;
			System.out.println("THROW RECEIVED CONNECTION EXCEPTION");
			if (!cancelled)
				throw ex;
		}
		catch (Exception ex) {
			go = false;
			System.out.println("THROW CONNECTION EXCEPTION");
			if (!cancelled)
				throw new ConnectionException(10999,
						ex.getMessage());
		}

		if (cancelled) {
			System.out.println("\n..........::::::: "+
				"Remote Agent Modem Normal Connection Driver - "+
				"INTERRUPTED BY USER ::::::::"+
				"..........");
			throw new ConnectionException(10505, 
				"CONNECTION ITERRUPTED BY USER - (cancel)");
		}
		
		System.out.println("END: receiveInitMessageFromAgent()");
	}
	
	/**
	 *  initializes the remote Agent for V.24 connection
	 */
	private void initAgentModem() throws Exception
	{
		Object syncObj = new Object();
		
		System.out.println(">>> Init Agent for the Remote Modem Connection!");
		
		// PROTASCO LO-LEVEL PARAMETERN SPEICHERN
		parameter.writeParameters(output);
		
		System.out.println(">>> REMOTE MODEM MANUAL/TRANSFER CONNECTION");
		// After the parameters, -85 opens the first step; the agent answers with one byte, where
		// -1 means OK and any other value becomes the exception code.
		output.writeByte(-85);
		
		System.out.println("SEND2AGENT: INITV24_1STEP_MESSAGE");
		
		byte ok = 0;
		System.out.println("Wait for first step agent initialisation ...");
		ok = input.readByte();
		System.out.println("FIRST AGENT MESSAGE RECEIVED.");
		
		if (ok == -1) {
			System.out.println("OK_MESSAGE RECEIVED - 1STEP OK");
			
			try {
				// If a progress step throws, 0xd is written and 500 ms pass before rethrowing, so
				// the agent gets the byte before createConnection closes the socket.
				ModemTransferHelper.progressIndicationPickup(pi,new Object(),this);
			} catch (ConnectionException e) {
				output.writeByte(0xd);
				Thread.sleep(500);
				throw e;
			}
			
			System.out.println("Send INITV24_2STEP_MESSAGE to remote Agent <=> Send NOTIFY to the Agent");

			// -69 is sent after each of the two progress steps; after the second one, the agent's
			// init reply is read.
			output.writeByte(-69);

			
			try {
				ModemTransferHelper.progressIndicationTransfer(pi,new Object(),this);
			} catch (ConnectionException e) {
				output.writeByte(0xd);
				Thread.sleep(500);
				throw e;
			}
			
			System.out.println("Send INITV24_2STEP_MESSAGE to remote Agent <=> Send NOTIFY to the Agent");

			output.writeByte(-69);
			receiveInitMessageFromAgent();

			// Clears the progress buttons and sets the status only after the agent has confirmed.
			pi.makeButtons(null);
			pi.setStatus((byte) 0,1);
			synchronized (syncObj) { syncObj.notify(); }
		}
		else
			throw new ConnectionException(ok,"Agent can not be initialized!");
	}
	
	/**
	 *  sends a message to the Agent
	 */
	private boolean sendToAgent() throws Exception
	{
		if (go) {
			// Blocks until a message or a null entry arrives.
			MCPMessage mcpm = (MCPMessage)sendQueue.get();
			if (mcpm == null) {
				if (go)
					System.out.println("ERROR: NULL Message can NOT be sent.");
				return false;
			}
			byte[] msg = mcpm.getMCPFrame();
			
			if (bDebugOutput)
				System.out.println("TO AGENT: >>> "+createPrintStr(msg));
			
			// Data structure sent to the agent:
			// 0     - Message Type (0xa == MCP frame)
			// 1 - 2 - length of the MCP frame
			// 3 ... - MCP frame
			byte[] buf = new byte[msg.length+3];
			// Example: a 300-byte frame gives buf[1]=1 and buf[2]=44 (300 = 0x012C), followed by
			// the frame.
			buf[0] = 10;
			buf[1] = (byte)(msg.length>>>8);
			buf[2] = (byte)(msg.length&0x00ff);
			System.arraycopy(msg,0,buf,3,msg.length);
			output.write(buf);
			
			// run() ignores this result; a response frame is logged but still sent like any other.
			if (mcpm.isMCRESPONSE()) {
				System.out.println("--- MCP RESPONSE MESSAGE --- ");
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * toHexString gets a sign-extended int, so -1 prints as ffffffff and 16 as 10.
	 */
	private String createPrintStr(byte[] buffer)
	{
		StringBuffer sb = new StringBuffer("");
		for (int i=0;i<buffer.length;i++)
			sb.append(Integer.toHexString((int)buffer[i])+" ");
		
		sb.append("\n");
		return sb.toString();
	}
	
	
	
	
	/**
	 * Reads the agent's records until an error; every failure stops its loop and is reported to
	 * all channels.
	 */
	private class ReceiveThread extends Thread
	{
		
		/**
		 * True only while run() loops; release clears it, but a blocked read ends only when the
		 * socket closes.
		 */
		public boolean go = false;
		
		public void go()
		{
			start();
		}
		
		/**
		 * thread-function to receive the incoming messages
		 */
		public void run()
		{
			setPriority(Thread.MAX_PRIORITY);
			go = true;
			while (go) {
				try {
					receiveFromAgent();
				}
				catch (ConnectionException ex) {
					connectionError(ex);
					break;
				}
				catch (Exception ex) {
					System.out.println("ERROR: Can not receive message from v24 agent.");
					connectionError(new ConnectionException(10999,
						ex.getMessage(),this));
					break;
				}
			}
			go = false;
		}
		
		/**
		 * receives one message from the agent and delivers it to its channel.
		 */
		private void receiveFromAgent() throws ConnectionException
		{
			try {
				byte type;
				byte[] readData;
				// type;len[2];data

				boolean response = false;
				
				// Every branch either completes one record or throws, so each call handles exactly
				// one record.
				while (!response) {
					MCPMessage mcp_msg;

					response = true;
					type = input.readByte();
					// The length is unsigned (0 to 65535) and read before branching, so each
					// branch consumes the payload and the stream stays aligned.
					readData = new byte[input.readUnsignedShort()];

					if (type == 17) {
						System.out.println("!!!!!!!!!! REMOTE AGENT: "+
							"Connection Exception !!!!!!!!!!");
						input.readFully(readData);

						// An exception record carries a 4-byte id after its text, and that id
						// becomes the exception code.
						int msg_id = input.readInt();
						System.out.println("\n\nAGENT EXCEPTION: "+ msg_id + "\n\n");
						ConnectionException conex = 
							new ConnectionException(msg_id, new String(readData));
						throw conex;
					}
					else if (type == 10) {
							input.readFully(readData);
							mcp_msg = new MCPMessage(readData,false);
							if (bDebugOutput)
								System.out.println("FROM AGENT: <<< "+mcp_msg.toString());
							putInChannel(mcp_msg);
					}
					else {
						System.out.println("!!!!!!!!!! "+
							"Agent<--->BMS Protocol Confusion !!!!!!!!!!");
						// The unknown payload is read and printed in hex before failing with
						// 10506.
						input.readFully(readData);
						System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< "+
							createPrintStr(readData));
						throw new ConnectionException(10506,
							"Remote Agent Disconnected. "+
							"Agent<--->BMS Protocol Confusion",this);
					}
				}

			}
			catch (ConnectionException ex) {
				// Clearing go here ends run() and makes IsConnectionOk report false.
				go = false;
				throw ex;
			}
			catch (Exception ex) {
				go = false;
				throw new ConnectionException(10999,
						ex.getMessage());
			}
				
				
		}
		
	}
	
	
	
/**
 * For cancel all connections.
 */
	public void cancel()
	{
		// Only sets the flag; the threads and the socket are left running until release is called.
		cancelled = true;
	}

	public boolean getStatus()
	{
		// Returns true no matter what state the connection is in.
		return true;
	}
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
}
