/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO) needs to compile. Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.e.AttributeException;

/** Placeholder (number plan issue): the members PrivateNetRouterMO implements. */
public interface DirectoryInfo {
	byte getDirectoryType();

	String[] getDefaultValues();

	boolean isDirectoryEnabled() throws AttributeException;

	void setDirectoryEnabled(boolean enabled) throws AttributeException;
}
