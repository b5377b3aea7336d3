package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Expects, in order: a wrapper matching (2, 1, 10), a required element (2, 0, 0), an optional
 * number under (2, 1, 1), a required element (2, 0, 2), and an optional number under (2, 1, 3).
 */
public class Asn1NetworkFacilityExtension extends Asn1Comp {

    public Asn1NetworkFacilityExtension(final LapdFrame frame) {
        super(frame);
    }

    @Override
    public DataField[] getFields() {

        if (cachedFields != null) {
            return cachedFields;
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
        addTagFields(ber, fields);
		// The first inner element starts where getContentEnd points for the wrapper.
		nextStart = ber.getContentEnd();
        
        ber = berAt(nextStart);
        if (!ber.matchesTag(2, 0, 0)) {
            return toArray(fields);
        }
        addFields(ber, fields);
        ber.markValue(Field.VALUE); 
        ber.markName(Field.TAG);
        
        nextStart = ber.getEnd()+1;
        
        ber = berAt(nextStart);
        // This number is optional. When it is absent, nextStart is unchanged and the same element
        // is tested against (2, 0, 2) next.
        if (ber.matchesTag(2, 1, 1)) {
            addTagFields(ber, fields);
            ber.markName(Field.TAG);
            
            nextStart = ber.getContentEnd();
            nextEnd = ber.getEnd();

            asnComp = new Asn1PartyNumber(frame);
            // The party number decoder gets the inner element, from the content start to the
            // wrapper's last byte.
            asnComp.init(data,nextStart,nextEnd);
            appendFields(fields,asnComp.getFields());
            
            nextStart = nextEnd+1;
        }
        
        ber = berAt(nextStart);
        // This element is required. Without it, decoding ends with the fields gathered so far.
        if (!ber.matchesTag(2,0,2)) {
            return toArray(fields);
        }
        addFields(ber, fields);
        ber.markValue(Field.OPTION);
        ber.markName(Field.TAG);
        
        nextStart = ber.getEnd()+1;
        ber = berAt(nextStart);
        // This is the last element read. Anything after it in the range is ignored.
        if (ber.matchesTag(2, 1, 3)) {
            addTagFields(ber, fields);
            ber.markName(Field.TAG);
            
            nextStart = ber.getContentEnd();
            nextEnd = ber.getEnd();
            
            asnComp = new Asn1PartyNumber(frame);
            asnComp.init(data,nextStart,nextEnd);
            appendFields(fields,asnComp.getFields());
        }
        
        return toArray(fields);
    }
}
