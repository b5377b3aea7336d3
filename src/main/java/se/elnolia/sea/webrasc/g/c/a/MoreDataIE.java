/*
 * Masks the octet at start with 128 and 127 into two fields under label 10 and caches them through
 * setFields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * One-octet element (more data, 0xA0): bit 8 and bits 7-1 of the octet at start.
 */
public class MoreDataIE extends LapdIE {
    public MoreDataIE(LapdFrame main)
    {
        super(main);
    }

    public DataField[] getFields()
    {
        if (fields!=null) return fields;
        // This local list shadows the inherited fields member.
        List<DataField> fields = new ArrayList<DataField>();
        int idx=start;
        int idx_ = byteAt(idx);
        newField(MoreDataIE$Field.OCTET1_BIT8, idx, idx_, 128, 10, fields);
        newField(MoreDataIE$Field.OCTET1_BITS7_1, idx, idx_, 127, fields);
        return setFields(fields);
    }

}
