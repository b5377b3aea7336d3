/*
 * Splits a frame's address into five fields by masking two octets. LapdFrame gives it the range
 * from start to at most start+1, and getFields caches the result through setFields. Callers look
 * fields up by the Field ids through getField.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Decodes the two address octets of a frame: SAPI, command/response bit and address extension
 * bit, then TEI and address extension bit.
 */
public class LapdAddress extends TraceDecoder {

	/**
	 * Ids from Util.nextCount, declared in octet order, first octet before second.
	 */
	public static class Field {
		public static final int SAPI = Util.nextCount();
		public static final int CR = Util.nextCount();
		public static final int EA0 = Util.nextCount();
		public static final int TEI = Util.nextCount();
		public static final int EA1 = Util.nextCount();
	}

	protected LapdFrame frame;

	public LapdAddress(LapdFrame _frame) {
		frame = _frame;
	}

	@Override
	public DataField[] getFields() {
		if (this.fields != null) {
			return this.fields;
		}
		List<DataField> list = new ArrayList<DataField>();
		int offset = start;
		// First octet, label 10: mask 0xFC covers bits 8-3, 0x02 bit 2 and 0x01 bit 1.
		newField(Field.SAPI, offset, byteAt(offset), 0xFC, 10, list);
		newField(Field.CR, offset, byteAt(offset), 0x02, list);
		newField(Field.EA0, offset, byteAt(offset), 0x01, list);
		offset++;
		// Second octet, label 20: mask 0xFE covers bits 8-2 and 0x01 bit 1.
		newField(Field.TEI, offset, byteAt(offset), 0xFE, 20, list);
		newField(Field.EA1, offset, byteAt(offset), 0x01, list);
		return setFields(list);
	}

	/**
	 * Finds a decoded field by a Field id, such as Field.TEI, through findField.
	 */
	public DataField getField(int type) {
		return findField(type);
	}
}
