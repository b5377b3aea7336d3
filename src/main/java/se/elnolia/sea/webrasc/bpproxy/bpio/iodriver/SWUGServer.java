/*
 * Acts as the agent end of the SWUG socket protocol. It listens on the loopback interface, accepts
 * one client at a time and reads its serial parameters, then serves framed requests by writing
 * them to a Serial_SWUG port and returning the port's answer. The constructor starts the serving
 * thread itself, so creating the object is enough, as main does. run nests two loops: the outer
 * one accepts clients until one sends a non-empty OAM server host, and the inner one dispatches on
 * each request's type byte until an error or a release or disconnect byte throws. That closes the
 * client and returns to accepting.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

//======================================================================================
/**
* SWUG Server: accepts a SWUG client and forwards its messages to the serial agent
*
*/
//======================================================================================
public class SWUGServer extends Thread {
	//--------------------------------------------------
	private static final short I_AM_RADY = -21555;
	private int port;
	private boolean go = true;
	//--------------------------------------------------
	private static final byte SWUG_MESSAGE 				= 26;
	/**
	 * Type bytes shared with the client side: 30 sets up the serial port, 26 and 32 carry data, 31
	 * asks for an answer without data, and 28 and 29 end the session.
	 */
	private static final byte INIT_SWUG_MESSAGE 		= 27;
	private static final byte SWUG_INIT_AGENT_MESSAGE 	= 30;
	private static final byte SWUG_RELEASE_MESSAGE 		= 28;
	private static final byte SWUG_DISCONNECT_MESSAGE 	= 29;
	private static final byte SWUG_READ_MESSAGE 		= 31;
	private static final byte SWUG_UPGRADE_MESSAGE 		= 32;
	private static final byte OK_MESSAGE				= -1;
	//--------------------------------------------------
	private ServerSocket serverSocket;
	private Socket clientSocket;
	private DataInputStream input;
	private DataOutputStream output;
	private Queue tov24Queue;
	private Queue fromv24Queue;
	private SerialParameters parameter;
	private Serial_SWUG agent_swug 	 = null;
	//======================================================================================
	/**
	* SWUGServer runs in SWUG Agent
	* Waits for a SWUG client
	* Gets parameters for SWUG connection
	*
	* @param port
	* @throws Exception
	*/
	//======================================================================================
	public SWUGServer (int port) throws Exception{
		this.port = port;
		agent_swug 	 = null;
		serverSocket = null;
		try {
			// Binding to the loopback address accepts connections only from the same host; 50 is
			// the backlog of pending connections.
			serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		}
		catch (IOException e) {
			System.out.println("--------------------------------------");
			System.out.println("Could not listen on port: " + port + "!");
			System.out.println("Try ther port (e.g.): " +(port+1)+ "!");
			System.out.println("--------------------------------------");
			throw new Exception("Could not listen on port: " + port + "!");
		}
		// waitForClient fills this single SerialParameters object through readParameters and
		// reuses it for every client.
		parameter  = new SerialParameters("", ""); // see readParameters
		tov24Queue   = new Queue();
		fromv24Queue = new Queue();

		// The run body executes on this new wrapper thread; the SWUGServer Thread object itself is
		// never started.
		Thread thread = new Thread(this);
		thread.setPriority(MIN_PRIORITY);
		thread.start();
	}
	private void waitForClient() throws Exception{
		clientSocket = null;
		try {
			// Accepts client's call for connection
			clientSocket = serverSocket.accept();
			// The next two lines assign input and output streams to the connection.
			input  = new DataInputStream(clientSocket.getInputStream());
			output = new DataOutputStream(clientSocket.getOutputStream());
			System.out.println("CONNECTION ACCEPTED FROM SWUG CLIENT!");
		}
		catch (IOException ex) {
			System.out.println("Acception failed.");
			throw new Exception("Acception failed.");
		}
		System.out.println("WAIT FOR PARAMETERS ... ");
		// Wait for Client's connection parameters
		try {
			// The client's parameters are read straight from the socket, before any message type
			// byte.
			parameter.readParameters( input );
			parameter.printParametars();
			parameter.getParametarLines();
		}
		catch(Exception ex) {
			System.out.println("FAILD! EXCEPTION: " + ex.getMessage());
			throw new Exception("FAILD! EXCEPTION: " + ex.getMessage());
		}
	}
	private SWUGMessage readSWUGFromSocket() throws Exception {
		// The length is read as a signed 16-bit value, and readFully blocks until that many bytes
		// arrive.
		short size = input.readShort();
		byte[] msg = new byte[ size ];
		input.readFully( msg );
		SWUGMessage swug_msg = new SWUGMessage(msg);
		System.out.println("OAM >>> " + swug_msg.toString() );
		return swug_msg;
	}
	private void writeSWUGToSocket(SWUGMessage swug_msg) throws Exception {
		// Every answer is framed as type 26, even for an upgrade request, followed by a 16-bit
		// length and the bytes.
		output.writeByte( SWUG_MESSAGE );
		byte[] msg = swug_msg.getData();
		int msgSize = msg.length;
		output.writeShort( (short)msgSize);
		output.write(msg); // Write SWUG BMS Msg to socket!
		System.out.println("<<< AGENT: " + createPrintStr(msg));
	}
	//======================================================================================
	/**
	* Release the connection: Agent
	*/
	//======================================================================================
	public void release() throws Exception {
		// Clearing go and closing the server socket makes a pending accept throw, so run reaches
		// its catch, continues, and finds go false; closing the client streams likewise ends a
		// blocked read in the message loop.
		go = false;
		try {
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (clientSocket != null)
				clientSocket.close();
			serverSocket.close();
		} catch(IOException ex) {
			System.out.println("--- SWUG AGENT CONNECTION CLOSED ---");
			throw new Exception("CLOSE");
		}
	 }
	 //**************************************************************************************
	/**
	* Local TOOL methods
	*/
	//**************************************************************************************
	private String createPrintStr(byte[] buffer) {
		StringBuffer sb = new StringBuffer("");
		// toHexString works on the sign-extended int, so byte 10 prints as a and byte -1 prints as
		// ffffffff.
		for(int i=0; i<buffer.length; i++)
			sb.append(Integer.toHexString(buffer[i]) + " ");
		sb.append("]\n");
		return sb.toString();
	}
	/**
	 * Throwing here sends the message loop into its catch, which releases the serial port and
	 * closes the client.
	 */
	private void break_connection() throws Exception {
		throw new Exception("Connection broken!");
	}
	private void closeClient() {
		try {
			if (clientSocket != null)
				clientSocket.close();
		} catch (IOException ex) {
			System.out.println("Close failed: " + ex.getMessage());
		}
	}

	//======================================================================================
	/**
	* SWUG AGENT
	*/
	//======================================================================================
	public void run() {
		while (go) {
		System.out.println("------------ SWUG AGENT READY -------------");
		System.out.println("--- Wait for BMS-Server Connection --------");
		System.out.println("-------------------------------------------");
		{
			try {
				do {
					closeClient(); // Close any previously accepted client
					// Keeps accepting until a client sends a non-empty OAM server host; the
					// previous client is closed at the start of the next pass.
					waitForClient(); // Wait for a client connection
					System.out.println("SWUG SYSTEM CONNECTED");
				} while(parameter.getOAMServerHost().equals(""));
				}
			catch(Exception ex2) {
				System.out.println(ex2.getMessage());
				closeClient();
				continue;
			}
		}
		// Loop for SWUG Messages
		while (go) {
			try
			{
				System.out.println("--- WAIT FOR MESSAGE ---");
				byte msgType = input.readByte();
				switch(msgType) {
					case SWUG_INIT_AGENT_MESSAGE:
						System.out.println("SWUG INIT AGENT MESSAGE");
						// init COMPort with the parameters already received
						agent_swug = new Serial_SWUG(parameter);
						// The client's createConnection is answered only after the serial port has
						// been set up from the parameters read earlier.
						output.writeByte( OK_MESSAGE );
					break;
					case SWUG_RELEASE_MESSAGE:
						System.out.println("SWUG RELEASE CONNECTION");
						agent_swug.release();
						break_connection();
					break;
					case SWUG_DISCONNECT_MESSAGE:
						System.out.println("SWUG DISCONNECT");
						break_connection();
					break;
					case SWUG_MESSAGE:
					case SWUG_UPGRADE_MESSAGE:
						System.out.println("SWUG MESSAGE");
						SWUGMessage msg = readSWUGFromSocket();
						agent_swug.write( msg.getData() );
						// The serial port's reply goes back as one frame, so each data request
						// gets exactly the one answer frame that the client's lockstep loop waits
						// for.
						String ret_msg = agent_swug.getMessage(700);
						writeSWUGToSocket(new SWUGMessage( ret_msg.getBytes() ) );
					break;
					case SWUG_READ_MESSAGE:
						writeSWUGToSocket(new SWUGMessage( agent_swug.getMessage(700).getBytes() ) );
					break;
					default:
						// An unknown type byte is only logged and the loop reads the next byte, so
						// any payload after it is read as further type bytes.
						System.out.println("WebRASC ERROR: Received undefined message type from OAM Server");
				}
			}
			catch ( Exception ex ) {
				System.out.println("SWUG AGENT ->>: run() -->> "+ ex.getMessage());
				// Ends this client's session; the outer loop then waits for the next client unless
				// release has cleared go.
				if (agent_swug != null)
					agent_swug.release();
				closeClient();
				break; // leave the message loop
			}//Catch
		}//While
		}//while(go)
	}
/**
* Main for testing: [port], 7777 if none is given
*/
	public static void main(String[] srgs){
		try {
			new SWUGServer (srgs.length > 0 ? Integer.parseInt(srgs[0]) : 7777);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
