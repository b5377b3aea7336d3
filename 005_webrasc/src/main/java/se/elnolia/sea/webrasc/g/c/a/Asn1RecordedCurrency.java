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

	/**
	 * Decodes a currency element with tag spec (2, 0, 1), then an Amount with tag spec (2, 1, 2).
	 * The outer element must be tag 1 when implicit, or a SEQUENCE otherwise.
	 */
	@Override
	public DataField[] decode() {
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
			if (!ber.expectTagSpec(2, 0, 1)) break;
			addHeader(ber, fields);
			ber.setField(Field.SECOND);
			len = ber.length();

			ber.endField(Field.FIRST);
			addTag(ber, fields);
			pos = len + 1;

			ber = berAt(pos);
			if (!ber.expectTagSpec(2, 1, 2)) break; // Amount
			addHeader(ber, fields);
			ber.setField(Field.SECOND);
			len = ber.length();

			// The context tag replaces Amount's own tag, so the nested decoder is built as
			// implicit.
			asn1Comp = new Asn1Amount(lapdFrame, true);
			asn1Comp.setRange(frame, pos, len);
			appendFields(fields, asn1Comp.decode());
			break;
		} while (false);
		return toFields(fields);
	}
}
