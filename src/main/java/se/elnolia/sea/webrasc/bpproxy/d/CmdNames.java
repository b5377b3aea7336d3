package se.elnolia.sea.webrasc.bpproxy.d;

/**
 * Command names shared by the forms that implement it (IPUForm, SIPUForm, Wizards); they use
 * none of its names, and the code gives none.
 */
public interface CmdNames {
}
