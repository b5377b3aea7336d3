/*
 * Decodes a single-octet element from the octet at start: bit 8, an identifier in bits 5 to 7 and
 * a value in the low nibble. It reads no length octet and ignores end.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class GrSingleUUIE extends LapdUUIE
{
    public GrSingleUUIE(final LapdFrame frame)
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
        newField(GrSingleUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(GrSingleUUIE$Field.IE_IDENTIFIER, index, i, 0x70, lstFields);
        newField(GrSingleUUIE$Field.VALUE, index, i, 0x0F, lstFields);

        return toFieldArray(lstFields);
	}


}
