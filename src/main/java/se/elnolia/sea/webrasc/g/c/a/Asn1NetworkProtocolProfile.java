/*
 * Decodes a network protocol profile as the single element at start matched by matchesTag(2, 0,
 * 18). It adds that element and labels its value VALUE. Any other element gives an empty array.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NetworkProtocolProfile extends Asn1Comp {
    public Asn1NetworkProtocolProfile(final LapdFrame frame) {
        super(frame);
    }

    @Override
    public DataField[] getFields() {

        if (fields != null) {
            return fields;
        }

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;

        final int start = this.start;
        final int end = this.end;
        
        // Only this first element is read; bytes after it up to end stay undecoded.
        ber = berAt(start);
        if (!ber.matchesTag(2, 0, 18)) {
            return toArray(fields);
        }
        
        addElement(ber, fields);
        ber.setValueLabel(Asn1NetworkProtocolProfile$Field.VALUE);
        
        return toArray(fields);
    }
}
