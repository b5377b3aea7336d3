package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * One-octet element: bit 8 and bits 7-1 of the octet at start.
 */
public class SendComplIE extends LapdIE {
    public SendComplIE(LapdFrame main)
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
        bit=128; field = newField(SendComplIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        // Mask 127 takes the seven low bits, so masks 128 and 127 together cover the whole octet.
        bit=127; field = newField(SendComplIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
