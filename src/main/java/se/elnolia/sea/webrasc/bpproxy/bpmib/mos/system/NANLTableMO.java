package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * The node's NANL table (from release 18; BPSystemMO.getNanlTable): an MO of the node's model.
 */
public class NANLTableMO extends BPMO {
}
