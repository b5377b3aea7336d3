/*
 * Splits a connected-party-number information element into fields. The top bit of octet 3 decides
 * whether octet 3a, holding the presentation and screening indicators, is present. The numbering
 * plan decides which type-of-number field is used. Digit bytes are then collected in a separate
 * list: only the first digit is added to the result, and the full list goes to chainFromList after
 * reading through end.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class CONNPNumIE extends LapdIE {
    public CONNPNumIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields()
    {
        boolean altMode = LapdIE.altMode;
        if (this.fields != null) {
            return this.fields;
        }
        ArrayList coll = new ArrayList();
        ArrayList coll2 = new ArrayList();
        DataField dataField = null;
        int startIdx = this.start;
        int endIdx = 0;
        int idx = startIdx;
        boolean ieLength2 = false;

        endIdx = this.byteAt(idx);
        this.newField(CONNPNumIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        this.newField(CONNPNumIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = this.byteAt(idx);
        this.newField(CONNPNumIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);
        ++idx;

        endIdx = this.byteAt(idx);
        // ieLength2 is true when the EXT_3 bit is zero, which means octet 3a follows octet 3.
        ieLength2 = Util.isZeroField(this.newField(CONNPNumIE$Field.EXT_3, idx, endIdx, 128, 30, coll));
        // The numbering plan is built without a list and added only after the type-of-number
        // field, so the fields stay in bit order.
        dataField = this.newField(CONNPNumIE$Field.NUMBERING_PLAN, idx, endIdx, 15);

        // Plan value 9 selects the private type-of-number field. Any other value selects the
        // general one, both read with mask 112.
        if (dataField.getValue() == 9) {
            this.newField(CONNPNumIE$Field.PRIVATE_TYPE_OF_NUMBER, idx, endIdx, 112, coll);
            if (altMode) {
                this.newField(CONNPNumIE$Field.TYPE_OF_NUMBER, idx, endIdx, 112, coll);
            }
        } else {
            this.newField(CONNPNumIE$Field.TYPE_OF_NUMBER, idx, endIdx, 112, coll);
        }
        this.addField(dataField, coll);

        if (ieLength2) {
            ++idx;
            endIdx = this.byteAt(idx);
            this.newField(CONNPNumIE$Field.EXT_3A, idx, endIdx, 128, 31, coll);
            // Octet 3a is split by masks 96, 28 and 3 into the presentation indicator, spare bits
            // and the screening indicator.
            this.newField(CONNPNumIE$Field.PRESENTATION_INDICATOR, idx, endIdx, 96, coll);
            this.newField(CONNPNumIE$Field.SPARE_3A, idx, endIdx, 28, coll);
            this.newField(CONNPNumIE$Field.SCREENING_INDICATOR, idx, endIdx, 3, coll);
        }

        // Digits start right after octet 3, or after octet 3a when it is present, so the start of
        // the digits moves by one byte.
        ++idx;
        endIdx = this.byteAt(idx);
        this.newField(CONNPNumIE$Field.SPARE_BIT, idx, endIdx, 128, 40, coll);
        dataField = this.newField(CONNPNumIE$Field.NUMBER_DIGITS, idx, endIdx, 127, coll2);
        coll.add(dataField);
        // For start 0 and end 6 with octet 3a present, the first digit is at index 4 and the loop
        // reads indexes 5 and 6.
        while (idx < this.end) {
            ++idx;
            endIdx = this.byteAt(idx);
            this.newField(CONNPNumIE$Field.NUMBER_DIGITS, idx, endIdx, 127, coll2);
            if (altMode) {
                return this.toFieldArray(coll);
            }
        }
        this.chainFromList(coll2);
        return this.toFieldArray(coll);
    }
}
