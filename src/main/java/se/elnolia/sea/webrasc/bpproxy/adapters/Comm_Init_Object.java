package se.elnolia.sea.webrasc.bpproxy.adapters;

import java.util.Arrays;

import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

/**
 * Echo test of a DECT connection: an INIT message (primitive 0x4C) the far end sends back, and
 * the check of that reply.
 * The code names no echo command value; ECHO_CMD = 0x01 is this class's own choice, and the far
 * end is expected to return the message unchanged.
 */
public class Comm_Init_Object {

	public static final byte ECHO_CMD = (byte)0x01;
	private static final byte[] ECHO_DATA = {(byte)0x55, (byte)0xAA, (byte)0x00, (byte)0xFF};

	/**
	 * INIT header with ECHO_CMD, followed by the ECHO_DATA pattern.
	 */
	public static DECTMessage echoRequest() {
		DECTMessage msg = new DECTMessage();
		msg.setSizeINIT(ECHO_DATA.length);
		msg.fillHdrINIT(ECHO_CMD);
		msg.setBlock(0, ECHO_DATA);
		return msg;
	}

	/**
	 * Prints whether msg is the echo of echoRequest: same primitive, command and pattern.
	 */
	public static void echoResponse(DECTMessage msg) {
		byte[] data = msg.getData();
		boolean ok = data.length == ECHO_DATA.length + 2
				&& msg.getPrimitive() == DECTMessage.COMPRIM_INIT
				&& msg.getInitCmd() == (ECHO_CMD & 0xFF)
				&& Arrays.equals(Arrays.copyOfRange(data, 2, data.length), ECHO_DATA);
		System.out.println((ok ? "ECHO RESPONSE OK: " : "ECHO RESPONSE WRONG: ") + msg);
	}
}
