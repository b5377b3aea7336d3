package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.webrasc.bpproxy.parser.BaseHParser;
import se.elnolia.sea.webrasc.e.AttributeException;

/**
 * An MO that manages a kind of the node's objects (e.g. its cards), set up from the node's
 * definition file and registered in the node's manager table under its name.
 */
public class BPManagerMO extends BPMO {
	protected BaseHParser parser;
	protected String type;
	protected int kind;
	protected boolean enabled;

	/**
	 * @param type the manager's type
	 * @param name the name it is registered under
	 * @param kind the kind of objects it manages
	 */
	public void configure(BPProxy proxy, BaseHParser parser, String type, String name, int kind, boolean enabled)
			throws AttributeException {
		this.parser = parser;
		this.type = type;
		this.kind = kind;
		this.enabled = enabled;
		initialize(proxy);
		getRoot().getManagerTable().register(name, type, this);
	}
}
