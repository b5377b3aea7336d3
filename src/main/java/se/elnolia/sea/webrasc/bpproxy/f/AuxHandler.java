package se.elnolia.sea.webrasc.bpproxy.f;

import java.util.Hashtable;

/**
 * The node's auxiliary data that the PBX does not hold: the names given to DECT addresses (base
 * stations), kept while the node is connected.
 */
public class AuxHandler {
	private final Hashtable<String, String> names = new Hashtable<String, String>();

	/** The name of the address, or null. */
	public String getName(String address) {
		return names.get(address);
	}

	/** Names the address; null takes its name away. */
	public void setName(String address, String name) {
		if (name == null) {
			names.remove(address);
		} else {
			names.put(address, name);
		}
	}
}
