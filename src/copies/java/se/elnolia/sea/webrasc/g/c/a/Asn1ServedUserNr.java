package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * 'servedUserNr' ASN1 element. Contains an optional leading element or a
 * {@link Asn1PartyNumber}.
 */
public class Asn1ServedUserNr extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1ServedUserNr(final LapdFrame ownerFrame) {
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
        Asn1Comp$BER ber; // current tag
        int current = this.g; // pos to read
        final int posLimit = this.h; // bound marker for current

        ber = e(current);
        // The optional C() element is read at current without advancing it. With LapdIE.m false,
        // its presence ends the parse.
        if (ber.C()) {
            a(ber, items);
            ber.e(Asn1ServedUserNr$Field.a);
            if (!LapdIE.m) {
                return c(items);
            }
        }

        // Entry to contained PartyNumber def
        {
            // Asn1PartyNumber gets the range from current to posLimit, which starts at any leading
            // element.
            final Asn1Comp aComp = new Asn1PartyNumber(m);
            aComp.a(f, current, posLimit);
            a(items, aComp.a());
        }

        return c(items);
    }
}
