package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * A number kept in the number plan without an MO of its own: the numbers the system reserves
 * (BPSystemMO) and those given through the Directory servant. It holds its number, one value (what
 * the number is for) and its directory type; its level is LEVEL_THREE. DirectoryMO does not hold
 * such a number to the length of one to four characters.
 */
public class DirectoryInfoDummy implements DirectoryInfo {
	private final String key;
	private final String value;
	private final byte type;
	private boolean enabled;

	public DirectoryInfoDummy(String key, String value) {
		this(key, value, (byte) 0);
	}

	public DirectoryInfoDummy(String key, String value, byte type) {
		this.key = key;
		this.value = value;
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public byte getLevel() {
		return DirectoryMO.LEVEL_THREE;
	}

	public byte getDirectoryType() {
		return type;
	}

	public String[] getDefaultValues() {
		return new String[] { value };
	}

	public boolean isDirectoryEnabled() {
		return enabled;
	}

	public void setDirectoryEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
