/*
 * Checks that the buffer starts with one specific tag and, if it does, adds that element as a
 * single labelled row. The result is cached after the first call.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Q931InfoElement extends Asn1Comp {

	public Asn1Q931InfoElement(LapdFrame frame) {
		super(frame);
	}

	@Override
	public DataField[] getFields() {
		if (fields != null)
			return fields;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;

			int off = start;

			ber = berAt(off);
			// A different tag produces an empty row list.
			if (!ber.matchesTag(1, 0, 0)) break;
			addElement(ber, fields);
			ber.setValueLabel(Asn1Q931InfoElement$Field.FIRST);
			break;
		} while (false);
		return setFields(fields);
	}
}
