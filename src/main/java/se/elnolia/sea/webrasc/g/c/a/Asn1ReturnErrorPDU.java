/*
 * Decodes an error component: a leading INTEGER labelled FIRST, then a second element that is
 * either an INTEGER or an object identifier. The outer element is tag-checked in implicit mode, or
 * must be constructed with a header row otherwise. A missing leading INTEGER ends decoding, and
 * the row array is cached after the first call.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ReturnErrorPDU extends Asn1Comp {

	public Asn1ReturnErrorPDU(LapdFrame frame) {
		super(frame);
	}

	public Asn1ReturnErrorPDU(LapdFrame frame, boolean implicit) {
		super(frame, implicit);
	}

	@Override
	public DataField[] getFields() {
		if (fields != null)
			return fields;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;

			int off = start;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.matchesImplicitTag(1)) break;
			} else {
				if (!ber.isConstructed()) break;
				addHeader(ber, fields);
			}
			pos = ber.contentStart();

			ber = berAt(pos);
			// Without the leading INTEGER, at most the outer header row is returned.
			if (!ber.isInteger()) break;
			addElement(ber, fields);
			ber.setValueLabel(Asn1ReturnErrorPDU$Field.FIRST);

			// Get next BER
			ber = berAt(ber.endOffset() + 1);
			// Unless expanded, an INTEGER second element ends the decode. In expanded mode the
			// same element is also tested as an object identifier.
			if (ber.isInteger()) {
				addElement(ber, fields);
				ber.setValueLabel(Asn1ReturnErrorPDU$Field.SECOND);
				if (!LapdIE.expanded) break;
			}
			// An object identifier is added as a tagged row, unlike the plain element rows above.
			if (ber.isObjectId()) {
				addTagged(ber, fields);
				ber.setValueLabel(Asn1ReturnErrorPDU$Field.THIRD);
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
