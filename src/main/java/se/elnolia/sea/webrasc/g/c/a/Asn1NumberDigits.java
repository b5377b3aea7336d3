/*
 * Decodes number digits held in one element, either under implicit tag 0 or as a plain element
 * accepted by isDigits, and labels its value VALUE. Asn1PartyNumber runs it in implicit mode for
 * several of its tags.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NumberDigits extends Asn1Comp {
    public Asn1NumberDigits(final LapdFrame frame) {
        super(frame);
    }

    public Asn1NumberDigits(final LapdFrame frame, final boolean implicit) {
        super(frame, implicit);
    }

    @Override
    public DataField[] getFields() {

        if (fields != null) {
            return fields;
        }

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;

        final int start = this.start;
        final int end = this.end;

        nextStart = start;

        ber = berAt(nextStart);
        // Outside debug mode, the implicitly tagged element is the whole value and decoding stops
        // after labelling it. In debug mode, that same element must still pass isDigits to be
        // added again below.
        if (implicit) {
            if (!ber.matchesImplicitTag(0)) {
                return toArray(fields);
            }
            addTagged(ber, fields);
            if (!LapdIE.debug) {
                ber.setValueLabel(Asn1NumberDigits$Field.VALUE);
                return toArray(fields);
            }
        }

        if (!ber.isDigits()) {
            return toArray(fields);
        }

        addElement(ber, fields);
        ber.setValueLabel(Asn1NumberDigits$Field.VALUE);

        return toArray(fields);
    }
}
