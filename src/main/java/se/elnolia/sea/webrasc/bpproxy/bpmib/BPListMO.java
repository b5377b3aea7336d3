package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.E2Attribute;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * An MO whose attributes are listed in attributeList (built by buildAttributeList when the MO is
 * initialized), each stored in the E2 record its entry names. An attribute is read by readValue
 * and written by writeValue, by its name and its index in the list (-1 for a name outside it,
 * which the base MO's attributes serve). The values of one update that go to the same record are
 * written to the PBX together, once all are set.
 */
public class BPListMO extends BPMO {
	protected AttListEntry[] attributeList = new AttListEntry[0];
	protected String query;

	private Attribute[] listAttributes = new Attribute[0];
	private final RecList records = new RecList(this);

	public void initialize(BPProxy proxy) throws AttributeException {
		super.initialize(proxy);
		buildAttributeList();
		listAttributes = new Attribute[attributeList.length];
	}

	/** Fills attributeList; the base list MO has no entries. */
	protected void buildAttributeList() throws AttributeException {
	}

	/** Takes the query that selects what the MO shows. */
	protected void applyQuery(String query) throws AttributeException {
		this.query = query;
	}

	/** Checks the new value of a validated entry: its error, or null. */
	protected ErrorInfo checkValue(String attributeName, int index, String value) throws AttributeException {
		return null;
	}

	/** The value of a derived entry. */
	protected String getLocalValue(String attributeName, int index) {
		return null;
	}

	/** The index of the first entry of that name, or -1. */
	public int indexOf(String name) {
		for (int i = 0; i < attributeList.length; i++) {
			if (attributeList[i].getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Fills attributeList with an entry for each attribute of a fixed layout, all in the first's record; the first. */
	protected AttListEntry listLayout(E2Attribute[] layout) {
		attributeList = new AttListEntry[layout.length];
		attributeList[0] = new AttListEntry(layout[0].getName());
		for (int i = 1; i < layout.length; i++) {
			attributeList[i] = new AttListEntry(attributeList[0], layout[i].getName());
		}
		return attributeList[0];
	}

	/** The attribute of a fixed layout's entry, owned by this MO. */
	protected Attribute layoutAttribute(E2Attribute[] layout, int index) {
		Attribute attribute = layout[index].copy();
		attribute.setOwner(this);
		return attribute;
	}

	/** The attribute of the entry at index, from the node's model at its first use. */
	protected synchronized Attribute getListAttribute(int index) throws AttributeException {
		if (listAttributes[index] == null) {
			listAttributes[index] = bpProxy.getAttributeFactory().createAttribute(attributeList[index].getName(), this);
		}
		return listAttributes[index];
	}

	public AttVal getAttribute(String name) throws AttributeException {
		int index = indexOf(name);
		if (index >= 0 && attributeList[index].isDerived()) {
			return AttributeUtils.createAttVal(name, getLocalValue(name, index));
		}
		AttVal value = readValue(name, index);
		return value != null ? value : super.getAttribute(name);
	}

	/** The value of the attribute at index (from its entry's record); null for -1. */
	protected AttVal readValue(String attributeId, int counter) throws AttributeException {
		if (counter < 0) {
			return null;
		}
		try {
			Attribute attribute = getListAttribute(counter);
			AttVal value = attribute instanceof E2Attribute
					? ((E2Attribute) attribute).readValue(e2Handler.read(attributeList[counter].getRecordId()))
					: attribute.getValue();
			value.name = attributeId;
			return value;
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy.getName(), attributeId);
			return null;
		}
	}

	public ErrorInfo[] handleUpdate(AttVal[] values) throws AttributeException {
		ErrorInfo[] errors = new ErrorInfo[values.length];
		boolean failed = false;
		try {
			for (int i = 0; i < values.length; i++) {
				int index = indexOf(values[i].name);
				if (index >= 0 && attributeList[index].isValidated()) {
					errors[i] = checkValue(values[i].name, index, values[i].value);
				}
				if (errors[i] == null) {
					errors[i] = writeValue(values[i].name, index, values[i].value);
				}
				failed |= errors[i] != null;
			}
		} finally {
			flush();
		}
		return failed ? errors : null;
	}

	/**
	 * Checks the value and sets it: into the entry's record, which is written with the others of
	 * the update; for -1 as the base MO does. The value's error, or null.
	 */
	protected ErrorInfo writeValue(String attributeId, int counter, String value) throws AttributeException {
		if (counter < 0) {
			ErrorInfo[] errors = super.handleUpdate(new AttVal[] { AttributeUtils.createAttVal(attributeId, value) });
			return errors == null ? null : errors[0];
		}
		Attribute attribute = getListAttribute(counter);
		ErrorInfo error = attribute.validate(AttributeUtils.createAttVal(attributeId, value));
		if (error != null) {
			return error;
		}
		try {
			if (attribute instanceof E2Attribute) {
				RecordId id = attributeList[counter].getRecordId();
				RecListEntry entry = records.get(id);
				if (entry.record == null) {
					entry.record = e2Handler.read(id);
				}
				((E2Attribute) attribute).writeRecord(value, entry.record);
				entry.setFlag(RecListEntry.FLAG_8, true);
			} else {
				attribute.setValue(value);
			}
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			Attribute.handleException(e, bpProxy.getName(), attributeId);
		}
		return null;
	}

	/** Writes the records changed by an update to the PBX. */
	private void flush() throws AttributeException {
		RecListEntry[] entries = records.getEntries();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].hasFlag(RecListEntry.FLAG_8)) {
				try {
					e2Handler.write(entries[i].record);
				} catch (Exception e) {
					Attribute.handleException(e, bpProxy.getName(), "" + entries[i].getRecordId());
				} finally {
					entries[i].record = null;
					entries[i].resetFlags();
				}
			}
		}
	}
}
