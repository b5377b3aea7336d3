/*
 * Returns fields unchanged when it is already set; otherwise reads three octets in order from
 * start, splitting the first into bit 8 and a seven-bit identifier.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes only identifier, length and octet 3 as a whole byte; any octets after octet 3 are not
 * decoded.
 */
public class ErsUUIE extends LapdUUIE
{
    public ErsUUIE(final LapdFrame frame)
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
        newField(ErsUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(ErsUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(ErsUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);

        // Octet 3 is read without comparing index to end, and mask 0xFF keeps it whole, so no
        // extension bit is split out.
        i = byteAt(++index);
        newField(ErsUUIE$Field.OCTET3, index, i, 0xFF, 30, lstFields);
        return toFieldArray(lstFields);
	}
}
