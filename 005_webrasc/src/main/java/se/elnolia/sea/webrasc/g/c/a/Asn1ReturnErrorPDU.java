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

	/**
	 * Decodes an INTEGER invoke id, then either an INTEGER error code or a wrapped error.
	 */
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
			// An INTEGER here ends decoding unless expanded. Otherwise a wrapper, if present, is
			// shown in THIRD.
			if (ber.isInteger()) {
				addValue(ber, fields);
				ber.endField(Field.SECOND);
				if (!LapdIE.expanded) break;
			}
			if (ber.isWrapper()) {
				addTag(ber, fields);
				ber.endField(Field.THIRD);
			}
			break;
		} while (false);
		return toFields(fields);
	}
}
