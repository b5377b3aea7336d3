package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.e2.E2Reader;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * An attribute stored in an E2 record: the record (id), the offset of its bytes there and its type.
 * Its kinds decode the value from a record (readValue) and encode a value into it (writeValue);
 * its owner's handler reads and writes the record. A list MO reads the same attribute from the
 * record of its entry (readValue(E2Reader), writeRecord).
 */
public abstract class E2Attribute extends Attribute {
	protected RecordId id;
	protected byte offset;
	protected byte type;

	protected E2Attribute(String name, RecordId id, byte offset, byte type, String label) {
		super(name, label);
		this.id = id;
		this.offset = offset;
		this.type = type;
	}

	public RecordId getRecordId() {
		return id;
	}

	/** The value with no data. */
	public abstract AttVal emptyValue() throws AttributeException;

	/** The value decoded from the record. */
	public abstract AttVal readValue(E2Reader reader) throws AttributeException;

	/** Encodes the value into the record. */
	protected abstract void writeValue(String value, E2Record record) throws AttributeException;

	/** Encodes the value into the record (for the owner, which writes the record). */
	public void writeRecord(String value, E2Record record) throws AttributeException {
		writeValue(value, record);
	}

	public AttVal getEmptyValue() throws AttributeException {
		return emptyValue();
	}

	/** Decodes the value from the record the owner's handler holds. */
	public AttVal readValue() throws AttributeException {
		try {
			return readValue(owner.getProxy().getE2Handler().read(id));
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			handleError(e, name, "" + id);
			return null;
		}
	}

	/** Encodes the value into the record and has the owner's handler write it. */
	public void writeValue(String value) throws AttributeException {
		try {
			E2Record record = owner.getProxy().getE2Handler().read(id);
			writeValue(value, record);
			owner.getProxy().getE2Handler().write(record);
		} catch (AttributeException e) {
			throw e;
		} catch (Exception e) {
			handleError(e, name, "" + id);
		}
	}

	/** The value's range check, shared by the kinds: 8000 outside min..max. */
	protected static ErrorInfo checkRange(int value, int min, int max, String attributeName) {
		if (value < min || value > max) {
			return new ErrorInfo("", 8000, new String[] { attributeName });
		}
		return null;
	}
}
