package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.Arrays;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;

/**
 * The request an adapter builds and the MCP channel it goes on. A request is one message on the
 * channel: adapter code, operation code (high, low), two bytes 0, the data length (high, low),
 * then the data; data index 0 is byte 7 of the buffer. The length set is what is sent, whatever
 * was put beyond it.
 */
public class ChannelInfo {
	/** The request header's length: data index 0 is this byte of the buffer. */
	public static final int HEADER = 7;

	Channel channel;
	private byte[] buffer = new byte[HEADER + 64];
	private int length;

	ChannelInfo(Channel channel) {
		this.channel = channel;
	}

	/** No data, the buffer cleared. */
	public void reset() {
		Arrays.fill(buffer, (byte) 0);
		length = 0;
	}

	public void setHeader(byte adCode, short opCode) {
		buffer[0] = adCode;
		buffer[1] = (byte) (opCode >> 8);
		buffer[2] = (byte) opCode;
	}

	/** The number of data bytes to send. */
	public void setLength(int length) {
		fit(length);
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	/** Puts the bytes from data index on. */
	public void put(int index, byte... values) {
		fit(index + values.length);
		System.arraycopy(values, 0, buffer, HEADER + index, values.length);
	}

	/** Puts one byte (so that a single byte is not taken as a short). */
	public void put(int index, byte value) {
		put(index, new byte[] { value });
	}

	/** Puts the two bytes of value, high byte first. */
	public void put(int index, short value) {
		put(index, (byte) (value >> 8), (byte) value);
	}

	/** The buffer itself: header and data. */
	public byte[] getBuffer() {
		return buffer;
	}

	/** The request as sent: the header with the data length, and the data. */
	byte[] getRequest() {
		byte[] request = Arrays.copyOf(buffer, HEADER + length);
		request[3] = 0;
		request[4] = 0;
		request[5] = (byte) (length >> 8);
		request[6] = (byte) length;
		return request;
	}

	private void fit(int dataLength) {
		if (HEADER + dataLength > buffer.length) {
			buffer = Arrays.copyOf(buffer, HEADER + dataLength);
		}
	}
}
