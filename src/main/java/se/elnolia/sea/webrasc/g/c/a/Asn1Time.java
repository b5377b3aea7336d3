/*
 * Decodes a time value made of an integer length followed by an enumerated scale. How the outer
 * element is checked depends on whether the component is tagless. Either way, decoding then moves
 * into its contents and labels the two inner elements in turn. It stops at the first element of
 * the wrong type, keeping whatever fields it has already collected.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Time extends Asn1Comp {
    public Asn1Time(LapdFrame frame) {
        super(frame);
    }

    public Asn1Time(LapdFrame frame, boolean bTagless) {
        super(frame, bTagless);
    }

    public DataField[] getFields() {
        if (this.fields != null) {
            return this.fields;
        }
        ArrayList coll = new ArrayList();
        Asn1Comp asn1comp = null;
        Object objectId = null;
        Object seq = null;
        int startIdx = start;
        int endIdx = end;
        int list = -1;
        BER obj;
        // In implicit mode the outer element must carry implicit tag 1, and no header field is
        // added for it. Otherwise the outer element must be constructed, and its header is
        // recorded.
        if (implicit) {
            obj = berAt(startIdx);
            if (!obj.matchesImplicitTag(1)) {
                return toFieldArray(coll);
            }
        } else {
            obj = berAt(startIdx);
            if (!obj.isConstructed()) {
                return toFieldArray(coll);
            }
            addHeader(obj, coll);
        }

        // Both modes continue from the outer element's content start, where the integer is
        // expected first.
        int idx = obj.contentStart();
        obj = berAt(idx);
        if (!obj.isInteger()) {
            return toFieldArray(coll);
        }
        addElement(obj, coll);
        obj.setValueLabel(Asn1Time$Field.LENGTH_OF_TIME_UNIT);
        obj.setTagLabel(Asn1Time$Field.TAG);

        idx = obj.endOffset();
        // endOffset is the integer's last byte, so the enumerated scale is looked for one byte
        // further on.
        obj = berAt(idx + 1);
        if (!obj.isEnumerated()) {
            return toFieldArray(coll);
        }

        addElement(obj, coll);
        obj.setValueLabel(Asn1Time$Field.SCALE);
        obj.setTagLabel(Asn1Time$Field.TAG);
        return toFieldArray(coll);
    }
}
