package se.elnolia.sea.webrasc.bpproxy.e2;

/**
 * Reads the bytes of one E2 record. Offsets are the unsigned byte offsets of the record
 * (0 to 255).
 */
public class E2Reader {
	protected final byte[] data;

	public E2Reader(byte[] data) {
		this.data = data;
	}

	public byte[] readBytes(int offset, int length) throws E2Exception {
		int from = check(offset, length);
		byte[] bytes = new byte[length];
		System.arraycopy(data, from, bytes, 0, length);
		return bytes;
	}

	public byte readByte(int offset) throws E2Exception {
		return data[check(offset, 1)];
	}

	public int getLength() {
		return data.length;
	}

	/** The unsigned offset, checked to leave length bytes in the record. */
	protected int check(int offset, int length) throws E2Exception {
		int from = offset & 0xFF;
		if (length < 0 || from + length > data.length) {
			throw new E2Exception(E2Exception.OUT_OF_RECORD, "" + from + "+" + length + ">" + data.length);
		}
		return from;
	}
}
