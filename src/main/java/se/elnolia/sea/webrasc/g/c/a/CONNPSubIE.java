/*
 * Splits a connected-party-subaddress information element into fields. The identifier and length
 * are read first, then octet 3 is split into the subaddress type, odd/even indicator and spare
 * bits. Every later byte is read whole as subaddress information, collected in a second list. Only
 * the first of these appears directly in the result, and the full list is passed to chainFromList
 * after the loop.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CONNPSubIE extends LapdIE {
    public CONNPSubIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields()
    {
        final boolean altMode = LapdIE.altMode;
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        final ArrayList coll2 = new ArrayList();
        DataField subaddressField = null;
        int startIdx = this.start;
        int endIdx = 0;
        int idx = startIdx;

        endIdx = this.byteAt(idx);
        this.newField(CONNPSubIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        this.newField(CONNPSubIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = this.byteAt(idx);
        this.newField(CONNPSubIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);
        ++idx;
        endIdx = this.byteAt(idx);
        this.newField(CONNPSubIE$Field.EXT_3, idx, endIdx, 128, 30, coll);
        // Octet 3 uses mask 112 for bits 7 to 5, mask 8 for bit 4 and mask 7 for bits 3 to 1.
        this.newField(CONNPSubIE$Field.SUBADDRESS_TYPE, idx, endIdx, 112, coll);
        this.newField(CONNPSubIE$Field.ODD_EVEN, idx, endIdx, 8, coll);
        this.newField(CONNPSubIE$Field.SPARE_BITS, idx, endIdx, 7, coll);
        ++idx;
        endIdx = this.byteAt(idx);
        // The first info byte goes into both lists, and later bytes go only into coll2.
        subaddressField = this.newField(CONNPSubIE$Field.SUBADDRESS_INFO, idx, endIdx, 255, 40, coll2);
        coll.add(subaddressField);
        // Bytes are read through end inclusive. With start 0 and end 3, there is one byte at index
        // 3 and the loop does not run.
        while (idx < this.end) {
            ++idx;
            endIdx = this.byteAt(idx);
            this.newField(CONNPSubIE$Field.SUBADDRESS_INFO, idx, endIdx, 255, coll2);
            if (altMode) {
                return this.toFieldArray(coll);
            }
        }
        this.chainFromList(coll2);
        return this.toFieldArray(coll);
    }
}
