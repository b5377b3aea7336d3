package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Fixed four-octet element. Octets 3 and 4 are each split into bit 8 and bits 7-1.
 */
public class SegmentedMsgIE extends LapdIE {
    public SegmentedMsgIE(LapdFrame main)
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
        bit=128; field = newField(SegmentedMsgIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(SegmentedMsgIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(SegmentedMsgIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // Bit 8 of octet 3 is only decoded, never tested, so octet 4 is read at start+3 in every
        // case.
        bit=128; field = newField(SegmentedMsgIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        bit=127; field = newField(SegmentedMsgIE$Field.OCTET3_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(SegmentedMsgIE$Field.OCTET4_BIT8, idx, idx_, bit, 40, fields);
        bit=127; field = newField(SegmentedMsgIE$Field.OCTET4_BITS7_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
