package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedNumberUnscreened extends Asn1Comp {

	public Asn1PresentedNumberUnscreened(LapdFrame frame) {
		super(frame);
	}

	/**
	 * Same choice layout as the screened variant, but choices 0 and 3 decode an Asn1PartyNumber.
	 */
	@Override
	public DataField[] decode() {
		boolean expanded = LapdIE.expanded;
		if (decoded != null)
			return decoded;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp = null;

			int off = offset;
			int len = length;
			int pos;

			ber = berAt(off);
			if (!ber.expectTagIn(2, new int[] {0, 1, 2, 3})) break;
			ber.setField(Field.FIRST);
			pos = ber.nextOffset();
			len = ber.length();

			// Choices 1 and 2 continue into the following choices when expanded
			switch (ber.choice()) {
				case 0:
					addHeader(ber, fields);
					asn1Comp = new Asn1PartyNumber(lapdFrame);
					break;
				case 1:
					addValue(ber, fields);
					if (!expanded) break;
				case 2:
					addValue(ber, fields);
					if (!expanded) break;
				case 3:
					addHeader(ber, fields);
					asn1Comp = new Asn1PartyNumber(lapdFrame);
			}
			if (asn1Comp != null) {
				// The nested decoder starts at pos, which is ber.nextOffset() for the choice
				// element, not at its tag.
				asn1Comp.setRange(frame, pos, len);
				appendFields(fields, asn1Comp.decode());
			}
			// A tag outside 0 to 3 leaves the field list empty.
			break;
		} while (false);
		return toFields(fields);
	}
}
