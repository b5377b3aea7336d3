/*
 * Returns the fields already held when set. Otherwise getFields reads no BER element from its
 * range and returns an empty array, so a caller appending its result gains no fields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1MCID extends Asn1Comp {

    public Asn1MCID(final LapdFrame frame) {
        super(frame);
    }

    @Override
    public DataField[] getFields() {

        // A result already held in fields is returned as is.
        if (fields != null) {return fields;}

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;

        final int start = this.start;
        final int end = this.end;

        return toArray(fields);
    }
}
