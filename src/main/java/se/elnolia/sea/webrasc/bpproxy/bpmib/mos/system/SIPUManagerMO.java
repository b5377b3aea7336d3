package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

/**
 * The manager of the node's SIPU cards (from release 18), as IPUManagerMO for its card types.
 */
public class SIPUManagerMO extends IPUManagerMO {
}
