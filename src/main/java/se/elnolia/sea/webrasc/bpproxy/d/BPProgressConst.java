package se.elnolia.sea.webrasc.bpproxy.d;

/**
 * The constants of BPProgress (the code gives none).
 */
public interface BPProgressConst {
}
