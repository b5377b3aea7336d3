/*
 * Splits a called-party-number information element into fields. Identifier, length and octet 3
 * come first. The numbering plan in octet 3 decides which type-of-number field is used. The digit
 * bytes that follow are collected separately: only the first digit field goes into the returned
 * array, and the full list is passed to chainFromList once every byte up to end has been read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CLDPNumIE extends LapdIE {
    public CLDPNumIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields() {
        final boolean altMode = LapdIE.altMode;
        if (fields != null) {
            return fields;
        }
        final ArrayList coll = new ArrayList();
        ArrayList coll2 = new ArrayList();
        DataField dataField = null;
        int startIdx = start;
        int endIdx = 0;
        int idx = startIdx;

        endIdx = byteAt(idx);
        newField(CLDPNumIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        newField(CLDPNumIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(CLDPNumIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(CLDPNumIE$Field.EXT_3, idx, endIdx, 128, 30, coll);
        // The numbering plan is created without a target list so it can be added after the type of
        // number. This keeps the fields in bit order, bits 7 to 5 before bits 4 to 1.
        dataField = newField(CLDPNumIE$Field.NUMBERING_PLAN, idx, endIdx, 15);
        // A numbering plan value of 9 selects the private type-of-number field. Any other value
        // uses the general one, both read with mask 112.
        if (dataField.getValue() == 9) {
            newField(CLDPNumIE$Field.PRIVATE_TYPE_OF_NUMBER, idx, endIdx, 112, coll);
            if (altMode) {
                newField(CLDPNumIE$Field.TYPE_OF_NUMBER, idx, endIdx, 112, coll);
            }
        } else {
            newField(CLDPNumIE$Field.TYPE_OF_NUMBER, idx, endIdx, 112, coll);
        }
        addField(dataField, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(CLDPNumIE$Field.SPARE_BIT, idx, endIdx, 128, 40, coll);
        // The first digit goes into coll2 and, separately, into coll. The later digits go only
        // into coll2.
        dataField = newField(CLDPNumIE$Field.NUMBER_DIGITS, idx, endIdx, 127, coll2);
        coll.add(dataField);
        // Digits run through end inclusive. With start 0 and end 5, the first digit is at index 3
        // and the loop reads indexes 4 and 5.
        while (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            newField(CLDPNumIE$Field.NUMBER_DIGITS, idx, endIdx, 127, coll2);
            if (altMode) {
                return toFieldArray(coll);
            }
        }
        chainFromList(coll2);
        return toFieldArray(coll);
    }
}
