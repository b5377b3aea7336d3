package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.CardMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.IPUMO;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfo;

/**
 * The manager of the node's cards of some types (the IP units: IPUManagerMO, SIPUManagerMO): the
 * node's cards of those types (in the node's hardware, HWMO), each with an IPUMO child named by
 * the card's address.
 */
public class BPHWManagerMO extends BPManagerMO {
	protected byte[] cardTypes = new byte[0];

	/** The node's cards of the manager's types; an IPUMO child is made for each new one. */
	public synchronized FacilityCardInfo[] getFacilityCards() throws AttributeException, MibException {
		ArrayList<FacilityCardInfo> found = new ArrayList<FacilityCardInfo>();
		MoClassInstance[] cards = getRoot().getHwMo().getChildren();
		for (int i = 0; i < cards.length; i++) {
			CardMO card = (CardMO) cards[i];
			for (int t = 0; t < cardTypes.length; t++) {
				if (card.getType() == cardTypes[t]) {
					int number = card.getEntry().getStatus() & 0xFF;
					found.add(new FacilityCardInfo(number, card.getType(), card.getName(), card.getPosition()));
					if (findChild(card.getPosition()) == null) {
						IPUMO unit = new IPUMO();
						unit.setInstanceName(card.getPosition());
						unit.setRecordId(RecordId.get((byte) 0, (byte) 0, (short) number));
						unit.initialize(bpProxy);
						addChild(unit);
					}
				}
			}
		}
		return found.toArray(new FacilityCardInfo[0]);
	}
}
