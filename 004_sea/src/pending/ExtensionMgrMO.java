/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO) needs to compile. Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/** Placeholder (extensions issue). */
public class ExtensionMgrMO extends BPMO {
	/** DirectoryMO.saveNameInfo: the extension of a directory number. */
	public ExtensionMO findExtension(String key) {
		throw new UnsupportedOperationException();
	}

	/** PPMgrMO.sync/listPortables: the node's extensions. */
	public ExtensionMO[] getExtensions() {
		throw new UnsupportedOperationException();
	}
}
