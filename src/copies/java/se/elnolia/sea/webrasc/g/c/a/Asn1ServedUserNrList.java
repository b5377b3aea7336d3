package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * 'servedUserNr' list ASN.1 element. Contains a list of
 * {@link Asn1PartyNumber}.
 */
public class Asn1ServedUserNrList extends Asn1Comp {

    /**
     * At most 99 entries are read before the stop path is taken.
     */
    private final static int MAX_SIZE_ENTRY = 99;

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1ServedUserNrList(final LapdFrame ownerFrame) {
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

        // Entry component is a sequence of constraint
        tag = e(current);
        if (!tag.L()) {
            return c(items);
        }
        // Is sequence of entries
        g(tag, items);
        // Entries begin inside the list, at tag.e() of the list header.
        current = tag.e();

        int valCount = 0;
        while (true) {
            // stop after MAX_SIZE_ENTRY entries or at the first non-entry tag
            boolean stop = valCount >= MAX_SIZE_ENTRY;
            while (true) {
                if (stop) {
                    // With LapdIE.m false, hitting the limit or a tag that fails p() returns the
                    // entries collected so far.
                    if (!LapdIE.m) {
                        return c(items);
                    }
                    stop = false;
                    continue;
                }
                tag = e(current);
                if (tag.p()) {
                    break;
                }
                stop = true;
            }
            val = tag.g();
            final Asn1Comp aComp = new Asn1PartyNumber(m);
            // Each entry is parsed only up to its own last position, tag.g(), and the next entry
            // starts one past it.
            aComp.a(f, current, val);
            a(items, aComp.a());
            current = val + 1;
            valCount++;
        }
    }
}
