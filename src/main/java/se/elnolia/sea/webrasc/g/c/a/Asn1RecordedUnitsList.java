package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes a list by walking consecutive elements in the component's content and giving each to a
 * fresh Asn1RecordedUnits decoder, appending its rows in order. The outer element is tag-checked
 * in implicit mode, or must be a sequence-of with a header row otherwise. Rows are cached after
 * the first call.
 */
public class Asn1RecordedUnitsList extends Asn1Comp {

	public Asn1RecordedUnitsList(LapdFrame frame) {
		super(frame);
	}

	public Asn1RecordedUnitsList(LapdFrame frame, boolean implicit) {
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
			Asn1Comp asn1Comp;

			int off = start;
			int len = end;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.matchesImplicitTag(1)) break; // RecordedUnitsList
			} else {
				if (!ber.isSequenceOf()) break; // RecordedUnitsList
				addHeader(ber, fields);
			}
			pos = ber.contentStart();

			// At most 10 RecordedUnits entries are decoded
			for (int i = 0; i < 10; ++i) {
				// pos past end means the component's last byte has been consumed. An invalid
				// element also stops the walk, so a damaged entry ends the list.
				if (pos > end) break;
				ber = berAt(pos);
				if (!ber.isValid()) break;
				len = ber.endOffset();

				asn1Comp = new Asn1RecordedUnits(frame);
				// Each entry decoder is bounded to its own first and last byte.
				asn1Comp.setBuffer(data, pos, len);
				appendFields(fields, asn1Comp.getFields());

				// For example, an entry spanning offsets 4 to 9 puts the next entry at 10.
				pos = len + 1;
			}
			break;
		} while (false);
		return setFields(fields);
	}
}
