/*
 * Decodes a result component: a leading INTEGER, then a constructed block whose first element is
 * either an INTEGER code or an object identifier. An INTEGER code selects how the rest is read.
 * Codes 11, 17 and 30 hand the remainder to a list decoder. Codes 59 and 64 read one nested
 * constructed element and its first primitive inline. Every exit goes through setFields, so even
 * partial results are cached.
 */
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

	@Override
	public DataField[] getFields() {
		boolean expanded = LapdIE.expanded;
		if (fields != null)
			return fields;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp;

			int off = start;
			int len = end;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.matchesImplicitTag(1)) break;
			} else {
				if (!ber.isConstructed()) break;
				addHeader(ber, fields);
			}
			// Both the leading INTEGER and the constructed block are read inside the outer
			// content.
			pos = ber.contentStart();

			ber = berAt(pos);
			if (!ber.isInteger()) break;
			addElement(ber, fields);
			ber.setValueLabel(Asn1ReturnResultPDU$Field.FIRST);

			// Get next BER
			ber = berAt(ber.endOffset() + 1);
			if (!ber.isConstructed()) break;
			addHeader(ber, fields);
			// pos moves inside the constructed block, whose first element is the code.
			pos = ber.contentStart();

			ber = berAt(pos);
			if (ber.isInteger()) {
				addElement(ber, fields);
				ber.setValueLabel(Asn1ReturnResultPDU$Field.SECOND);

				// pos now points just past the code, where the code-specific data begins.
				pos = ber.endOffset() + 1;

				asn1Comp = null;
				// A code with no case leaves asn1Comp null, so only the code row is shown.
				switch (ber.getIntValue()) {
					case 11:
						asn1Comp = new Asn1IntResultList(frame);
						break;
					case 17:
						asn1Comp = new Asn1ServedUserNrList(frame);
						break;
					case 30:
						ber = berAt(pos);
						// Unless expanded, the first NULL or INTEGER found ends this case,
						// and no currency list is decoded.
						if (ber.isNull()) {
							addElement(ber, fields);
							ber.setTagLabel(Asn1ReturnResultPDU$Field.FIFTH);
							if (!expanded) break;
						}
						if (ber.isInteger()) {
							addElement(ber, fields);
							ber.setValueLabel(Asn1ReturnResultPDU$Field.SIXTH);
							if (!expanded) break;
						}
						asn1Comp = new Asn1AocsCurrencyInfoList(frame);
						break;
					case 59:
						// The code element gets label THIRD before ber is moved to the data that
						// follows it.
						ber.setValueLabel(Asn1ReturnResultPDU$Field.THIRD);
						ber = berAt(pos);
						// These early returns leave getFields directly but still store the partial
						// rows through setFields.
						if (!ber.isConstructed()) return setFields(fields);
						addHeader(ber, fields);
						pos = ber.contentStart();

						ber = berAt(pos);
						if (!ber.isPrimitive()) return setFields(fields);
						addElement(ber, fields);
						ber.setValueLabel(Asn1ReturnResultPDU$Field.SEVENTH);
						// When expanded, case 59 continues into case 64 with ber and pos as left
						// above.
						if (!expanded) break;
					case 64:
						ber.setValueLabel(Asn1ReturnResultPDU$Field.THIRD);
						ber = berAt(pos);
						// Unlike case 59, pos is not moved into the constructed element. Its first
						// child is read straight from contentStart.
						if (!ber.isConstructed()) return setFields(fields);
						addHeader(ber, fields);

						ber = berAt(ber.contentStart());
						if (!ber.isPrimitive()) return setFields(fields);
						addElement(ber, fields);
						ber.setValueLabel(Asn1ReturnResultPDU$Field.EIGHTH);
						break;
				}

				if (asn1Comp != null) {
					// Each list decoder gets the rest of this component, from pos to the last byte
					// held in len.
					asn1Comp.setBuffer(data, pos, len);
					appendFields(fields, asn1Comp.getFields());
				}
			} else if (ber.isObjectId()) {
				// An object identifier takes the place of the INTEGER code and is shown as a
				// tagged row with no further decoding.
				addTagged(ber, fields);
				ber.setValueLabel(Asn1ReturnResultPDU$Field.FOURTH);

				pos = ber.endOffset() + 1;
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
