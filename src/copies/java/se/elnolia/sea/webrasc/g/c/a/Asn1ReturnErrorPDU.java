package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * "ReturnError" ASN.1 PDU.
 */
public class Asn1ReturnErrorPDU extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1ReturnErrorPDU(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the PDU is implicitly tagged.
     */
    public Asn1ReturnErrorPDU(final LapdFrame ownerFrame,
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
        // A non-null this.i is returned as is, so repeated calls do not parse the bytes again.
        if (this.i != null) {
            return this.i;
        }
        final ArrayList items = new ArrayList();
        Asn1Comp$BER tag; // current tag
        int current = this.g; // pos to read

        // PDU header, implicit tag or explicit sequence
        tag = e(current);
        // There are two header forms. When k is set, only b(1) is tested. Otherwise I() must hold
        // and the header goes into items.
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

        // invoke id
        {
            // The invoke id starts at tag.e() of whichever header form matched. Without it,
            // parsing stops after the header.
            tag = e(tag.e());
            if (!tag.B()) {
                return c(items);
            }
            a(tag, items);
            tag.d(Asn1ReturnErrorPDU$Field.a);
            current = tag.g() + 1; // Goto next
        }

        // error value
        tag = e(current);
        if (tag.B()) {
            a(tag, items);
            tag.d(Asn1ReturnErrorPDU$Field.b);
            // With LapdIE.m false, a matched error value ends the parse, so the E() branch runs
            // only if B() failed.
            if (!LapdIE.m) {
                return c(items);
            }
        }
        if (tag.E()) {
            c(tag, items);
            tag.d(Asn1ReturnErrorPDU$Field.c);
        }

        return c(items);
    }
}
