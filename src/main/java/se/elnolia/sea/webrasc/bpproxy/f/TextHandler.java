package se.elnolia.sea.webrasc.bpproxy.f;

/** The type BPProxy.getTextHandler returns; nothing in the code calls it or holds its members. */
public class TextHandler {
}
