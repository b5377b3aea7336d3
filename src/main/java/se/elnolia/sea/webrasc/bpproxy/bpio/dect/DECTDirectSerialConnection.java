/*
 * Moves bytes between a serial port and a DECT data link layer, optionally setting up a modem call
 * first. connect calls openPort, which applies the parameters, attaches the streams and registers
 * this object as the port's event listener. For connection types 1 and 3 it then runs
 * connectModem. Received bytes arrive in serialEvent on the comm library's event thread: while
 * modemMode is set they go to modemQueue, otherwise they go one at a time to dataLink. write sends
 * straight to the port's output stream. If connect or openPort fails, releaseDECTConnection hangs
 * up any modem and closes the streams and port before the ConnectionException is thrown.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ByteArray;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

/**
 * DECT IO implementation for a direct serial line connection.
 * 
 * This java class handles serial port connections. Depending on the
 * connection type it talks directly over the serial port or through a modem.
 */
public class DECTDirectSerialConnection implements SerialPortEventListener, ModemInterface, ModemEventsInterface,
		DECTIOInterface {
	/**
	 * Set true by connect once the port is open. Set false on a write failure, a rejected
	 * parameter set or a release. serialEvent forwards nothing while it is false.
	 */
	private boolean open;

	private CommPortIdentifier portID; // Identifier for port connected to iccu
	private SerialPort serialPort = null;

	private BufferedInputStream inputStream;
	private OutputStream outputStream;

	private DECTDataLinkLayer dataLink;
	private SerialParameters parameters;

	/**
	 * Read once at class load from the DECTDebug system property; a non-numeric value prints a
	 * stack trace and leaves 0. Thresholds used below: 1 reports a failed release, 3 logs open and
	 * release, 6 prints each byte sent to dataLink, 9 hex-dumps outgoing data, and 11 timestamps
	 * every received byte.
	 */
	private static int debugLevel = 0;
	static {
		String dl = System.getProperty("DECTDebug");
		if (dl != null) {
			try {
				debugLevel = Integer.parseInt(dl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Receives each incoming byte, wrapped as a one-byte ByteArray, while modemMode is true; it is
	 * exposed through getModemQueue.
	 */
	Queue modemQueue = new Queue();
	/**
	 * false routes received bytes to dataLink, true routes them to modemQueue; connectModem turns
	 * it on while it talks to the modem.
	 */
	boolean modemMode = false; // default is ICCU connection

	/**
	 * Constructor.
	 * 
	 * @param parameters
	 *            serial connection parameters.
	 * @param dataLink
	 *            data link layer that receives the read bytes.
	 */
	public DECTDirectSerialConnection(SerialParameters parameters, DECTDataLinkLayer dataLink) {
		this.parameters = parameters;
		this.dataLink = dataLink;
		open = false;
	}

	/**
	 * This method writes data bytes to the serial port.
	 * 
	 * @param data
	 *            byte array of data.
	 */
	public void write(byte[] data) throws ConnectionException {
		// Sends the whole array through the offset/length overload.
		this.write(data, 0, data.length);
	}

	public void write(byte[] data, int offset, int length) throws ConnectionException {
		try {
			if (debugLevel >= 9) {
				print_bytestream("DECT_SERIAL TO ICCU: ", data, offset, length);
			}
			// Send the bytes...
			outputStream.write(data, offset, length);
		} catch (Exception ex) {
			// Any failure marks the connection closed so serialEvent stops forwarding, but the
			// streams and port are left for releaseDECTConnection to close.
			open = false;
			throw new ConnectionException(10999, "Write on v24 port. "
					+ ex.getMessage());
		}
	}

	/**
	 * This method close IO streams and serial connection.
	 * 
	 */
	public boolean releaseDECTConnection() {
		// Cleared first so serialEvent stops handing bytes to dataLink while the teardown runs.
		open = false;

		if (debugLevel >= 3) {
			System.out.println("DECT_SERIAL: start release");
		}

		if (modem != null) {
			// Runs the modem's escape, cancel, hangup and release in that order. Any exception is
			// swallowed so the port below is still closed.
			try {
				modem.escape();
				modem.cancel();
				modem.hangup();
				modem.release();
			} catch (Exception exc) {
			}
			modem = null;
		}

		return closePort();
	}

	/**
	 * Set connection parameters for serial port.
	 */
	public void setConnectionParameters() throws ConnectionException {
		// The port's current settings are read before the new ones are applied, so they can be
		// copied back into parameters if the port rejects the new values.
		int oldBaudRate = serialPort.getBaudRate();
		int oldDatabits = serialPort.getDataBits();
		int oldStopbits = serialPort.getStopBits();
		int oldParity = serialPort.getParity();
		serialPort.getFlowControlMode();

		try {
			serialPort.setSerialPortParams(parameters.getBaudRate(), parameters.getDatabits(), parameters.getStopbits(),
					parameters.getParity());
		} catch (Exception e) {
			open = false;
			// Copies the settings read above into the parameters object, so it again holds the
			// values the port had before the attempt.
			try { // Restore old values for the port!
				parameters.setDatabits(oldDatabits);
				parameters.setStopbits(oldStopbits);
				parameters.setParity(oldParity);
				parameters.setBaudRate(oldBaudRate);
			} catch (Exception ex) {
			}
			throw new ConnectionException(10998, "Unsupported parameter: "
					+ e.getMessage());
		}

		try {
			// The inbound and outbound flow-control flags are OR-ed into the single mode value the
			// port expects. A failure here throws 10998 but does not clear open.
			serialPort.setFlowControlMode(parameters.getFlowControlIn() | parameters.getFlowControlOut());
		} catch (UnsupportedCommOperationException e) {
			throw new ConnectionException(10998,
					"Unsupported flow control type.");
		}
	}

	/**
	 * Connect to the serial port.
	 * 
	 */
	public void connect(ProgressIndication pi) throws ConnectionException {
		// openPort releases everything itself before throwing, so open only becomes true for a
		// port that is actually open. It is set before dialing because serialEvent drops all
		// input, including modem replies, while open is false.
		openPort();
		open = true;

		try {
			// Connection types 1 and 3 go through a modem
			if (parameters.getConnectionType() == 1
					|| parameters.getConnectionType() == 3) {
				connectModem(pi);
			}
		} catch (ConnectionException ex) {
			// Hangs up any modem and closes the port before rethrowing. Other exceptions are
			// wrapped as 10995 after the same cleanup.
			releaseDECTConnection();
			throw ex;
		} catch (Exception ex) {
			releaseDECTConnection();
			throw new ConnectionException(10995,
					"Modem initialization error " + ex.toString());
		}
	}

	/**
	 * Open the serial port.
	 * 
	 */
	private void openPort() throws ConnectionException {
		try {
			portID = CommPortIdentifier.getPortIdentifier(parameters.getPortName());

			// Opens the port under the owner name "DECT", waiting up to 5000 ms for another owner
			// to give it up.
			serialPort = (SerialPort) portID.open("DECT", 5000);

			// Parameters are applied before the streams are fetched and the listener is attached.
			setConnectionParameters();

			// Open streams for Associating with port
			outputStream = serialPort.getOutputStream();
			inputStream = new BufferedInputStream(serialPort.getInputStream());
			// Add event listener to the port
			serialPort.addEventListener(this);
			// DATA_AVAILABLE events drive serialEvent. Break-interrupt events are also enabled,
			// but serialEvent acts only on DATA_AVAILABLE.
			serialPort.notifyOnDataAvailable(true);
			serialPort.notifyOnBreakInterrupt(true);

			// A read on the port's input stream blocks for at most 30 ms.
			serialPort.enableReceiveTimeout(30);
			if (debugLevel >= 3) {
				System.out.println("DECT_SERIAL: PORT " + parameters.getPortName() + " opened!");
			}
		} catch (UnsupportedCommOperationException e) {
			// Each failure path calls releaseDECTConnection, which closes whatever was opened so
			// far; closePort skips fields that are still null.
			releaseDECTConnection();
			throw new ConnectionException(10998,
					"Unsupported Comm Operation Exception - " + e.getMessage());
		} catch (NoSuchPortException e) {
			releaseDECTConnection();
			String port_name = new String("?");
			if (parameters != null) {
				port_name = parameters.getPortName();
			}
			throw new ConnectionException(10997,
					"CommPortIdentifier.getPortIdentifier: No such port. " + e.getMessage(), port_name);

		} catch (PortInUseException e) {
			releaseDECTConnection();
			String port_name = new String("?");
			if (parameters != null) {
				port_name = parameters.getPortName();
			}

			// The port name and the library's message are also passed as separate arguments
			// alongside the text.
			throw new ConnectionException(10996, "Port " + port_name + " in use. "
					+ e.getMessage(), port_name, e.getMessage());
		} catch (IOException e) {
			releaseDECTConnection();
			throw new ConnectionException(10995, "Error opening i/o streams."
					+ e.getMessage());
		} catch (TooManyListenersException e) {
			releaseDECTConnection();
			throw new ConnectionException(10995, "Too many listeners added."
					+ e.getMessage());
		} catch (Exception e) {
			releaseDECTConnection();
			throw new ConnectionException(10995, "Open v24 port " + e.toString());
		}
	}

	/**
	 * Closes the output stream, then the input stream, then the port, and returns true. If closing
	 * a stream throws IOException, the port is still closed and nulled and the method returns
	 * false.
	 */
	private boolean closePort() {
		try {
			if (outputStream != null) {
				outputStream.close();
			}

			if (inputStream != null) {
				inputStream.close();
			}

			if (serialPort != null) {
				serialPort.close();
				serialPort = null;
			}

			if (debugLevel >= 3) {
				System.out.println("DECT_SERIAL: release successful");
			}

			return true;
		} catch (IOException ex) {
			if (serialPort != null) {
				serialPort.close();
				serialPort = null;
			}

			if (debugLevel >= 1) {
				System.out.println("DECT_SERIAL: release failed");
			}
			return false;
		}

	}

	/**
	 * Created by connectModem and set to null again by releaseDECTConnection.
	 */
	Modem modem = null;

	/**
	 * Creates the Modem and turns on modemMode so modem replies go to modemQueue, then dials
	 * according to the modem connection type. Types 1 and 2 need a non-null pi. Types 3 and 4
	 * follow the same steps: dial, close this port, run MCProtocol.setCallBack with the password
	 * over a separate SerialConnection on the same parameters, release that connection, reopen
	 * this port and call prepareCallback. Any other type throws 10994. On success modemMode is
	 * turned off so that later bytes reach dataLink.
	 */
	private void connectModem(ProgressIndication pi) throws Exception {
		modem = new Modem(this, parameters, this);

		modemConnection_ON();

		switch (parameters.getModemConnectionType()) {
		case 0:
			System.out.println("\n..........::::::: MODEM NORMAL ::::::::..........");
			System.out.println("\n..........::::::: DIALUP ::::::::..........");
			modem.dialup(null);
			System.out.println("\n..........::::::: END OF MODEM NORMAL ::::::::..........");
			break;

		case 1: {
			System.out.println("\n..........::::::: MODEM MANUAL ::::::::..........");
			System.out.println("\n..........::::::: DIALUP ::::::::..........");
			modem.dialup(pi);
			System.out.println("\n..........::::::: END OF MODEM MANUAL ::::::::..........");
			// Manual mode passes pi to the dialer and then calls makeButtons(null) on it.
			pi.makeButtons(null);

			break;
		}

		case 2: {
			System.out.println("\n..........::::::: MODEM TRANSFER ::::::::..........");
			System.out.println("\n..........::::::: DIALUP ::::::::..........");
			modem.dialup(pi);
			System.out.println("\n..........::::::: END OF MODEM TRANSFER ::::::::..........");

			break;
		}

		case 3: {
			System.out.println("\n..........::::::: MODEM CALLBACK ::::::::..........");
			modem.dialup(null);

			System.out.println("set callback");

			modemConnection_OFF();
			// The port is closed so the SerialConnection built from the same parameters can open
			// it.
			closePort();

			MCPBuffer msgBuffer = new MCPBuffer();
			SerialConnection serialConnection = new SerialConnection(parameters, msgBuffer);

			serialConnection.openConnection();

			try {
				serialConnection.setConnectionParameters();

				MCProtocol mcp = new MCProtocol();

				mcp.setCallBack(serialConnection, msgBuffer, parameters.getPassword());
			} finally {
				// The temporary connection is released even if setCallBack throws.
				serialConnection.release();
			}

			// Reopening attaches new streams and registers the listener again, so modemMode must
			// be turned back on before prepareCallback talks to the modem.
			openPort();

			modemConnection_ON();

			System.out.println("prepare callback");
			modem.prepareCallback();

			System.out.println("\n..........::::::: OK ::::::::..........");
			System.out.println("\n..........::::::: END OF MODEM CALLBACK ::::::::..........");
			break;
		}

		case 4: {
			System.out.println("\n..........::::::: MODEM CALLBACK ::::::::..........");
			modem.dialup(null);

			System.out.println("set callback");
			modemConnection_OFF();

			closePort();

			MCPBuffer msgBuffer = new MCPBuffer();
			SerialConnection serialConnection = new SerialConnection(parameters, msgBuffer);

			serialConnection.openConnection();

			try {
				serialConnection.setConnectionParameters();

				MCProtocol mcp = new MCProtocol();

				mcp.setCallBack(serialConnection, msgBuffer, parameters.getPassword());
			} finally {
				serialConnection.release();
			}

			openPort();
			modemConnection_ON();

			System.out.println("prepare callback");
			modem.prepareCallback();

			System.out.println("\n..........::::::: OK ::::::::..........");
			System.out.println("\n..........::::::: END OF MODEM CALLBACK ::::::::..........");
			break;
		}

		default: {
			throw new ConnectionException(10994,
					"NOT supported connction type!");
		}
		}
		modemConnection_OFF();

	}

	/**
	 * SerialPortEvent implementation:
	 */
	public void serialEvent(SerialPortEvent event) {

		if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
			try {
				if (open) {
					// Reads every byte already available in one event. A -1 result ends the event
					// early. An exception is printed and stops the loop without closing the
					// connection.
					while (inputStream.available() > 0) {
						int data = inputStream.read();

						if (data == -1) {
							// EOF reached...
							return;
						}

						if (debugLevel >= 11) {
							System.out.println(System.currentTimeMillis() + " " + Integer.toHexString(data));
						}

						if (modemMode == true) {
							modemQueue.put(new ByteArray(new byte[] { (byte) data }));
						} else {
							if (debugLevel >= 6) {
								System.out.print("." + data);
							}

							dataLink.put((byte) data);
						}
					}
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("Serial Event: " + ex.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("Serial Event: " + ex.toString());
			}

		}

	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Prints s, then the length, then each byte as two lowercase hex digits followed by a space.
	 * For example, s="X: " with bytes 0x05, 0xAB and length 2 gives "X: 2| [05 ab ]": 0x05 has a
	 * zero high nibble, so a "0" is padded in front.
	 */
	public static final void print_bytestream(String s, byte[] buffer, int offset, int length) {
		StringBuffer sb = new StringBuffer();

		for (int n = 0; n < length; n++) {
			if ((buffer[n + offset] & 0xF0) == 0)
				sb.append("0");
			sb.append(Integer.toHexString(buffer[n + offset] & 0xFF));
			sb.append(" ");
		}
		System.out.println(s + length + "| [" + sb.toString() + "]");
	}

	/**
	 * The ModemEventsInterface callbacks and reset are accepted and do nothing here.
	 */
	public void throwModemException(java.lang.Exception ex) {
	}

	public void onModemInitOK() {
	}

	public void onDriverExit() {
	}

	public void onModemTrace(String msg) {
	}

	public Queue getModemQueue() {
		return modemQueue;
	}

	public void modemConnection_ON() {
		modemMode = true;
	}

	public void modemConnection_OFF() {
		modemMode = false;
	}

	public void closeSerialPort() {
	}

	public void reset() throws java.lang.Exception {
	}

	/**
	 * Always returns true; the flag set through isReadyForCommunication(boolean) is not read here.
	 */
	public boolean isReadyForCommunication() {
		return true;
	}

	boolean isReadyForCommunication = false;

	public void isReadyForCommunication(boolean iR) {
		isReadyForCommunication = iR;
	}
}
