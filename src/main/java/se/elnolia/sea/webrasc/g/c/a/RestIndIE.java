package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Three-octet element with the same layout as PartyCategoryIE. Octet 3 is split into bit 8, bits
 * 7-4 (mask 120) and bits 3-1 (mask 7).
 */
public class RestIndIE extends LapdIE {
    public RestIndIE(LapdFrame main)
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
        bit=128; field = newField(RestIndIE$Field.OCTET1_BIT8, idx, idx_, bit, 10, fields);
        bit=127; field = newField(RestIndIE$Field.OCTET1_BITS7_1, idx, idx_, bit, fields);
        ++idx;
        idx_ = byteAt(idx);
        bit=255; field = newField(RestIndIE$Field.OCTET2_BITS8_1, idx, idx_, bit, 20, fields);
        ++idx;
        idx_ = byteAt(idx);
        // Octet 3 is read after octet 2 regardless of any bit value. end is not consulted.
        bit=128; field = newField(RestIndIE$Field.OCTET3_BIT8, idx, idx_, bit, 30, fields);
        bit=120; field = newField(RestIndIE$Field.OCTET3_BITS7_4, idx, idx_, bit, fields);
        bit=7; field = newField(RestIndIE$Field.OCTET3_BITS3_1, idx, idx_, bit, fields);
        
        return setFields(fields);
    }

}
