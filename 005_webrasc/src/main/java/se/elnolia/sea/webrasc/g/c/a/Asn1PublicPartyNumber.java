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

	/**
	 * Decodes a PublicTypeOfNumber followed by NumberDigits. When implicit, the outer tag must be
	 * 1 and no header field is added. Otherwise a SEQUENCE header is required and shown.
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
			// A missing element ends decoding, and the fields already found are still returned.
			if (!ber.hasElement()) break; // PublicTypeOfNumber
			len = ber.length();

			asn1Comp = new Asn1PublicTypeOfNumber(lapdFrame);
			asn1Comp.setRange(frame, pos, len);
			appendFields(fields, asn1Comp.decode());
			pos = len + 1;

			ber = berAt(pos);
			if (!ber.hasElement()) break; // NumberDigits
			len = ber.length();

			asn1Comp = new Asn1NumberDigits(lapdFrame);
			asn1Comp.setRange(frame, pos, len);
			appendFields(fields, asn1Comp.decode());
			break;
		} while (false);
		return toFields(fields);
	}
}
