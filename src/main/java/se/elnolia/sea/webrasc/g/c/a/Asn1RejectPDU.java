package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes a reject component: an invoke id that is an INTEGER or a NULL, followed by one tagged
 * problem element. The problem element's tag number selects which label it gets. The outer element
 * is tag-checked in implicit mode, or must be constructed with a header row otherwise. Any failed
 * check ends decoding, keeping earlier rows, and the array is cached.
 */
public class Asn1RejectPDU extends Asn1Comp {

	public Asn1RejectPDU(LapdFrame frame) {
		super(frame);
	}

	public Asn1RejectPDU(LapdFrame frame, boolean implicit) {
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

			int off = start;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.matchesImplicitTag(1)) break;
			} else {
				if (!ber.isConstructed()) break;
				addHeader(ber, fields);
			}
			// The invoke id is the first element inside the outer content.
			pos = ber.contentStart();

			ber = berAt(pos);
			// The invoke id is either an INTEGER or a NULL. Only in expanded mode are both
			// tried on the same element.
			invokeId: {
				if (ber.isInteger()) {
					addElement(ber, fields);
					ber.setValueLabel(Asn1RejectPDU$Field.FIRST);
					if (!expanded) break invokeId;
				}
				// With expanded off, an INTEGER leaves the labelled block, a NULL adds a row and
				// falls out of it, and anything else ends the decode.
				if (!ber.isNull()) break;
				addElement(ber, fields);
				if (expanded) break;
			}

			// Get next BER
			ber = berAt(ber.endOffset() + 1);
			// Only tag numbers 0 to 3 are accepted. Any other tag adds no problem row.
			if (!ber.matchesTag(2, 0, new int[] {0, 1, 2, 3})) break;
			addElement(ber, fields);

			// With expanded set, fall-through sets each later label in turn. For example, tag 1
			// gives the element THIRD, then FOURTH, then FIFTH.
			switch (ber.getTagNumber()) {
				case 0:
					ber.setValueLabel(Asn1RejectPDU$Field.SECOND);
					if (!expanded) break;
				case 1:
					ber.setValueLabel(Asn1RejectPDU$Field.THIRD);
					if (!expanded) break;
				case 2:
					ber.setValueLabel(Asn1RejectPDU$Field.FOURTH);
					if (!expanded) break;
				case 3:
					ber.setValueLabel(Asn1RejectPDU$Field.FIFTH);
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
