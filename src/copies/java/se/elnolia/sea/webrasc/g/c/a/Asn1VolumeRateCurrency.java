package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * The AOC volume rate currency SEQUENCE. Supports 'implicit' encoding. Holds
 * three context tagged entries, the second being an {@link Asn1Amount}.
 */
public class Asn1VolumeRateCurrency extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1VolumeRateCurrency(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the element is implicitly tagged.
     */
    public Asn1VolumeRateCurrency(final LapdFrame ownerFrame,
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
        int val;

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

        // entry [1]
        {
            tag = e(tag.e());
            // Entries [1], [2] and [3] are required in order. The middle one is matched by a(2, 1,
            // 2), while the others pass 0 as the second argument.
            if (!tag.a(2, 0, 1)) {
                return c(items);
            }
            g(tag, items);
            tag.e(Asn1VolumeRateCurrency$Field.c);
            // The last position is read before d() and c() run on the tag, and the next entry
            // starts one past it.
            val = tag.g();
            tag.d(Asn1VolumeRateCurrency$Field.a);
            c(tag, items);
            current = val + 1; // next entry here
        }

        // entry [2] holds the amount
        {
            tag = e(current);
            if (!tag.a(2, 1, 2)) {
                return c(items);
            }
            g(tag, items);
            tag.e(Asn1VolumeRateCurrency$Field.c);
            val = tag.g(); // end of item
            // Asn1Amount gets true as its second argument. Its range runs from current, the [2]
            // tag itself, up to val.
            final Asn1Comp aComp = new Asn1Amount(m, true);
            aComp.a(f, current, val);
            a(items, aComp.a());
            current = val + 1; // next entry here
        }

        // entry [3]
        {
            tag = e(current);
            if (!tag.a(2, 0, 3)) {
                return c(items);
            }
            g(tag, items);
            tag.e(Asn1VolumeRateCurrency$Field.c);
            tag.g();
            tag.d(Asn1VolumeRateCurrency$Field.b);
            c(tag, items);
        }
        return c(items);
    }
}
