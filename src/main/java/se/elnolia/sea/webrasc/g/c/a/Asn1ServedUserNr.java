/*
 * Decodes a served-user-number value from this component's byte range into display fields. A
 * leading null element is recorded on its own and labelled as the all-numbers choice. Otherwise
 * the range is handed to a party-number decoder and its fields are appended.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ServedUserNr extends Asn1Comp {
    public Asn1ServedUserNr(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields() {
        boolean altMode = LapdIE.altMode;
        if (this.fields != null) {
            return this.fields;
        }
        ArrayList coll = new ArrayList();
        Asn1Comp asn1comp = null;
        Object objectId = null;
        Object seq = null;
        int startIdx = start;
        int endIdx = end;

        int idx;
        Asn1Comp.BER obj;
        obj = berAt(startIdx);
        decodeNumber:
        {
            // A null element at the start is recorded and given the ALL_NUMBERS tag label, and
            // decoding stops there without reading a party number.
            if (obj.isNull()) {
                addElement(obj, coll);
                obj.setTagLabel(Asn1ServedUserNr$Field.ALL_NUMBERS);
                if (!altMode) {
                    break decodeNumber;
                }
            }

            idx = startIdx;
            // The child decoder gets the whole range from start to end, not just one element, so
            // its fields come out in order after any already collected.
            asn1comp = new Asn1PartyNumber(frame);
            asn1comp.setBuffer(data, idx, endIdx);
            appendFields(coll, asn1comp.getFields());
        }

        return toFieldArray(coll);
    }
}
