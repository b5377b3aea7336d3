package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;

/**
 * An attribute of a list MO (BPListMO.attributeList): its name and the E2 record it is stored in.
 * A first entry names its record by block code (the record kind), index code (sub id) and offset
 * (the record number: 256 unless set, the record PrivateNetRouterMO's update asks for); an entry
 * made with a parent entry is stored in the parent's record. The attribute's encoding comes from
 * the node's model by the entry's name. A validated entry's new value is first checked by the
 * list MO (checkValue); a derived one's value is the list MO's own (getLocalValue). The kind,
 * type, position and length an entry may be made with are kept as given.
 */
public class AttListEntry {
	private final String name;
	private final AttListEntry parent;
	private int blockCode;
	private int indexCode;
	private int offset = 256;
	private final int kind, type, position, length;
	private boolean validated, group, visible = true, virtual, derived;

	public AttListEntry(String name) {
		this(null, name, 0, 0, 0, 0);
	}

	public AttListEntry(AttListEntry parent, String name) {
		this(parent, name, 0, 0, 0, 0);
	}

	public AttListEntry(String name, int kind, int type, int position, int length) {
		this(null, name, kind, type, position, length);
	}

	public AttListEntry(AttListEntry parent, String name, int kind, int type, int position, int length) {
		this.parent = parent;
		this.name = name;
		this.kind = kind;
		this.type = type;
		this.position = position;
		this.length = length;
	}

	public String getName() {
		return name;
	}

	public AttListEntry getParent() {
		return parent;
	}

	/** The record the attribute is stored in. */
	public RecordId getRecordId() {
		if (parent != null) {
			return parent.getRecordId();
		}
		return RecordId.get((byte) blockCode, (byte) indexCode, (short) offset);
	}

	public void setBlockCode(int blockCode) {
		this.blockCode = blockCode;
	}

	public void setIndexCode(int indexCode) {
		this.indexCode = indexCode;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean derived) {
		this.derived = derived;
	}
}
