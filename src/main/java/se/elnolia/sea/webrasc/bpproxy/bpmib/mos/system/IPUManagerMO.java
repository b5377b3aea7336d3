package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPHWManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.e.AttributeException;

/**
 * The manager of the node's IPU cards (from release 13): registered in the node's manager table
 * under its instance name, for the card types given.
 */
public class IPUManagerMO extends BPHWManagerMO {
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void configure(BPProxy proxy, String type, byte[] cardTypes) throws AttributeException {
		this.cardTypes = cardTypes;
		configure(proxy, null, type, getInstanceName(), 0, enabled);
	}
}
