/*
 * Decodes a network facility extension. It first needs a wrapper matched by matchesTag(2, 1, 10).
 * Inside, in order, come a required (2, 0, 0) element, an optional (2, 1, 1) wrapper holding a
 * party number, a required (2, 0, 2) element, and an optional (2, 1, 3) wrapper holding another
 * party number. A missing required element ends decoding but keeps the fields added so far, and
 * end is not consulted.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NetworkFacilityExtension extends Asn1Comp {

    public Asn1NetworkFacilityExtension(final LapdFrame frame) {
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
        int nextEnd = -1;

        final int start = this.start;
        final int end = this.end;

        nextStart = start;
        
        ber = berAt(nextStart);
        if (!ber.matchesTag(2, 1, 10)) {
            return toArray(fields);
        }
        addHeader(ber, fields);
		// The first inner element starts where contentStart points for the wrapper.
		nextStart = ber.contentStart();
        
        ber = berAt(nextStart);
        if (!ber.matchesTag(2, 0, 0)) {
            return toArray(fields);
        }
        // The same element carries both a value label and a tag label, so both parts of its entry
        // are named.
        addElement(ber, fields);
        ber.setValueLabel(Asn1NetworkFacilityExtension$Field.VALUE); 
        ber.setTagLabel(Asn1NetworkFacilityExtension$Field.TAG);
        
        nextStart = ber.endOffset()+1;
        
        ber = berAt(nextStart);
        // When this optional wrapper is absent, nextStart is left unchanged, so the same offset is
        // tried against the required (2, 0, 2) element next.
        if (ber.matchesTag(2, 1, 1)) {
            addHeader(ber, fields);
            ber.setTagLabel(Asn1NetworkFacilityExtension$Field.TAG);
            
            nextStart = ber.contentStart();
            nextEnd = ber.endOffset();

            asnComp = new Asn1PartyNumber(frame);
            // Asn1PartyNumber gets the wrapper's content, from contentStart to the wrapper's
            // inclusive end, so it sees the inner tagged number rather than this wrapper.
            asnComp.setBuffer(data,nextStart,nextEnd);
            appendFields(fields,asnComp.getFields());
            
            // nextEnd here is the wrapper's endOffset, so this steps past the whole wrapper, not
            // just its inner number.
            nextStart = nextEnd+1;
        }
        
        ber = berAt(nextStart);
        if (!ber.matchesTag(2,0,2)) {
            return toArray(fields);
        }
        addElement(ber, fields);
        ber.setValueLabel(Asn1NetworkFacilityExtension$Field.OPTION);
        ber.setTagLabel(Asn1NetworkFacilityExtension$Field.TAG);
        
        nextStart = ber.endOffset()+1;
        ber = berAt(nextStart);
        // This trailing wrapper is optional, and nothing after it is read.
        if (ber.matchesTag(2, 1, 3)) {
            addHeader(ber, fields);
            ber.setTagLabel(Asn1NetworkFacilityExtension$Field.TAG);
            
            nextStart = ber.contentStart();
            nextEnd = ber.endOffset();
            
            asnComp = new Asn1PartyNumber(frame);
            asnComp.setBuffer(data,nextStart,nextEnd);
            appendFields(fields,asnComp.getFields());
        }
        
        return toArray(fields);
    }
}
