package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Base of the ASN.1 (BER) decoders of the Facility and Extended facility elements, and itself the
 * decoder of the components those elements carry: each element of the range is handed to the
 * decoder its tag names ([1] invoke, [2] return result, [3] return error, [4] reject, [10] network
 * facility extension, [18] network protocol profile, [11] interpretation); any other element is
 * listed as it stands.
 */
public class Asn1Comp extends TraceDecoder {

	protected LapdFrame frame;
	/** The element carries an implicit tag that replaces its own. */
	protected boolean implicit;
	/** Set by a decoder once its argument was read to the end of its range. */
	protected boolean complete;

	public Asn1Comp(LapdFrame _frame) {
		this(_frame, false);
	}

	public Asn1Comp(LapdFrame _frame, boolean _implicit) {
		frame = _frame;
		implicit = _implicit;
	}

	@Override
	public DataField[] getFields() {
		if (this.fields != null) {
			return this.fields;
		}
		List<DataField> list = new ArrayList<DataField>();
		int pos = start;
		while (pos <= end) {
			BER ber = berAt(pos);
			if (!ber.isValid()) {
				break;
			}
			Asn1Comp comp = null;
			if (ber.matchesTag(2, 1, 1)) {
				comp = new Asn1InvokePDU(frame);
			} else if (ber.matchesTag(2, 1, 2)) {
				comp = new Asn1ReturnResultPDU(frame);
			} else if (ber.matchesTag(2, 1, 3)) {
				comp = new Asn1ReturnErrorPDU(frame);
			} else if (ber.matchesTag(2, 1, 4)) {
				comp = new Asn1RejectPDU(frame);
			} else if (ber.matchesTag(2, 1, 10)) {
				comp = new Asn1NetworkFacilityExtension(frame);
			} else if (ber.matchesTag(2, 0, 18)) {
				comp = new Asn1NetworkProtocolProfile(frame);
			} else if (ber.matchesTag(2, 0, 11)) {
				comp = new Asn1InterpretationAPDU(frame);
			}
			if (comp != null) {
				comp.setBuffer(data, pos, ber.endOffset());
				appendFields(list, comp.getFields());
			} else {
				addElement(ber, list);
			}
			pos = ber.endOffset() + 1;
		}
		return setFields(list);
	}

	public boolean isComplete() {
		return complete;
	}

	/** Reads the element whose identifier octet is at the given offset. */
	protected BER berAt(int offset) {
		return new BER(offset);
	}

	/** Adds the identifier and length octets of the element. */
	protected void addHeader(BER ber, List list) {
		addOnce(ber.header, list);
	}

	/** Adds the whole element: identifier and length octets, then the contents. */
	protected void addElement(BER ber, List list) {
		addOnce(ber.header, list);
		addOnce(ber.value, list);
	}

	/**
	 * Adds an implicitly tagged element: its contents, and its identifier and length octets when
	 * they were given a type (else the decoder that matched the tag has listed them).
	 */
	protected void addTagged(BER ber, List list) {
		if (ber.header != null && ber.header.getType() != -1) {
			addOnce(ber.header, list);
		}
		addOnce(ber.value, list);
	}

	/** Adds the contents of the element only. */
	protected void addRemainder(BER ber, List list) {
		addOnce(ber.value, list);
	}

	private static void addOnce(DataField field, List list) {
		if (field != null && !list.contains(field)) {
			list.add(field);
		}
	}

	/**
	 * One BER element (identifier, length, contents) inside the decoder's range. Its identifier and
	 * length octets are one chain of fields, its contents another; both are untyped (-1) until
	 * setTagLabel and setValueLabel give them their types. An element that does not fit the range
	 * is not valid and takes the rest of the range.
	 */
	public class BER {
		private int tagClass = -1;
		private int constructed = -1;
		private int number = -1;
		private int contentStart;
		private int endOffset;
		private boolean valid;
		private DataField header;
		private DataField value;

		public BER(int offset) {
			contentStart = end + 1;
			endOffset = end;
			int octet = byteAt(offset);
			if (octet == -1) {
				return;
			}
			List<DataField> headerList = new ArrayList<DataField>();
			newField(-1, offset, octet, 0xFF, headerList);
			tagClass = octet >> 6;
			constructed = (octet >> 5) & 1;
			number = octet & 0x1F;
			int i = offset + 1;
			// High tag numbers follow in octets of seven bits, bit 8 set on all but the last.
			if (number == 0x1F) {
				number = 0;
				do {
					octet = byteAt(i);
					if (octet == -1) {
						return;
					}
					newField(-1, i, octet, 0xFF, headerList);
					number = (number << 7) | (octet & 0x7F);
					i++;
				} while ((octet & 0x80) != 0);
			}
			int length = byteAt(i);
			if (length == -1) {
				return;
			}
			newField(-1, i, length, 0xFF, headerList);
			i++;
			if (length == 0x80) {
				// Indefinite form: the contents run to the end of the range.
				length = end - i + 1;
			} else if (length > 0x80) {
				int count = length & 0x7F;
				length = 0;
				for (; count > 0; count--, i++) {
					octet = byteAt(i);
					if (octet == -1) {
						return;
					}
					newField(-1, i, octet, 0xFF, headerList);
					length = (length << 8) | octet;
				}
			}
			if (length < 0 || length > end - i + 1) {
				return;
			}
			contentStart = i;
			endOffset = i + length - 1;
			valid = true;
			header = chainFromList(headerList);
			for (; i <= endOffset; i++) {
				newField(-1, i, byteAt(i), 0xFF, headerList);
			}
			value = chainFromList(headerList);
		}

		public boolean isValid() {
			return valid;
		}

		public boolean isConstructed() {
			return valid && constructed == 1;
		}

		/** Any primitive element, of any class and type. */
		public boolean isPrimitive() {
			return valid && constructed == 0;
		}

		public boolean isSequenceOf() {
			return matchesTag(0, 1, 16);
		}

		public boolean isSet() {
			return matchesTag(0, 1, 17);
		}

		public boolean isBoolean() {
			return matchesTag(0, 0, 1);
		}

		public boolean isInteger() {
			return matchesTag(0, 0, 2);
		}

		public boolean isOctet() {
			return matchesTag(0, 0, 4);
		}

		public boolean isNull() {
			return matchesTag(0, 0, 5);
		}

		public boolean isObjectId() {
			return matchesTag(0, 0, 6);
		}

		public boolean isEnumerated() {
			return matchesTag(0, 0, 10);
		}

		/** NumericString */
		public boolean isDigits() {
			return matchesTag(0, 0, 18);
		}

		public boolean matchesTag(int _class, int _constructed, int _number) {
			return valid && tagClass == _class && constructed == _constructed && number == _number;
		}

		public boolean matchesTag(int _class, int _constructed, int[] numbers) {
			return valid && constructed == _constructed && matchesAnyTag(_class, numbers);
		}

		/** Class and number, primitive or constructed. */
		public boolean matchesTag(int _class, int _number) {
			return valid && tagClass == _class && number == _number;
		}

		/** Context-specific tag [n], primitive or constructed. */
		public boolean matchesImplicitTag(int _number) {
			return matchesTag(2, _number);
		}

		public boolean matchesAnyTag(int _class, int[] numbers) {
			return valid && tagClass == _class && hasAnyTag(numbers);
		}

		/** The tag number is one of the given, in any class. */
		public boolean hasAnyTag(int[] numbers) {
			for (int i = 0; valid && i < numbers.length; i++) {
				if (numbers[i] == number) {
					return true;
				}
			}
			return false;
		}

		public int getTagNumber() {
			return number;
		}

		/** Offset of the first contents octet. */
		public int contentStart() {
			return contentStart;
		}

		/** Offset of the element's last octet. */
		public int endOffset() {
			return endOffset;
		}

		/** The contents read as a signed integer of up to four octets. */
		public int getIntValue() {
			int result = 0;
			for (int i = contentStart; valid && i <= endOffset && i < contentStart + 4; i++) {
				result = i == contentStart ? (byte) byteAt(i) : (result << 8) | byteAt(i);
			}
			return result;
		}

		/** The first field of the contents, the others chained after it; null when empty. */
		public DataField getValueField() {
			return value;
		}

		public void setTagLabel(int type) {
			for (DataField field = header; field != null; field = field.getNext()) {
				field.setType(type);
			}
		}

		public void setValueLabel(int type) {
			for (DataField field = value; field != null; field = field.getNext()) {
				field.setType(type);
			}
		}
	}

	/**
	 * Global operation values: the contents octets of the object identifiers the invoke decoder
	 * compares an operation value with. The four name operations are those of ISO/IEC 13868
	 * ({iso(1) standard(0) pss1-name(13868) name-operations(0) n}, n = 0 calling, 1 called,
	 * 2 connected, 3 busy). The identifier of the ASB 501 user-user operation is not in the code:
	 * UUI
	 * is left empty, so no operation value matches it.
	 */
	public static class OpVal {
		public static final int[] CALLING = { 0x28, 0xEC, 0x2C, 0x00, 0x00 };
		public static final int[] CALLED = { 0x28, 0xEC, 0x2C, 0x00, 0x01 };
		public static final int[] CONNECTED = { 0x28, 0xEC, 0x2C, 0x00, 0x02 };
		public static final int[] BUSY = { 0x28, 0xEC, 0x2C, 0x00, 0x03 };
		public static final int[] UUI = {};
	}
}
