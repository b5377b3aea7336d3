/*
 * Decodes a user-user service entry: a constructed element holding two tagged values in a fixed
 * order. The outer header is recorded, then the first value is checked and labelled as the
 * service, and the second as the preferred flag. Decoding stops at the first element whose tag
 * does not match, returning only the fields found so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1UserUserService extends Asn1Comp {
    public Asn1UserUserService(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        Asn1Comp asn1comp = null;
        Object objectId = null;
        Object seq = null;
        int startIdx = start;
        int endIdx = end;

        int idx = startIdx;
        BER obj = this.berAt(idx);
        if(!obj.isConstructed())
            return this.toFieldArray(coll);

        this.addHeader(obj, coll);
        idx = obj.contentStart();
        obj = this.berAt(idx);

        // The first element inside must match tag (2, 0, 1). If it does not, only the outer header
        // is returned.
        if (!obj.matchesTag(2, 0, 1)) {
            return this.toFieldArray(coll);
        }

        this.addElement(obj, coll);
        obj.setValueLabel(Asn1UserUserService$Field.SERVICE);
        obj.setTagLabel(Asn1UserUserService$Field.TAG);
        // end is inclusive, hence the +1 to reach the next element.
        idx = obj.endOffset() + 1;
        obj = this.berAt(idx);
        // The second element must match tag (2, 0, 2). If it is absent or different, the result
        // keeps just the service field.
        if (!obj.matchesTag(2, 0, 2)) {
            return this.toFieldArray(coll);
        }
        this.addElement(obj, coll);
        obj.setValueLabel(Asn1UserUserService$Field.PREFERRED);
        obj.setTagLabel(Asn1UserUserService$Field.TAG);
        return this.toFieldArray(coll);
    }
}
