package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RejectPDU extends Asn1Comp {

	public Asn1RejectPDU(LapdFrame frame) {
		super(frame);
	}

	public Asn1RejectPDU(LapdFrame frame, boolean implicit) {
		super(frame, implicit);
	}

	@Override
	public DataField[] decode() {
		boolean expanded = LapdIE.expanded;
		if (decoded != null)
			return decoded;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;

			int off = offset;
			int len = length;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.expectTag(1)) break;
			} else {
				if (!ber.isSequenceHeader()) break;
				addHeader(ber, fields);
			}
			pos = ber.nextOffset();

			ber = berAt(pos);
			// The invoke id is either an INTEGER or an ENUMERATED. Only in expanded mode are both
			// tried on the same element.
			invokeId: {
				if (ber.isInteger()) {
					addValue(ber, fields);
					ber.endField(Field.FIRST);
					if (!expanded) break invokeId;
				}
				if (!ber.isEnumerated()) break;
				addValue(ber, fields);
				if (expanded) break;
			}

			// Get next BER
			ber = berAt(ber.length() + 1);
			if (!ber.expectTagSpecIn(2, 0, new int[] {0, 1, 2, 3})) break;
			addValue(ber, fields);

			// Each choice closes its own field. In expanded mode it falls through and closes every
			// later one as well. For example, choice 1 closes THIRD, FOURTH and FIFTH.
			switch (ber.choice()) {
				case 0:
					ber.endField(Field.SECOND);
					if (!expanded) break;
				case 1:
					ber.endField(Field.THIRD);
					if (!expanded) break;
				case 2:
					ber.endField(Field.FOURTH);
					if (!expanded) break;
				case 3:
					ber.endField(Field.FIFTH);
			}
			break;
		} while (false);
		return toFields(fields);
	}
}
