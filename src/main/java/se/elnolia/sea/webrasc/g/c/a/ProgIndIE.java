/*
 * Decodes a four-octet element into DataFields, stepping idx from start and rereading byteAt after
 * each step. Octets 1 and 4 are split into bit 8 and bits 7-1, octet 2 is kept whole, and octet 3
 * is split four ways.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Fixed four-octet element. No bit is tested, so octet 4 is always read at start+3.
 */
public class ProgIndIE extends LapdIE {
    public ProgIndIE(LapdFrame main)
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
        // In this method only the first field of each octet uses the overload with an extra number
        // (10, 20, 30, 40). The remaining fields of that octet leave it out.
        bit=128; field = newField(ProgIndIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(ProgIndIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(ProgIndIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(ProgIndIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        // Masks 128, 96, 16 and 15 cover bits 8, 7-6, 5 and 4-1, and they sum to 255. For octet
        // 0xE3, 0xE3 & 96 is 0x60 and 0xE3 & 15 is 0x03.
        bit=96; field = newField(ProgIndIE$Field.OCTET3_BITS7_6, idx, idx_, bit, fields);
        bit=16; field = newField(ProgIndIE$Field.OCTET3_BIT5, idx, idx_, bit, fields);
        bit=15; field = newField(ProgIndIE$Field.OCTET3_BITS4_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(ProgIndIE$Field.OCTET4_BIT8, idx, idx_, bit, 40, fields);
        bit=127; field = newField(ProgIndIE$Field.OCTET4_BITS7_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
