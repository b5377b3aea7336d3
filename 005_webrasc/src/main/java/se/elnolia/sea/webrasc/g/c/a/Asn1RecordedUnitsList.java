package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedUnitsList extends Asn1Comp {

	public Asn1RecordedUnitsList(LapdFrame frame) {
		super(frame);
	}

	public Asn1RecordedUnitsList(LapdFrame frame, boolean implicit) {
		super(frame, implicit);
	}

	/**
	 * Decodes a SEQUENCE OF RecordedUnits. Each entry is handed to its own Asn1RecordedUnits
	 * decoder.
	 */
	@Override
	public DataField[] decode() {
		boolean expanded = LapdIE.expanded;
		if (decoded != null)
			return decoded;
		ArrayList<DataField> fields = new ArrayList<DataField>();
		do {
			BER ber;
			Asn1Comp asn1Comp;

			int off = offset;
			int len = length;
			int pos;

			ber = berAt(off);
			if (implicit) {
				if (!ber.expectTag(1)) break; // RecordedUnitsList
			} else {
				if (!ber.isSequenceOf()) break; // RecordedUnitsList
				addHeader(ber, fields);
			}
			pos = ber.nextOffset();

			// At most 10 RecordedUnits entries are decoded
			for (int i = 0; i < 10; ++i) {
				if (expanded) break;
				ber = berAt(pos);
				// The list ends at the first position with no element, so fewer than 10 entries is
				// normal.
				if (!ber.hasElement()) break;
				len = ber.length();

				asn1Comp = new Asn1RecordedUnits(lapdFrame);
				asn1Comp.setRange(frame, pos, len);
				appendFields(fields, asn1Comp.decode());

				pos = len + 1;
			}
			break;
		} while (false);
		return toFields(fields);
	}
}
