package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * The 'User-user Service' SEQUENCE with two context tagged elements.
 */
public class Asn1UserUserService extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1UserUserService(final LapdFrame ownerFrame) {
        super(ownerFrame);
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

        tag = e(current);
        if (!tag.I()) {
            return c(items);
        }
        // had sequence
        g(tag, items);
        tag = e(tag.e());

        // Both entries are required, matched in order by a(2, 0, 1) and then a(2, 0, 2). A
        // mismatch returns what was collected so far.
        if (!tag.a(2, 0, 1)) {
            return c(items);
        }
        a(tag, items);
        // val keeps the first entry's last position, so the second entry is read one position
        // after it.
        val = tag.g();
        tag.d(Asn1UserUserService$Field.a);
        tag.e(Asn1UserUserService$Field.c);

        current = val + 1; // Goto next entry
        tag = e(current);
        if (!tag.a(2, 0, 2)) {
            return c(items);
        }
        a(tag, items);
        tag.d(Asn1UserUserService$Field.b);
        tag.e(Asn1UserUserService$Field.c);

        return c(items);
    }
}
