package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * One record of a card's hardware entry (HardwareEntry.ENTRY_SIZE bytes): the sub type, the card
 * id (the kind of unit the groups serve), the address of the first group, the number of groups
 * and the step between them.
 */
public class CardInfoStruct {
	public byte subType;
	public byte cardId;
	public byte firstGroup;
	public byte groupCount;
	public byte step;

	public CardInfoStruct(byte[] data, int offset) {
		subType = data[offset];
		cardId = data[offset + 1];
		firstGroup = data[offset + 2];
		groupCount = data[offset + 3];
		step = data[offset + 4];
	}

	/** True when the record serves the header's records: its card id is the header's type. */
	public boolean serves(E2BaseHeader header) {
		return cardId == header.getType();
	}

	/** The number of units the record covers: groups times step. */
	public int unitCount() {
		return (groupCount & 0xff) * (step & 0xff);
	}
}
