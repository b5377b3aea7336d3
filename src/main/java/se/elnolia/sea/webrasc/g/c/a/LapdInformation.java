/*
 * Decodes the information field of a LAPD frame into header fields and a list of information
 * elements. setBuffer requires the frame's address and control parts to classify as a match, and
 * filters on SAPI unless the frame decodes all SAPIs. It then sets frame-kind flags from the
 * control field and, for an information frame, walks the following octets, creating one LapdIE per
 * element. getFields lays out the header for whichever kind was set and caches the result, so
 * setBuffer must run before it.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

public class LapdInformation extends TraceDecoder {

	protected LapdFrame frame;

	/**
	 * Frame kinds set by setBuffer, which choose the layout in getFields. All stay false when the
	 * address or control doesn't match or the SAPI is filtered out.
	 */
	protected boolean informationFrame;
	protected boolean uiFrame;
	protected boolean frmrFrame;

	/**
	 * Set by getFields for information frames: true only when a call reference is present and no
	 * valid call reference value octet is nonzero.
	 */
	protected boolean extended;

	/**
	 * Field ids passed to newField, each taken from Util.nextCount(). I_Field is used for
	 * information frames, UI_Field for SAPI 63 / TEI 127 UI frames, and FRMR_Field for FRMR
	 * frames.
	 */
	public static class I_Field {
		public static final int PROTOCOL_DISCRIMINATOR = Util.nextCount();
		public static final int SPARE = Util.nextCount();
		public static final int CALL_REF_LENGTH = Util.nextCount();
		public static final int CALL_REF_FLAG = Util.nextCount();
		public static final int CALL_REF_VALUE = Util.nextCount();
		public static final int MESSAGE_SPARE = Util.nextCount();
		public static final int MESSAGE_TYPE = Util.nextCount();
	}
	public static class UI_Field {
		public static final int ENTITY = Util.nextCount();
		public static final int REFERENCE = Util.nextCount();
		public static final int MESSAGE_TYPE = Util.nextCount();
		public static final int ACTION = Util.nextCount();
		public static final int EXTENSION = Util.nextCount();
	}
	public static class FRMR_Field {
		public static final int REJECTED_CONTROL = Util.nextCount();
		public static final int SEND_SEQUENCE = Util.nextCount();
		public static final int SPARE = Util.nextCount();
		public static final int RECEIVE_SEQUENCE = Util.nextCount();
		public static final int COMMAND_RESPONSE = Util.nextCount();
		public static final int SPARE_BITS = Util.nextCount();
		public static final int FLAG_Z = Util.nextCount();
		public static final int FLAG_Y = Util.nextCount();
		public static final int FLAG_X = Util.nextCount();
		public static final int FLAG_W = Util.nextCount();
	}

	public LapdInformation(LapdFrame _frame) {
		frame = _frame;
	}

	@Override
	public void setBuffer(byte[] _buffer, int _start, int _end) {
		boolean fallThrough = LapdIE.fallThrough;
		super.setBuffer(_buffer, _start, _end);
		// Flags are cleared first, so an early return below leaves no kind left over from an
		// earlier buffer.
		informationFrame = false;
		uiFrame = false;
		frmrFrame = false;
		extended = false;
		LapdAddress address = frame.getAddress();
		LapdControl control = frame.getControl();
		if (classify(address.getFields(), (address.getLastValue())) == resultMatch)
			;
		else {
			return;
		}
		if (classify(control.getFields(), (control.getLastValue())) == resultMatch)
			;
		else {
			return;
		}
		int sapi = address.getField(LapdAddress.Field.SAPI).getValue();
		// Without decodeAllSapis, only SAPI 0 and 63 are decoded; any other SAPI returns here.
		if (!frame.decodeAllSapis()) {
			if (sapi == 0)
				;
			else if (sapi == 63)
				;
			else {
				return;
			}
		}
		frameType: {
			if (control.isInformation()) {
				informationFrame = true;
				if (!fallThrough)
					break frameType;
			}
			if (control.isUnnumbered()) {
				// U type 0 with SAPI 63 and TEI 127 uses the UI layout. Other type-0 frames use
				// the information layout and skip one octet when the octet after start is 8. Type
				// 17 selects the FRMR layout.
				int m = control.getField(LapdControl.U_Field.TYPE).getValue();
				if (m == 0) {
					int error = address.getField(LapdAddress.Field.TEI).getValue();
					if (sapi == 63 && error == 127) {
						uiFrame = true;
						if (!fallThrough)
							break frameType;
					}
					informationFrame = true;
					if (isValidIndex(_start + 1) && _buffer[_start + 1] == 8) {
						start += 1;
					}
				} else if (m == 17) {
					frmrFrame = true;
				}
			}
		}
		// Elements start right after the message type octet. Each LapdIE trims its own end in
		// setBuffer, so its getLastValue + 1 is where the next element begins; a variable element
		// at 20 with length 2 ends at 22, and the next starts at 23.
		if (informationFrame && classify(getFields(), getLastValue()) == resultMatch) {
			int offset = (getLastValue() + 1);
			List<TraceDecoder> chLst = new ArrayList<TraceDecoder>();
			while (isValidIndex(offset)) {
				LapdIE ie = new LapdIE(frame);
				ie.setBuffer(_buffer, (offset), _end);
				chLst.add(ie);
				offset = (ie.getLastValue() + 1);
				if (fallThrough)
					return;
				if (fallThrough)
					break;
			}
			// The array is built as LapdIE[] so that getIes can cast children.
			children = (TraceDecoder[]) chLst
					.toArray(new LapdIE[chLst.size()]);
		}
	}

	@Override
	public DataField[] getFields() {
		boolean fallThrough = LapdIE.fallThrough;
		// Returns the cached fields once this.fields is set.
		if (this.fields != null) {
			return this.fields;
		}
		List<DataField> list = new ArrayList<DataField>(), extLst = new ArrayList<DataField>();
		DataField df = null, df1 = null;
		if (informationFrame) {
			int offset = start;
			df = newField(I_Field.PROTOCOL_DISCRIMINATOR, offset, byteAt(offset), 0xFF, 10, list);
			offset++;
			df = newField(I_Field.SPARE, offset, byteAt(offset), 0xF0, 20, list);
			// The low nibble of the second octet gives the call reference length. With 0, no call
			// reference octets follow and the message type is the third octet.
			df1 = newField(I_Field.CALL_REF_LENGTH, offset, byteAt(offset), 0xF, list);
			int length = 0;
			int position = 4;
			if (df1.isValid()) {
				length = df1.getValue();
			}
			if (length > 0) {
				extended = true;
				offset++;
				df = newField(I_Field.CALL_REF_FLAG, offset, byteAt(offset), 0x80, 30,
						list);
				// The first call reference octet holds the flag in bit 8 and 7 value bits; the
				// remaining length - 1 octets are full value bytes. All value parts go into extLst
				// and are chained into one field, while only the first is added to list.
				df1 = newField(I_Field.CALL_REF_VALUE, offset, byteAt(offset), 0x7F, extLst);
				list.add(df1);
				if (df1.isValid())
					if (df1.getValue() != 0)
						extended = false;
				for (int i = 0; i < (length - 1); i++) {
					offset++;
					df = newField(I_Field.CALL_REF_VALUE, offset, byteAt(offset), 0xFF, extLst);
					if (df.isValid()) {
						if (df.getValue() != 0)
							extended = false;
					}
					// position grows by one per extra octet, so the message spare field gets 40
					// for lengths 0 or 1 and 50 for length 2. Octets 08 02 00 05 give length 2,
					// values 0x00 and 0x05 (extended false), and the message type at start + 4.
					position++;
					if (fallThrough)
						break;
				}
				chainFromList(extLst);
			}
			offset++;
			df = newField(I_Field.MESSAGE_SPARE, offset, byteAt(offset), 0x80, (10 * position),
					list);
			df = newField(I_Field.MESSAGE_TYPE, offset, byteAt(offset), 0x7F, list);
		} else if (uiFrame) {
			// UI layout: an entity octet, two reference octets chained into one field, the message
			// type, then action octets.
			int offset = start;
			df = newField(UI_Field.ENTITY, offset, byteAt(offset), 0xFF, 10, list);
			offset++;
			df = newField(UI_Field.REFERENCE, offset, byteAt(offset), 0xFF, 20,
					extLst);
			list.add(df);
			offset++;
			df = newField(UI_Field.REFERENCE, offset, byteAt(offset), 0xFF, extLst);
			chainFromList(extLst);
			offset++;
			df = newField(UI_Field.MESSAGE_TYPE, offset, byteAt(offset), 0xFF, 40, list);
			int i = 5;
			boolean loop = true;
			// Each action octet has its value in the upper seven bits and an extension bit in bit
			// 1. Another octet is read while Util.isZeroField reports the extension field as zero.
			while (loop) {
				offset++;
				df = newField(UI_Field.ACTION, offset, byteAt(offset), 0xFE,
						(10 * i), list);
				df = newField(UI_Field.EXTENSION, offset, byteAt(offset), 0x1, list);
				i++;
				loop = Util.isZeroField(df);
			}
		} else if (frmrFrame) {
			// FRMR layout: two rejected control octets chained into one field, the send sequence
			// with a spare bit, the receive sequence with the command/response bit, then spare
			// bits and flags Z to W in the low four bits.
			int offset = start;
			df = newField(FRMR_Field.REJECTED_CONTROL, offset, byteAt(offset), 0xFF, 10,
					extLst);
			list.add(df);
			offset++;
			df = newField(FRMR_Field.REJECTED_CONTROL, offset, byteAt(offset), 0xFF, extLst);
			chainFromList(extLst);
			offset++;
			df = newField(FRMR_Field.SEND_SEQUENCE, offset, byteAt(offset), 0xFE, 30,
					list);
			df = newField(FRMR_Field.SPARE, offset, byteAt(offset), 0x1, list);
			offset++;
			df = newField(FRMR_Field.RECEIVE_SEQUENCE, offset, byteAt(offset), 0xFE, 40,
					list);
			df = newField(FRMR_Field.COMMAND_RESPONSE, offset, byteAt(offset), 0x1, list);
			offset++;
			df = newField(FRMR_Field.SPARE_BITS, offset, byteAt(offset), 0xF0, 50,
					list);
			df = newField(FRMR_Field.FLAG_Z, offset, byteAt(offset), 0x8, list);
			df = newField(FRMR_Field.FLAG_Y, offset, byteAt(offset), 0x4, list);
			df = newField(FRMR_Field.FLAG_X, offset, byteAt(offset), 0x2, list);
			df = newField(FRMR_Field.FLAG_W, offset, byteAt(offset), 0x1, list);
		}
		return setFields(list);
	}

	/**
	 * setBuffer fills children with LapdIE decoders only for an information frame whose header
	 * fields match.
	 */
	public LapdIE[] getIes() {
		return (LapdIE[]) children;
	}

	boolean isInformationFrame() {
		return informationFrame;
	}

	boolean isUiFrame() {
		return uiFrame;
	}

	boolean isFrmrFrame() {
		return frmrFrame;
	}

	boolean isExtended() {
		return extended;
	}
}
