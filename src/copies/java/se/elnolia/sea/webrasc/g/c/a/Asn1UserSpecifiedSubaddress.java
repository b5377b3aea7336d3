package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * 'UserSpecifiedSubaddress' ASN1 element. Holds a
 * {@link Asn1NSAPSubaddress} followed by an optional element.
 */
public class Asn1UserSpecifiedSubaddress extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1UserSpecifiedSubaddress(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the element is implicitly tagged.
     */
    public Asn1UserSpecifiedSubaddress(final LapdFrame ownerFrame,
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
        if (!tag.I()) {
            return c(items);
        }
        g(tag, items);
        current = tag.e(); // first element of the sequence
        tag = e(current);
        // Only a p() tag is accepted. Its last position g() bounds the Asn1NSAPSubaddress parse,
        // which starts at the tag itself.
        if (!tag.p()) {
            return c(items);
        }

        int current2 = tag.g(); // last pos of the subaddress
        {
            final Asn1Comp aComp = new Asn1NSAPSubaddress(m);
            aComp.a(f, current, current2);
            a(items, aComp.a());
        }
        current = current2 + 1; // goto next entry

        // The element after the subaddress is optional. When v() fails, only the subaddress fields
        // are returned.
        tag = e(current);
        if (tag.v()) {
            tag.d(Asn1UserSpecifiedSubaddress$Field.a);
            a(tag, items);
        }

        return c(items);
    }
}
