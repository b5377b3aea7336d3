/*
 * Placeholder until its own issue brings in the real class: only what the PBX model core
 * (BPProxy, BPRoot, BPSystemMO) needs to compile. Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/** Placeholder (number plan issue): the constructors BPSystemMO calls. */
public class DirectoryInfoDummy implements DirectoryInfo {
	public DirectoryInfoDummy(String key, String value) {
	}

	public DirectoryInfoDummy(String key, String value, byte type) {
	}

	public byte getDirectoryType() {
		throw new UnsupportedOperationException();
	}

	public String[] getDefaultValues() {
		throw new UnsupportedOperationException();
	}

	public boolean isDirectoryEnabled() {
		throw new UnsupportedOperationException();
	}

	public void setDirectoryEnabled(boolean enabled) {
		throw new UnsupportedOperationException();
	}
}
