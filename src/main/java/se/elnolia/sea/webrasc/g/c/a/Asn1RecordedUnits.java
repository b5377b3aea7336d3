package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes one constructed entry into labelled rows. Its first element is either a NULL or an
 * INTEGER, and an optional INTEGER may follow it. The result is cached after the first call. A
 * non-constructed start yields no rows.
 */
public class Asn1RecordedUnits extends Asn1Comp {

	public Asn1RecordedUnits(LapdFrame frame) {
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
			int pos;

			ber = berAt(off);
			if (!ber.isConstructed()) break; // RecordedUnits
			addHeader(ber, fields);
			pos = ber.contentStart();

			ber = berAt(pos);
			// NULL and INTEGER are alternatives for the first element. Only in expanded mode
			// are both tried on the same element.
			firstElement: {
				// With expanded off, a NULL skips the INTEGER test. With it on, the same element
				// is tested as both.
				if (ber.isNull()) {
					addElement(ber, fields);
					ber.setTagLabel(Asn1RecordedUnits$Field.FIRST);
					if (!LapdIE.expanded) break firstElement;
				}
				if (ber.isInteger()) {
					addElement(ber, fields);
					ber.setValueLabel(Asn1RecordedUnits$Field.SECOND);
				}
			}

			// The second element is found from whichever BER was last read. Even a first element
			// that is neither NULL nor INTEGER is stepped over.
			ber = berAt(ber.endOffset() + 1);

			// A second element that is not an INTEGER is ignored without ending with an error.
			if (ber.isInteger()) {
				addElement(ber, fields);
				ber.setValueLabel(Asn1RecordedUnits$Field.THIRD);
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
