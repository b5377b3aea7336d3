package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * 'screeningIndicator' ASN1 element.
 */
public class Asn1ScreeningIndicator extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1ScreeningIndicator(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the element is implicitly tagged.
     */
    public Asn1ScreeningIndicator(final LapdFrame ownerFrame,
            final boolean implicitTags) {
        super(ownerFrame, implicitTags);
    }

    /**
     * Parse Asn1 binary data into display fields.
     * 
     * @return fields in the frame data.
     */
    @Override
    public DataField[] a() {
        if (this.i != null) {
            return this.i;
        }
        final ArrayList items = new ArrayList();
        Asn1Comp$BER tag; // current tag
        int current = this.g; // pos to read

        tag = e(current);
        // When k is set, b(0) must match and the tag passes through c(). With LapdIE.m false, the
        // field is tagged and parsing stops there.
        if (k) {
            if (!tag.b(0)) {
                return c(items);
            }
            c(tag, items);
            if (!LapdIE.m) {
                tag.d(Asn1ScreeningIndicator$Field.a);
                return c(items);
            }
        }
        // Without k, or with LapdIE.m true, the same tag must also pass y() before it is added and
        // tagged.
        if (!tag.y()) {
            return c(items);
        }
        a(tag, items);
        tag.d(Asn1ScreeningIndicator$Field.a);

        return c(items);
    }
}
