package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The node's manager table (BPRoot.getManagerTable): the manager MOs by name, with their type, in
 * the order they registered.
 */
public class BPRegister {
	private final Vector<BPRegister$RegEntry> entries = new Vector<BPRegister$RegEntry>();
	private final Hashtable<String, BPManagerMO> managers = new Hashtable<String, BPManagerMO>();

	public synchronized void register(String name, String type, BPManagerMO manager) {
		entries.addElement(new BPRegister$RegEntry(this, name, type));
		managers.put(name, manager);
	}

	/** The manager registered under that name, or null. */
	public BPManagerMO getManager(String name) {
		return managers.get(name);
	}

	/** The names registered, in order. */
	public synchronized String[] getNames() {
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = entries.elementAt(i).name;
		}
		return names;
	}
}
