/*
 * Decodes a name set: a constructed element, or implicit tag 1 in implicit mode, whose first inner
 * element goes to Asn1NameData and whose optional next element, an INTEGER, is added and labelled
 * VALUE. Each step reads the element that begins one byte past the previous element's endOffset.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NameSet extends Asn1Comp {

    public Asn1NameSet(final LapdFrame frame) {
        super(frame);
    }

    public Asn1NameSet(final LapdFrame frame, final boolean implicit) {
        super(frame, implicit);
    }

    @Override
    public DataField[] getFields() {

        if (fields != null) {return fields;}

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

        // In implicit mode the wrapper gets no header field; only the constructed path below calls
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
        // An invalid first inner element stops decoding, keeping at most the header.
        if (!ber.isValid()) {
            return toArray(fields);
        }
        nextEnd = ber.endOffset();
        // Asn1NameData is built without the implicit flag here, so it expects a plain OCTET
        // STRING.
        asnComp = new Asn1NameData(frame);
        asnComp.setBuffer(data, nextStart, nextEnd);
        appendFields(fields, asnComp.getFields());

        // endOffset is used as an inclusive end, so the next element begins one byte later. For
        // example, if the name data ends at 12, the INTEGER is read from 13.
        nextStart = nextEnd + 1;
        ber = berAt(nextStart);
        // The trailing element is optional. Anything other than an INTEGER is skipped without
        // adding fields.
        if (ber.isInteger()) {
            addElement(ber, fields);
            ber.setValueLabel(Asn1NameSet$Field.VALUE);
        }

        return toArray(fields);
    }
}
