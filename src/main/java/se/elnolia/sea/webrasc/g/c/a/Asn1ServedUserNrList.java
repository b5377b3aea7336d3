/*
 * Decodes a SET of party numbers into display fields. The SET header is recorded first. Each child
 * element is then given its own byte range and handed to a party-number decoder, and the fields it
 * returns are appended in order.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ServedUserNrList extends Asn1Comp
{
    public Asn1ServedUserNrList(final LapdFrame frame)
    {
        super(frame);
    }
    
    public DataField[] getFields() {
        boolean altMode = LapdIE.altMode;
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        Object seq = null;
        Asn1Comp asn1comp = null;
        Object objectId = null;
        int startIdx = this.start;
        int endIdx = this.end;
        int list = -1;
        BER obj = this.berAt(startIdx);
        // Anything other than a SET at the start gives an empty result with no header.
        if (!obj.isSet()) {
            return toFieldArray(coll);
        }
        this.addHeader(obj, coll);
        // Children are read from the SET's content start, past the tag and length octets just
        // recorded.
        int idx = obj.contentStart();
        int i = 0;
        int n;
        // reads at most 99 party numbers
        while (true) {
            n = (i < 99) ? 1 : 0;

            if (n == 0) {
                break;
            }

            if (altMode) {
                break;
            }

            final BER element = this.berAt(idx);
            // The loop also stops at the first element that is not valid, so trailing bytes that
            // do not parse simply end the list.
            n = (element.isValid() ? 1 : 0);

            if (n == 0) {
                break;
            }
            final int elementEnd = element.endOffset();
            final Asn1Comp partyNumber = new Asn1PartyNumber(this.frame);
            // Each child decoder is limited to its own element, from idx up to that element's
            // inclusive end, so it cannot read into the next party number.
            partyNumber.setBuffer(this.data, idx, elementEnd);
            this.appendFields(coll, partyNumber.getFields());
            // end is the element's last byte, so the next element begins one past it.
            idx = elementEnd + 1;
            ++i;
            if (!altMode) {
                continue;
            }
            break;
        }
        return this.toFieldArray(coll);
            }
}
