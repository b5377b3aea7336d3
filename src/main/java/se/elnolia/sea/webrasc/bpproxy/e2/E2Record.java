package se.elnolia.sea.webrasc.bpproxy.e2;

/**
 * One E2 record as read from the PBX: its id and its bytes, which the attributes change in place
 * before the record is written back (E2Handler.write).
 */
public class E2Record extends E2Reader {
	private final RecordId id;

	public E2Record(RecordId id, byte[] data) {
		super(data);
		this.id = id;
	}

	public RecordId getRecordId() {
		return id;
	}

	/** A copy of the record's bytes. */
	public byte[] getBytes() {
		return (byte[]) data.clone();
	}

	public void writeBytes(int offset, byte[] bytes) throws E2Exception {
		System.arraycopy(bytes, 0, data, check(offset, bytes.length), bytes.length);
	}

	/** Writes the bits of bytes that are set in mask; the other bits keep their value. */
	public void writeMasked(int offset, byte[] bytes, byte[] mask) throws E2Exception {
		int from = check(offset, bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			data[from + i] = (byte) ((data[from + i] & ~mask[i]) | (bytes[i] & mask[i]));
		}
	}

	public void writeByte(int offset, byte value) throws E2Exception {
		data[check(offset, 1)] = value;
	}
}
