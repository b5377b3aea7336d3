package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.HardwareEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;

/**
 * The node's hardware: a CardMO child for each card of the node's card list, read through the
 * node's card link (HwHandler) when the MO's children are made and after each change; shuts
 * cards down, activates them and has the PBX search for new ones. A request the PBX refuses
 * gives its error code.
 */
public class HWMO extends BPMO {

	/** Reads the card list. */
	public void createChildren() throws AttributeException {
		refresh(null);
	}

	/**
	 * Reads the card list anew and makes the card children from it; a list that cannot be read is
	 * reported and leaves none.
	 * @param cards not used: the PBX lists all its cards
	 */
	public synchronized void refresh(byte[] cards) {
		MoClassInstance[] old = getChildren();
		try {
			for (int i = 0; i < old.length; i++) {
				removeChild(old[i]);
			}
			HardwareEntry[] list = bpProxy.getHwHandler().readCards();
			for (int i = 0; i < list.length; i++) {
				addChild(new CardMO(list[i]));
			}
		} catch (AdapterException | MibException e) {
			Report.log(bpProxy.getName(), 5242880, this, "refresh", 0, 1, "" + e);
		}
	}

	/** Shuts the card at the position down: the PBX's error codes, or null when it is done. */
	public byte[] shutdownCard(byte[] position, byte mode, boolean force) {
		try {
			return bpProxy.getHwHandler().shutdownCard(position, mode, force);
		} catch (AdapterException e) {
			return new byte[] { (byte) e.getErrorCode() };
		} finally {
			refresh(null);
		}
	}

	/** Activates the card at the position (all: every card): the error codes, or null. */
	public byte[] activateCard(byte[] position, boolean all) {
		try {
			return bpProxy.getHwHandler().activateCard(position, all);
		} catch (AdapterException e) {
			return new byte[] { (byte) e.getErrorCode() };
		} finally {
			refresh(null);
		}
	}

	/** Has the PBX search for new cards, then lists the cards: 0, or the PBX's error code. */
	public int searchNewCards() {
		try {
			bpProxy.getHwHandler().searchNewCards();
			return 0;
		} catch (AdapterException e) {
			return e.getErrorCode();
		} finally {
			refresh(null);
		}
	}
}
