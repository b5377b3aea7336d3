package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * The info DirectoryMO stores for a moment to check a number (checkRename, isMergeable): it
 * knows no number and holds no values.
 */
public class TempDirInfo implements DirectoryInfo {
	public byte getDirectoryType() {
		return DirectoryMO.STATUS_NONE;
	}

	public String[] getDefaultValues() {
		return new String[0];
	}

	public boolean isDirectoryEnabled() {
		return false;
	}

	public void setDirectoryEnabled(boolean enabled) {
	}
}
