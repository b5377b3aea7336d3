/*
 * Decodes a party number, a choice selected by the tag number of the element at start: 0, 1, 3, 4,
 * 5 or 8, matched with first argument 2. The header is added, and a nested decoder in implicit
 * mode reparses the same element. Tags 0, 3, 4 and 8 use Asn1NumberDigits, 1 uses
 * Asn1PublicPartyNumber, and 5 uses Asn1PrivatePartyNumber.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PartyNumber extends Asn1Comp {

    public Asn1PartyNumber(final LapdFrame frame) {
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
        int tagNumber;

        final int start = this.start;
        final int end = this.end;

        nextStart = start;

        ber = berAt(nextStart);

        if(ber.matchesAnyTag(2, new int[]{0, 1, 3, 4, 5, 8})) {
            ber.setTagLabel(Asn1PartyNumber$Field.VALUE);
            nextEnd = ber.endOffset();
            tagNumber = ber.getTagNumber();
			addHeader(ber, fields);
        } else {
			// No implicit tag
            return toArray(fields);
       }

        // Every tag number that passed the match above has a case here, so after a successful
        // match the default is not reached.
        switch (tagNumber) {
            case 0:
                // number digits
                asnComp = new Asn1NumberDigits(frame, true);
                break;
            case 1:
                // public party number
                asnComp = new Asn1PublicPartyNumber(frame, true);
                break;
            case 3:
                // data party number
                asnComp = new Asn1NumberDigits(frame, true);
                break;
            case 4:
                // Telex party number
                asnComp = new Asn1NumberDigits(frame, true);
                break;
            case 5:
                // private party number
                asnComp = new Asn1PrivatePartyNumber(frame, true);
                break;
            case 8:
                // National standard party number
                asnComp = new Asn1NumberDigits(frame, true);
                break;
            default:
                break;
        }

        if (asnComp != null) {
            // The range starts at start, not at contentStart, because an implicit decoder such as
            // Asn1NumberDigits checks the tag on this element itself. For example, a tag 0 element
            // ending at offset 9 in a range reaching 20 hands over start through 9.
            asnComp.setBuffer(data,start,nextEnd);
            appendFields(fields,asnComp.getFields());
        }
        return toArray(fields);
    }
}
