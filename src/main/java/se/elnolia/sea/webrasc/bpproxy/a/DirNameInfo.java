package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * The name of a directory number as the node's DirHandler keeps it: the number (key), the kind of
 * name (type), the name (value) and a flag. A name to be set needs the check of the number's
 * owner (DirectoryMO.saveNameInfo); a flag alone does not.
 */
public class DirNameInfo {
	private final String key;
	private final short type;
	private final String value;
	private final boolean flag;

	public DirNameInfo(String key, short type, String value, boolean flag) {
		this.key = key;
		this.type = type;
		this.value = value;
		this.flag = flag;
	}

	public String getKey() {
		return key;
	}

	public short getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public boolean isFlagSet() {
		return flag;
	}

	/** True when a name is set. */
	public boolean needsCheck() {
		return (value != null) && (value.length() > 0);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DirNameInfo)) {
			return false;
		}
		DirNameInfo other = (DirNameInfo) o;
		return key.equals(other.key) && (type == other.type) && String.valueOf(value).equals(String.valueOf(other.value))
				&& (flag == other.flag);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
