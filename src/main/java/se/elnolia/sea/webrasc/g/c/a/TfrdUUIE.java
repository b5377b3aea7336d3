/*
 * Decodes one octet into five DataFields: bit 8, bits 7-5, bit 4, bit 3 and bits 2-1.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TfrdUUIE extends LapdUUIE {
    public TfrdUUIE(LapdFrame main)
    {
        super(main);
    }

    /**
     * Splits the single octet of this element into fields; once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        List<DataField> part2Fields = new ArrayList<DataField>();

        DataField field = null;
        int bit;
        int idx=start;
        // Only byteAt(start) is read and idx never advances, so end plays no part in this method.
        int idx_ = byteAt(idx);
        bit=128; field = newField(TfrdUUIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=112; field = newField(TfrdUUIE$Field.OCTET1_BITS7_5, idx, idx_, bit, fields);
        // Masks 128, 112, 8, 4 and 3 sum to 255. For octet 0xDA they give 0x80, 0x50, 0x08, 0x00
        // and 0x02.
        bit=8; field = newField(TfrdUUIE$Field.OCTET1_BIT4, idx, idx_, bit, fields);
        bit=4; field = newField(TfrdUUIE$Field.OCTET1_BIT3, idx, idx_, bit, fields);
        bit=3; field = newField(TfrdUUIE$Field.OCTET1_BITS2_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
