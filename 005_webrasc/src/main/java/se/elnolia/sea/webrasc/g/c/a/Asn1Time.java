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

    /**
     * Decodes an INTEGER length of time unit followed by an ENUMERATED scale. Each failed check
     * returns whatever was collected so far, so partial results are normal.
     */
    public DataField[] decode() {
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
        // In the tagless form the outer element carries tag number 1 instead of being a SEQUENCE,
        // and no header field is added.
        if (tagless) {
            obj = berAt(startIdx);
            if (!obj.hasTagNumber(1)) {
                return toFieldArray(coll);
            }
        } else {
            obj = berAt(startIdx);
            if (!obj.isSequence()) {
                return toFieldArray(coll);
            }
            addHeader(obj, coll);
        }

        int idx = obj.contentStart();
        obj = berAt(idx);
        if (!obj.isInteger()) {
            return toFieldArray(coll);
        }
        addElement(obj, coll);
        obj.setValueLabel(Field.LENGTH_OF_TIME_UNIT);
        obj.setTagLabel(Field.TAG);

        idx = obj.endIndex();
        obj = berAt(idx + 1);
        if (!obj.isEnumerated()) {
            return toFieldArray(coll);
        }

        addElement(obj, coll);
        obj.setValueLabel(Field.SCALE);
        obj.setTagLabel(Field.TAG);
        return toFieldArray(coll);
    }
}
