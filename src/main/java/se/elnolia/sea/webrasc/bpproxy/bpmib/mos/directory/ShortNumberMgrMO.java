package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * The node's short number groups (ShortNumberMO), its children: DirectoryMO finds them by their
 * ids (getIdAttributes, getInstances). The node (BPRoot) makes it when it connects; the groups
 * come from the node's model.
 */
public class ShortNumberMgrMO extends BPMO {
}
