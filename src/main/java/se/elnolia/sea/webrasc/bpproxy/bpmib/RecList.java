package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;

/**
 * The E2 records of a list MO, one entry a record; an entry learns the attribute entries stored
 * in its record at its first use (loadEntry).
 */
class RecList {
	private final BPListMO owner;
	private final Vector<RecListEntry> entries = new Vector<RecListEntry>();

	RecList(BPListMO owner) {
		this.owner = owner;
	}

	/** The entry of the record, added at the first call. */
	synchronized RecListEntry get(RecordId id) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.elementAt(i).equals(id)) {
				return entries.elementAt(i);
			}
		}
		RecListEntry entry = new RecListEntry(this, id);
		entries.addElement(entry);
		return entry;
	}

	synchronized RecListEntry[] getEntries() {
		return entries.toArray(new RecListEntry[0]);
	}

	/** Gives the entry the attribute entries stored in its record, with their indexes. */
	void loadEntry(RecListEntry entry) {
		AttListEntry[] list = owner.attributeList;
		for (int i = 0; i < list.length; i++) {
			if (list[i].getRecordId() == entry.getRecordId()) {
				entry.addAttribute(list[i], i);
			}
		}
	}
}
