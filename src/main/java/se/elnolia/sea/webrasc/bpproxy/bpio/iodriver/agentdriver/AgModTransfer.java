/*
 * Drives a serial link that may run through a modem: it opens a SerialConnection, can dial and
 * start the MCP protocol, then runs a thread that answers the peer. Incoming items land in
 * receiveQueue. Each received byte is answered with the next frame from tov24Queue or an ACK, and
 * each received MCPMessage is passed to fromv24Queue and acknowledged. Failures are posted to
 * fromv24Queue as ConnectionException objects. In the two-step path,
 * initAgentModemConnection_1Step opens the port and go() starts run(), which dials and starts MCP
 * on that thread; release() stops the loop.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.TraceMessager;

public class AgModTransfer implements Runnable, AgentDriverInt {

	/**
	 * Loop flag for run(). go() sets it before the thread starts and release() clears it; it is
	 * volatile so a release from another thread ends the loop.
	 */
	private volatile boolean connected = false;

	/**
	 * Outgoing MCPMessages. run() takes one only when the peer sends a byte, so the peer sets the
	 * pace of sending.
	 */
	private Queue tov24Queue;

	/**
	 * Carries both incoming MCPMessages and ConnectionException reports, so a consumer must check
	 * the type of each item.
	 */
	private Queue fromv24Queue;

	private MCPBuffer receiveQueue;

	private SerialParameters parameter;

	private SerialConnection ser_connection;

	/**
	 * Last frame taken from tov24Queue, kept so that a NAK (byte 21) can resend it.
	 */
	private MCPMessage last_message;

	/**
	 * Set only when a dial happens; stays null on a direct link, which release() checks for.
	 */
	private Modem modem;

	private TraceMessager trace;

	private ProgressIndication pi;

	private ModemEventsInterface mevint;

	/**
	 * Created only in initAgentModemConnection_2Step, so submitPressed needs that step to have run
	 * first.
	 */
	private Object sync_obj;

	private int exception_code = 0;
	
	/**
	 * Only stores the collaborators and creates receiveQueue; no port is opened until one of the
	 * init methods runs.
	 */
	public AgModTransfer(Queue tov24Queue, Queue fromv24Queue,
			SerialParameters parameter, TraceMessager trace,
			ProgressIndication pi, ModemEventsInterface mevint)
			throws Exception {
		this.parameter = parameter;
		this.fromv24Queue = fromv24Queue;
		this.tov24Queue = tov24Queue;
		this.trace = trace;
		this.pi = pi;
		this.mevint = mevint;
		receiveQueue = new MCPBuffer();
	}

	/**
	 * Chooses how MCP starts. When both the connection type and the modem connection type are 3,
	 * it first arms a callback with the password, lets the modem prepare it, then starts MCP with
	 * false as the first argument. Every other case starts MCP with true. The callback branch uses
	 * modem, so a dial must have created it first.
	 */
	void initMCP() throws Exception {
		MCProtocol mcp = new MCProtocol(trace);

		if (parameter.getConnectionType() == 3
				&& parameter.getModemConnectionType() == 3) {
			// MODEM CALLBACK FOR REMOTE MODEM SERVER

			System.out
					.println("\n..........::::::: REMOTE MODEM CALLBACK ::::::::..........");
			mcp.setCallBack(ser_connection, receiveQueue, parameter
					.getPassword());
			// The modem flag is true only while the Modem object talks on the line, and is cleared
			// right after.
			ser_connection.modem = true;
			modem.prepareCallback();
			ser_connection.modem = false;

			System.out
					.println("\n..........::::::: Start initialize MCP for Remote Modem Callback Connection ::::::::..........");
			mcp.initMCP(false, ser_connection, receiveQueue, parameter
					.getPassword(), parameter.getRWMode());

			System.out
					.println("\n..........::::::: OK ::::::::..........");
			System.out
					.println("\n..........::::::: END OF REMOTE MODEM CALLBACK ::::::::..........");

		} else {
			System.out.println("V24Client: START MCP INIT. !");
			mcp.initMCP(true, ser_connection, receiveQueue, parameter
					.getPassword(), parameter.getRWMode());
		}
	}

	/**
	 * Restarts MCP on the connection that is already open, using a fresh MCProtocol;
	 * ser_connection must already be set.
	 */
	void restartMCP() throws Exception {
		MCProtocol mcp = new MCProtocol(trace);
		mcp.restartMCP(ser_connection, receiveQueue);
	}

	/**
	 * Opens the port and always dials, whatever the connection type, then starts MCP. Failures
	 * before MCP init that are not ConnectionException are wrapped as code 10502. MCP init runs
	 * after the try, so its ConnectionException reaches the caller unchanged.
	 */
	void initNormalModemConnection() throws ConnectionException {
		System.out.println("V24Client initConnection: STEP 2");
		try {
			ser_connection = new SerialConnection(parameter, receiveQueue);
			ser_connection.openConnection();
			ser_connection.setConnectionParameters();

			trace.addAlways("INIT MODEM ... ");
			receiveQueue.prepare4ModemConnection();
			ser_connection.modem = true;
			modem = new Modem(ser_connection, parameter, mevint);
			modem.dialup(null);
			ser_connection.modem = false;
			trace.addAlways("SYSTEM CONNECTED.");

		} catch (ConnectionException ex) {
			throw ex;
		}

		catch (Exception ex) {
			trace.addAlways("Connection can not be created." + ex.toString());
			throw new ConnectionException(10502,
					"Connection can not be created." + ex.toString());
		}

		/**
		 * ******** normal MCP INITIALIZE **************
		 */
		MCProtocol mcp = new MCProtocol(trace);
		System.out.println("V24Client: START MCP INIT. !");
		mcp.initMCP(true, ser_connection, receiveQueue, parameter
				.getPassword(), parameter.getRWMode());
		System.out.println("initNormalModemConnection(): --- OK ---");
	}

	/**
	 * Opens and sets up the port, and dials only for connection type 3. It neither starts MCP nor
	 * starts the reader thread.
	 */
	public void initConnection() throws ConnectionException {
		System.out.println("V24Client initConnection: STEP 2");
		try {
			ser_connection = new SerialConnection(parameter, receiveQueue);
			ser_connection.openConnection();
			ser_connection.setConnectionParameters();

			switch (parameter.getConnectionType()) {

			case 3:
				trace.addAlways("INIT MODEM ... ");
				receiveQueue.prepare4ModemConnection();
				ser_connection.modem = true;
				modem = new Modem(ser_connection, parameter, mevint);
				modem.dialup(null);
				ser_connection.modem = false;
				trace.addAlways("SYSTEM CONNECTED.");
				break;
			default: // NO MODEM
				break;
			}

		} catch (ConnectionException ex) {
			throw ex;
		}

		catch (Exception ex) {
			trace.addAlways("Connection can not be created." + ex.toString());
			throw new ConnectionException(10502,
					"Connection can not be created." + ex.toString());
		}
	}

	public void submitPressed() {
		synchronized (sync_obj) {
			sync_obj.notify();
		}
	}

	/**
	 * First step: opens the port on the caller's thread, then go() starts run(), which does the
	 * dial and MCP init as the second step. Open failures that are not ConnectionException become
	 * code 10502.
	 */
	void initAgentModemConnection_1Step() throws ConnectionException {

		System.out.println("V24Client initAgentModemConnection!");

		try {
			ser_connection = new SerialConnection(parameter, receiveQueue);
			ser_connection.openConnection();
			ser_connection.setConnectionParameters();
			go();
		} catch (ConnectionException ex) {
			throw ex;
		}

		catch (Exception ex) {
			trace.addAlways("Connection can not be created." + ex.toString());
			throw new ConnectionException(10502,
					"Connection can not be created." + ex.toString());
		}
	}

	/**
	 * Second step, run on the reader thread; it needs the ser_connection made by step one. For
	 * connection type 3 it dials with progress reporting, then always calls initMCP. Other
	 * exceptions are wrapped as code 10502.
	 */
	void initAgentModemConnection_2Step() throws ConnectionException {

		sync_obj = new Object();
		try {
			if (parameter.getConnectionType() == 3) {
				trace.addAlways("INIT MODEM ... ");
				receiveQueue.prepare4ModemConnection();
				ser_connection.modem = true;
				modem = new Modem(ser_connection, parameter, mevint);
				modem.dialup(pi);
				Thread.sleep(1000);
				ser_connection.modem = false;
				trace.addAlways("SYSTEM CONNECTED.");
			}
			initMCP();
		} catch (ConnectionException ex) {
			throw ex;
		} catch (Exception ex) {
			trace.addAlways("Connection can not be created." + ex.toString());
			throw new ConnectionException(10502,
					"Connection can not be created." + ex.toString());
		}
	}

	/**
	 * connected is set before the thread starts so that run() enters its loop.
	 */
	void go() {
		connected = true;
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	/**
	 * On a modem link, modem connection type 1 and any type other than 0 and 1 both run step two
	 * and report onModemInitOK on success; type 0 or a non-modem link skips it. An init failure is
	 * posted as code 10100, yet the message loop still starts.
	 */
	public void run() {
		System.out.println("V24 Client: RUN");
		if (parameter.getConnectionType() == 3
				&& parameter.getModemConnectionType() != 0
				&& parameter.getModemConnectionType() != 1) {

			try {
				initAgentModemConnection_2Step();
				System.out.println("********* INIT OK **********");
				mevint.onModemInitOK();
			} catch (Exception ex) {
				ConnectionException myex = new ConnectionException(
						10100, ex.getMessage(),
						this);
				fromv24Queue.put(myex);
			}

		} else if (parameter.getConnectionType() == 3
				&& parameter.getModemConnectionType() == 1) {

			System.out.println("********* MANUAL INIT OK **********");

			try {
				initAgentModemConnection_2Step();
				mevint.onModemInitOK();
			} catch (Exception ex) {
				ConnectionException myex = new ConnectionException(
						10100, ex.getMessage(),
						this);
				fromv24Queue.put(myex);
			}
		}
		System.out.println("V24 Client: START THREAD");

		// Each pass handles one item. Errors are posted as 10100 and the loop carries on, so only
		// clearing connected (as release does) ends it.
		while (connected) {
			try {
				Object msg = null;
				try {
					// A read failure releases the link, which clears connected; the null then
					// posts an MCP TIMEOUT (10001) and the loop ends at its next check. If release
					// itself throws, the outer catch posts a 10100 instead.
					msg = receiveQueue.get(0);
				} catch (Exception et) {
					release();
					msg = null;
				}

				if (msg == null) {
					trace.addAlways("RESTART ATTEMPTS");
					ConnectionException myex = new ConnectionException(
							10001,
							"MCP TIMEOUT", this);
					fromv24Queue.put(myex);
					continue;
				}

				if (msg instanceof Byte) {
					// A NAK with a saved frame resends that frame. A NAK before any frame was sent
					// falls out of the switch and is handled like any other byte.
					switch ((Byte) msg) {
					case 21: // NAK
						trace.addAlways("!!! 'NAK' received !!!");
						if (last_message != null) {
							ser_connection.write(last_message.getFrame());
							continue;
						}
					}

					// Any other byte is the peer's turn signal, answered with the next queued
					// frame or with an ACK if none is waiting; two queued messages need two
					// received bytes to go out.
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

				// On a modem link, text is modem output: CR and LF become spaces and the result is
				// trimmed, so "\r\nNO CARRIER\r\n" matches and is raised as an error, while other
				// text is only traced. On any other link, every text is raised as an error
				// carrying that text.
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
						String exc_str = (String) msg;
						throw new Exception(exc_str);
					}
				}
				trace.addAlways("UNKNOWN MESSAGE TYPE - WRITE 'ACK'");
				MCProtocol.writeACK(ser_connection);

			} catch (Exception ex) {
				ConnectionException myex = new ConnectionException(
						10100, ex.getMessage(),
						this);
				fromv24Queue.put(myex);
			}

		}
		trace.addAlways("V24 Client says: SYSTEM DISCONNECTED");
	}

	/**
	 * Escapes and cancels the modem if one was dialled. The finally block clears connected and
	 * releases the port even if those modem calls throw.
	 */
	public void release() throws Exception {
		try {
			if (modem != null) {
				modem.escape();
				modem.cancel();
			}
		} finally {
			connected = false;
			ser_connection.release();
			connected = false;
		}
	}

	/**
	 * Returns true whatever the link state.
	 */
	public boolean getStatus() {
		return true;
	}
	
    public int getErrorCode()
    {
        return exception_code;
    }
}
