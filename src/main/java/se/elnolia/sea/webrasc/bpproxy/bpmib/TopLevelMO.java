package se.elnolia.sea.webrasc.bpproxy.bpmib;

/**
 * Marks an MO directly below the node (the system, directory and maintenance MOs).
 */
public interface TopLevelMO {
}
