package se.elnolia.sea.webrasc.bpproxy.bpmib;

/**
 * Marks an MO of a configuration list of the node (e.g. a private network router).
 */
public interface ManagedMO {
}
