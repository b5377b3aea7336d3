package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.trunk;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * An X.25 link of the node (BPSystemMO creates links 1 to 3): the MO of its link number.
 */
public class X25MO extends BPMO {
	private int index;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
