package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * The AOC time SEQUENCE. Supports 'implicit' encoding.
 */
public class Asn1Time extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1Time(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the element is implicitly tagged.
     */
    public Asn1Time(final LapdFrame ownerFrame, final boolean implicitTags) {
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

        // header, implicit tag or explicit sequence
        tag = e(current);
        // When k is set, only b(1) is tested. Otherwise I() must hold and the header goes into
        // items.
        if (k) {
            if (!tag.b(1)) {
                return c(items);
            }
        } else {
            if (!tag.I()) {
                return c(items);
            }
            // had tag
            g(tag, items);
        }

        {
            // The first element starts at tag.e() of the header. It and the y() element after it
            // are both required, in that order.
            tag = e(tag.e());
            if (!tag.B()) {
                return c(items);
            }
            a(tag, items);
            tag.d(Asn1Time$Field.a);
            // Both elements share id c through e(), while d() tells them apart with ids a and b.
            tag.e(Asn1Time$Field.c);
            current = tag.g() + 1; // Goto next
        }

        {
            tag = e(current);
            if (!tag.y()) {
                return c(items);
            }
            a(tag, items);
            tag.d(Asn1Time$Field.b);
            tag.e(Asn1Time$Field.c);
        }

        return c(items);
    }
}
