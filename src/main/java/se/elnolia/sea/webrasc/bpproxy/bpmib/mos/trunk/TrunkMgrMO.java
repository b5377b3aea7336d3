package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.trunk;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * The node's trunk manager, the type BPProxy.getTrunkMgr returns. Nothing in the project calls a
 * member of it or makes one (its CORBA interface, TrunkMgr, has no servant), so it is an MO with
 * no members of its own, and the node hands out none.
 */
public class TrunkMgrMO extends BPMO {
}
