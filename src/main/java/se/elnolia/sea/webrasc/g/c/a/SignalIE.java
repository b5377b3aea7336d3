/*
 * Decodes a three-octet element into DataFields. Octet 1 is split into bit 8 and bits 7-1, and
 * octets 2 and 3 each become one full-byte field under mask 255.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class SignalIE extends LapdIE {
    public SignalIE(LapdFrame main)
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
        bit=128; field = newField(SignalIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(SignalIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        // byteAt is read again after every ++idx, so idx_ always holds the octet at idx when
        // newField is called.
        idx_ = byteAt(idx);
        bit=255; field = newField(SignalIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // Octet 3 is read at start+2 without testing any bit of the earlier octets.
        bit=255; field = newField(SignalIE$Field.OCTET3_BITS8_1, idx, idx_, bit, 30, fields);
        
        return setFields(fields);
    }

}
