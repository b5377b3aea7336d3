package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * One short number (common abbreviated number) as DirectoryMO lists it: the number (the group's
 * prefix and the index), its name, type, whether it is active (fictive numbers), the number it
 * dials (value), its group and its index in the group.
 */
public class CANInfo {
	private String number;
	private String name;
	private String type;
	private boolean active;
	private String value;
	private String group;
	private int index;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
