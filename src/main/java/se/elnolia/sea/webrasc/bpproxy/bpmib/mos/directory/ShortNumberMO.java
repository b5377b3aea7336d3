package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;

/**
 * A group of short numbers (common abbreviated numbers, CANs) of the node, below the node's
 * ShortNumberMgrMO: the group's id (its key and instance name), the prefix its numbers start
 * with, how many numbers it has and how many digits their index takes. The name and the number
 * dialled of each of its numbers are attributes of the group, from the node's model under the
 * group's id; DirectoryMO reads them (listCanInfos) and writes them (findCanValues).
 */
public class ShortNumberMO extends BPMO implements DirectoryInfo {
	private final String prefix;
	private final short count;
	private final int digits;
	private boolean enabled;

	public ShortNumberMO(String key, String prefix, short count, int digits) {
		instanceName = key;
		moName = key;
		this.prefix = prefix;
		this.count = count;
		this.digits = digits;
	}

	public String getKey() {
		return instanceName;
	}

	public String getPrefix() {
		return prefix;
	}

	public short getCount() {
		return count;
	}

	public int getDigits() {
		return digits;
	}

	public byte getLevel() {
		return DirectoryMO.LEVEL_TWO;
	}

	public byte getDirectoryType() {
		return DirectoryMO.STATUS_NONE;
	}

	public String[] getDefaultValues() {
		return new String[] { prefix };
	}

	public boolean isDirectoryEnabled() {
		return enabled;
	}

	public void setDirectoryEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
