package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw;

import se.elnolia.sea.webrasc.bpproxy.a.HardwareEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.ManagedHWMO;

/**
 * One card of the node, as the card list (HwHandler.readCards) gives it: named by its position
 * (its address), of the type of its hardware entry.
 */
public class CardMO extends BPMO implements ManagedHWMO {
	private final HardwareEntry entry;

	public CardMO(HardwareEntry entry) {
		this.entry = entry;
		this.type = entry.getType();
		setInstanceName(getPosition());
	}

	public HardwareEntry getEntry() {
		return entry;
	}

	public String getName() {
		return entry.getTitle();
	}

	/** The card's address. */
	public String getPosition() {
		return "" + (entry.getStatus() & 0xFF);
	}

	/** The card's state (0 in service, else shut down). */
	public short getStatus() {
		return entry.getAttr4();
	}
}
