/*
 * Decodes a presented unscreened address, a choice on tag number 0 to 3 of the element at start.
 * Tags 0 and 3 add the header and pass the element to Asn1Address in implicit mode. Tags 1 and 2
 * record the whole element, and only with LapdIE.debug set do they add the header and decode
 * through Asn1Address as well.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedAddressUnscreened extends Asn1Comp {

    public Asn1PresentedAddressUnscreened(final LapdFrame frame) {
        super(frame);
    }

    @Override
    public DataField[] getFields() {
        // Read once so every branch below sees one debug setting during this call.
        final boolean doDebug = LapdIE.debug;
        if (fields != null) {return fields;}

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;
        int nextEnd = -1;

        final int start = this.start;
        final int end = this.end;

        ber = berAt(start);


        if(ber.matchesAnyTag(2, new int[]{0, 1, 2, 3})) {
            ber.setTagLabel(Asn1PresentedAddressUnscreened$Field.VALUE);
            nextEnd = ber.endOffset();
            switch(ber.getTagNumber()) {
                case 0:
                    addHeader(ber, fields);
                    asnComp = new Asn1Address(frame, true);
                    break;
                case 1:
                    addElement(ber, fields);
                    // With debug on, tag 1 adds the element again and then its header, three
                    // entries in all before Asn1Address adds its own; tag 2 adds two.
                    if (doDebug) {
                        addElement(ber, fields);
                        addHeader(ber, fields);
                        asnComp = new Asn1Address(frame, true);
                    }
                    break;
                case 2:
                    addElement(ber, fields);
                    if (doDebug) {
                        addHeader(ber, fields);
                        asnComp = new Asn1Address(frame, true);
                    }
                    break;
                case 3:
                    addHeader(ber, fields);
                    asnComp = new Asn1Address(frame, true);
                    break;
                // No tag outside 0 to 3 reaches this switch, so the empty default leaves asnComp
                // null.
                default:
            }

        } else {
			// No implicit tag
            return toArray(fields);
       }

        if (asnComp != null) {
            // The range runs from start, the tagged element itself, to its inclusive endOffset.
            // When asnComp is null, as for tags 1 and 2 without debug, only the entries added
            // above are returned.
            asnComp.setBuffer(data,start,nextEnd);
            appendFields(fields,asnComp.getFields());
        }
        return toArray(fields);
    }
}
