package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * One record of a card's hardware entry (HardwareEntry.ENTRY_SIZE bytes): the sub type, the card
 * id (b: the kind of unit the groups serve), the address of the first group (c), the number of
 * groups (d) and the step between them (e).
 */
public class CardInfoStruct {
	public byte a;
	public byte b;
	public byte c;
	public byte d;
	public byte e;

	public CardInfoStruct(byte[] data, int offset) {
		a = data[offset];
		b = data[offset + 1];
		c = data[offset + 2];
		d = data[offset + 3];
		e = data[offset + 4];
	}

	/** True when the record serves the header's records: its card id is the header's type. */
	public boolean a(E2BaseHeader header) {
		return b == header.getType();
	}

	/** The number of units the record covers: groups times step. */
	public int b() {
		return (d & 0xff) * (e & 0xff);
	}
}
