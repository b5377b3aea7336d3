/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO) needs to compile. Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.TopLevelMO;
import se.elnolia.sea.webrasc.e.CommandException;

/** Placeholder (number plan issue): the members BPSystemMO calls. */
public class DirectoryMO extends BPMO implements TopLevelMO {
	public DirLock acquireLock() throws CommandException {
		throw new UnsupportedOperationException();
	}

	public DirectoryInfo loadDirectory(DirLock lock, String key) throws CommandException {
		throw new UnsupportedOperationException();
	}

	public void renameDirectory(DirLock lock, String sourceKey, String targetKey, DirectoryInfo newInfo) throws CommandException {
		throw new UnsupportedOperationException();
	}

	public DirectoryInfo findDirectoryInfo(String key) throws CommandException {
		throw new UnsupportedOperationException();
	}
}
