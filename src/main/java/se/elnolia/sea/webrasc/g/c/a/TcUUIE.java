/*
 * Decodes a three-octet element into DataFields: bit 8 and bits 7-1 of octet 1, octet 2 whole, and
 * octet 3 split into bits 8-6 and bits 5-1.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TcUUIE extends LapdUUIE {
    public TcUUIE(LapdFrame main)
    {
        super(main);
    }

    /**
     * Splits the octets of this element into fields; once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        // The local list declared next shadows the inherited fields member, so only a previously
        // set result returns early here.
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        List<DataField> part2Fields = new ArrayList<DataField>();

        DataField field = null;
        int bit;
        int idx=start;
        int idx_ = byteAt(idx);
        bit=128; field = newField(TcUUIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(TcUUIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(TcUUIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // Masks 224 and 31 sum to 255, so octet 3 is fully covered. For octet 0x6B the two masks
        // give 0x60 and 0x0B.
        bit=224; field = newField(TcUUIE$Field.OCTET3_BITS8_6, idx, idx_, bit, 30, fields);
        bit=31; field = newField(TcUUIE$Field.OCTET3_BITS5_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
