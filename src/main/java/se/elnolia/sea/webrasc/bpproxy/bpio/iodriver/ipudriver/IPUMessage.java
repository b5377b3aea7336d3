/*
 * Builds and parses framed byte packets for a message protocol keyed by a numeric primitive type,
 * optionally scrambled with a four-byte key. Outgoing packets are built by assemblePacket with a
 * 16-byte header (total length, key, type, flag, two sequence counts) and then scrambled by
 * encode; the send* helpers pick the type and take the key from a previously parsed IPUMessage.
 * Incoming buffers go through the static read* factories into readMessage, which unscrambles them
 * with decode and fills the instance fields. Every read offset sits four below the matching write
 * offset in assemblePacket.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipudriver;

import java.security.SecureRandom;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MyBoolean;

public class IPUMessage {
	public static final int MAX_IOU_APPL_DATA = 256;
	public static final int MAX_IOU_APPL_TYPES = 16;
	public static final int MAX_DIAGNOSTICS_DATA = 4;
	public static final int MAX_IOU_APPL_NAME = 20;
	public static final int MAX_IOU_KEYDATA = 4;
	public static final int INT_LEN = 4;
	public static final int LONG_LEN = 4;
	public static final int SHORT_LEN = 2;
	/**
	 * Size of the header assemblePacket writes; a parsed buffer's header is 12 bytes, so
	 * readMessage subtracts HEADER_LENGTH and adds INT_LEN back.
	 */
	public static final int HEADER_LENGTH = 16;
	/**
	 * Passed as the key when encryption is off; assemblePacket copies a key only when encrypting,
	 * so these bytes never reach the packet.
	 */
	private static byte[] NO_ENCRYPTION = { 0, 0, 0, 0 };
	public static final boolean trace_on = true;
	/**
	 * Bytes 0-3 of the received buffer; the send* helpers reuse them as the key for replies.
	 */
	private byte[] encryptKey; // KEY
	private int iouPrimitive; // IOU_PRIMITIVE_TYPE
	private byte flagArea; // FLAG_AREA
	// only the low 8 bits are used for counting.
	private short sendSequenceCount; // SEND_SEQUENCE_COUNT
	private short receiveSequenceCount; // RECEIVE_SEQUENCE_COUNT
	private boolean encrypton;
	private byte[] byteAppData;

	/**
	 * Codes 4 and 7 tested here are the ones sendConnectionDatagram and sendPrimDataAck write.
	 */
	public boolean isSERVER_DATA() {
		if (iouPrimitive == 5)
			return true;
		return false;
	}

	public boolean isCLIENT_DATA() {
		if (iouPrimitive == 4)
			return true;
		return false;
	}

	public boolean isDATA_ACK() {
		if (iouPrimitive == 7)
			return true;
		return false;
	}

	public boolean isCONNECT_ACK() {
		if (iouPrimitive == 2)
			return true;
		return false;
	}

	public boolean isCLOSE_REQUEST() {
		if (iouPrimitive == 9)
			return true;
		return false;
	}

	/**
	 * Null after parsing a data ack (type 7) or a buffer of 12 bytes or fewer.
	 */
	public byte[] getData() {
		return byteAppData;
	}

	public int getIouPrimitiveType() {
		return iouPrimitive;
	}

	public byte getFlagArea() {
		return flagArea;
	}

	/**
	 * Fills this instance from a received buffer and returns the type, or -1 when no payload is
	 * kept; every caller ignores the return value. Any non-ConnectionException failure, such as an
	 * index error on a buffer shorter than 11 bytes, becomes ConnectionException 10002.
	 */
	private int readMessage(final byte[] b, boolean encryption) throws Exception {
		try {
			// Payload length is b.length - 12: a 20-byte buffer gives 8 bytes, copied from offsets
			// 12 to 19.
			int byteAppDataLen = b.length + INT_LEN - HEADER_LENGTH;
			// decode works in place, so the caller's array is left unscrambled after this call.
			if (encryption)
				decode(b);

			encryptKey = new byte[INT_LEN];
			System.arraycopy(b, 0, encryptKey, 0, INT_LEN);
			// Only bytes 6-7 are read as the type; for bytes 0x00, 0x07 this gives 7.
			iouPrimitive = bytes2short(b[6], b[7]);
			flagArea = b[8];

			// Masking keeps the counts in 0..255 instead of sign-extending bytes above 0x7F.
			sendSequenceCount = (short) (b[9] & 0xFF);
			receiveSequenceCount = (short) (b[10] & 0xFF);

			// Reset so a data ack or empty payload leaves no data behind.
			byteAppData = null;

			// data ack (7) carries no application data
			if ((iouPrimitive == 7) || (byteAppDataLen <= 0))
				return -1;

			byteAppData = new byte[byteAppDataLen];
			System.arraycopy(b, 12, byteAppData, 0, byteAppDataLen);

			return iouPrimitive;
		} catch (ConnectionException ex) {
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ConnectionException(10002, "UNEXPECTED MESSAGE - CANNOT PARSE IPU MESSAGE!");
		}
	}

	/**
	 * Received message layout (byte offsets):
	 * 
	 * 0-3 KEY, 6-7 IOU PRIM TYPE, 8 FLAG AREA, 9 SEND SEQ. COUNT, 10 RECV SEQ.
	 * COUNT, 12.. Application Data
	 * 
	 * @param msg_bytes
	 *            byte[]
	 * @throws Exception
	 * @return IPUMessage
	 */
	public final static IPUMessage readIPUMessage(final byte[] msg_bytes, boolean encryption) throws Exception {
		IPUMessage msg = new IPUMessage();
		try {
			// A ConnectionException from readMessage propagates to the caller; otherwise the
			// filled message is returned.
			msg.readMessage(msg_bytes, encryption);
		} catch (ConnectionException cex) {
			throw cex;
		} catch (Exception ex) {
			System.out.println("IPUMessage::readIPUMessage:: TIMEOUT");
		}
		return msg;
	}

	/**
	 * Received message layout (byte offsets):
	 * 
	 * 0-3 KEY, 6-7 IOU PRIM TYPE, 8 FLAG AREA, 9 SEND SEQ. COUNT, 10 RECV SEQ.
	 * COUNT, 12.. Application Data
	 * 
	 * @param msg_bytes
	 *            byte[]
	 * @throws Exception
	 * @return IPUMessage
	 */
	public final static IPUMessage readConnectionRequestAck(final byte[] msg_bytes, MyBoolean encrypt) throws Exception {
		IPUMessage msg = new IPUMessage();
		// The caller's current encryption state decides whether the buffer is unscrambled.
		msg.readMessage(msg_bytes, encrypt.value());

		byte[] data = msg.getData();
		// Payload byte 2 equal to 1 turns encryption on for the caller; anything else, or a
		// payload under 3 bytes, turns it off.
		if (data != null && data.length >= 3 && data[2] == 1)
			encrypt.value(true);
		else
			encrypt.value(false);

		return msg;
	}

	/**
	 * Received message layout (byte offsets):
	 * 
	 * 0-3 KEY, 6-7 IOU PRIM TYPE, 8 FLAG AREA, 9 SEND SEQ. COUNT, 10 RECV SEQ.
	 * COUNT, 12.. Application Data
	 * 
	 * @param msg_bytes
	 *            byte[]
	 * @throws Exception
	 * @return IPUMessage
	 */
	public final static IPUMessage readPrimDataAck(final byte[] msg_bytes, boolean encryption) throws Exception {
		IPUMessage msg = new IPUMessage();
		msg.readMessage(msg_bytes, encryption);

		return msg;
	}

	public final static IPUMessage readServerData(final byte[] msg_bytes, boolean encryption) throws Exception {
		IPUMessage msg = new IPUMessage();
		msg.readMessage(msg_bytes, encryption);

		return msg;
	}

	public final static byte[] assemblePacket(short send_count, short receive_count, int iou_primitive_type,
			byte[] body, boolean encryption, byte[] encrKey, byte flag) throws Exception {
		// A 4-byte body gives packet_len 20, written at bytes 0-3 as 00 00 00 14.
		int packet_len = HEADER_LENGTH + ((body != null) ? (body.length) : (0));

		byte[] packet = new byte[packet_len];

		int2bytes(packet, 0, packet_len);

		// Without encryption bytes 4-7 stay zero and encode is skipped.
		if (encryption)
			System.arraycopy(encrKey, 0, packet, 4, 4);

		// The type fills bytes 8-11 big-endian; readers take the low two bytes.
		int2bytes(packet, 8, iou_primitive_type);
		packet[12] = flag;
		// Only the low 8 bits of each count are sent; byte 15 stays zero.
		packet[13] = (byte) send_count;
		packet[14] = (byte) receive_count;
		if (body != null)
			System.arraycopy(body, 0, packet, 16, body.length);
		// Encoding runs after the key is in place because encode reads its key from bytes 4-7.
		if (encryption)
			packet = encode(packet);

		return packet;
	}

	/**
	 * Generate Connection Request Message.
	 * 
	 * @param encryption
	 * @param app
	 * @return byte[]
	 */
	public final static byte[] sendConnectionRequest(boolean encryption, String app) throws Exception {
		if (app == null)
			throw new Exception("Cannot build 'ConnectionRequest' message. REASON [ APP. NAME NULL ]");

		try {
			// Type 1 with send count 1, receive count 0 and the application name NUL-terminated in
			// ISO-8859-1; with encryption a fresh random key is drawn.
			return assemblePacket((short) 1, (short) 0, 1,
					(app + (char) 0).getBytes("ISO8859-1"), encryption, (encryption) ? genRandomBytes() : NO_ENCRYPTION,
					(byte) 0x00);
		} catch (Exception ex) {
			throw new Exception("Cannot build 'ConnectionRequest' message. REASON [ " + ex.toString() + "]");
		}
	}

	/**
	 * Generate Data Ack Message.
	 * 
	 * @param encryption
	 * @param prev_msg
	 * @param flag
	 * @return byte[]
	 */
	public final static byte[] sendPrimDataAck(short send_count, short receive_count, boolean encryption,
			IPUMessage prev_msg, byte flag) throws Exception {
		try {
			// Type 7 with no body, keyed with the key parsed from prev_msg; a null prev_msg ends
			// up in the rethrown Exception.
			byte[] msg = assemblePacket(send_count, receive_count, 7, null, encryption,
					prev_msg.getEncryptionKey(), flag);
			return msg;
		} catch (Exception ex) {
			throw new Exception("Cannot build 'ConnectionRequestAck' message. REASON [ " + ex.toString() + "]");
		}
	}

	/**
	 * Generate Close Ack Message.
	 * 
	 * @param encryption
	 *            boolean
	 * @return byte[]
	 */
	public final static byte[] sendPrimCloseAck(short send_count, short receive_count, boolean encryption,
			IPUMessage prev_msg) throws Exception {
		try {
			// Type 10 with no body and flag 0, keyed from prev_msg.
			byte[] msg = assemblePacket(send_count, receive_count, 10, null, encryption,
					prev_msg.getEncryptionKey(), (byte) 0x00);
			return msg;
		} catch (Exception ex) {
			throw new Exception("Cannot build 'ConnectionRequestAck' message. REASON [ " + ex.toString() + "]");
		}
	}

	/**
	 * Generate Client Data Message.
	 * 
	 * @param encryption
	 *            boolean
	 * @return byte[]
	 */
	public final static byte[] sendConnectionDatagram(short send_count, short receive_count, byte[] charAppData,
			boolean encryption, IPUMessage prev_msg) throws Exception {
		try {
			// Type 4 (the code isCLIENT_DATA tests) carrying charAppData as the body.
			byte[] msg = assemblePacket(send_count, receive_count, 4, charAppData, encryption,
					prev_msg.getEncryptionKey(), (byte) 0x00);
			return msg;
		} catch (Exception ex) {
			throw new Exception("Cannot build 'ConnectionRequestAck' message. REASON [ " + ex.toString() + "]");
		}
	}

	/**
	 * Big-endian: 0x0102 gives {0x01, 0x02}.
	 */
	public static final byte[] short2bytes(short value) throws Exception {
		byte[] ret = new byte[2];
		ret[0] = (byte) ((value >> 8) & 0xFF);
		ret[1] = (byte) (value & 0xFF);
		return ret;
	}

	public static final byte[] int2bytes(int value) throws Exception {
		byte[] ret = new byte[4];
		ret[0] = (byte) ((value >> 24) & 0xFF);
		ret[1] = (byte) ((value >> 16) & 0xFF);
		ret[2] = (byte) ((value >> 8) & 0xFF);
		ret[3] = (byte) (value & 0xFF);
		return ret;
	}

	/**
	 * Writes in place and returns ba itself; needs offset + 4 <= ba.length.
	 */
	public static final byte[] int2bytes(byte[] ba, int offset, int value) throws Exception {
		ba[offset++] = (byte) ((value >> 24) & 0xFF);
		ba[offset++] = (byte) ((value >> 16) & 0xFF);
		ba[offset++] = (byte) ((value >> 8) & 0xFF);
		ba[offset++] = (byte) (value & 0xFF);
		return ba;
	}

	/**
	 * Only the low 32 bits are kept, matching LONG_LEN of 4.
	 */
	public static final byte[] long2bytes(long value) throws Exception {
		byte[] ret = new byte[4];
		ret[0] = (byte) ((value >> 24) & 0xFF);
		ret[1] = (byte) ((value >> 16) & 0xFF);
		ret[2] = (byte) ((value >> 8) & 0xFF);
		ret[3] = (byte) (value & 0xFF);
		return ret;
	}

	/**
	 * Big-endian read: 00 00 01 02 at position gives 258; fewer than four bytes from position
	 * throws.
	 */
	public static final int bytes2int(byte[] data, int position) throws Exception {
		if (data.length >= position + 4) {
			int value = 0;
			value |= (data[position++] & 0xFF);
			value <<= 8;
			value |= (data[position++] & 0xFF);
			value <<= 8;
			value |= (data[position++] & 0xFF);
			value <<= 8;
			value |= (data[position++] & 0xFF);
			return value;
		}
		throw new Exception("Cannot build 'int'.  (<4 bytes)");
	}

	/**
	 * Each byte is OR-ed in as a signed int, so the result is exact when both bytes are 0..127,
	 * e.g. 0x00, 0x07 gives 7.
	 */
	public static final short bytes2short(byte high, byte low) throws Exception {
		int value = 0;
		value |= (high);
		value <<= 8;
		value |= (low);
		return (short) value;
	}

	/**
	 * Builds a 12-byte message whose bytes 4-11 hold an 8-byte, space-padded password field; null,
	 * unencodable or over-8-byte passwords all become ConnectionException 10989.
	 */
	public static final byte[] setPswdMCPMsg(String pswd_str) throws ConnectionException {
		byte[] msg2 = new byte[12];
		msg2[0] = 0x30;
		msg2[1] = -0x52;
		msg2[2] = 0x03;
		msg2[3] = 0x02;
		msg2[4] = 0x20;
		msg2[5] = 0x20;
		msg2[6] = 0x20;
		msg2[7] = 0x20;
		msg2[8] = 0x20;
		msg2[9] = 0x20;
		msg2[10] = 0x20;
		msg2[11] = 0x20;

		try {
			byte[] pswd = pswd_str.getBytes("ISO8859-1");
			if (pswd.length > 8) {
				throw new Exception("Password length > 8!");
			}

			System.arraycopy(pswd, 0, msg2, 4, pswd.length);
			if (pswd.length < 8) {
				// A shorter password gets a NUL right after it: "abc" fills bytes 4-6, byte 7 is
				// 0, bytes 8-11 stay spaces.
				msg2[4 + pswd.length] = 0;
			}

			return msg2;
		} catch (Exception ex) {
			throw new ConnectionException(10989, "CONNECTION FAILD (PASSWORD)");
		}
	}

	/**
	 * Each byte becomes two hex digits and a space, prefixed by the length, e.g. {2} [0a ff ].
	 */
	public static final String toHexString(byte[] buffer) {
		StringBuffer sb = new StringBuffer();

		for (int n = 0; n < buffer.length; n++) {
			if ((buffer[n] & 0xf0) == 0)
				sb.append("0");
			sb.append(Integer.toHexString(buffer[n] & 0xff)).append(" ");
		}

		return new String("{" + String.valueOf(buffer.length) + "} [" + sb.toString() + "]");
	}

	/**
	 * Four bytes from a new SecureRandom on each call; used as the key for a connection request.
	 */
	public static byte[] genRandomBytes() {
		byte[] rb = new byte[INT_LEN];
		SecureRandom r = new SecureRandom();
		r.nextBytes(rb);
		return rb;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// A message that was never parsed has no key and shows KEY ERROR.
		if (encryptKey != null && encryptKey.length > 0)
			sb.append("encryptKey:            " + toHexString(encryptKey) + "\n");
		else
			sb.append("encryptKey:            KEY ERROR\n");

		sb.append("iouPrimitive:         " + String.valueOf(iouPrimitive) + "\n");

		sb.append("flagArea:             " + String.valueOf(flagArea) + "\n");

		sb.append("sendSequenceCount:    " + String.valueOf(sendSequenceCount) + "\n");

		sb.append("receiveSequenceCount: " + String.valueOf(receiveSequenceCount) + "\n");

		if (byteAppData != null && byteAppData.length > 0)
			sb.append("byteAppData:          " + toHexString(byteAppData) + "\n");

		return sb.toString();
	}

	/**
	 * In place from index 4 on, subtracts key byte (i - 4) % 4 from bytes 0-3, wrapping mod 256;
	 * bytes 0-3 are left unchanged.
	 */
	public final static byte[] decode(byte[] msg) {
		int ebyte = 0;
		for (int i = 3; ++i < msg.length;) {
			msg[i] -= msg[(ebyte++)];
			ebyte &= 3;
		}

		return msg;
	}

	/**
	 * In place from index 8 on, adds key byte 4 + (i - 8) % 4, wrapping mod 256; bytes 0-7 are
	 * left unchanged, so decode on the same bytes without the first four undoes it.
	 */
	public final static byte[] encode(byte[] msg) {
		int ebyte = 4;
		for (int i = 7; ++i < msg.length;) {
			msg[i] += msg[(ebyte++)];
			if (ebyte >= 8)
				ebyte = 4;
		}

		return msg;
	}

	/*************************
	 * Getters / Setters
	 ************************/
	public boolean getEncryption() {
		return encrypton;
	}

	public void setEncryption(boolean value) {
		encrypton = value;
	}

	public short getReceiveCount() {
		return receiveSequenceCount;
	}

	public short getSendCount() {
		return sendSequenceCount;
	}

	/**
	 * Returns the stored array itself, which replies embed as their key.
	 */
	public byte[] getEncryptionKey() {
		return encryptKey;
	}

}
