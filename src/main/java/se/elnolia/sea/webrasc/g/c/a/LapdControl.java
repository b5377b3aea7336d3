package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Decodes the control field of a frame. Bit 1 of the first octet 0 is an information frame,
 * bits 2-1 01 a supervisory frame (both two octets), bits 2-1 11 an unnumbered frame (one octet,
 * its type in the M bits 8-6 and 4-3: 0 is UI, 17 is FRMR).
 */
public class LapdControl extends TraceDecoder {

	/** Fields of information and supervisory frames. */
	public static class Field {
		public static final int SEND_SEQUENCE = Util.nextCount();
		public static final int SPARE = Util.nextCount();
		public static final int FUNCTION = Util.nextCount();
		public static final int FORMAT = Util.nextCount();
		public static final int RECEIVE_SEQUENCE = Util.nextCount();
		public static final int POLL_FINAL = Util.nextCount();
	}

	/** Fields of unnumbered frames. */
	public static class U_Field {
		public static final int TYPE = Util.nextCount();
		public static final int POLL_FINAL = Util.nextCount();
		public static final int FORMAT = Util.nextCount();
	}

	protected LapdFrame frame;

	public LapdControl(LapdFrame _frame) {
		frame = _frame;
	}

	@Override
	public void setBuffer(byte[] _buffer, int _start, int _end) {
		// The end is cut to the control's last octet, like LapdIE does for its element.
		super.setBuffer(_buffer, _start, _end);
		int last = isUnnumbered() ? start : start + 1;
		if (last < end) {
			end = last;
		}
	}

	@Override
	public DataField[] getFields() {
		if (this.fields != null) {
			return this.fields;
		}
		List<DataField> list = new ArrayList<DataField>();
		int offset = start;
		if (isInformation()) {
			newField(Field.SEND_SEQUENCE, offset, byteAt(offset), 0xFE, 10, list);
			newField(Field.FORMAT, offset, byteAt(offset), 0x01, list);
			offset++;
			newField(Field.RECEIVE_SEQUENCE, offset, byteAt(offset), 0xFE, 20, list);
			newField(Field.POLL_FINAL, offset, byteAt(offset), 0x01, list);
		} else if (isUnnumbered()) {
			newField(U_Field.TYPE, offset, byteAt(offset), 0xEC, 10, list);
			newField(U_Field.POLL_FINAL, offset, byteAt(offset), 0x10, list);
			newField(U_Field.FORMAT, offset, byteAt(offset), 0x03, list);
		} else if (isValidIndex(offset)) {
			newField(Field.SPARE, offset, byteAt(offset), 0xF0, 10, list);
			newField(Field.FUNCTION, offset, byteAt(offset), 0x0C, list);
			newField(Field.FORMAT, offset, byteAt(offset), 0x03, list);
			offset++;
			newField(Field.RECEIVE_SEQUENCE, offset, byteAt(offset), 0xFE, 20, list);
			newField(Field.POLL_FINAL, offset, byteAt(offset), 0x01, list);
		}
		return setFields(list);
	}

	public DataField getField(int type) {
		return findField(type);
	}

	public boolean isInformation() {
		return isValidIndex(start) && (byteAt(start) & 0x01) == 0;
	}

	public boolean isUnnumbered() {
		return isValidIndex(start) && (byteAt(start) & 0x03) == 0x03;
	}
}
