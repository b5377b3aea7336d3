package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Number element whose octet 3 may be followed by octets 3a and 3b. The position of octet 4
 * therefore depends on the bit-8 values read along the way.
 */
public class RedirectingNumIE extends LapdIE {
    public RedirectingNumIE(LapdFrame main)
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
        bit=128; field = newField(RedirectingNumIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(RedirectingNumIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(RedirectingNumIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(RedirectingNumIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        // A zero bit 8 in octet 3 means octet 3a follows. The flag must be taken here, before
        // field is reassigned below.
        boolean some17moreFollows = Util.isZeroField(field);
        // read first, appended after the bits 7-5 field
        bit=15; DataField planField = newField(RedirectingNumIE$Field.OCTET3_BITS4_1, idx, idx_, bit);
        
        // When bits 4-1 equal 9, bits 7-5 are decoded as OCTET3_BITS7_5_PLAN9. If that sets
        // abortFlag, they are added again as plain OCTET3_BITS7_5.
        if (planField.getValue()==9) {
            bit=112; field = newField(RedirectingNumIE$Field.OCTET3_BITS7_5_PLAN9, idx, idx_, bit, fields);
            if (abortFlag) { bit=112; field = newField(RedirectingNumIE$Field.OCTET3_BITS7_5, idx, idx_, bit, fields); }
        }
        else {
            bit=112; field = newField(RedirectingNumIE$Field.OCTET3_BITS7_5, idx, idx_, bit, fields);
        }
        addField(planField, fields);
        // Example: octet 3 bit 8 = 0 and octet 3a bit 8 = 0 put octet 4 at start+5. With octet 3
        // bit 8 = 1 it sits at start+3.
        if (some17moreFollows) {
            ++idx;
            idx_ = byteAt(idx);
            bit=128; field = newField(RedirectingNumIE$Field.OCTET3A_BIT8, idx, idx_, bit, 31, fields);
            // Taken before field is reassigned. A zero here means octet 3b follows.
            boolean some1moreFollows = Util.isZeroField(field);
            bit=96; field = newField(RedirectingNumIE$Field.OCTET3A_BITS7_6, idx, idx_, bit, fields);
            bit=31; field = newField(RedirectingNumIE$Field.OCTET3A_BITS5_1, idx, idx_, bit, fields);
            if (some1moreFollows) {
                ++idx;
                idx_ = byteAt(idx);
                bit=128; field = newField(RedirectingNumIE$Field.OCTET3B_BIT8, idx, idx_, bit, 32, fields);
                bit=112; field = newField(RedirectingNumIE$Field.OCTET3B_BITS7_5, idx, idx_, bit, fields);
                bit=15; field = newField(RedirectingNumIE$Field.OCTET3B_BITS4_1, idx, idx_, bit, fields);
            }
        }
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(RedirectingNumIE$Field.OCTET4_BIT8, idx, idx_, bit, 40, fields);
        // octet 4 and every following octet go into part2
        bit=127; fields.add(newField(RedirectingNumIE$Field.OCTET4_BITS7_1, idx, idx_, bit, part2Fields));
        // Reads bits 7-1 of each further octet until idx reaches end. If abortFlag is set, the loop
        // stops early and never reaches the join.
        for (;;) {
            if (idx >= end) {
                field = chainFromList(part2Fields);
                break;
            }
            ++idx;
            idx_ = byteAt(idx);
            bit=127; field = newField(RedirectingNumIE$Field.OCTET4_BITS7_1, idx, idx_, bit, part2Fields);
            if (abortFlag) break;
        }
        
        return setFields(fields);
    }

}
