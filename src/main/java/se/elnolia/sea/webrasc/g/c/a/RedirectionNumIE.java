package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Like RedirectingNumIE but with at most one further octet, 3a, so octet 4 sits at start+3 or
 * start+4.
 */
public class RedirectionNumIE extends LapdIE {
    public RedirectionNumIE(LapdFrame main)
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
        bit=128; field = newField(RedirectionNumIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(RedirectionNumIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(RedirectionNumIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(RedirectionNumIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        // A zero bit 8 in octet 3 means octet 3a follows. It is taken here, before field is
        // reassigned below.
        boolean some17moreFollows = Util.isZeroField(field);
        // read first, appended after the bits 7-5 field
        bit=15; DataField planField = newField(RedirectionNumIE$Field.OCTET3_BITS4_1, idx, idx_, bit);
        
        // Bits 4-1 equal to 9 select OCTET3_BITS7_5_PLAN9 for bits 7-5. If that sets abortFlag,
        // they are added again as plain OCTET3_BITS7_5.
        if (planField.getValue()==9) {
            bit=112; field = newField(RedirectionNumIE$Field.OCTET3_BITS7_5_PLAN9, idx, idx_, bit, fields);
            if (abortFlag) { bit=112; field = newField(RedirectionNumIE$Field.OCTET3_BITS7_5, idx, idx_, bit, fields); }
        }
        else {
            bit=112; field = newField(RedirectionNumIE$Field.OCTET3_BITS7_5, idx, idx_, bit, fields);
        }
        addField(planField, fields);
        if (some17moreFollows) {
            ++idx;
            idx_ = byteAt(idx);
            bit=128; field = newField(RedirectionNumIE$Field.OCTET3A_BIT8, idx, idx_, bit, 31, fields);
            bit=96; field = newField(RedirectionNumIE$Field.OCTET3A_BITS7_6, idx, idx_, bit, fields);
            bit=31; field = newField(RedirectionNumIE$Field.OCTET3A_BITS5_1, idx, idx_, bit, fields);
        }
        ++idx;
        idx_ = byteAt(idx);
        bit=128; field = newField(RedirectionNumIE$Field.OCTET4_BIT8, idx, idx_, bit, 40, fields);
        // octet 4 and every following octet go into part2
        bit=127; fields.add(newField(RedirectionNumIE$Field.OCTET4_BITS7_1, idx, idx_, bit, part2Fields));
        // Collects bits 7-1 of each remaining octet up to end. abortFlag ends the loop before the
        // join.
        for (;;) {
            if (idx >= end) {
                field = chainFromList(part2Fields);
                break;
            }
            ++idx;
            idx_ = byteAt(idx);
            bit=127; field = newField(RedirectionNumIE$Field.OCTET4_BITS7_1, idx, idx_, bit, part2Fields);
            if (abortFlag) break;
        }
        
        return setFields(fields);
    }

}
