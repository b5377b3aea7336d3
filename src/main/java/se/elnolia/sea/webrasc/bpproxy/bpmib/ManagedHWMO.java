package se.elnolia.sea.webrasc.bpproxy.bpmib;

/**
 * Marks an MO of a hardware unit of the node (a card, an IPU).
 */
public interface ManagedHWMO {
}
