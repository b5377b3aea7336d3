/*
 * Decodes a three-octet element into DataFields, one octet at a time from start. Octet 1 is split
 * into bit 8 and bits 7-1, octet 2 is kept whole, and octet 3 is split into bit 8, bits 7-4 and
 * bits 3-1. The masks for each octet add up to 255, so every bit belongs to exactly one field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class PartyCategoryIE extends LapdIE {
    public PartyCategoryIE(LapdFrame main)
    {
        super(main);
    }

    /**
     * Splits the octets of this element into fields; once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        // The local list declared next shadows the inherited fields member, so this test sees only
        // the cached result.
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        List<DataField> part2Fields = new ArrayList<DataField>();

        DataField field = null;
        int bit;
        int idx=start;
        int idx_ = byteAt(idx);
        bit=128; field = newField(PartyCategoryIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(PartyCategoryIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(PartyCategoryIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(PartyCategoryIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        // Mask 120 is bits 7-4. For octet 0xB5, 0xB5 & 120 is 0x30.
        bit=120; field = newField(PartyCategoryIE$Field.OCTET3_BITS7_4, idx, idx_, bit, fields);
        bit=7; field = newField(PartyCategoryIE$Field.OCTET3_BITS3_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
