/*
 * Decodes a screened number: a constructed element, or implicit tag 1, holding a party number
 * followed by a screening indicator. The first inner element goes to Asn1PartyNumber and the next
 * to Asn1ScreeningIndicator, each limited to its own element from start to endOffset.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NumberScreened extends Asn1Comp {
    public Asn1NumberScreened(final LapdFrame frame) {
        super(frame);
    }

    public Asn1NumberScreened(final LapdFrame frame, final boolean implicit) {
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
        int nextEnd = -1;

        final int start = this.start;
        final int end = this.end;

        nextStart = start;

        ber = berAt(nextStart);

        // In implicit mode the wrapper gets no header field; only the constructed path calls
        // addHeader.
        if (implicit) {
            if (!ber.matchesImplicitTag(1)) {
                return toArray(fields);
            }
        } else {
            if (!ber.isConstructed()) {
                return toArray(fields);
            }
            addHeader(ber, fields);
        }

        // The first inner element starts at the position contentStart returns for the outer
        // element.
        nextStart = ber.contentStart();
        ber = berAt(nextStart);
        // An invalid first inner element stops decoding, keeping at most the wrapper header.
        if (!ber.isValid()) {
            return toArray(fields);
        }

        nextEnd = ber.endOffset();

        asnComp = new Asn1PartyNumber(frame);
        asnComp.setBuffer(data, nextStart, nextEnd);
        appendFields(fields, asnComp.getFields());

        nextStart = nextEnd + 1;


        ber = berAt(nextStart);
        // If the indicator element is invalid, the party number fields already appended are kept.
        if (!ber.isValid()) {
            return toArray(fields);
        }

        nextEnd = ber.endOffset();

        asnComp = new Asn1ScreeningIndicator(frame);
        asnComp.setBuffer(data, nextStart, nextEnd);
        appendFields(fields, asnComp.getFields());

        // nextStart moves past the indicator but is not read again, so later elements up to end
        // are not decoded.
        nextStart = nextEnd + 1;
        return toArray(fields);
    }
}
