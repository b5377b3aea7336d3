/*
 * Splits a called-party-subaddress information element into fields. Identifier, length and octet 3
 * are split by fixed masks. Every later byte is taken whole as subaddress information, collected
 * in a second list: the first entry is also added to the result, and the full list goes to
 * chainFromList after the loop.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CLDPSubIE extends LapdIE {
    public CLDPSubIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields() {
        final boolean altMode = LapdIE.altMode;
        if (fields != null) {
            return fields;
        }
        final ArrayList coll = new ArrayList();
        final ArrayList coll2 = new ArrayList();
        DataField subaddressField = null;
        int startIdx = start;
        int endIdx = 0;
        int idx = startIdx;

        endIdx = byteAt(idx);
        newField(CLDPSubIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        newField(CLDPSubIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(CLDPSubIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(CLDPSubIE$Field.EXT_3, idx, endIdx, 128, 30, coll);
        // Octet 3 is split by mask 112 for bits 7 to 5, mask 8 for bit 4 and mask 7 for bits 3 to
        // 1.
        newField(CLDPSubIE$Field.SUBADDRESS_TYPE, idx, endIdx, 112, coll);
        newField(CLDPSubIE$Field.ODD_EVEN, idx, endIdx, 8, coll);
        newField(CLDPSubIE$Field.SPARE_BITS, idx, endIdx, 7, coll);
        ++idx;
        endIdx = byteAt(idx);
        // Subaddress bytes use mask 255, so each whole byte is one field. Only this first one
        // appears directly in the returned array.
        subaddressField = newField(CLDPSubIE$Field.SUBADDRESS_INFO, idx, endIdx, 255, 40, coll2);
        coll.add(subaddressField);
        // The loop reads through end inclusive. For start 0 and end 4, the info bytes are at
        // indexes 3 and 4.
        while (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            newField(CLDPSubIE$Field.SUBADDRESS_INFO, idx, endIdx, 255, coll2);
            if (altMode) {
                return toFieldArray(coll);
            }
        }
        chainFromList(coll2);
        return toFieldArray(coll);
    }
}
