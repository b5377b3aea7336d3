/*
 * Decodes the same four-way tagged choice as Asn1PresentedNumberScreened, but hands the nested
 * part to a non-implicit Asn1PartyNumber. Rows are cached in fields after the first call. An
 * unmatched tag yields an empty list, and tags 1 and 2 produce nested rows only when the expanded
 * flag lets the switch fall through.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedNumberUnscreened extends Asn1Comp {

	public Asn1PresentedNumberUnscreened(LapdFrame frame) {
		super(frame);
	}

	@Override
	public DataField[] getFields() {
		boolean expanded = LapdIE.expanded;
		if (fields != null)
			return fields;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp = null;

			int off = start;
			int len = end;
			int pos;

			ber = berAt(off);
			if (!ber.matchesAnyTag(2, new int[] {0, 1, 2, 3})) break;
			ber.setTagLabel(Asn1PresentedNumberUnscreened$Field.FIRST);
			// pos is taken before the switch because only the branches that create asn1Comp use
			// it.
			pos = ber.contentStart();
			// len is an end offset (the choice's last byte), not a byte count, and it bounds the
			// nested decoder.
			len = ber.endOffset();

			// Choices 1 and 2 continue into the following choices when expanded
			switch (ber.getTagNumber()) {
				case 0:
					addHeader(ber, fields);
					asn1Comp = new Asn1PartyNumber(frame);
					break;
				case 1:
					addElement(ber, fields);
					if (!expanded) break;
				// With expanded off, tag 2 adds one element row and stops, so asn1Comp stays null
				// and nothing nested is decoded.
				case 2:
					addElement(ber, fields);
					if (!expanded) break;
				case 3:
					addHeader(ber, fields);
					asn1Comp = new Asn1PartyNumber(frame);
			}
			if (asn1Comp != null) {
				// The nested decoder starts at pos, which is ber.contentStart() for the choice
				// element, not at its tag.
				asn1Comp.setBuffer(data, pos, len);
				appendFields(fields, asn1Comp.getFields());
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
