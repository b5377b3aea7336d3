/*
 * Decodes a name that is a choice on the tag number of the element at start (0, 1, 2, 3, 4 or 7,
 * matched with first argument 2). It adds the wrapper header and hands the same element to a
 * nested decoder in implicit mode: Asn1NameData for tags 0 and 2, Asn1NameSet for 1 and 3.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Name extends Asn1Comp {

    public Asn1Name(final LapdFrame frame) {
        super(frame);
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

        if(ber.matchesAnyTag(2, new int[]{0, 1, 2, 3, 4, 7})) {
            addHeader(ber, fields);
            ber.setTagLabel(Asn1Name$Field.VALUE);
            nextEnd = ber.endOffset();
        } else {
			// No implicit tag
            return toArray(fields);
       }

        // Tags 4 and 7 pass the match above but pick no decoder here, so for them only the header
        // is added.
        switch(ber.getTagNumber()) {
            case 0:
            case 2:
                // Name-data
                asnComp = new Asn1NameData(frame, true);
                break;
            case 1:
            case 3:
                // Name-set
                asnComp = new Asn1NameSet(frame, true);
                break;
            default:
                break;
        }
        if (asnComp != null) {
            // The nested decoder starts at start, not at the content, because in implicit mode it
            // checks the tag on this element itself. nextEnd limits it to this one element.
            asnComp.setBuffer(this.data,start,nextEnd);
            appendFields(fields,asnComp.getFields());
        }

        return toArray(fields);
    }
}
