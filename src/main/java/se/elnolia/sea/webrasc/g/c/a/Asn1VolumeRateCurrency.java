/*
 * Decodes a volume-rate currency value: a sequence of three tagged elements, a currency, an amount
 * and a volume unit, in that order. After the outer element is checked, each inner element must
 * match its expected tag before it is recorded. The amount is decoded by a tagless amount decoder
 * over that element's bytes. A tag mismatch at any step returns the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1VolumeRateCurrency extends Asn1Comp
{
    public Asn1VolumeRateCurrency(final LapdFrame frame) {
        super(frame);
    }

    public Asn1VolumeRateCurrency(final LapdFrame frame, boolean bTagless) {
        super(frame, bTagless);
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
        int idx = -1;

        BER obj;
        // A tagless component checks for implicit tag 1 and adds no outer header, while a tagged
        // one needs a constructed element and records its header.
        if (implicit) {
            obj = this.berAt(startIdx);
            if (!obj.matchesImplicitTag(1)) {
                return this.toFieldArray(coll);
            }
        }

        else {
            obj = this.berAt(startIdx);
            if (!obj.isConstructed()) {
                return this.toFieldArray(coll);
            }
            this.addHeader(obj, coll);
        }

        idx = obj.contentStart();
        obj = this.berAt(idx);
        if (!obj.matchesTag(2, 0, 1)) {
            return this.toFieldArray(coll);
        }
        // For each of the three inner elements the tag header is recorded and labelled first, and
        // the value comes after it.
        this.addHeader(obj, coll);
        obj.setTagLabel(Asn1VolumeRateCurrency$Field.TAG);

        // The currency's end is saved before the value is added, so the next element can be found
        // one byte past it.
        final int currencyEnd = obj.endOffset();
        obj.setValueLabel(Asn1VolumeRateCurrency$Field.CURRENCY);
        this.addTagged(obj, coll);
        idx = currencyEnd + 1;
        obj = this.berAt(idx);
        if (!obj.matchesTag(2, 1, 2)) {
            return this.toFieldArray(coll);
        }
        this.addHeader(obj, coll);
        obj.setTagLabel(Asn1VolumeRateCurrency$Field.TAG);
        final int amountEnd = obj.endOffset();

        // The amount decoder is built tagless, since the tag header of this element has already
        // been recorded here. Its range runs from the amount's first byte to its inclusive end.
        asn1comp = new Asn1Amount(this.frame, true);
        asn1comp.setBuffer(this.data, idx, amountEnd);
        this.appendFields(coll, asn1comp.getFields());

        // The volume unit must follow straight after the amount's last byte and match tag (2, 0,
        // 3). If it does not, the currency and amount fields are still returned.
        obj = this.berAt(amountEnd + 1);
        if (!obj.matchesTag(2, 0, 3)) {
            return this.toFieldArray(coll);
        }
        this.addHeader(obj, coll);
        obj.setTagLabel(Asn1VolumeRateCurrency$Field.TAG);
        obj.endOffset();
        obj.setValueLabel(Asn1VolumeRateCurrency$Field.VOLUME_UNIT);
        this.addTagged(obj, coll);
        return this.toFieldArray(coll);
    }
}
