/*
 * Decodes a single-octet information element from the octet at start: bit 8, a three-bit
 * identifier in bits 5 to 7, and a congestion level in the low nibble. No length octet is read, so
 * end is never consulted.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CongLevelIE extends LapdIE
{
    public CongLevelIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);

        newField(CongLevelIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(CongLevelIE$Field.IE_IDENTIFIER, index, i, 0x70, lstFields);
        newField(CongLevelIE$Field.CONGESTION_LEVEL, index, i, 0x0F, lstFields);
        return toFieldArray(lstFields);

    }

}
