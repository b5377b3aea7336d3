/*
 * Decodes a three-octet element into DataFields: bit 8 and bits 7-1 of octet 1, all of octet 2,
 * and only bits 3-1 of octet 3.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ReverseChargeIE extends LapdIE {
    public ReverseChargeIE(LapdFrame main)
    {
        super(main);
    }

    /**
     * Splits the octets of this element into fields; once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        List<DataField> part2Fields = new ArrayList<DataField>();

        DataField field = null;
        int bit;
        int idx=start;
        int idx_ = byteAt(idx);
        bit=128; field = newField(ReverseChargeIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(ReverseChargeIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(ReverseChargeIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // Only mask 7 is applied to octet 3, so bits 8-4 go into no field. Because this is the
        // octet's only field, it is the one that takes the extra number 30. For octet 0xFD, 0xFD &
        // 7 is 5.
        bit=7; field = newField(ReverseChargeIE$Field.OCTET3_BITS3_1, idx, idx_, bit, 30, fields);
        
        return setFields(fields);
    }

}
