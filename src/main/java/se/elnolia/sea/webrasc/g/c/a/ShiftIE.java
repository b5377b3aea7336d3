package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ShiftIE extends LapdIE {
    public ShiftIE(LapdFrame main)
    {
        super(main);
    }

    /**
     * Splits the single octet of this element into fields and passes the shift to the frame;
     * once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        // Because of this early return, the codeset shift below reaches the frame only on a decode
        // that misses the cache.
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        DataField field = null;
        int bit;
        int idx=start;
        int idx_ = byteAt(idx);
        bit=128; field = newField(ShiftIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=112; field = newField(ShiftIE$Field.OCTET1_BITS7_5, idx, idx_, bit, fields);
        bit=8; field = newField(ShiftIE$Field.OCTET1_BIT4, idx, idx_, bit, fields);
        // True when bit 4 (mask 8) is zero. It is read here, before field is reassigned to bits
        // 3-1.
        boolean codesetIs0 = 0 == field.getValue();
        bit=7; field = newField(ShiftIE$Field.OCTET1_BITS3_1, idx, idx_, bit, fields);
        int codeFromField = field.getValue();
        
        // Runs before setFields, on the values of bit 4 and bits 3-1 just read.
        frame.setShift(codesetIs0, codeFromField);
        
        return setFields(fields);
    }

}
