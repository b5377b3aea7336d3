/*
 * Fits the DECT IO contract onto an IPU link by handing framed messages to a DECTDrvIpu send
 * thread and forwarding received bytes to the data link layer. write prefixes SEND_HEADER to the
 * data and puts the result on outputQueue, which the driver's run loop drains. connect first
 * clears anything still queued, then runs driver.createConnection; releaseDECTConnection only
 * stops the driver's send loop. The driver holds this object and reads its readiness flag through
 * isReadyForCommunication.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

public class DECTIPUConnection implements DECTIOInterface {


	private DECTDataLinkLayer dataLink;

	private SerialParameters parameters;

	private DECTDrvIpu driver;

	protected Queue outputQueue;


	public static final byte[] POLL_APP = {
		(byte) '\u008D', (byte) '\u00FC', 0, 0, 0, (byte) '\u00B6', '&' };
	/**
	 * Eight-byte prefix that write puts in front of every outgoing message.
	 */
	public static final byte[] SEND_HEADER = {(byte)'\u009E',(byte)'\u00B1', (byte)'\u00AC', (byte)'\u00AC', 0x00,0x00,0x00,0x01};

	public DECTIPUConnection(SerialParameters parameters, DECTDataLinkLayer dataLink) {
		System.out.println("*********************************");
		System.out.println("*** Create DECTIPUConnection! ***");
		System.out.println("*********************************");

		this.parameters = parameters;
		this.dataLink = dataLink;

		outputQueue = new Queue();

		try{
			// If the driver cannot be built, driver stays null: connect then throws 10999 and
			// releaseDECTConnection returns false.
			driver = new DECTDrvIpu(outputQueue, this);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Only prints a banner; nothing is queued or sent.
	 */
	public void write(byte[] byte_array) throws ConnectionException {

		System.out.println("#######################################################################");
		System.out.println("#######################################################################");
		System.out.println("#### ALERT !!!! THIS WRITE FUNCTION IS NOT USED! ######################");
		System.out.println("#######################################################################");
		System.out.println("#######################################################################");
	}

	public void write(byte[] byte_array, int offset, int length) throws ConnectionException {
		try{
			// Builds a new array, so the caller may reuse byte_array afterwards. For example,
			// length 5 gives a 13-byte message: the header fills indexes 0 to 7 and the payload
			// fills 8 to 12. An offset or length outside byte_array becomes ConnectionException
			// 10999.
			byte[] msg =
				new byte[SEND_HEADER.length + length];

			//Copy HEADER
			System.arraycopy(SEND_HEADER, 0, msg, 0, SEND_HEADER.length);
			//Copy DECT message
			System.arraycopy(byte_array, offset, msg, SEND_HEADER.length, length);

			outputQueue.put( msg );
		}catch(Exception ex){
			throw new ConnectionException(10999, ex.getMessage());
		}

	}

	public boolean releaseDECTConnection() {
		System.out.println("*********************************");
		System.out.println("*** RELEASE DECTIPUConnection ***");
		System.out.println("*********************************");


		System.out.println("Release IPU DECT connection!");
		if (driver == null)
			return false;
		driver.release();

		return true;
	}



	public void connect(ProgressIndication pi) throws ConnectionException {
		System.out.println("*********************************");
		System.out.println("*** CONNECT DECTIPUConnection ***");
		System.out.println("*********************************");

		// Drops messages queued before this connect, so they are not sent on the new link.
		outputQueue.clear();

		if (driver == null)
			throw new ConnectionException(10999, "IPU driver could not be created");
		driver.createConnection(parameters);
	}

	public void put(byte rb){
		dataLink.put(rb);
	}

	public void put(byte[] data, int startIndex, int dataLen){
		dataLink.put(data, startIndex, dataLen);
	}

	/**
	 * Formats the length in braces, then each byte as two lowercase hex digits and a space; for
	 * example, a single byte 0x0A gives "{1} [0a ]".
	 */
	public static final String toHexString(byte[] buffer) {
		StringBuffer sb = new StringBuffer();
		for (int n = 0; n < buffer.length; n++) {
			if ((buffer[n] & 0xf0) == 0)
				sb.append("0");
			sb.append(Integer.toHexString(buffer[n] & 0xff));
			sb.append(" ");
		}
		return new String("{" + String.valueOf(buffer.length) + "} [" + sb.toString() + "]");
	}

	public boolean isReadyForCommunication(){
		return isReadyForCommunication;
	}

	/**
	 * Set through isReadyForCommunication(boolean) and read by DECTDrvIpu.isReadyForCommunication;
	 * false until something sets it.
	 */
	private boolean isReadyForCommunication = false;

	public void isReadyForCommunication(boolean iR){
		isReadyForCommunication = iR;
	}

}
