/*
 * Decodes a sequence of two tagged elements. The first is labelled inline. The second is handed
 * from its tag onward to an implicit Asn1Amount decoder, whose rows are appended. The outer
 * element is either tag-checked (implicit) or required to be constructed with a header row. A
 * mismatch at any step ends decoding, keeping earlier rows.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedCurrency extends Asn1Comp {

	public Asn1RecordedCurrency(LapdFrame frame) {
		super(frame);
	}

	public Asn1RecordedCurrency(LapdFrame frame, boolean implicit) {
		super(frame, implicit);
	}

	@Override
	public DataField[] getFields() {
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
			// Both tagged elements are read inside the outer element's content.
			pos = ber.contentStart();

			ber = berAt(pos);
			if (!ber.matchesTag(2, 0, 1)) break;
			addHeader(ber, fields);
			ber.setTagLabel(Asn1RecordedCurrency$Field.SECOND);
			len = ber.endOffset();

			// The first element receives both a tag label and a value label and appears as a
			// header row and then a tagged row.
			ber.setValueLabel(Asn1RecordedCurrency$Field.FIRST);
			addTagged(ber, fields);
			// The amount element starts one byte past the currency element's last byte.
			pos = len + 1;

			ber = berAt(pos);
			if (!ber.matchesTag(2, 1, 2)) break; // Amount
			addHeader(ber, fields);
			ber.setTagLabel(Asn1RecordedCurrency$Field.SECOND);
			len = ber.endOffset();

			asn1Comp = new Asn1Amount(frame, true);
			// The whole amount element, tag included, bounded by its last byte, goes to the
			// implicit Asn1Amount decoder.
			asn1Comp.setBuffer(data, pos, len);
			appendFields(fields, asn1Comp.getFields());
			break;
		} while (false);
		return setFields(fields);
	}
}
