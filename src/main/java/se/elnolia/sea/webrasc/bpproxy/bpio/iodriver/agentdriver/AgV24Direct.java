/*
 * Direct serial agent driver with no dialling: the constructor starts a thread that opens the
 * port, starts MCP, signals driver_ready, then trades frames until the first fault. As in the
 * modem driver, each received byte is answered with the next frame from tov24Queue or an ACK, and
 * each MCPMessage goes to fromv24Queue and is acknowledged. Unlike it, any timeout, error or
 * unknown item ends the loop, signals driver_ready again and releases the port.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.GUICtrlInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.TraceMessager;

public class AgV24Direct implements Runnable, AgentDriverInt {

	private Queue tov24Queue;

	private Queue fromv24Queue;

	private MCPBuffer receiveQueue;

	private SerialParameters parameter;

	private SerialConnection ser_connection;

	private MCPMessage last_message;

	private TraceMessager trace;

	private Object sync_obj = new Object();

	/**
	 * Monitor from the caller, notified once when init ends and again when the loop ends; after
	 * the first notify, getStatus tells whether init worked.
	 */
	private Object driver_ready;

	/**
	 * True only between a successful MCP init and the end of the loop.
	 */
	private volatile boolean connected;

	private int exception_code = 0;

	/**
	 * Construction already starts the worker thread. A caller that waits on driver_ready should
	 * hold its monitor across this call, else the first notify may come before the wait and be
	 * lost.
	 */
	public AgV24Direct(Queue tov24Queue, Queue fromv24Queue,
			SerialParameters parameter, TraceMessager trace,
			GUICtrlInterface gui_int, ProgressIndication pi,
			ModemEventsInterface mevint, Object driver_ready) throws Exception {
		connected = false;
		this.parameter = parameter;
		this.fromv24Queue = fromv24Queue;
		this.tov24Queue = tov24Queue;
		this.trace = trace;
		this.driver_ready = driver_ready;
		receiveQueue = new MCPBuffer();

		// for multithreaded connections -> init in Thread
		initConnection();
	}

	/**
	 * Starts run() at minimum priority. The constructor calls it, and each further call starts
	 * another thread.
	 */
	public void initConnection() throws ConnectionException {
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	public void submitPressed() {
		synchronized (sync_obj) {
			sync_obj.notify();
		}
	}

	/**
	 * Reflects connected, so it is false before init finishes, after an init failure and after the
	 * loop ends.
	 */
	public boolean getStatus() {
		return connected;
	}

	public void run() {
		System.out.println("AgV24Direct: initConnection()");
		connected = false;
		try {
			ser_connection = new SerialConnection(parameter, receiveQueue);
			ser_connection.openConnection();
			ser_connection.setConnectionParameters();

			MCProtocol mcp = new MCProtocol(trace);
			System.out.println("AgV24Direct: START MCP INIT. !");
			mcp.initMCP(true, ser_connection, receiveQueue, parameter
					.getPassword(), parameter.getRWMode());
			System.out.println("--- OK ---");
			connected = true;
		} catch (ConnectionException ex) {
			System.out.println("AgV24Direct: Init1 -> ex.getMessage()");
			fromv24Queue.put(ex);
			try {
				Thread.sleep(2000);
			} catch (Exception et) {
			}
			connected = false;
		} catch (Exception ex) {
			connected = false;
			System.out.println("AgV24Direct: Init2 -> ex.getString()");
			trace.addAlways("Connection can not be created." + ex.toString());
			fromv24Queue.put(new ConnectionException(10502,
					"Connection can not be created." + ex.toString()));
			try {
				Thread.sleep(2000);
			} catch (Exception et) {
			}
		}

		synchronized (driver_ready) {
			driver_ready.notify();
		}

		try {
			Thread.sleep(200);
		} catch (Exception ex) {
		}

		System.out.println("Multi Channel Protocol (MCP) initialized.");
		// The body ends in break, so only the paths that continue keep the loop alive: a resent
		// NAK, an answered byte, a forwarded message or harmless modem text.
		while (connected) {
			connected = true;

			Object msg = null;
			try {
				try {
					msg = receiveQueue.get(0);
				} catch (Exception ex) {
					System.out.println("AgeV24Direct: set msg=null");
					msg = null;
				}

				if (msg == null) {
					trace.addAlways("RESTART ATTEMPTS");
					ConnectionException myex = new ConnectionException(
							10001,
							"MCP TIMEOUT", this);
					fromv24Queue.put(myex);
					break;
				}

				if (msg instanceof Byte) {
					switch ((Byte) msg) {
					// With no saved frame, this break leaves only the switch, and the NAK is
					// answered like any other byte.
					case 21: // NAK
						trace.addAlways("!!! 'NAK' received !!!");
						if (last_message != null) {
							ser_connection.write(last_message.getFrame());
							System.out
									.println("agV24Direct: NAK RECEIVED - repeate the last message");
							continue;
						}
						break;
					}

					if (tov24Queue.size() > 0) {
						last_message = (MCPMessage) tov24Queue.get();
						ser_connection.write(last_message.getFrame());
					} else {
						MCProtocol.writeACK(ser_connection);
					}
					continue;
				}

				if (msg instanceof MCPMessage) {
					fromv24Queue.put(msg);
					MCProtocol.writeACK(ser_connection);
					continue;
				}

				if (msg instanceof String) {
					switch (parameter.getConnectionType()) {
					case 3:
						String msg_str = (String) msg;
						msg_str = msg_str.replace('\r', ' ');
						msg_str = msg_str.replace('\n', ' ');
						msg_str = msg_str.trim();
						trace.addAlways("MODEM SAYS: " + msg_str);
						if (msg_str.equals("NO CARRIER")) {
							throw new Exception("NO CARRIER");
						}
						continue;
					default:
						connected = false;
						String exc_str = (String) msg;
						throw new Exception(exc_str);
					}
				}
				System.out
						.println("UNKNOWN AGENTS MESSAGE TYPE - WRITE 'ACK'");
				trace.addAlways("UNKNOWN AGENTS MESSAGE TYPE - WRITE 'ACK'");
				// An item that is not a byte, a message or text is reported as code 10507 and ends
				// the link.
				ConnectionException myex = new ConnectionException(
						10507,
						"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion",
						this);
				fromv24Queue.put(myex);
				connected = false;

			} catch (Exception ex) {
				connected = false;
				System.out.println("AgV24Direct: ??? Exception");
				ConnectionException myex = new ConnectionException(
						10100, ex.getMessage(),
						this);
				fromv24Queue.put(myex);
			}
			break;
		}// END Loop while connected
		// The second notify tells the waiter the link is gone; release then closes the port.
		System.out.println("AgV24Dirct: SEND EXCEPTION NOTIFY TO LANSERVER");
		synchronized (driver_ready) {
			driver_ready.notify();
		}
		connected = false;
		release();
		trace.addAlways("AgV24Direct says: SYSTEM DISCONNECTED");
		System.out.println("AgV24Direct says: SYSTEM DISCONNECTED");
	}

	/**
	 * Clears connected and releases the port if one was created; ser_connection is still null if
	 * run() never reached it.
	 */
	public void release() {
		connected = false;
		if (ser_connection != null) {
			ser_connection.release();
		}
	}

	public int getErrorCode() {
		return exception_code;
	}
}
