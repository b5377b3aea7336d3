package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.f.DECTHandler;

/**
 * The base of the MOs below the DECT MO (base stations, portables): their DECT MO (owner) and the
 * node's DECT handler (dio), which they work through.
 */
public class DECTBaseMO extends BPMO {
	/** Tested by the MOs' loops; always 0. */
	public static int flowFlag;

	protected BPMO owner;
	protected DECTHandler dio;
}
