/*
 * Decodes a three-octet element into DataFields: bit 8 and bits 7-1 of octet 1, octet 2 whole,
 * then bits 8-4 and bits 3-1 of octet 3. idx steps once per octet with no bit test, so octet 3 is
 * always read at start+2.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class RtrUUIE extends LapdUUIE {
    public RtrUUIE(LapdFrame main)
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
        bit=128; field = newField(RtrUUIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(RtrUUIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(RtrUUIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // For octet 0x9E, 0x9E & 248 is 0x98 and 0x9E & 7 is 0x06. The two masks sum to 255.
        bit=248; field = newField(RtrUUIE$Field.OCTET3_BITS8_4, idx, idx_, bit, 30, fields);
        bit=7; field = newField(RtrUUIE$Field.OCTET3_BITS3_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
