package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * One-octet element: bit 8, bits 7-5 (mask 112) and bits 4-1 (mask 15) of the octet at start.
 */
public class Single1IE extends LapdIE {
    public Single1IE(LapdFrame main)
    {
        super(main);
    }
    
    /**
     * Splits the single octet of this element into fields; once decoded, the cached fields are returned.
     */
    public DataField[] getFields()
    {
        if (fields!=null) return fields;
        List<DataField> fields = new ArrayList<DataField>();
        DataField field = null;
        int bit;
        int idx=start;
        int idx_ = byteAt(idx);
        bit=128; field = newField(Single1IE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=112; field = newField(Single1IE$Field.OCTET1_BITS7_5, idx, idx_, bit, fields);
        bit=15; field = newField(Single1IE$Field.OCTET1_BITS4_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
