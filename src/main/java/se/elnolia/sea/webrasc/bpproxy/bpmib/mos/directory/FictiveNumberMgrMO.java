package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * The node's fictive number groups (FictiveNumberMO), its children, found by DirectoryMO as
 * those of the ShortNumberMgrMO. The node (BPRoot) makes it when it connects.
 */
public class FictiveNumberMgrMO extends BPMO {
}
