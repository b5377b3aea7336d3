package se.elnolia.sea.webrasc.bpproxy.d;

/**
 * The result codes of the hardware answers (the code gives none).
 */
public interface ResultCodes {
}
