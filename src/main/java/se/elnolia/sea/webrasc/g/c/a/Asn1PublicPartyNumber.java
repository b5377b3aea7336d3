/*
 * Decodes a two-part sequence: a public type-of-number element and then a digits element, each
 * passed to its own decoder with rows appended in order. Implicit mode checks the outer tag
 * without adding a row. Otherwise a constructed outer element gets a header row. An invalid inner
 * element ends decoding and keeps the rows so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PublicPartyNumber extends Asn1Comp {

	public Asn1PublicPartyNumber(LapdFrame frame) {
		super(frame);
	}

	public Asn1PublicPartyNumber(LapdFrame frame, boolean implicit) {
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
			// Inner elements are read starting at the outer element's content.
			pos = ber.contentStart();

			ber = berAt(pos);
			if (!ber.isValid()) break; // PublicTypeOfNumber
			len = ber.endOffset();

			asn1Comp = new Asn1PublicTypeOfNumber(frame);
			// The child gets the offsets of its first and last bytes, not a start and a length.
			asn1Comp.setBuffer(data, pos, len);
			appendFields(fields, asn1Comp.getFields());
			// The digits element begins right after the previous element's last byte. For example,
			// a type element ending at 5 puts the digits at 6.
			pos = len + 1;

			ber = berAt(pos);
			// Without a valid digits element only the type-of-number rows are returned.
			if (!ber.isValid()) break; // NumberDigits
			len = ber.endOffset();

			asn1Comp = new Asn1NumberDigits(frame);
			asn1Comp.setBuffer(data, pos, len);
			appendFields(fields, asn1Comp.getFields());
			break;
		} while (false);
		return setFields(fields);
	}
}
