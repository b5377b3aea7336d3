/*
 * Decodes one primitive value into a labelled row, optionally behind an implicit tag check, and
 * caches the resulting array.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ScreeningIndicator extends Asn1Comp {

	public Asn1ScreeningIndicator(LapdFrame frame) {
		super(frame);
	}

	public Asn1ScreeningIndicator(LapdFrame frame, boolean implicit) {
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

			ber = berAt(off);
			// In implicit mode the tag must match and a tagged row is added. Unless expanded, the
			// label goes on that element and decoding ends.
			if (implicit) {
				if (!ber.matchesImplicitTag(0)) break; // ScreeningIndicator
				addTagged(ber, fields);
				if (!LapdIE.expanded) {
					ber.setValueLabel(Asn1ScreeningIndicator$Field.FIRST);
					break;
				}
			}
			// Reached when not implicit, or after the tagged row when expanded. The same element
			// then also gets a plain row.
			if (!ber.isPrimitive()) break;
			addElement(ber, fields);
			ber.setValueLabel(Asn1ScreeningIndicator$Field.FIRST);
			break;
		} while (false);
		return setFields(fields);
	}
}
