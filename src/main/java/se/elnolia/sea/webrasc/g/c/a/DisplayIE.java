/*
 * Decodes a display element: identifier, length, then one character from the low seven bits of
 * octet 3 and of each following octet up to end. Only the first character field goes into the
 * returned list. All character fields, that one included, are collected in decodeList and passed
 * to chainFromList.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DisplayIE extends LapdIE
{
    public DisplayIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        final List decodeList = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(DisplayIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(DisplayIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(DisplayIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        newField(DisplayIE$Field.EXT3, index, i, 0x80, 30, lstFields);
        // fieldRC is put in both lists: decodeList for chainFromList, and lstFields as the only
        // character field returned directly.
        final DataField fieldRC = newField(DisplayIE$Field.DISPLAY_CHAR, index, i, 0x7F, decodeList);
        lstFields.add(fieldRC);

        // Each later octet gives one character from its low seven bits, up to and including end.
        while (index < end) {
            i = byteAt(++index);
            newField(DisplayIE$Field.DISPLAY_CHAR, index, i, 0x7F, decodeList);

            if (LapdIE.controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        chainFromList(decodeList);
        return toFieldArray(lstFields);

    }
}
