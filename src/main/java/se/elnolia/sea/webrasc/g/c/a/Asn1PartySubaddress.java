/*
 * Decodes a party subaddress as a choice picked by the form of the element at start. A constructed
 * element goes to Asn1UserSpecifiedSubaddress and an OCTET STRING to Asn1NSAPSubaddress, each over
 * start to that element's endOffset.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PartySubaddress extends Asn1Comp {

    public Asn1PartySubaddress(final LapdFrame frame) {
        super(frame);
    }

    public Asn1PartySubaddress(final LapdFrame frame, final boolean implicit) {
        super(frame, implicit);
    }

    @Override
    public DataField[] getFields() {

        if (fields != null) {return fields;}

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;
        int nextEnd = -1;

        final int start = this.start;
        final int end = this.end;

        ber = berAt(start);
        // nextEnd is read before the form is checked. When the element is neither constructed nor
        // an OCTET STRING, it goes unused and an empty array results.
        nextEnd = ber.endOffset();
        
        if (ber.isConstructed()) {
            // User specified subaddress
            asnComp = new Asn1UserSpecifiedSubaddress(frame);
            asnComp.setBuffer(data,start,nextEnd);
            appendFields(fields,asnComp.getFields());
        } else if (ber.isOctet()) {
            // NSAP subaddress
            asnComp = new Asn1NSAPSubaddress(frame);
            asnComp.setBuffer(data,start,nextEnd);
            appendFields(fields,asnComp.getFields());
        }
        
        return toArray(fields);
    }
}
