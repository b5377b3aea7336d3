package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * AoceCC-context
 * ChargeRequest  ::= SEQUENCE {
 * chargingArea INTEGER,
 * rateArea INTEGER,
 * locationNumber  [0] LocationNumber  OPTIONAL,
 * locationArea  [1] LocationArea  OPTIONAL,
 * ...,
 * serviceDependentAddressInfo [2] ServiceDependentAddressInfo OPTIONAL }
 *
 */
public class Asn1ChargeRequest extends Asn1Comp {
    public Asn1ChargeRequest(LapdFrame theFrame) {
        super(theFrame);
    }

    @Override
    public DataField[] getFields() {
        // flowFlag is captured first; with it set no values are read.
        boolean flowFlag = LapdIE.flowFlag;
        if (fields != null) return fields;
        ArrayList fields = new ArrayList();
        BER ber = null, ber1 = null, ber2 = null;
        //contexts
        int myStart = start;
        int myEnd = end;
        int mark = -1;
        // complete is set before any check, so even an empty result counts as complete.
        this.complete = true;
        int nextPos = myStart;
        ber1 = berAt(nextPos);
        if (!ber1.isConstructed()) return setFields(fields);
        addHeader(ber1, fields);
        nextPos = ber1.contentStart();
        ber1 = berAt(nextPos);

        // The inner element must be a SEQUENCE OF, or only the outer header is returned.
        if (!ber1.isSequenceOf()) return setFields(fields);
        addHeader(ber1, fields);
        nextPos = ber1.contentStart();
        int currentPos = nextPos;
        // Reads at most seven consecutive ENUMERATED values, all labelled area; the first other
        // element stops the loop.
        for (int i = 0; i < 7 && !flowFlag; i++) {
            ber = berAt(currentPos);
            if (ber.isEnumerated()) {
                addElement(ber, fields);
                ber.setValueLabel(Asn1ChargeRequest$Field.area);
                currentPos = ber.endOffset() + 1;
            } else break;
        }
        return setFields(fields);
    }
}
