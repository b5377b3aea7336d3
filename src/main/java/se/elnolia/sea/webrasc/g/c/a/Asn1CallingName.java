/*
 * Decodes a name component: an optional constructed wrapper, then one name element handed to
 * Asn1Name, then trailing elements tagged 5 or 6, which are skipped and add no fields. The
 * inherited complete flag is set when the name ends exactly at end or a trailing element is
 * skipped; without flowFlag it chooses between the fields and null.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * name [0] IMPLICIT Name OPTIONAL,
 * ...,
 * namePresentationAllowed ListAndPresScreening
 */
//NameSetCA ::= SEQUENCE {
//name [0] IMPLICIT Name OPTIONAL,
//...,
//namePresentationAllowed ListAndPresScreening OPTIONAL }

//ListAndPresScreening ::= INTEGER
public class Asn1CallingName extends Asn1Comp {
    public Asn1CallingName(LapdFrame theFrame) {
        super(theFrame);
    }

    @Override
    public DataField[] getFields() {
        if (fields != null) return fields;
        ArrayList fields = new ArrayList();
        Asn1Comp.BER ber = null, ber1 = null, ber2 = null;
        boolean hasNext = false;
        //contexts
        int myStart = start;
        int myEnd = end;
        int mark = -1;
        int nextPos = myStart;
        //Maybe optional...
        //Name [0]  [IMPLICIT]
        ber2 = berAt(nextPos);
        // The wrapper may be absent; hasNext records it, and only then are trailing elements
        // scanned.
        if (ber2.isConstructed()) {
            hasNext = true;
            addHeader(ber2, fields);
            nextPos = ber2.contentStart();
        }
        ber = berAt(nextPos);
        // A missing name element gives null rather than an empty array.
        if (!ber.isValid()) {
            return null;
        }
        // mark is the last byte of the name element, so Asn1Name gets just that element.
        mark = ber.endOffset();
        Asn1Comp nameItem = new Asn1Name(frame);
        nameItem.setBuffer(data, nextPos, mark);
        appendFields(fields, nameItem.getFields());
        nextPos = mark + 1;
        if (ber.endOffset() == end) complete = true;
        boolean done;
        if (hasNext) {
            ber2 = berAt(nextPos);
            done = false;
        } else {
            done = true;
        }
        // skip trailing elements tagged 5 or 6 up to the end of this component
        while (true) {
            int check;
            if (done) {
                check = complete ? 1 : 0;
                // Without flowFlag the result is null unless complete, and then setFields is not
                // called.
                if (!LapdIE.flowFlag) return check != 0 ? setFields(fields) : null;
            } else {
                ber2 = berAt(nextPos);
                if (!ber2.hasAnyTag(new int[]{5, 6})) {
                    done = true;
                    continue;
                }
                // Any skipped element marks the component complete; the scan ends once nextPos
                // passes end.
                complete = true;
                nextPos = ber2.endOffset() + 1;
                check = nextPos;
            }
            if (check > end) {
                done = true;
                continue;
            }
            done = false;
        }
    }
}
