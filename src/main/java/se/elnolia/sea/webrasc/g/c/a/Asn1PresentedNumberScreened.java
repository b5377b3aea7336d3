/*
 * Decodes a tagged choice at the start of the component's buffer into display rows and caches the
 * array, so later calls return it unchanged. The choice's tag number picks the rows. Tags 0 and 3
 * add a header and pass the whole element, tag included, to an implicit Asn1NumberScreened
 * decoder, whose rows are appended. Tags 1 and 2 add a plain element row.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedNumberScreened extends Asn1Comp {

	public Asn1PresentedNumberScreened(LapdFrame frame) {
		super(frame);
	}

	@Override
	public DataField[] getFields() {
		// The static flag is read once, so every fall-through below sees the same value during one
		// decode.
		boolean expanded = LapdIE.expanded;
		if (fields != null)
			return fields;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp = null;

			int off = start;
			int len = end;

			ber = berAt(off);
			// Any other tag leaves the do-while(false) early, and setFields then stores an empty
			// list.
			if (!ber.matchesAnyTag(2, new int[] {0, 1, 2, 3})) break;
			ber.setTagLabel(Asn1PresentedNumberScreened$Field.FIRST);
			// len becomes the choice's last byte offset, so the nested decoder is bounded to this
			// one element.
			len = ber.endOffset();

			// Choices 1 and 2 continue into the following choices when expanded
			switch (ber.getTagNumber()) {
				case 0:
					addHeader(ber, fields);
					asn1Comp = new Asn1NumberScreened(frame, true);
					break;
				// With expanded set, tag 1 adds two element rows and a header before the nested
				// decode. Without it, tag 1 adds one row only.
				case 1:
					addElement(ber, fields);
					if (!expanded) break;
				case 2:
					addElement(ber, fields);
					if (!expanded) break;
				case 3:
					addHeader(ber, fields);
					asn1Comp = new Asn1NumberScreened(frame, true);
			}

			if (asn1Comp != null) {
				asn1Comp.setBuffer(data, off, len);
				appendFields(fields, asn1Comp.getFields());
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
