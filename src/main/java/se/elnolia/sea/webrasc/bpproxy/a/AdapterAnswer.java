package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * The answer of the PBX to one adapter request, as read from the channel: a five-byte header
 * (adapter code, operation code high and low, status, header byte) and the answer data. Indexes
 * of the get and set members count from the first data byte; getData is the whole answer.
 */
public class AdapterAnswer {
	/** The header's length: data index 0 is this byte of the answer. */
	public static final int OFFSET = 5;
	/** The header's status byte. */
	public static final int STATUS = 3;

	private byte[] data;

	public AdapterAnswer() {
		this(new byte[OFFSET]);
	}

	public AdapterAnswer(byte[] data) {
		this.data = data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/** The whole answer, header included. */
	public byte[] getData() {
		return data;
	}

	/** The number of data bytes (after the header). */
	public int getLength() {
		return Math.max(0, data.length - OFFSET);
	}

	public byte getStatus() {
		return data[STATUS];
	}

	/** The last byte of the header. */
	public byte getHeaderByte() {
		return data[OFFSET - 1];
	}

	public byte getByte(int index) {
		return data[OFFSET + index];
	}

	public int getUnsignedByte(int index) {
		return data[OFFSET + index] & 0xFF;
	}

	public void setByte(int index, byte value) {
		data[OFFSET + index] = value;
	}

	/** Two bytes, high byte first, signed. */
	public short getShort(int index) {
		return (short) ((data[OFFSET + index] << 8) | (data[OFFSET + index + 1] & 0xFF));
	}

	/** Two bytes, high byte first, unsigned. */
	public int getWord(int index) {
		return getShort(index) & 0xFFFF;
	}

	public byte[] getBytes(int index, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(data, OFFSET + index, bytes, 0, length);
		return bytes;
	}

	/** Puts the first length bytes of bytes at index. */
	public void setBytes(int index, int length, byte[] bytes) {
		System.arraycopy(bytes, 0, data, OFFSET + index, length);
	}
}
