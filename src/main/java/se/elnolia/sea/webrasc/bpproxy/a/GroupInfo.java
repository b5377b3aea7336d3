package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * A hardware group of a card (HardwareEntry.getGroups): the card's address, the group's address
 * and the step between the card's groups.
 */
public class GroupInfo {
	public final byte card;
	public final byte address;
	public final short step;

	public GroupInfo(byte card, byte address, short step) {
		this.card = card;
		this.address = address;
		this.step = step;
	}
}
