package se.elnolia.sea.webrasc.bpproxy.parser;

/**
 * The parser of the node's definition ("base H") file, which the MOs are given when they are set
 * up. Neither the file nor its format is in the code: the parser holds nothing, and the attribute
 * model (AttributeFactory) stays empty.
 */
public class BaseHParser {
}
