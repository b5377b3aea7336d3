package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedUnits extends Asn1Comp {

	public Asn1RecordedUnits(LapdFrame frame) {
		super(frame);
	}

	@Override
	public DataField[] decode() {
		if (decoded != null)
			return decoded;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;

			int off = offset;
			int len = length;
			int pos;

			ber = berAt(off);
			if (!ber.isSequenceHeader()) break; // RecordedUnits
			addHeader(ber, fields);
			pos = ber.nextOffset();

			ber = berAt(pos);
			// ENUMERATED and INTEGER are alternatives for the first element. Only in expanded mode
			// are both tried on the same element.
			firstElement: {
				if (ber.isEnumerated()) {
					addValue(ber, fields);
					ber.setField(Field.FIRST);
					if (!LapdIE.expanded) break firstElement;
				}
				if (ber.isInteger()) {
					addValue(ber, fields);
					ber.endField(Field.SECOND);
				}
			}

			ber = berAt(ber.length() + 1);

			// The trailing INTEGER is optional, and its absence simply ends decoding.
			if (ber.isInteger()) {
				addValue(ber, fields);
				ber.endField(Field.THIRD);
			}
			break;
		} while (false);
		return toFields(fields);
	}
}
