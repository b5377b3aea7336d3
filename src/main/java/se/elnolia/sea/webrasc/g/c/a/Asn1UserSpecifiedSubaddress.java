/*
 * Decodes a user-specified subaddress: a constructed element whose first child is a subaddress
 * string, optionally followed by a boolean odd-count flag. The outer header is recorded, the first
 * child is handed to an NSAP-subaddress decoder over that child's bytes only, and then the boolean
 * is added if one is present.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1UserSpecifiedSubaddress extends Asn1Comp
{
    public Asn1UserSpecifiedSubaddress(final LapdFrame frame) {
        super(frame);
    }

    public Asn1UserSpecifiedSubaddress(final LapdFrame frame, boolean bTagless) {
        super(frame, bTagless);
    }

    public DataField[] getFields() {
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        Asn1Comp asn1comp = null;
        Object objectId = null;
        Object seq = null;
        int startIdx = start;
        int endIdx = end;

        BER obj = this.berAt(startIdx);
        if(!obj.isConstructed())
            return this.toFieldArray(coll);
        this.addHeader(obj, coll);
        startIdx = obj.contentStart();
        int idx = startIdx;
        obj = this.berAt(idx);
        // An invalid first child ends decoding, leaving only the outer header.
        if(!obj.isValid())
            return this.toFieldArray(coll);

        idx = obj.endOffset();
        asn1comp = new Asn1NSAPSubaddress(this.frame);
        // The child decoder's range runs from the content start to the first child's inclusive
        // end, so the optional boolean is kept outside it.
        asn1comp.setBuffer(data, startIdx, idx);
        appendFields(coll, asn1comp.getFields());
        ++idx;
        obj = berAt(idx);
        // The odd-count flag is optional; when the next element is not a boolean, nothing more is
        // added and the result is still returned.
        if (obj.isBoolean()) {
            obj.setValueLabel(Asn1UserSpecifiedSubaddress$Field.ODD_COUNT);
            this.addElement(obj, coll);
        }

        return this.toFieldArray(coll);
    }
}
