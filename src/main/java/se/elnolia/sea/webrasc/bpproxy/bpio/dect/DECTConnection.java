/*
 * Chooses a message sender from the connection type and acts as that sender's receiver. Incoming
 * messages either go to an event list or into a queue, and exceptions the sender reports are
 * queued too. Callers send through the sender and take replies from the queue, blocking or with a
 * timeout. A queued exception is rethrown to the caller of receive at the point it arrived.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.adapters.Comm_Init_Object;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public class DECTConnection implements DECTMessageReceiver {

	private DECTMessageSender messageSender = null;
	private Queue receiveQueue = null;
	private EventLogger2Vector eventList = null;

	/**
	 * The queue and event list are created before the sender. DECTAgentClient starts its receive
	 * thread inside its constructor, and that thread may call put at once.
	 */
	public DECTConnection(SerialParameters parameters, ProgressIndication cb) throws ConnectionException {

		this.receiveQueue = new Queue();
		eventList = new EventLogger2Vector();

		// connection types 1, 2 and 5 use the local data link layer, 3 and 4 the remote agent
		if (parameters.getConnectionType() == 2) {
			messageSender = new DECTDataLinkLayer(parameters, this, cb);
		}
		else if (parameters.getConnectionType() == 1 || parameters.getConnectionType() == 5) {
			messageSender = new DECTDataLinkLayer(parameters, this, cb);
		}
		else if (parameters.getConnectionType() == 4) {
			messageSender = new DECTAgentClient(parameters, this);
		}
		else if (parameters.getConnectionType() == 3) {
			// Type 3 is accepted only with modem connection types 0, 3 or 4. Any other modem type
			// fails with code 10999, the same as an unknown connection type.
			if ((parameters.getModemConnectionType() == 0)
					|| (parameters.getModemConnectionType() == 3)
					|| (parameters.getModemConnectionType() == 4)) {
				messageSender = new DECTAgentClient(parameters, this);
			}
			else {
				throw new ConnectionException(10999, "Unsupported Comm Type");
			}
		}
		else {
			throw new ConnectionException(10999, "Unsupported Comm Type");
		}
		
	}

	public void send(DECTMessage msg) throws ConnectionException, InterruptedException {
		messageSender.send(msg);
	}

	/**
	 * Returns true when the queue holds at least one entry, which may be a queued
	 * ConnectionException rather than a message.
	 */
	public boolean isMessageAvailable() {
		if (receiveQueue.size() == 0) {
			return false;
		}
		return true;
	}

	public DECTMessage[] getEventList() {
		return eventList.get();
	}
	
	public void setEventList(EventLoggerInterface log) {		
		eventList.createChain(log);		
	}
	
	public void release() throws ConnectionException {
		// The event list is closed first, then the sender is released.
		eventList.close();
		messageSender.releaseDectMsgSender();
	}

	public void put(DECTMessage msg) {
		// primitive 92 with init command 64 goes to the event list instead of the receive queue
		if (msg.getPrimitive() == 92 
				&& msg.getInitCmd() == 64) {
			eventList.add(msg);
		}
		else {
			receiveQueue.put(msg);
		}
	}

	public void put(ConnectionException exc) {
		// Exceptions share the queue with messages, so a reader meets them in arrival order.
		receiveQueue.put(exc);
	}

	/**
	 * Manual check: sends an echo request and waits for the reply with a timeout of 50000.
	 * Arguments: the IPU's host and port.
	 */
	public static void main(String[] arg) throws Exception {
		DECTConnection connection = null;
		SerialParameters param = null;
		try {
			System.out.println("\n#################################################################");
			System.out.println("#                            S T A R T                          #");
			System.out.println("#################################################################");

			// arg[0] is the host and arg[1] the port. Missing or non-numeric arguments throw, and
			// the outer catch prints them.
			param = new SerialParameters(arg[0], Integer.parseInt(arg[1]), "33333");
			connection = new DECTConnection(param, null);

			try {
				connection.send(Comm_Init_Object.echoRequest());
			}
			catch (ConnectionException ex) {
				System.out.println("EXCEPTION: " + ex.getMessage());
				ex.printStackTrace();
			}
			catch (InterruptedException ex) {
				System.out.println("EXCEPTION: " + ex.getMessage());
				ex.printStackTrace();
			}

			// A null from the queue's timed get comes back as null here, and the check below
			// reports it as an error.
			DECTMessage msg = connection.receive(50000);
			if (msg == null) {
				System.out.println("EXCEPTION: MSG IS NULL!!!");
				throw new Exception("STOP - ERROR");
			}
			Comm_Init_Object.echoResponse(msg);
		}
		catch (Exception main_ex) {
			System.out.println("#################################################################");
			System.out.println("MAIN: EXCEPTION");
			main_ex.printStackTrace();
		}
	}

	public boolean isReadyForCommunication() {
		return messageSender.isReadyForCommunication();
	}

	public void stopAllThreads() {
		messageSender.stopAllThreads();
	}

	public DECTMessage receive() throws InterruptedException, ConnectionException {
		return receiveHelper(receiveQueue.get());
	}

	public DECTMessage receive(int timeout) throws InterruptedException, ConnectionException {
		return receiveHelper(receiveQueue.get(timeout));
	}

	/**
	 * null is passed through as null, a DECTMessage is returned, and a ConnectionException is
	 * thrown to the receive caller. Any other object fails with code 10999 naming its class.
	 */
	private DECTMessage receiveHelper(Object o) throws ConnectionException {
		if (o == null) {
			return null;
		}

		if (o instanceof DECTMessage) {
			return (DECTMessage) o;
		}

		if (o instanceof ConnectionException) {
			throw (ConnectionException) o;
		}

		String className = o.getClass().getName();
		throw new ConnectionException(10999, "DECT_CONNECTION: Illegal Object in Queue: " + className);
	}
}
