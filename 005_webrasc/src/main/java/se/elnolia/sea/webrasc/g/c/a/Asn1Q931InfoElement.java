package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Q931InfoElement extends Asn1Comp {

	public Asn1Q931InfoElement(LapdFrame frame) {
		super(frame);
	}

	/**
	 * Accepts only an element matching tag spec (1, 0, 0) and shows its value in FIRST. Anything
	 * else returns an empty field list.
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

			ber = berAt(off);
			if (!ber.expectTagSpec(1, 0, 0)) break;
			addValue(ber, fields);
			ber.endField(Field.FIRST);
			break;
		} while (false);
		return toFields(fields);
	}
}
