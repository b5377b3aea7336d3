/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO), DirectoryMO and PPMgrMO need to compile. Delete it when the
 * class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension;

import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * Placeholder (extensions issue): DirectoryMO.saveNameInfo reads an attribute of it; PPMgrMO reads
 * its type (3: a DECT portable) and attributes.
 */
public class ExtensionMO extends BPMO {
	/** PPMgrMO.sync/listPortables: the extension's type. */
	public byte getType() {
		throw new UnsupportedOperationException();
	}

	/** Placeholder (for IPUMO, IPCardMO): the extension's individual data (none yet). */
	public IndDataQuestion getIndData(boolean reload) {
		return null;
	}
}
