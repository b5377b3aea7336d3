package se.elnolia.sea.webrasc.bpproxy.e2;

import java.util.HashMap;

/**
 * The address of one E2 (configuration) record of the PBX: its kind (block code), its sub id
 * (index code) and a two-byte record number (byte 1 high, byte 2 low). Ids are interned: get
 * returns the one object of an address, so ids are compared by identity.
 */
public final class RecordId {
	private static final HashMap<Integer, RecordId> ids = new HashMap<Integer, RecordId>();

	private final byte kind;
	private final byte subId;
	private final short number;
	private final int ordinal;

	private RecordId(byte kind, byte subId, short number, int ordinal) {
		this.kind = kind;
		this.subId = subId;
		this.number = number;
		this.ordinal = ordinal;
	}

	/** The id of the record at that address, the same object for the same address. */
	public static synchronized RecordId get(byte kind, byte subId, short number) {
		Integer key = Integer.valueOf(((kind & 0xFF) << 24) | ((subId & 0xFF) << 16) | (number & 0xFFFF));
		RecordId id = ids.get(key);
		if (id == null) {
			id = new RecordId(kind, subId, number, ids.size());
			ids.put(key, id);
		}
		return id;
	}

	/** The order in which the id was first asked for (0 for the first). */
	public int getOrdinal() {
		return ordinal;
	}

	public int getKind() {
		return kind & 0xFF;
	}

	public short getSubId() {
		return (short) (subId & 0xFF);
	}

	public byte getByte1() {
		return (byte) (number >> 8);
	}

	public byte getByte2() {
		return (byte) number;
	}

	/** The record number: byte 1 and byte 2. */
	public short getNumber() {
		return number;
	}

	/** The address as sent to the PBX: kind, sub id, byte 1, byte 2. */
	public byte[] toBytes() {
		return new byte[] { kind, subId, getByte1(), getByte2() };
	}

	public String toString() {
		return String.format("%02x/%02x/%04x", kind & 0xFF, subId & 0xFF, number & 0xFFFF);
	}
}
