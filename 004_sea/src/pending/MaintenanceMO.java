/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO) needs to compile. Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/** Placeholder (O&M logs issue). */
public class MaintenanceMO extends BPMO {
	/** Tested by IPUMO's loops; always 0. */
	public static int loopGuard;
}
