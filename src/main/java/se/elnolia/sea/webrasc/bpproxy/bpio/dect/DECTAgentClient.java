/*
 * Connects over TCP to a remote agent, sends it the serial parameters, and then runs a background
 * thread that reads framed replies and passes them to a DECTMessageReceiver. The constructor
 * connects at once. The receive thread starts only after the parameters are written, so the agent
 * gets them before any reading begins. send writes messages on the same output stream the thread's
 * peer reads. releaseDectMsgSender clears the thread's go flag and closes the streams and socket;
 * the thread also calls it itself after a receive error.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public class DECTAgentClient implements DECTMessageSender {

	private DECTMessageReceiver connection;
	private SerialParameters parameters;
	Socket socket = null;
	DataInputStream input;
	DataOutputStream output;
	ReceiveThread receiver = null;

	public DECTAgentClient(SerialParameters parameters, DECTMessageReceiver connection) throws ConnectionException {
		this.parameters = parameters;
		this.connection = connection;
		connect();
	}

	/**
	 * On an I/O or other failure the socket is closed and a ConnectionException with code 10986 or
	 * 10999 is thrown, so the constructor fails and no receive thread is running.
	 */
	private void connect() throws ConnectionException {
		try {

			socket = new Socket(parameters.getPartnerHost(), parameters.getPort());
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());

			receiver = new ReceiveThread();
			System.out.println("****** DECT Agent connected *****");
			
			// the connection type is flagged with 0x4000 only while the parameters are sent to the agent
			int t = parameters.getConnectionType();
			// For connection type 4 the agent receives 0x4004 (16388). The finally block restores
			// the saved 4 whether or not the write succeeds, so the caller's parameters are left
			// unchanged.
			parameters.setConnectionType(parameters.getConnectionType() | 0x4000);
			
			try {
				System.out.println("****** Writing parameters *****");
				parameters.writeParameters(output);
				System.out.println("****** Writing parameters done *****");
			}
			finally {
				parameters.setConnectionType(t);
			}

			// The thread starts only now, after the parameter block has been written.
			receiver.go();
		}
		catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ConnectionException(10985,
					"Don't know about host: " + parameters.getPartnerHost(), parameters.getPartnerHost());
		}
		catch (IOException e) {
			e.printStackTrace();
			System.out.println("\n..........::::::: Remote Agent Serial Connection Driver - Init Error ::::::::..........");
			closeSocket();
			throw new ConnectionException(10986,
					"Couldn't get I/O for the connection to: " + parameters.getPartnerHost() + ".",
					parameters.getPartnerHost(), String.valueOf(parameters.getPort()));
		}
		catch (Exception exe) {
			exe.printStackTrace();
			closeSocket();
			throw new ConnectionException(10999, "DECTAgentClient.createConnection()");
		}
	}

	private void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
			}
		}
		catch (IOException e) {
			// errors while closing are ignored
		}
	}

	public void releaseDectMsgSender() throws ConnectionException {
		try {
			try {
				// Writes the single byte 13 to the agent before shutting down. A write failure is
				// ignored so the close steps still run.
				output.write(13);
			}
			catch (IOException e) {
				// the connection may already be broken; closing continues
			}
			// go is cleared before the interrupt and the stream closes. The read exception those
			// closes cause then ends run's loop quietly, instead of logging an error and calling
			// this method a second time.
			receiver.go = false;

			receiver.interrupt();
			input.close();
			output.close();
			socket.close();
		}
		catch (Exception exc) {
			// errors while closing are ignored
		}
	}

	public void send(DECTMessage msg) throws ConnectionException, InterruptedException {
		try {
			// Any write exception is printed and swallowed, so the caller sees no
			// ConnectionException from a failed send.
			msg.writeToSocket(output);
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	private class ReceiveThread extends Thread {
		public boolean go = false;

		public void go() {
			this.start();
		}

		/**
		 * Each loop pass reads one frame. An exception while go is still true logs an error,
		 * releases the whole client and leaves the loop.
		 */
		public void run() {

			setPriority(Thread.MAX_PRIORITY);
			go = true;
			while (go == true) {
				try {
					receiveFromAgent();
				}
				catch (Exception ex) {
					if (go == true) {
						System.out.println("ERROR: Can not receive message from v24 agent.");
						try {
							releaseDectMsgSender();
						}
						catch (Exception exc) {
						}
						break;
					}
				}
			}
		}

		/**
		 * A frame starts with one type byte. Type 17 carries a short length, that many text bytes,
		 * then an int id, and is delivered as a ConnectionException. Type 96 is parsed by
		 * DECTMessage.readFromSocket. Any other type has its length and body consumed, then
		 * throws, which makes run release the client.
		 */
		private void receiveFromAgent() throws Exception {
			byte[] readData;
			byte type = input.readByte();

			// 17: connection exception reported by the agent, 96: DECT message
			if (type == 17) {
				short length = input.readShort();
				// readShort is signed, so a length above 32767 arrives negative. new byte[] then
				// throws, and run treats that as a receive failure.
				readData = new byte[length];

				System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
				input.readFully(readData);
				int msg_id = input.readInt();
				System.out.println("[" + msg_id + "]  " + new String(readData));
				connection.put(new ConnectionException(msg_id, new String(readData)));
			}
			else if (type == 96) {
				connection.put(DECTMessage.readFromSocket(input));
			}
			else {
				short length = input.readShort();
				readData = new byte[length];

				System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");

				input.readFully(readData);

				System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< ");

				throw new ConnectionException(10506,
						"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
			}
		}
	}

	/**
	 * Always reports ready, and stopAllThreads does nothing. The receive thread is stopped only
	 * through releaseDectMsgSender.
	 */
	public boolean isReadyForCommunication() {
		return true;
	}

	public void stopAllThreads() {
	}
}
