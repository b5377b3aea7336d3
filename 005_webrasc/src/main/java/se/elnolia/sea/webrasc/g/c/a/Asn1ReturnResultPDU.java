package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ReturnResultPDU extends Asn1Comp {

	public Asn1ReturnResultPDU(LapdFrame frame) {
		super(frame);
	}

	public Asn1ReturnResultPDU(LapdFrame frame, boolean implicit) {
		super(frame, implicit);
	}

	/**
	 * Decodes an INTEGER invoke id, then a result SEQUENCE. The operation INTEGER inside that
	 * SEQUENCE picks how the rest is read.
	 */
	@Override
	public DataField[] decode() {
		boolean expanded = LapdIE.expanded;
		if (decoded != null)
			return decoded;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp;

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
			if (!ber.isInteger()) break;
			addValue(ber, fields);
			ber.endField(Field.FIRST);

			// Get next BER
			ber = berAt(ber.length() + 1);
			if (!ber.isSequenceHeader()) break;
			addHeader(ber, fields);
			pos = ber.nextOffset();

			ber = berAt(pos);
			if (ber.isInteger()) {
				addValue(ber, fields);
				ber.endField(Field.SECOND);

				pos = ber.length() + 1;

				asn1Comp = null;
				// Values 11 and 17 use list decoders, 30 reads some elements inline before a list,
				// and 59 and 64 are read inline only.
				switch (ber.tagValue()) {
					case 11:
						asn1Comp = new Asn1IntResultList(lapdFrame);
						break;
					case 17:
						asn1Comp = new Asn1ServedUserNrList(lapdFrame);
						break;
					case 30:
						ber = berAt(pos);
						// Unless expanded, the first ENUMERATED or INTEGER found ends this case,
						// and no currency list is decoded.
						if (ber.isEnumerated()) {
							addValue(ber, fields);
							ber.setField(Field.FIFTH);
							if (!expanded) break;
						}
						if (ber.isInteger()) {
							addValue(ber, fields);
							ber.endField(Field.SIXTH);
							if (!expanded) break;
						}
						asn1Comp = new Asn1AocsCurrencyInfoList(lapdFrame);
						break;
					case 59:
						ber.endField(Field.THIRD);
						ber = berAt(pos);
						// An unexpected element returns at once, so no nested decoder runs.
						if (!ber.isSequenceHeader()) return toFields(fields);
						addHeader(ber, fields);
						pos = ber.nextOffset();

						ber = berAt(pos);
						if (!ber.isPrimitive()) return toFields(fields);
						addValue(ber, fields);
						ber.endField(Field.SEVENTH);
						if (!expanded) break;
					// Case 59 falls through into case 64 only when expanded.
					case 64:
						ber.endField(Field.THIRD);
						ber = berAt(pos);
						if (!ber.isSequenceHeader()) return toFields(fields);
						addHeader(ber, fields);

						ber = berAt(ber.nextOffset());
						if (!ber.isPrimitive()) return toFields(fields);
						addValue(ber, fields);
						ber.endField(Field.EIGHTH);
						break;
				}

				// A null asn1Comp means the case was handled inline or the operation value is not
				// one listed above.
				if (asn1Comp != null) {
					asn1Comp.setRange(frame, pos, len);
					appendFields(fields, asn1Comp.decode());
				}
			} else if (ber.isWrapper()) {
				addTag(ber, fields);
				ber.endField(Field.FOURTH);

				pos = ber.length() + 1;
			}
			break;
		} while (false);
		return toFields(fields);
	}
}
