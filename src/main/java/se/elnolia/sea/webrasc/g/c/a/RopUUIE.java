package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * After the fixed octets 1 and 2, the rest of the element up to end is shown as a run of nibbles.
 */
public class RopUUIE extends LapdUUIE {
    public RopUUIE(LapdFrame main)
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
        bit=128; field = newField(RopUUIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(RopUUIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(RopUUIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        // each remaining octet is split into its upper and lower nibble
        for(;;) {
            // If octet 2 is already at end, the list joined here is empty. Otherwise all nibbles
            // are appended as one joined field after octet 2.
            if (idx >= end) {
                field = chainFromList(part2Fields);
                addField(field, fields);
                break;
            }
            ++idx;
            idx_ = byteAt(idx);
            // Mask 240 covers bits 8-5 and mask 15 covers bits 4-1, so each octet yields two
            // NIBBLE entries, upper one first.
            bit=240; field = newField(RopUUIE$Field.NIBBLE, idx, idx_, bit, 40, part2Fields);
            bit=15;   field = newField(RopUUIE$Field.NIBBLE, idx, idx_, bit, 40, part2Fields);
            // Leaving on abortFlag skips the join, so no nibble entry reaches fields.
            if (abortFlag) break;
        }
        
        return setFields(fields);
    }

}
